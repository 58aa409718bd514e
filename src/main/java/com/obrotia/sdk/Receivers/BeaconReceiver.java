/*
 * Starts beacon scanning in two steps. startSeeking switches Bluetooth on, saves the app settings
 * to the "prefs" store, registers a receiver instance and broadcasts to it. onReceive then reads
 * the stored appId back and starts BeaconService. Shared preferences carry the state between the
 * two steps, and each registered receiver handles one broadcast.
 */
package com.obrotia.sdk.Receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.obrotia.sdk.Exceptions.NoConnectionException;
import com.obrotia.sdk.Services.BeaconService;
import com.obrotia.sdk.Utils.Utils;

public class BeaconReceiver extends BroadcastReceiver {

    private static BeaconReceiver instance;

    static Context context;

    public static void startSeeking(Context context, String appId, String uniqueId, String notificationPackage, boolean releaseMode) throws NoConnectionException {

        final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();

        // Bluetooth is turned on only when the adapter reports it as disabled.
        if (!mAdapter.isEnabled()) {
            mAdapter.enable();
            Log.d("BeaconReceiver", "startSeeking: blue enabled");
        }

        // All later steps run only on API 18 or newer; on older releases the method returns
        // without doing anything or throwing.
        if (Integer.parseInt(Utils.getAndroidVersion()) >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // The stored appId joins the caller's id, the host package name and "2" with "$", so
            // "abc" in package "com.x" becomes "abc$com.x$2".
            final String rawAppId = appId + "$" +
                    context.getPackageName() +
                    "$" +
                    "2";

            SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            String tempConfig = prefs.getString("tempConfig", "");

            // Goes on when the network is connected or a config was stored earlier under
            // tempConfig; otherwise it throws.
            if (Utils.isNetworkConnected(context) || !tempConfig.equals("")) {

                // Each call registers a new receiver for the custom action broadcast below and
                // replaces the static reference.
                instance = new BeaconReceiver();
                context.registerReceiver(instance, new IntentFilter("solidict.receiver.beacon"));

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("appId", rawAppId);
                editor.putString("uniqueId", uniqueId);
                editor.putString("notificationPackage", notificationPackage);
                editor.putBoolean("isReleaseMode", releaseMode);
                // commit writes synchronously, so the values are stored before the broadcast leads
                // onReceive to read them.
                editor.commit();

                Log.d("BeaconReceiver", "startSeeking: broadcast start");
                context.sendBroadcast(new Intent("solidict.receiver.beacon"));

            } else {
                throw new NoConnectionException("Connection not found!");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("BeaconReceiver", "onReceive() called with: " + "context = [" + context + "], intent = [" + intent + "]");

        this.context = context;

        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String appId = prefs.getString("appId", "");

        BeaconService.start(context, appId);
        // Unregistering here means each registered instance handles exactly one broadcast.
        context.unregisterReceiver(this);
    }
}
