/*
 * Checked exception thrown when beacon seeking cannot start without a network.
 */
package com.obrotia.sdk.Exceptions;

public class NoConnectionException extends Exception {
    public NoConnectionException(String message) {
        super(message);
    }
}
