package com.brinotec.zeugma;

import android.os.CountDownTimer;
import android.view.View;

/**
 * On first launch, when no language is stored, fades in the language row; otherwise fades in the
 * login row.
 */
class FirstActivity$2$1 extends CountDownTimer {
    final FirstActivity$2 parent;

    FirstActivity$2$1(FirstActivity$2 parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String lang = parent.activity.preferences.getString("language", null);
        if (lang == null) {
            parent.activity.llLang.setVisibility(View.VISIBLE);
            // Alpha rises from 0 toward 1; with 250 ms left it is 1 - 250/500 = 0.5. The divisor
            // 500 must match the timer length, and onFinish leaves the last tick's value.
            float alpha = 1.0f - ((float) millisUntilFinished / 500);
            System.out.println("alpha :" + alpha);
            parent.activity.llLang.setAlpha(alpha);

        } else {
            parent.activity.llFirst.setVisibility(View.VISIBLE);
            float alpha = 1.0f - ((float) millisUntilFinished / 500);
            System.out.println("alpha :" + alpha);
            parent.activity.llFirst.setAlpha(alpha);
        }
    }

    @Override
    public void onFinish() {
    }
}
