// Stand-in for Splunk Mint (com.splunk.mint.Mint): no crash reports leave the device; a started session is only logged.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {
    private static boolean debug;

    /** Called before initAndStartSession; the stand-in takes it as turning on its debug log. */
    public static synchronized void enableDebug() {
        debug = true;
    }

    public static synchronized void initAndStartSession(Context context, String key) {
        if (debug) {
            Log.d("Mint", "session started for " + context.getPackageName() + " with key " + key);
        }
    }
}
