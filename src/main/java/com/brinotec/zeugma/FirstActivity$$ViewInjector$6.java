package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards a click on the iv_fr button to frClick.
 */
final class FirstActivity$$ViewInjector$6 implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivity$$ViewInjector$6(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.frClick(view);
    }
}
