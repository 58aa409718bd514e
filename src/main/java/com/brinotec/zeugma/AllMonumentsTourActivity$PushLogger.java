/*
 * Push listener from the SDK that only logs each notification's message at debug level under the
 * AllMonumentsTActivity tag. It neither displays the notification nor changes activity state.
 */
package com.brinotec.zeugma;

import android.util.Log;

import com.obrotia.sdk.Interfaces.PoiPushListener;
import com.obrotia.sdk.Models.Notification;

class AllMonumentsTourActivity$PushLogger implements PoiPushListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$PushLogger(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotificationReceived(Notification notification)
    {
        Log.d("AllMonumentsTActivity", "onPush() called with: " + "notification = [" + notification.getMessage() + "]");
    }
}
