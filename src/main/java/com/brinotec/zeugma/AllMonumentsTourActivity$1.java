package com.brinotec.zeugma;

import android.util.Log;

import com.obrotia.sdk.Interfaces.PoiPushListener;
import com.obrotia.sdk.Models.Notification;

class AllMonumentsTourActivity$1 implements PoiPushListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$1(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotificationReceived(Notification notification)
    {
        Log.d("AllMonumentsTActivity", "onPush() called with: " + "notification = [" + notification.getMessage() + "]");
    }
}
