package com.brinotec.zeugma;

class AllMonumentsTourActivity$17
        implements Runnable
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$17(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
