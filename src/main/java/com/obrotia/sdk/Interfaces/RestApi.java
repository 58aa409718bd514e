package com.obrotia.sdk.Interfaces;

import com.obrotia.sdk.Models.AppIdObject;
import com.obrotia.sdk.Models.BeaconFilterObject;
import com.obrotia.sdk.Models.BeaconRequestObject;
import com.obrotia.sdk.Models.Notification;

import retrofit.Callback;
import retrofit.http.Body;

public interface RestApi {
    void sendBeaconRequest(@Body BeaconRequestObject object, Callback<Notification> callbak);

    void fetchBeaconFilters(@Body AppIdObject object, Callback<BeaconFilterObject> callbak);
}
