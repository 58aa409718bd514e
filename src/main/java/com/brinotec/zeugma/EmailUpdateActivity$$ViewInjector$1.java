package com.brinotec.zeugma;

import android.view.View;

/**
 * Bound to iv_ok. It forwards to okClick, which validates and submits.
 */
final class EmailUpdateActivity$$ViewInjector$1 implements View.OnClickListener {
    final EmailUpdateActivity activity;

    EmailUpdateActivity$$ViewInjector$1(EmailUpdateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.okClick(view);
    }
}
