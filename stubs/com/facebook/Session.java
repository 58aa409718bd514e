// Stand-in for the Facebook SDK 3.x (com.facebook.Session): a login opens only for a user that a run or test hands in with setNextLogin.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }

    private static Session activeSession;
    // The account that the next openActiveSession logs in with; null means the login fails.
    private static GraphUser nextUser;
    private static String nextAccessToken;

    private SessionState state;
    private String accessToken;
    private GraphUser user;
    private final List<String> permissions = new ArrayList<String>();

    /**
     * Hands in the user (and the access token) that the next openActiveSession logs in with, or
     * null for none. Used once.
     */
    public static synchronized void setNextLogin(GraphUser user, String accessToken) {
        nextUser = user;
        nextAccessToken = accessToken;
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    /**
     * There is no login screen: the session opens at once for the handed-in user, otherwise the
     * callback gets CLOSED_LOGIN_FAILED with an exception.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        // The activity and allowLoginUI are ignored, and the callback runs before this returns,
        // unlike the SDK, which opens the session asynchronously.
        Session session = new Session();
        Exception exception = null;
        synchronized (Session.class) {
            activeSession = session;
            if (nextUser != null) {
                session.user = nextUser;
                session.accessToken = nextAccessToken;
                session.state = SessionState.OPENED;
            } else {
                session.state = SessionState.CLOSED_LOGIN_FAILED;
                exception = new Exception("Facebook login failed: no account is available");
            }
            nextUser = null;
            nextAccessToken = null;
        }
        if (callback != null) {
            callback.call(session, session.state, exception);
        }
        return session;
    }

    /**
     * No login activity is ever started, so no result belongs to this session.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Is the session open. */
    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    /** The granted permissions. */
    public List<String> getPermissions() {
        return new ArrayList<String>(permissions);
    }

    /** Requests more permissions; the handed-in user grants them. */
    public void requestNewReadPermissions(NewPermissionsRequest request) {
        // Grants at once and tells no status callback, whereas the SDK shows a permission dialog
        // and reports the result through the session's callback.
        for (String permission : request.permissions) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
    }

    /** The access token, null when not open. */
    public String getAccessToken() {
        return accessToken;
    }

    /** Closes the session and clears its token. */
    public void closeAndClearTokenInformation() {
        // No status callback hears of this close, unlike the SDK's session, which reports the
        // CLOSED state to its callbacks.
        state = SessionState.CLOSED;
        accessToken = null;
        user = null;
        permissions.clear();
    }

    GraphUser getUser() {
        return user;
    }
}
