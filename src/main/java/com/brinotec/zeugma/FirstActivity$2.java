package com.brinotec.zeugma;

import android.view.animation.Animation;

/**
 * When the slide back ends, starts a 500 ms fade-in that ticks every 10 ms.
 */
class FirstActivity$2 implements Animation.AnimationListener {
    final FirstActivity activity;

    FirstActivity$2(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        new FirstActivity$2$1(this, 500, 10).start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
