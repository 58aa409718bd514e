package com.brinotec.zeugma;

import android.content.Intent;

class AllMonumentsTourActivity$10 implements Runnable {
    final AllMonumentsTourActivity activity;
    final Intent intent;

    AllMonumentsTourActivity$10(AllMonumentsTourActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
