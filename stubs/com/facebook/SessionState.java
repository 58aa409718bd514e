// Stand-in for the Facebook SDK 3.x (com.facebook.SessionState): the states a Session reports.
package com.facebook;

public enum SessionState {
    OPENED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
