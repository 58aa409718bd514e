/*
 * Polls the tour state on each timer tick by calling the activity's pollCurrentInformation with
 * its followId; startTimer schedules it every 5000 ms.
 */
package com.brinotec.zeugma;

import java.util.TimerTask;

class AllMonumentsTourActivity$CheckRegionsTask extends TimerTask
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$CheckRegionsTask(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.pollCurrentInformation(activity.getActivityContext(), "" + activity.followId, false);
    }
}
