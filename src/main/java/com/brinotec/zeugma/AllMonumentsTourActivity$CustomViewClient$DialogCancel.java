/*
 * When the dialog is cancelled, this clears poiPlaying, swaps the pause/resume image and restarts
 * the timer with false as its third argument. It reads the activity and its current followId
 * through the client's activity field.
 */
package com.brinotec.zeugma;

import android.content.DialogInterface;

class AllMonumentsTourActivity$CustomViewClient$DialogCancel
        implements DialogInterface.OnCancelListener
{
    final AllMonumentsTourActivity$CustomViewClient client;


    AllMonumentsTourActivity$CustomViewClient$DialogCancel(AllMonumentsTourActivity$CustomViewClient client)
    {
        this.client = client;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        client.activity.poiPlaying = false;
        client.activity.pauseResumeImage.setImageResource(R.drawable.i_harita_tur_durdur);
        client.activity.startTimer(client.activity.getActivityContext(), client.activity.followId + "", false);
    }
}
