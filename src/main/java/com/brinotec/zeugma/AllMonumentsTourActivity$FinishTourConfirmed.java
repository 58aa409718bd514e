/*
 * Runnable that asks the activity to finish the tour, passing its context and its current followId
 * as a string.
 */
package com.brinotec.zeugma;

class AllMonumentsTourActivity$FinishTourConfirmed implements Runnable
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$FinishTourConfirmed(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finishTour(activity.getActivityContext(), "" + activity.followId);
    }
}
