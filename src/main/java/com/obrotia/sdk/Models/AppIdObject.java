/*
 * Request body that carries only an app id for the config call.
 */
package com.obrotia.sdk.Models;

public class AppIdObject {
    String appId;

    public AppIdObject(String appId) {
        this.appId = appId;
    }
}
