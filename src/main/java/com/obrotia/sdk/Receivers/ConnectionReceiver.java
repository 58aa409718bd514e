/*
 * Records the network state from connectivity broadcasts in shared preferences and, on reconnect,
 * uploads POIs queued while offline. Queued WaitingPoi rows become Poi objects, are wrapped in one
 * BeaconRequestObject and are posted through Retrofit. Rows are deleted only after a successful
 * reply, so a failed post leaves them for the next reconnect. The endpoint is read from
 * preferences on each upload, and a new RestApi is built for every post.
 */
package com.obrotia.sdk.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obrotia.sdk.Db.DatabaseManager;
import com.obrotia.sdk.Interfaces.RestApi;
import com.obrotia.sdk.Models.BeaconRequestObject;
import com.obrotia.sdk.Models.Notification;
import com.obrotia.sdk.Models.Poi;
import com.obrotia.sdk.Models.WaitingPoi;
import com.obrotia.sdk.Utils.Utils;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * Static, so all instances share it; sendPendingPois replaces it with the stored poiRequestUrl
     * before each upload, and initRestApi then reads it.
     */
    private static String serverUrl = "http://api.example:9061/v2";
    RestApi restApi;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConnectionReceiver", "onReceive: ");

        this.context = context;

        NetworkInfo networkInfo =
                intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        // The isConnected flag is written on both branches, so the stored value always matches the
        // last broadcast.
        if (networkInfo.isConnected()) {
            SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isConnected", true);
            editor.commit();

            sendPendingPois();

        } else {
            SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isConnected", false);
            editor.commit();
        }
    }

    private void sendPendingPois() {
        // Needs DatabaseManager.init to have run, and reads every row so one request carries all
        // pending POIs.
        List<WaitingPoi> requests = DatabaseManager.getInstance().getAllWaitingPois();

        final BeaconRequestObject beaconRequestObject = new BeaconRequestObject();
        ArrayList<Poi> pois = new ArrayList<Poi>();

        // Each stored poiId string is parsed back into a Poi, so three rows give a request with
        // three POIs.
        for (WaitingPoi r : requests) {
            pois.add(Utils.parsePoi(r.getPoiId()));
        }

        // With no queued rows nothing is sent and the stored URL is not read.
        if (pois.size() > 0) {
            SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            String appId = prefs.getString("appId", "");

            serverUrl = prefs.getString("poiRequestUrl", "");

            beaconRequestObject.setPois(pois);

            // The list of rows is passed along so exactly these rows can be deleted once the post
            // succeeds.
            postBeaconRequest(Utils.populateBeaconRequest(beaconRequestObject, context, appId), requests);
        }
    }

    private void postBeaconRequest(final BeaconRequestObject beaconRequestObject, final List<WaitingPoi> requests) {
        initRestApi();
        restApi.sendBeaconRequest(beaconRequestObject, new Callback<Notification>() {
            @Override
            public void success(Notification notification, Response response) {

                // Deletes only the rows that were sent, so rows added while the request was in
                // flight stay queued.
                for (WaitingPoi request:requests) {
                    DatabaseManager.getInstance().removeWaitingPoi(request);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the rows stay stored and are sent again on the next connected
                // broadcast.
                Log.d("solidBeacon1", "error: " + error.getMessage());
            }
        });
    }

    /**
     * A new adapter is built for every post so that it uses the current serverUrl; FULL logging
     * writes the request and response bodies to the log.
     */
    private void initRestApi() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(serverUrl)
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        restApi = restAdapter.create(RestApi.class);
    }
}
