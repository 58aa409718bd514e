/*
 * Runnable that only calls finish() on the activity, closing the tour screen.
 */
package com.brinotec.zeugma;

class AllMonumentsTourActivity$LeaveTourConfirmed
        implements Runnable
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$LeaveTourConfirmed(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
