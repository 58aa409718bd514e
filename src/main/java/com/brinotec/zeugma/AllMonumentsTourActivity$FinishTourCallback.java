/*
 * Completes the end of a tour once the server accepts the finish request. It sends an analytics
 * event, cancels the pending route call and stops the shared region-check timer. It then shows a
 * confirmation dialog. An unsuccessful status stops after the log line, and a network failure only
 * shows a toast.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllMonumentsTourActivity$FinishTourCallback implements Callback<String>
{
    final AllMonumentsTourActivity activity;
    final String followId;
    final Context context;

    AllMonumentsTourActivity$FinishTourCallback(AllMonumentsTourActivity activity, String followId, Context context)
    {
        this.activity = activity;
        this.followId = followId;
        this.context = context;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        // The body is logged before the success check, so error replies also appear in the log.
        Log.d("AllMonumentsTActivity", "onResponse: ççç " + response.body());
        if (!response.isSuccessful())
        {
            return;
        }

        // Obtain the shared Tracker instance.
        ZeugmaApplication application = (ZeugmaApplication) activity.getApplication();
        Tracker mTracker = application.getTracker();
        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel("finishTour").setValue(Long.parseLong(followId)).build());

        activity.cancelCall(activity.routeCall);

        // timer is static and shared by all instances; cancel stops future runs, purge drops
        // cancelled tasks, and null lets a later follow create a new Timer.
        if (AllMonumentsTourActivity.timer != null)
        {
            AllMonumentsTourActivity.timer.cancel();
            AllMonumentsTourActivity.timer.purge();
            AllMonumentsTourActivity.timer = null;
        }

        // The title and message come from the passed-in context's resources, so they appear in
        // that context's language.
        activity.showConfirmDialog(activity.getActivityContext(), null, context.getResources().getString(R.string.bilgi), context.getResources().getString(R.string.zeugma_m_zesi_turunuz_bitmi_tir_turunuzla_ilgili_bilgilere_ula_mak_i_in_profil_sayfas_na_y_nlendiriliyorsunuz_));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(activity, R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
    }
}
