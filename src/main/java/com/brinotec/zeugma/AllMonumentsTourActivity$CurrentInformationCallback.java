/*
 * Receives the tour's current information for one followId and hands it to showCurrentInfo, with
 * false and null as the last two arguments. A null body is ignored and a failed call is dropped
 * silently, so the screen keeps what it last showed.
 */
package com.brinotec.zeugma;

import com.brinotec.zeugma.modals.ResponseCurrentInformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$CurrentInformationCallback implements Callback<ResponseCurrentInformation>
{
    final AllMonumentsTourActivity activity;
    final String followId;

    AllMonumentsTourActivity$CurrentInformationCallback(AllMonumentsTourActivity activity, String followId)
    {
        this.activity = activity;
        this.followId = followId;
    }

    @Override
    public void onResponse(Call<ResponseCurrentInformation> call, Response<ResponseCurrentInformation> response)
    {
        ResponseCurrentInformation currentInformation = response.body();
        if (currentInformation == null)
        {
            return;
        }
        // refreshCount is incremented inside this print, once per non-null response.
        System.out.println("turdayım" + activity.refreshCount++);
        activity.showCurrentInfo(followId, currentInformation, false, null);
    }

    @Override
    public void onFailure(Call<ResponseCurrentInformation> call, Throwable t)
    {
    }
}
