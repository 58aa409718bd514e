/*
 * Takes the follow id the server returns, stores it on the activity, and starts the static timer
 * that runs CheckRegionsTask. SessionManager handles error responses first, and a network failure
 * shows a toast.
 */
package com.brinotec.zeugma;

import android.widget.Toast;

import com.brinotec.zeugma.modals.RespponseFollowId;
import com.brinotec.zeugma.utils.SessionManager;

import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$FollowRouteCallback implements Callback<RespponseFollowId>
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$FollowRouteCallback(AllMonumentsTourActivity activity)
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
            // The first run comes after 1 ms, then one every 5000 ms at a fixed rate, which is
            // about 12 runs a minute.
            AllMonumentsTourActivity.timer.scheduleAtFixedRate(task, 1, 5000);
        }
    }

    @Override
    public void onFailure(Call<RespponseFollowId> call, Throwable t)
    {
        Toast.makeText(activity, R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
    }
}
