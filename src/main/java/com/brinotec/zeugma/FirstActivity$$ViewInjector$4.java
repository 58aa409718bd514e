package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards a click on the iv_tr button to trClick.
 */
final class FirstActivity$$ViewInjector$4 implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivity$$ViewInjector$4(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trClick(view);
    }
}
