package com.brinotec.zeugma;

import android.util.Log;

import com.obrotia.sdk.Interfaces.PoiListener;
import com.obrotia.sdk.Models.Poi;

class AllMonumentsTourActivity$2
        implements PoiListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$2(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiReceived(Poi poi)
    {
        Log.d("AllMonumentsTActivity", "onBeaconDetected: " + poi.getName());
    }
}
