package com.brinotec.zeugma;

import android.view.View;

/**
 * Bound to the clean icon. It forwards the click to cleanClick.
 */
final class CrateTourActivity$$ViewInjector$1 implements View.OnClickListener {
    final CrateTourActivity activity;

    CrateTourActivity$$ViewInjector$1(CrateTourActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.cleanClick(view);
    }
}
