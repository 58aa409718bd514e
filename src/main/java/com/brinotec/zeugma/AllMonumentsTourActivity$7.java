package com.brinotec.zeugma;

import android.content.DialogInterface;

class AllMonumentsTourActivity$7
        implements DialogInterface.OnClickListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$7(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
