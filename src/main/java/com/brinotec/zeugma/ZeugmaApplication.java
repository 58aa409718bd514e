package com.brinotec.zeugma;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.Tracker;

/*
    App-wide state: the analytics tracker, the activity in front and the stored login.
 */

public class ZeugmaApplication extends Application {

    private static final String PREFS_NAME = "myprefs";
    private static final String LOGIN_KEY = "myLoginSignUpResponse";

    /**
     * Set by PushNotificationReceiver when the app is started from a push notification.
     */
    public static boolean openedFromPush;

    private Tracker tracker;
    private Activity currentActivity;
    /**
     * In-memory copy of the stored login. Callers change this object in place and then store it
     * again through setLoginSignupResponse.
     */
    private LoginSignupResponse loginSignupResponse;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The login as stored in prefs "myprefs" under "myLoginSignUpResponse", read on first use.
     * Null when nothing is stored or the stored text is "null".
     */
    public LoginSignupResponse getLoginSignupResponse() {
        if (loginSignupResponse == null) {
            String json = getPrefs().getString(LOGIN_KEY, null);
            if (json != null && !json.equals("null")) {
                loginSignupResponse = Utils.readValue(json, LoginSignupResponse.class);
            }
        }
        return loginSignupResponse;
    }

    /**
     * Stores the login as JSON; null removes it (logout).
     */
    public void setLoginSignupResponse(LoginSignupResponse response) {
        loginSignupResponse = response;
        SharedPreferences.Editor editor = getPrefs().edit();
        if (response == null) {
            editor.remove(LOGIN_KEY);
        } else {
            editor.putString(LOGIN_KEY, Utils.toJson(response));
        }
        editor.commit();
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
