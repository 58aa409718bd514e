package com.brinotec.zeugma;

import android.view.View;

/**
 * Bound to the search icon. It forwards the click to searchClick.
 */
final class CrateTourActivity$$ViewInjector$4 implements View.OnClickListener {
    final CrateTourActivity activity;

    CrateTourActivity$$ViewInjector$4(CrateTourActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.searchClick(view);
    }
}
