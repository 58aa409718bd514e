package com.brinotec.zeugma;

import android.view.animation.Animation;

/**
 * Chains the photo animations: when the slide in ends, the slide back starts on the same view.
 */
class FirstActivity$1 implements Animation.AnimationListener {
    final FirstActivity activity;

    FirstActivity$1(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.photoView.startAnimation(activity.rightToLeftAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
