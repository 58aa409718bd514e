/*
 * Runnable that calls show() on the prepared builder, which creates and displays a new dialog each
 * time it runs, so the display can be posted and done later.
 */
package com.brinotec.zeugma;

import android.app.AlertDialog;

class AllMonumentsTourActivity$ShowDialog implements Runnable
{
    final AllMonumentsTourActivity activity;
    final AlertDialog.Builder builder;

    AllMonumentsTourActivity$ShowDialog(AllMonumentsTourActivity activity, AlertDialog.Builder builder)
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
