/*
 * Runnable that starts the given Intent from the activity, so the launch can be handed to code
 * that runs it later.
 */
package com.brinotec.zeugma;

import android.content.Intent;

class AllMonumentsTourActivity$OpenFloorPois implements Runnable {
    final AllMonumentsTourActivity activity;
    final Intent intent;

    AllMonumentsTourActivity$OpenFloorPois(AllMonumentsTourActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
