// Stand-in for Google Analytics (com.google.android.gms.analytics.Tracker): nothing is sent; the last hits stay in memory.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final int MAX_HITS = 50;

    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public Tracker() {
    }

    /** Sets the screen name that the following hits carry. */
    public synchronized void a(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
        if (hits.size() > MAX_HITS) {
            hits.remove(0);
        }
        Log.v("Tracker", "hit " + hit);
    }

    /** The last hits, oldest first (for tests). */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
