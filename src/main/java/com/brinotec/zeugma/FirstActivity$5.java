package com.brinotec.zeugma;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Arrays;
import java.util.List;

/**
 * Acts only when session.isOpened() is true and the state is OPENED. Any exception passed in is printed
 * and does not stop that check.
 */
class FirstActivity$5 implements Session.StatusCallback {
    final FirstActivity activity;

    FirstActivity$5(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (exception != null) {
            exception.printStackTrace();
        }

        if (session.isOpened()) {
            if (state == SessionState.OPENED) {

                // If email or user_birthday is not yet granted, new permissions are requested. The
                // user lookup below is issued in either case.
                List<String> permissions = session.getPermissions();
                if (!FirstActivity.hasAllPermissions(activity, Arrays.asList("email", "user_birthday"), permissions)) {
                    session.requestNewReadPermissions(new Session.NewPermissionsRequest(activity,
                            Arrays.asList("email", "user_birthday")));
                }

                Request.executeMeRequestAsync(session, new FirstActivity$5$1(this, session));
            }
        }
    }
}
