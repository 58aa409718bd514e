/*
 * Base for the app's menu screens. onCreate applies the saved language, inflates the subclass
 * layout, ties the clean and edit labels to their buttons, and sets up a left sliding menu that
 * holds the left fragment. Subclasses supply the layout and the analytics page name, and onResume
 * reports that page name and shows the user's name in the menu. A shared progress dialog and
 * Retrofit service getters serve the subclasses, whose own onCreate must call this one first so
 * the layout exists before their views are bound.
 */
package com.brinotec.zeugma;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.brinotec.zeugma.fragments.FragmentLeft;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.interfaces.RouteInterface;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.utils.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.splunk.mint.Mint;

import java.util.Locale;

public abstract class BaseMenuActivity extends SlidingFragmentActivity {

    private SlidingMenu slidingMenu;
    ZeugmaApplication app;
    SharedPreferences preferences;
    ProgressDialog progressDialog;
    Bundle extras;
    /**
     * String resource id given by the subclass constructor and applied with setTitle during
     * onCreate.
     */
    private int titleRes;

    public BaseMenuActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    public abstract String getPageName();

    public abstract int getLayoutId();

    FragmentLeft leftFragment;


    /**
     * The dialog cannot be cancelled by the user, so only hideProgress closes it; each call
     * replaces the dialog held in progressDialog.
     */
    void showProgress() {
        progressDialog = ProgressDialog.show(this, getString(R.string.y_kleniyor_), getString(R.string.l_tfen_bekleyiniz_), true, false);
    }

    /**
     * Does nothing when no dialog was ever shown or it is already closed, so any callback path may
     * call it.
     */
    void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public String getSessionId() {
        return "" + app.getLoginSignupResponse().getSessionId();
    }

    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        try {
            Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        } catch (Exception e) {

        }

        // The language is applied before setContentView so that strings in the inflated layout
        // resolve in it; with no saved value it falls back to "tr".
        preferences = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
        String lang = preferences.getString("language", null);
        if (lang == null) {
            lang = "tr";
        }
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        setContentView(getLayoutId());
        // The screens show and hide these buttons themselves; each one's word goes with it.
        wordFollows(R.id.iv_clean, R.id.tv_clean);
        wordFollows(R.id.iv_edit, R.id.tv_edit);

        // onResume and the subclasses reach the cached login response through this application
        // object.
        app = (ZeugmaApplication) getApplication();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(titleRes);
        setBehindContentView(R.layout.left_menu);


        // May be null when the launching intent carried no extras.
        extras = getIntent().getExtras();

        // customize the SlidingMenu
        slidingMenu = getSlidingMenu();

        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);

        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        slidingMenu.setMode(SlidingMenu.LEFT);

        // Looked up after both the content view and the behind view are set; onResume checks it
        // for null before using it.
        leftFragment = (FragmentLeft) getSupportFragmentManager().findFragmentById(R.id.fragment_left);

    }


    /**
     * Keeps the word beside a button shown exactly while the button is. Does nothing on a screen
     * that lacks either view.
     */
    private void wordFollows(int buttonId, int wordId) {
        final View button = findViewById(buttonId);
        final View word = findViewById(wordId);
        if (button == null || word == null) {
            return;
        }
        // Runs on every layout pass of the tree for as long as the button lives; the comparison
        // skips setVisibility when the two already agree.
        button.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (word.getVisibility() != button.getVisibility()) {
                    word.setVisibility(button.getVisibility());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Relies on a stored login response with a user each time the screen comes to the front.
        if (leftFragment != null)
            leftFragment.setUserName(app.getLoginSignupResponse().getUser().getName());

        // A subclass that returns null skips the analytics hit; otherwise the page name is set as
        // the screen and a screen-view hit is sent.
        if (getPageName() != null) {
            Tracker tracker = ((ZeugmaApplication) getApplication()).getTracker();
            Log.d("BaseMenuActivity", "onResume() called with: " + getPageName());
            tracker.setScreenName(getPageName());
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }

        super.onResume();
    }

    /**
     * Each getter asks Retrofit for a new service proxy on the client from getClient2.
     */
    public RouteInterface getRouteApi() {
        return ApiClient.getClient2().create(RouteInterface.class);
    }

    public PoiInterface getPoiApi() {
        return ApiClient.getClient2().create(PoiInterface.class);
    }

    public UserInterface getUserApi() {
        return ApiClient.getClient2().create(UserInterface.class);
    }


    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }
}
