/*
 * Server reply to a POI request, holding a message and an active flag.
 */
package com.obrotia.sdk.Models;

public class Notification {
    String message;
    boolean active;

    public boolean isActive() {
        return active;
    }

    public String getMessage() {
        return message;
    }
}
