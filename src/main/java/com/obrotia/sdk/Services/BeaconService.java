package com.obrotia.sdk.Services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.obrotia.sdk.Db.DatabaseManager;
import com.obrotia.sdk.Interfaces.PoiListener;
import com.obrotia.sdk.Interfaces.PoiPushListener;
import com.obrotia.sdk.Interfaces.RestApi;
import com.obrotia.sdk.Models.AppIdObject;
import com.obrotia.sdk.Models.BeaconFilter;
import com.obrotia.sdk.Models.BeaconFilterObject;
import com.obrotia.sdk.Models.BeaconRequestObject;
import com.obrotia.sdk.Models.Notification;
import com.obrotia.sdk.Models.Poi;
import com.obrotia.sdk.Models.ScanResult;
import com.obrotia.sdk.Models.WaitingPoi;
import com.obrotia.sdk.Receivers.ConnectionReceiver;
import com.obrotia.sdk.Utils.SelfSigningClientBuilder;
import com.obrotia.sdk.Utils.Utils;
import com.squareup.okhttp.OkHttpClient;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Service responsible for listening beacons.
 * Gets filters from the REST API when started.
 * After filters applied, sends collected POIs (scanned beacons) to the POI request url.
 */
public class BeaconService extends Service implements BeaconConsumer {
    private static BeaconService instance;
    private BeaconManager beaconManager;
    boolean releaseMode;

    boolean ready = false;
    boolean storeOffline = true;

    RestApi restApi;
    static String poiRequestUrl = "http://beacons.example:9061/v2";

    ArrayList<BeaconFilter> filters;
    static ArrayList<Poi> nearbyPois = new ArrayList<>();
    Intent intent;
    String appId;
    ConnectionReceiver connectionReceiver;

    private static PoiListener poiListener;
    public static PoiListener getPoiListener() {
        return poiListener;
    }

    static PoiPushListener poiPushListener;

    public BeaconService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("BeaconService", "onBind() called with: intent = [" + intent + "]");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.d("BeaconService", "onCreate() called with: ");
    }

    /**
     * Initial method for this Service. Main method for communication with applications with given param appId.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("BeaconService", "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        this.intent = intent;
        appId = intent.getStringExtra("appId");
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        releaseMode = prefs.getBoolean("isReleaseMode", false);

        log("Ready for seeking!", false);
        DatabaseManager.init(this);
        removeWaitingPoi(intent);

        if (Utils.isNetworkConnected(getApplicationContext())) {
            log("Getting poi filters...", false);
            fetchFilters();
        } else {
            String tempConfig = prefs.getString("tempConfig", "");
            log("No internet connection. Temporary poi filters will be used!", false);
            log("Poi seeking started!", true);
            BeaconFilterObject beaconFilterObject = Utils.parseBeaconFilter(tempConfig);
            String fetchedPoiRequestUrl = beaconFilterObject.getName();
            log("Send Poi request url: " + fetchedPoiRequestUrl, false);
            poiRequestUrl = fetchedPoiRequestUrl + "/v2";
            setBeaconManager(beaconFilterObject.getTimestamp());
            ready = true;
            filters = beaconFilterObject.getFilters();
        }

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!btAdapter.isEnabled()) {
            btAdapter.enable();
            log("Bluetooth enabled!", false);
        }

        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionReceiver();
            getApplicationContext().registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        return Service.START_REDELIVER_INTENT;
    }

    private void removeWaitingPoi(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("waitingPoiId")) {
            int waitingPoiId = extras.getInt("waitingPoiId");
            DatabaseManager.getInstance().removeWaitingPoi(DatabaseManager.getInstance().getWaitingPoi(waitingPoiId));
        }
    }

    public static void setPoiListener(PoiListener poiListener) {
        BeaconService.poiListener = poiListener;
    }

    public static void setPoiPushListener(PoiPushListener poiPushListener) {
        BeaconService.poiPushListener = poiPushListener;
    }

    /**
     * Writes pois to local database.
     */
    private void writeWaitingPois(BeaconRequestObject beaconRequestObject) {
        for (Poi poi : beaconRequestObject.getPois()) {
            String poiJson = Utils.poiToJson(poi);
            log("Writing to DB: " + poiJson, false);

            WaitingPoi waitingPoi = new WaitingPoi();
            waitingPoi.setPoiId(poiJson);
            DatabaseManager.getInstance().addWaitingPoi(waitingPoi);
        }
    }

    /**
     * Prepares android beacon library for scanning with given millis param (custom) for stopping or continuing to scan.
     */
    private void setBeaconManager(Long millis) {
        beaconManager = BeaconManager.getInstanceForApplication(this);

        Log.d("BeaconService", "setBeaconManager() called with: millis = [" + millis + "]");

        long scanPeriod;
        if (millis <= 10000)
            scanPeriod = (long) (millis * 0.3);
        else
            scanPeriod = 3000;

        long idlePeriod = millis - scanPeriod;
        beaconManager.setForegroundScanPeriod(scanPeriod);
        beaconManager.setForegroundBetweenScanPeriod(idlePeriod);

        beaconManager.setBackgroundScanPeriod(scanPeriod);
        beaconManager.setBackgroundBetweenScanPeriod(idlePeriod);

        beaconManager.getBeaconParsers().clear();

        beaconManager.setDebug(true);

        BeaconParser parser = new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        beaconManager.getBeaconParsers().add(parser);
        beaconManager.bind(this);

        setBeaconScanning(false);
    }

    private void log(String log, boolean important) {
        if (releaseMode && important)
            Log.i("solidBeacon", log);
    }

    public static void setBeaconScanning(boolean backgroundMode) {
        if (instance != null && instance.beaconManager != null && instance.beaconManager.isBound(instance))
            instance.beaconManager.setBackgroundMode(backgroundMode);
    }

    /**
     * Listener method for BeaconConsumer Interface.
     * Collects the beacons in range, and converts to POI objects. Add them filter if matches, or not.
     * If filters pass, sends them with sendRequest() or stores them offline.
     */
    @Override
    public void onBeaconServiceConnect() {
        Log.d("BeaconService", "onBeaconServiceConnect() called with: ");
        beaconManager.setRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (ready) {
                    BeaconRequestObject beaconRequestObject = new BeaconRequestObject();

                    nearbyPois.clear(); //Clear to populate new requestObjects
                    for (Beacon b : beacons) {
                        ArrayList<ScanResult> scanResults = new ArrayList<>();
                        ScanResult scanResult = new ScanResult();
                        scanResult.setDeviceAddress(b.getBluetoothAddress() + "");
                        scanResult.setRssi(b.getRssi());
                        scanResult.setName(System.currentTimeMillis() + "");
                        scanResults.add(scanResult);

                        Poi poi = new Poi(b.getId1().toString().toUpperCase(), Integer.parseInt(b.getId2().toString()), Integer.parseInt(b.getId3().toString()), scanResults);

                        if (getPoiListener() != null) {
                            getPoiListener().onPoiReceived(poi);
                        }

                        BeaconFilter filter = new BeaconFilter();
                        filter.setFilterValue(b.getId1().toString());
                        filter.setFilterType(Integer.parseInt(b.getId2().toString()));

                        if (matchesFilter(filter)) {
                            nearbyPois.add(poi);
                        }
                    }

                    if (nearbyPois.size() > 0) {
                        beaconRequestObject.setPois(nearbyPois);
                        BeaconRequestObject populatedBeaconRequestObject = populateRequest(beaconRequestObject);

                        if (getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("isConnected", false)) {
                            sendRequest(populatedBeaconRequestObject);
                        } else if (storeOffline) {
                            writeWaitingPois(populatedBeaconRequestObject);
                        }
                    }
                } else {
                    Log.d("BeaconService", "didRangeBeaconsInRegion: not ready");
                }
            }
        });

        try {
            beaconManager.startRangingBeaconsInRegion(new Region("myRangingUniqueId", null, null, null));
        } catch (RemoteException e) {   }
    }

    /**
     * Checks beacons that matches with filters.
     */
    private Boolean matchesFilter(BeaconFilter beaconFilter) {
        for (BeaconFilter filter : filters) {
            if (filter.getFilterType() == beaconFilter.getFilterType() && filter.getFilterValue().equalsIgnoreCase(beaconFilter.getFilterValue()))
                return true;
        }
        return false;
    }

    /**
     * Gets local ip address of the device (the last non-loopback IPv4 address found).
     */
    public static String getLocalIpAddress() {
        String localIpAddress = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = ipAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            localIpAddress = ipAddress;
                        }
                    }
                }
            }
        } catch (Exception ex) { }
        return localIpAddress;
    }


    /**
     * Method for sending POIs to the API. The received notification is passed to the push listener.
     */
    final void sendRequest(final BeaconRequestObject beaconRequestObject) {
        createPoiApi();
        restApi.sendBeaconRequest(beaconRequestObject, new Callback<Notification>() {
            @Override
            public void success(Notification notification, Response response) {
                if (poiPushListener != null) {
                    try {
                        poiPushListener.onNotificationReceived(notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (notification != null && notification.isActive()) {
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log("Couldn't get response!", false);
            }

        });
    }

    /**
     * Adapter for received POIs to be posted to the server.
     */
    final BeaconRequestObject populateRequest(BeaconRequestObject beaconRequestObject) {
        beaconRequestObject.setAppId(getUniqueId());
        beaconRequestObject.setUniqueId("Android");
        beaconRequestObject.setNotificationPackage(getDeviceModel());
        Double[] coordinates = getLocation();
        beaconRequestObject.setLatitude(coordinates[1]);
        beaconRequestObject.setLongitude(coordinates[0]);
        beaconRequestObject.setUserId(getWifiBssid());
        beaconRequestObject.setReleaseMode(isWifiConnected());
        beaconRequestObject.setTag(getLocalIpAddress());
        beaconRequestObject.setToken(getAppVersionCode());
        beaconRequestObject.setVersion(getSdkVersion());
        return beaconRequestObject;
    }

    /**
     * Gets POI filters from the API and sets the beacon manager.
     */
    private void fetchFilters() {
        createApi();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final String appId = prefs.getString("appId", "");
        AppIdObject appIdObject = new AppIdObject(appId);
        restApi.fetchBeaconFilters(appIdObject, new Callback<BeaconFilterObject>() {
            @Override
            public void success(BeaconFilterObject beaconFilterObject, Response response) {
                if (beaconFilterObject != null) {
                    String fetchedPoiRequestUrl = beaconFilterObject.getName();
                    log("Send Poi request url: " + fetchedPoiRequestUrl, false);
                    poiRequestUrl = fetchedPoiRequestUrl + "/v2";

                    String tempPoiFilter = Utils.beaconFilterToJson(beaconFilterObject);
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
                    editor.putString("tempConfig", tempPoiFilter);
                    editor.putString("poiRequestUrl", poiRequestUrl);
                    editor.commit();

                    setBeaconManager(beaconFilterObject.getTimestamp());
                    ready = true;
                    filters = beaconFilterObject.getFilters();
                    log("Poi filters are ready!", false);
                    log("Poi seeking started!", true);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                log("Couldn't get poi filters!", false);
                log("Couldn't start seeking!", true);
            }
        });
    }

    /**
     * Simple method for getting this device's unique id stored in shared prefs.
     */
    private String getUniqueId() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        return prefs.getString("uniqueId", "");
    }

    /**
     * Gets the user's last known GPS longitude and latitude.
     */
    private Double[] getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new Double[]{0.0, 0.0};
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        Double longitude = 0.0;
        Double latitude = 0.0;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        return new Double[]{longitude, latitude};
    }

    /**
     * Gets physical device's model.
     */
    private String getDeviceModel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.MODEL : null;
    }

    /**
     * Gets currently connected Wi-Fi router's BSSID.
     */
    private String getWifiBssid() {
        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info.getBSSID();
    }

    /**
     * Gets connect status for Wi-Fi.
     */
    private Boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi.isConnected();
    }

    /**
     * Gets current version code.
     */
    private String getAppVersionCode() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode + "";
    }

    /**
     * Gets sdk version of the current application/device.
     */
    private String getSdkVersion() {
        return Build.VERSION.SDK_INT + "";
    }

    private void createApi() {
        restApi = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("obrotia.config", "https://config.example:9063/v2"))
                .setClient(new OkClient(SelfSigningClientBuilder.createTrustAllClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(RestApi.class);
    }

    private void createPoiApi() {
        restApi = new RestAdapter.Builder()
                .setEndpoint(poiRequestUrl)
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(RestApi.class);
    }

    /**
     * Initializes service with given parameter.
     */
    public static void start(Context context, String appId) {
        Intent intent = new Intent(context, BeaconService.class);
        intent.putExtra("appId", appId);
        context.startService(intent);
    }

    /**
     * Unbinds from the beacon manager if it was set up, and unregisters the connection receiver.
     */
    @Override
    public void onDestroy() {
        Log.d("BeaconService", "onDestroy() called with: ");
        if (beaconManager != null)
            beaconManager.unbind(this);
        if (connectionReceiver != null)
            getApplicationContext().unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        Log.d("BeaconService", "unbindService() called with: conn = [" + conn + "]");
        super.unbindService(conn);
    }
}
