/*
 * Dialog button listener whose onClick takes no action, so pressing the button changes nothing in
 * the activity.
 */
package com.brinotec.zeugma;

import android.content.DialogInterface;

class AllMonumentsTourActivity$CancelClick
        implements DialogInterface.OnClickListener
{
    final AllMonumentsTourActivity activity;

    AllMonumentsTourActivity$CancelClick(AllMonumentsTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
