// Stand-in for Urban Airship (com.urbanairship.UAirship): only the shared instance and the application context it holds.
package com.urbanairship;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class UAirship {
    private static UAirship sharedAirship;

    private final Context applicationContext;

    private UAirship(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The instance for the running application (no takeOff is called, so it is made here). */
    public static synchronized UAirship shared() {
        Application application = ActivityThread.currentApplication();
        if (sharedAirship == null || sharedAirship.applicationContext != application) {
            sharedAirship = new UAirship(application);
        }
        return sharedAirship;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
