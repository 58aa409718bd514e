/*
 * Robolectric tests of the beacon SDK as the app starts it, run against a BeaconServer that serves
 * the filter config and records POI requests. Setup registers app "museum" with one filter on HALL
 * and a notification for one minor. It then points the SDK's config property at the server, grants
 * fine location and clears DatabaseManager's static instance. Tests start BeaconService the way
 * BeaconReceiver.startSeeking does and feed beacons to the BeaconManager through range. They then
 * check what reaches the POI and push listeners, the waiting-POI table and the server, online,
 * offline and after reconnecting. A last test opens a push.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import beaconserver.BeaconServer;

import com.google.gson.JsonObject;
import com.obrotia.sdk.Db.DatabaseManager;
import com.obrotia.sdk.Models.Poi;
import com.obrotia.sdk.Receivers.BeaconReceiver;
import com.obrotia.sdk.Services.BeaconService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The beacon SDK as the app starts it, against the beacon server stand-in; and the push open. */
public class BeaconTest extends BackendCase {

    static final String HALL = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0";
    /**
     * This is the app id a resent request must carry.
     */
    static final String APP_ID = "museum$com.brinotec.zeugma$2";

    BeaconServer beacons;
    BeaconManager manager;
    /**
     * These lists are filled by the listeners that range installs: one entry per reported POI and
     * one per notification message.
     */
    List<Poi> seen = new ArrayList<Poi>();
    List<String> pushed = new ArrayList<String>();

    @Before
    public void startBeaconServer() throws Exception {
        beacons = BeaconServer.start();
        beacons.addApp("museum", 2000);
        // The filter's third argument is 1, and of the two beacons ranged in the tests only the
        // one with major 1 ever matches.
        beacons.addFilter("museum", HALL, 1);
        beacons.addNotification(HALL, 1, 5, "Welcome to hall 1");
        System.setProperty("obrotia.config", beacons.configUrl());
        // Granting this lets populateBeaconRequest read the simulated location instead of sending
        // 0, 0.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager = BeaconManager.getInstanceForApplication(app);
        // The SDK keeps its database for the life of the process; each test has a new application.
        Field db = DatabaseManager.class.getDeclaredField("instance");
        // The field is private, so it is opened by reflection and set to null on every setup.
        db.setAccessible(true);
        db.set(null, null);
    }

    @After
    public void stopBeaconServer() {
        beacons.stop();
    }

    private SharedPreferences prefs() {
        // This is the SDK's own preferences file, separate from the app's "myprefs"; the config is
        // stored under "tempConfig" and its address under "poiRequestUrl".
        return app.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** startSeeking as the tour screen calls it; the service it starts, created and started. */
    private BeaconService startSeeking() throws Exception {
        BeaconReceiver.startSeeking(app, "museum", "7", app.getPackageName(), false);
        // The idle lets work the receiver posted run before the started service intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services, so one is built from the intent, and onCreate
        // and onStartCommand are driven by hand with startId 1.
        return Robolectric.buildService(BeaconService.class, started).create().startCommand(0, 1).get();
    }

    /** What the system broadcasts when the connection comes or goes. */
    private void connectivity(boolean connected) {
        // Both the detailed state and the state follow the flag; the network type is Wi-Fi and it
        // is marked available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The SDK learns of connection changes through this broadcast; the idle delivers it to
        // receivers.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void range(Beacon... inRange) {
        // The listeners are static, so they are set again before each pass to point at this test's
        // lists.
        BeaconService.setPoiListener(seen::add);
        BeaconService.setPoiPushListener(n -> pushed.add(n.getMessage()));
        manager.setBeaconsInRange(Arrays.asList(inRange));
        // The tests assert right after this call, so one ranging pass must deliver the beacons to
        // the SDK before it returns.
        manager.rangingPass();
    }

    @Test
    public void theTourScreenStartsTheBeaconServiceOnce() throws Exception {
        logIn("ada@example.com");
        Intent tour = new Intent(app, AllMonumentsTourActivity.class).putExtra("routeId", "1").putExtra("headerName", "Tour");
        Robolectric.buildActivity(AllMonumentsTourActivity.class, tour).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BeaconService.class.getName(), started.getComponent().getClassName());
        // The tour screen passes this exact appId, which differs from APP_ID.
        assertEquals("YOUR_BEACON_APP_ID$com.brinotec.zeugma$2", started.getStringExtra("appId"));
        // A null here proves the service was started only once.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theServiceFetchesTheFiltersAndUsesTheStoredOnesOffline() throws Exception {
        startSeeking();
        BeaconService.setBeaconScanning(true); // before the filters have come
        waitFor(() -> prefs().contains("tempConfig"));
        // The config's address is stored along with the config.
        assertEquals(beacons.configUrl(), prefs().getString("poiRequestUrl", ""));

        // With the server stopped and the network shown as disconnected, the second start must
        // fall back to the "tempConfig" saved on the first.
        beacons.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        startSeeking();
        range(new Beacon(HALL, "1", "5", "00:11:22:33:44:55", -60), new Beacon(HALL, "2", "5", "00:11:22:33:44:66", -70));
        // Only the major-1 beacon matched, and with no connection it is stored as a waiting POI
        // instead of being sent.
        assertEquals(1, DatabaseManager.getInstance().getAllWaitingPois().size()); // matched by the stored filter
        // Starting the service with the id of the stored row as waitingPoiId leaves the table
        // empty.
        Robolectric.buildService(BeaconService.class, new Intent(app, BeaconService.class).putExtra("waitingPoiId", 1)).create().startCommand(0, 2);
        assertTrue(DatabaseManager.getInstance().getAllWaitingPois().isEmpty());
    }

    @Test
    public void matchingBeaconsGoToThePoiServerAndItsNotificationToTheListener() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.06);
        here.setLongitude(37.38);
        // This becomes the cached GPS fix that populateBeaconRequest copies into the request's
        // latitude and longitude.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        startSeeking();
        waitFor(() -> prefs().contains("tempConfig"));
        // The connection is up before ranging, so matched POIs are sent at once instead of stored.
        connectivity(true);

        // The first beacon's uuid is in lower case and still matches the upper-case filter. Both
        // beacons reach the POI listener, but only the minor-5 beacon goes into the request.
        range(new Beacon(HALL.toLowerCase(), "1", "5", "00:11:22:33:44:55", -60), new Beacon(HALL, "2", "5", "00:11:22:33:44:66", -70));
        assertEquals(2, seen.size());
        // The notification arrives only after the server answers, so it is awaited.
        waitFor(() -> pushed.size() == 1);
        assertEquals("Welcome to hall 1", pushed.get(0));

        JsonObject request = beacons.requests().get(0);
        assertEquals(1, request.getAsJsonArray("pois").size());
        assertEquals(5, request.getAsJsonArray("pois").get(0).getAsJsonObject().get("minor").getAsInt());
        // A delta of 0 means the coordinates must match exactly.
        assertEquals(37.06, request.get("latitude").getAsDouble(), 0);
        assertEquals(37.38, request.get("longitude").getAsDouble(), 0);
    }

    @Test
    public void offlinePoisAreStoredAndSentOnReconnect() throws Exception {
        startSeeking();
        waitFor(() -> prefs().contains("tempConfig"));
        // Without a connection, ranging must store the POI and send nothing.
        connectivity(false);

        range(new Beacon(HALL, "1", "5", "00:11:22:33:44:55", -60));
        assertEquals(1, DatabaseManager.getInstance().getAllWaitingPois().size());
        assertTrue(beacons.requests().isEmpty());

        connectivity(true);
        // The reconnect broadcast triggers the resend; the table empties once the request is done,
        // and exactly one request was received.
        waitFor(() -> DatabaseManager.getInstance().getAllWaitingPois().isEmpty());
        assertEquals(1, beacons.requests().size());
        assertEquals(APP_ID, beacons.requests().get(0).get("appId").getAsString());
    }

    @Test
    public void openingAPushStartsTheApp() throws Exception {
        // The flag is static and outlives each test, so it is reset before the broadcast.
        ZeugmaApplication.openedFromPush = false;
        app.sendBroadcast(new Intent("com.parse.push.intent.OPEN"));
        shadowOf(Looper.getMainLooper()).idle();

        // Opening the push must start FirstActivity and set the flag.
        assertEquals(FirstActivity.class.getName(), nextStarted());
        assertTrue(ZeugmaApplication.openedFromPush);
    }
}
