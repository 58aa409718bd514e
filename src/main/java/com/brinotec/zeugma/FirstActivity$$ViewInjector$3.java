package com.brinotec.zeugma;

import android.view.View;
import android.widget.ImageView;

/**
 * Forwards clicks to fbLoginClick. The cast relies on the clicked view being an ImageView.
 */
final class FirstActivity$$ViewInjector$3 implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivity$$ViewInjector$3(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fbLoginClick((ImageView) view);
    }
}
