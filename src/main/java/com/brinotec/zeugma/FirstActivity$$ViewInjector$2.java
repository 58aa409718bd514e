package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards a click on the signup image to signupClick.
 */
final class FirstActivity$$ViewInjector$2 implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivity$$ViewInjector$2(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.signupClick(view);
    }
}
