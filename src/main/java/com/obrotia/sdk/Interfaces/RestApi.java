/*
 * Retrofit service with two asynchronous POSTs: one sends beacon POIs and gets a Notification
 * back, the other fetches beacon filters for an app id, with results delivered through the
 * Callback.
 */
package com.obrotia.sdk.Interfaces;

import com.obrotia.sdk.Models.AppIdObject;
import com.obrotia.sdk.Models.BeaconFilterObject;
import com.obrotia.sdk.Models.BeaconRequestObject;
import com.obrotia.sdk.Models.Notification;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface RestApi {
    @POST("/pois")
    void sendBeaconRequest(@Body BeaconRequestObject object, Callback<Notification> callbak);

    @POST("/config")
    void fetchBeaconFilters(@Body AppIdObject object, Callback<BeaconFilterObject> callbak);
}
