package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards a click on the login image to loginClick.
 */
final class FirstActivity$$ViewInjector$1 implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivity$$ViewInjector$1(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loginClick(view);
    }
}
