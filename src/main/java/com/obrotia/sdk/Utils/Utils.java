/*
 * Static helpers used by the SDK: a connectivity check, the device SDK level as text, and JSON
 * conversion for Poi and BeaconFilterObject through one shared Gson instance.
 * populateBeaconRequest reads the location, Wi-Fi, connectivity and package services one after
 * another. It writes the results into the request it is given and returns that same object so
 * calls can be chained.
 */
package com.obrotia.sdk.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.google.gson.Gson;
import com.obrotia.sdk.Models.BeaconFilterObject;
import com.obrotia.sdk.Models.BeaconRequestObject;
import com.obrotia.sdk.Models.Poi;
import com.obrotia.sdk.Services.BeaconService;

public class Utils {

    /**
     * Gson keeps no per-call state once built, so this one instance serves every conversion.
     */
    private static final Gson gson = new Gson();

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the call returns null, and that counts as disconnected instead of
        // throwing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The device's SDK level, as text.
     */
    public static String getAndroidVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static BeaconFilterObject parseBeaconFilter(String json) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        return gson.fromJson(json, BeaconFilterObject.class);
    }

    public static String beaconFilterToJson(BeaconFilterObject beaconFilterObject) {
        return gson.toJson(beaconFilterObject);
    }

    public static String poiToJson(Poi poi) {
        return gson.toJson(poi);
    }

    public static Poi parsePoi(String json) {
        return gson.fromJson(json, Poi.class);
    }

    /**
     * Fills a request the way BeaconService.populateRequest does, from the given context; appId goes in as the app id.
     */
    public static BeaconRequestObject populateBeaconRequest(BeaconRequestObject beaconRequestObject, Context context, String appId) {
        beaconRequestObject.setAppId(appId);
        // The values do not match the setter names: the unique id is always the text "Android",
        // and the notification package is the device model.
        beaconRequestObject.setUniqueId("Android");
        beaconRequestObject.setNotificationPackage(Build.MODEL);

        // Both values stay 0.0 when no GPS fix is cached. Only the GPS provider is read, so a fix
        // from the network provider is never used.
        double latitude = 0.0;
        double longitude = 0.0;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // no location permission: send 0, 0
        }
        beaconRequestObject.setLatitude(latitude);
        beaconRequestObject.setLongitude(longitude);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The BSSID that WifiManager reports for the current connection is sent as the user id.
        beaconRequestObject.setUserId(wifiManager.getConnectionInfo().getBSSID());

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Release mode is true exactly when the Wi-Fi network reports itself connected.
        beaconRequestObject.setReleaseMode(wifi.isConnected());

        // The tag carries whatever BeaconService.getLocalIpAddress returns.
        beaconRequestObject.setTag(BeaconService.getLocalIpAddress());

        String versionCode = "";
        try {
            // The version code is turned into text by concatenation; if the package lookup fails,
            // the token is left empty.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        beaconRequestObject.setToken(versionCode);
        // The version is the SDK level, for example "23" on an API 23 device.
        beaconRequestObject.setVersion(getAndroidVersion());
        return beaconRequestObject;
    }
}
