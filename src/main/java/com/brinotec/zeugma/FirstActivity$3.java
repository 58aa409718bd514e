package com.brinotec.zeugma;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Fade-in half of a language change: the login row goes from alpha 0 toward 1 over 500 ms. The
 * language row is hidden on every tick.
 */
class FirstActivity$3 extends CountDownTimer {
    final FirstActivity activity;

    FirstActivity$3(FirstActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.llFirst.setVisibility(View.VISIBLE);
        // With 100 ms left, alpha is 1 - 100/500 = 0.8.
        float alpha = 1.0f - ((float) millisUntilFinished / 500);
        System.out.println("alpha :" + alpha);
        activity.llFirst.setAlpha(alpha);
        activity.llLang.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinish() {
    }
}
