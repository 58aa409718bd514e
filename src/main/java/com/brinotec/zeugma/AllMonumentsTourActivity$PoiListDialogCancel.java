/*
 * When the POI list dialog is cancelled, this clears poiPlaying, restores the pause image and
 * restarts the timer with false. It uses the followId captured at construction, not the activity's
 * current value.
 */
package com.brinotec.zeugma;

import android.content.DialogInterface;

class AllMonumentsTourActivity$PoiListDialogCancel
        implements DialogInterface.OnCancelListener
{
    final AllMonumentsTourActivity activity;
    final String followId;

    AllMonumentsTourActivity$PoiListDialogCancel(AllMonumentsTourActivity activity, String followId) {
        this.activity = activity;
        this.followId = followId;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.poiPlaying = false;
        activity.pauseResumeImage.setImageResource(R.drawable.i_harita_tur_durdur);
        activity.startTimer(activity.getActivityContext(), followId + "", false);
    }
}
