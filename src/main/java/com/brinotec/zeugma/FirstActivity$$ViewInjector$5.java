package com.brinotec.zeugma;

import android.view.View;

/**
 * Forwards a click on the iv_eng button to engClick.
 */
final class FirstActivity$$ViewInjector$5 implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivity$$ViewInjector$5(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.engClick(view);
    }
}
