package com.brinotec.zeugma;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Fade-out half: the language row goes from alpha 1 toward 0 over 500 ms; with 400 ms left, alpha
 * is 0.8.
 */
class FirstActivity$4 extends CountDownTimer {
    final FirstActivity activity;
    final CountDownTimer timer;

    FirstActivity$4(FirstActivity activity, long millisInFuture, long countDownInterval,
                    CountDownTimer timer) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.llLang.setVisibility(View.VISIBLE);
        float alpha = ((float) millisUntilFinished / 500);
        System.out.println("alpha :" + alpha);
        activity.llLang.setAlpha(alpha);
    }

    /**
     * Starting the fade-in only here keeps the two fades from overlapping.
     */
    @Override
    public void onFinish() {
        timer.start();
    }
}
