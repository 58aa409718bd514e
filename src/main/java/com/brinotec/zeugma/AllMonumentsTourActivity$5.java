package com.brinotec.zeugma;

class AllMonumentsTourActivity$5 implements Runnable
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$5(AllMonumentsTourActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finishTour(activity.getActivityContext(), "" + activity.followId);
    }
}
