/*
 * Request body for the POI call, carrying the device location, app, user and device identity, a
 * tag, a token, a version, a release flag and the POIs to report. It is filled through setters,
 * here with the POI list first and then Utils.populateBeaconRequest, and is sent as one body.
 */
package com.obrotia.sdk.Models;

import java.util.ArrayList;

public class BeaconRequestObject {
    /**
     * Primitive coordinates stay 0.0 unless a setter assigns them.
     */
    double latitude;
    double longitude;
    String notificationPackage;
    String uniqueId;
    String appId;
    String userId;
    String tag;
    String token;
    String version;
    /**
     * Boxed, so it stays null, not false, until setReleaseMode is called.
     */
    Boolean releaseMode;

    ArrayList<Poi> pois;

    public ArrayList<Poi> getPois() {
        return pois;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setReleaseMode(Boolean releaseMode) {
        this.releaseMode = releaseMode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPois(ArrayList<Poi> pois) {
        this.pois = pois;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setNotificationPackage(String notificationPackage) {
        this.notificationPackage = notificationPackage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
