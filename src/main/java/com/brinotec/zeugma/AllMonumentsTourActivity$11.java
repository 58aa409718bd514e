package com.brinotec.zeugma;

import com.brinotec.zeugma.modals.RespponseFollowId;
import com.brinotec.zeugma.utils.SessionManager;

import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$11 implements Callback<RespponseFollowId>
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$11(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RespponseFollowId> call, Response<RespponseFollowId> response)
    {
        SessionManager.handleErrorResponse(response, activity);

        if(response.isSuccessful())
        {
            final RespponseFollowId respponseFollowId = response.body();
            activity.followId = respponseFollowId.getFollowId();

            AllMonumentsTourActivity.timer = new Timer();
            AllMonumentsTourActivity$CheckRegionsTask task = new AllMonumentsTourActivity$CheckRegionsTask(activity);
            AllMonumentsTourActivity.timer.scheduleAtFixedRate(task, 1, 5000);
        }
    }

    @Override
    public void onFailure(Call<RespponseFollowId> call, Throwable t)
    {
    }
}
