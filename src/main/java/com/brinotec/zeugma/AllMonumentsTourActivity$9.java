package com.brinotec.zeugma;

import android.app.AlertDialog;

class AllMonumentsTourActivity$9 implements Runnable
{
    final AllMonumentsTourActivity activity;
    final AlertDialog.Builder builder;

    AllMonumentsTourActivity$9(AllMonumentsTourActivity activity, AlertDialog.Builder builder)
    {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void run()
    {
        builder.show();
    }
}
