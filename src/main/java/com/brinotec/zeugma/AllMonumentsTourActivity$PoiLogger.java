/*
 * POI listener from the SDK that only writes each received POI's name to the debug log under the
 * AllMonumentsTActivity tag; it changes no activity state.
 */
package com.brinotec.zeugma;

import android.util.Log;

import com.obrotia.sdk.Interfaces.PoiListener;
import com.obrotia.sdk.Models.Poi;

class AllMonumentsTourActivity$PoiLogger
        implements PoiListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$PoiLogger(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiReceived(Poi poi)
    {
        Log.d("AllMonumentsTActivity", "onBeaconDetected: " + poi.getName());
    }
}
