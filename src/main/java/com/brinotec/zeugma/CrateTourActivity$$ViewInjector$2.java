package com.brinotec.zeugma;

import android.view.View;

/**
 * Bound to the menu icon. It forwards the click to menuClick.
 */
final class CrateTourActivity$$ViewInjector$2 implements View.OnClickListener {
    final CrateTourActivity activity;

    CrateTourActivity$$ViewInjector$2(CrateTourActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.menuClick(view);
    }
}
