package com.brinotec.zeugma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;

@SuppressLint("NewApi")
public class FirstActivity extends Activity {

    ImageView ivLogin;

    ImageView ivSignup;

    ImageView ivFbSignup;

    LinearLayout llFirst;

    LinearLayout llLang;

    TextView tvFb;

    TextView tvMail;

    TextView tvLogin;

    ImageView photoView;

    Animation leftToRightAnimation;
    Animation rightToLeftAnimation;

    SharedPreferences preferences;
    private LoginSignupResponse loginResponse;

    String facebookId;
    String facebookToken;

    GraphUser facebookUser;

    Animation.AnimationListener leftToRightListener = new FirstActivity$1(this);

    @SuppressLint("NewApi")
    Animation.AnimationListener rightToLeftListener = new FirstActivity$2(this);

    /**
     * Starts the target as the root of a new task. CLEAR_TOP and NEW_TASK are always set, and on
     * Honeycomb and later CLEAR_TASK also drops every earlier activity, so Back cannot return to
     * this screen.
     */
    static void startActivityClearTop(Activity currentActivity, Class<? extends Activity> activity) {
        Intent intent = new Intent(currentActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb on. On older devices only the
        // clear-top and new-task flags apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        currentActivity.startActivity(intent);
    }

    // Lets the Facebook session callback reach the private permission check
    static boolean hasAllPermissions(FirstActivity activity, Collection<String> c, Collection<String> all) {
        return activity.containsAll(c, all);
    }

    /**
     * Returns true when every element of c is in all, and also when c is empty. For example, c =
     * [email, user_birthday] with all = [email] gives false.
     */
    private boolean containsAll(Collection<String> c,
                                Collection<String> all) {
        for (String aC : c) {
            if (!all.contains(aC))
                return false;
        }
        return true;
    }

    /**
     * Falls back to Turkish ("tr") when no language is stored. The configuration must be updated
     * before the getString calls below, or the labels keep the old locale's text.
     */
    private void applyLanguage() {
        String lang = preferences.getString("language", null);
        if (lang == null)
            lang = "tr";

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        tvFb.setText(getString(R.string.facebook_i_le_kay_t_ol));
        tvMail.setText(getString(R.string.e_posta_i_le_kay_t_ol));
        tvLogin.setText(getString(R.string.login));
    }

    /**
     * Fades the language row out over 500 ms, ticking every 10 ms. The fade-in timer is handed
     * over and started only when the fade-out finishes.
     */
    public void startFadeAnimation() {
        final CountDownTimer timer = new FirstActivity$3(this, 500, 10);

        new FirstActivity$4(this, 500, 10, timer).start();
    }

    /**
     * The login screen's result comes back through onActivityResult, which forwards it to the
     * session.
     */
    public void fbLoginClick(ImageView view) {
        Session.openActiveSession(this, true, new FirstActivity$5(this));
    }

    /**
     * The reply is handled by FirstActivity$7, which picks the next screen.
     */
    public void sendLoginRequest(String deviceModel, String facebookId, String facebookToken) {

        Call<LoginSignupResponse> call = ApiClient.getClient2()
                                                  .create(UserInterface.class)
                                                  .facebookLogin(facebookId, deviceModel, facebookToken);

        call.enqueue(new FirstActivity$7(this));
    }

    /**
     * The choice is saved before applyLanguage reads it back from the same preferences.
     */
    public void engClick(View view) {
        preferences.edit().putString("language", "en").commit();
        applyLanguage();
        startFadeAnimation();
    }

    public void frClick(View view) {
        preferences.edit().putString("language", "fr").commit();
        applyLanguage();
        startFadeAnimation();
    }

    public void loginClick(View view) {
        startActivity(new Intent(FirstActivity.this, LoginActivity.class));

    }

    /**
     * The Facebook login flow completes only if the activity result is forwarded here. Forwarding
     * is skipped when Session.getActiveSession() returns null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZeugmaApplication application = (ZeugmaApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("WelcomePage");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Any exception from this setup is swallowed so that startup carries on.
        try {
            Mint.enableDebug();
            Mint.initAndStartSession(FirstActivity.this, "YOUR_MINT_API_KEY");
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_first);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // "myprefs" holds the language, the saved login response and the tutorial flag.
        preferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        if (preferences.getString("language", null) != null)
            applyLanguage();

        String responseString = preferences.getString("myLoginSignUpResponse", null);

        ZeugmaApplication userApplication = (ZeugmaApplication) getApplication();
        userApplication.setCurrentActivity(FirstActivity.this);

        // A stored value that is the text "null" counts as not logged in. A restored login skips
        // the welcome screen: users who created a route go to ProfileActivity, the rest go to
        // TypeChoiceActivity.
        if (responseString != null && !responseString.equals("null")) {

            loginResponse = Utils.readValue(responseString, LoginSignupResponse.class);

            userApplication.setLoginSignupResponse(loginResponse);

            Intent intent;
            if (!loginResponse.isDidCreateRoute()) {
                intent = new Intent(FirstActivity.this, TypeChoiceActivity.class);
            } else {
                intent = new Intent(FirstActivity.this, ProfileActivity.class);
            }
            intent.putExtra("isToSignup", false);
            startActivity(intent);
            finish();

        }

        // Logs the signing key hash
        try {
            // Logs the Base64 SHA-1 of each signing certificate. A missing package is ignored.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName().toString(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // nextInt(5) yields 0 to 4, one index into the five photos below, so the bound must match
        // the array length.
        Random rand = new Random();
        int nbr = rand.nextInt(5);

        int[] pics = {R.drawable.loading_photo_1, R.drawable.loading_photo_2, R.drawable.loading_photo_3, R.drawable.loading_photo_4, R.drawable.loading_photo_5};
        photoView.setImageResource(pics[nbr]);


        // The photo slides in and then slides back (FirstActivity$1), and then a row fades in
        // (FirstActivity$2). Both rows start invisible, so only that fade reveals them.
        leftToRightAnimation = AnimationUtils.loadAnimation(this,
                R.anim.left_to_right_animation);
        rightToLeftAnimation = AnimationUtils.loadAnimation(this,
                R.anim.right_to_left_animation);
        leftToRightAnimation.setAnimationListener(leftToRightListener);
        rightToLeftAnimation.setAnimationListener(rightToLeftListener);
        llFirst.setVisibility(View.INVISIBLE);
        llLang.setVisibility(View.INVISIBLE);
        photoView.startAnimation(leftToRightAnimation);
        photoView.setVisibility(View.VISIBLE);
    }

    /**
     * If the launching intent has isToSetting set to true, Back goes to the home screen and this
     * activity is kept. Otherwise the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getBoolean("isToSetting")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                b = true;
            } else {
                finish();
                b = super.onKeyDown(keyCode, event);
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    public void signupClick(View view) {
        startActivity(new Intent(FirstActivity.this, SignupActivity.class));

    }

    public void trClick(View view) {
        preferences.edit().putString("language", "tr").commit();
        applyLanguage();
        startFadeAnimation();
    }
}
