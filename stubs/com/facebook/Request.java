// Stand-in for the Facebook SDK 3.x (com.facebook.Request): the "me" request, answered from the session's user.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    /**
     * The "me" request: the callback gets the user the session was opened for, or null when the
     * session is not open.
     */
    public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
        // Calls back at once on this thread, where the SDK fetches the user asynchronously.
        if (session != null && session.isOpened()) {
            callback.onCompleted(session.getUser(), new Response());
        } else {
            callback.onCompleted(null, new Response());
        }
    }
}
