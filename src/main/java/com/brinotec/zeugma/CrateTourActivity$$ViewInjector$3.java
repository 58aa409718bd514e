package com.brinotec.zeugma;

import android.view.View;

/**
 * Bound to iv_tour_create, not iv_start_tour. It forwards to startTourClick.
 */
final class CrateTourActivity$$ViewInjector$3 implements View.OnClickListener {
    final CrateTourActivity activity;

    CrateTourActivity$$ViewInjector$3(CrateTourActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startTourClick(view);
    }
}
