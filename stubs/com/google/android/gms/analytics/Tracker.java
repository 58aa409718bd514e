// Stand-in for Google Analytics (com.google.android.gms.analytics.Tracker): nothing is sent; each hit is logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private String screenName;

    public Tracker() {
    }

    /** Sets the screen name that the following hits carry. */
    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        Log.v("Tracker", "hit " + hit);
    }
}
