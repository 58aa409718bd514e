package com.brinotec.zeugma;

import android.view.View;

/**
 * Bound to iv_menu. It forwards the click to menuClick.
 */
final class EmailUpdateActivity$$ViewInjector$2 implements View.OnClickListener {
    final EmailUpdateActivity activity;

    EmailUpdateActivity$$ViewInjector$2(EmailUpdateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.menuClick(view);
    }
}
