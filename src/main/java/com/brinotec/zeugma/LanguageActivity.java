/*
 * Offers three language rows, one each for Turkish, English and French. Each row passes its code
 * to setLanguage. setLanguage writes the preference, clears the cached Retrofit, and restarts from
 * FirstActivity before finishing itself.
 */
package com.brinotec.zeugma;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinotec.zeugma.utils.ApiClient;

/**
 * Stores the chosen language under "language" in "myprefs", as FirstActivity does, and restarts
 * the app's screens so every one of them is built again in that language.
 */
public class LanguageActivity extends BaseMenuActivity {

    public LanguageActivity() {
        super(R.string.properties);
    }

    /**
     * The cached Retrofit keeps the language prefix it was built with, so it is dropped too.
     * FirstActivity, started as the root of a new task, goes on with the stored login.
     */
    private void setLanguage(String language) {
        // commit() writes synchronously, so the new value is stored before FirstActivity is
        // started on the next line.
        preferences.edit().putString("language", language).commit();
        ApiClient.setRetrofit(null);
        FirstActivity.startActivityClearTop(this, FirstActivity.class);
        finish();
    }

    @OnClick(R.id.rl_tr)
    public void trClick(View view) {
        // The codes are Locale language codes; LoginActivity.applyLanguage turns the stored value
        // into new Locale(code).
        setLanguage("tr");
    }

    @OnClick(R.id.rl_eng)
    public void engClick(View view) {
        setLanguage("en");
    }

    @OnClick(R.id.rl_fr)
    public void frClick(View view) {
        setLanguage("fr");
    }

    @OnClick(R.id.iv_menu)
    public void menuClick(View view) {
        toggle();
    }

    @Override
    public String getPageName() {
        return "LanguagePage";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
