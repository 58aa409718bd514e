/*
 * Shows a welcome screen: onCreate binds views, applies a stored language and, if a saved login
 * response exists, forwards to TypeChoiceActivity or ProfileActivity. Otherwise a random photo
 * slides in and back, then a timer fades in the language row when no language is stored, or else
 * the login row. Language buttons store a code under "language", reapply the locale and fade the
 * language row out before the login row fades in. The Facebook button opens a session, fetches the
 * user and posts a login whose reply picks the next screen. Nested listeners and timers read
 * preferences and views set in onCreate.
 */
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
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
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;

@SuppressLint("NewApi")
public class FirstActivity extends Activity {

    /**
     * Filled by FirstActivity$$ViewInjector.inject from the layout and set back to null by its
     * reset; null until onCreate has called ButterKnife.inject.
     */
    ImageView ivLogin;

    ImageView ivSignup;

    ImageView ivFbSignup;

    LinearLayout llFirst;

    LinearLayout llLang;

    TextView tvFb;

    TextView tvMail;

    TextView tvLogin;

    ImageView photoView;

    /**
     * Loaded in onCreate; each gets a listener that starts the next step of the intro sequence
     * when the animation ends.
     */
    Animation leftToRightAnimation;
    Animation rightToLeftAnimation;

    /**
     * Assigned in onCreate; applyLanguage, the language clicks, the row fade timer and
     * FacebookLoginCallback all read it, so none of them may run before onCreate.
     */
    SharedPreferences preferences;
    private LoginSignupResponse loginResponse;

    /**
     * Set by FacebookUserCallback from the fetched Graph user and the session, then passed on to
     * sendLoginRequest.
     */
    String facebookId;
    String facebookToken;

    GraphUser facebookUser;

    /**
     * Built with this instance so they can reach its views and animations; attached to the two
     * slide animations in onCreate.
     */
    Animation.AnimationListener leftToRightListener = new SlideInListener(this);

    @SuppressLint("NewApi")
    Animation.AnimationListener rightToLeftListener = new SlideBackListener(this);

    /**
     * Adds CLEAR_TASK only on API 11 and later; together with NEW_TASK it empties the task so the
     * started screen becomes its root and back does not return here. Older devices get only
     * CLEAR_TOP and NEW_TASK.
     */
    static void startActivityClearTop(Activity currentActivity, Class<? extends Activity> activity) {
        Intent intent = new Intent(currentActivity, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        currentActivity.startActivity(intent);
    }

    /**
     * Returns true when every element of c is found in all, and true for an empty c. Example: c =
     * [email, user_birthday] and all = [email] stops at user_birthday and returns false.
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
     * Falls back to "tr" when nothing is stored. Must run after view binding, since it writes into
     * tvFb, tvMail and tvLogin.
     */
    private void applyLanguage() {
        String lang = preferences.getString("language", null);
        if (lang == null)
            lang = "tr";

        Locale locale = new Locale(lang);
        // Setting the default locale and the base context configuration makes later getString
        // calls resolve in the chosen language; texts already on screen do not change by
        // themselves, hence the three setText calls below.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        tvFb.setText(getString(R.string.facebook_i_le_kay_t_ol));
        tvMail.setText(getString(R.string.e_posta_i_le_kay_t_ol));
        tvLogin.setText(getString(R.string.login));
    }

    /**
     * The login-row timer is built first and handed to the language-row timer, which starts it
     * from onFinish, so the two 500 ms fades with 10 ms ticks run one after the other.
     */
    public void startFadeAnimation() {
        final CountDownTimer timer = new LoginRowFadeInTimer(this, 500, 10);

        new LanguageRowFadeOutTimer(this, 500, 10, timer).start();
    }

    public void fbLoginClick(ImageView view) {
        // true allows the login UI to appear; its result comes back through onActivityResult, and
        // each session state change calls FacebookSessionCallback.
        Session.openActiveSession(this, true, new FacebookSessionCallback(this));
    }

    /**
     * The reply is handled by FacebookLoginCallback, which picks the next screen.
     */
    public void sendLoginRequest(String deviceModel, String facebookId, String facebookToken) {

        // enqueue sends the call asynchronously and returns at once; the reply or the error
        // arrives later in FacebookLoginCallback.
        Call<LoginSignupResponse> call = ApiClient.getClient2()
                                                  .create(UserInterface.class)
                                                  .facebookLogin(facebookId, deviceModel, facebookToken);

        call.enqueue(new FacebookLoginCallback(this));
    }

    public void engClick(View view) {
        // commit() writes the value before applyLanguage reads it back from the same preferences.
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
        // LoginActivity is started without finishing this screen.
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

        // Records one screen view named WelcomePage through the application's analytics Tracker on
        // every creation.
        ZeugmaApplication application = (ZeugmaApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("WelcomePage");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Any exception from crash-reporter setup is caught and dropped, so startup carries on.
        try {
            Mint.enableDebug();
            Mint.initAndStartSession(FirstActivity.this, "YOUR_MINT_API_KEY");
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_first);
        // Binding needs the layout set just above, and applyLanguage and the animation code below
        // need the bound fields.
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferences = getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        // With no stored language the layout's default strings stay, and the row fade later shows
        // the language row instead of the login row.
        if (preferences.getString("language", null) != null)
            applyLanguage();

        String responseString = preferences.getString("myLoginSignUpResponse", null);

        application.setCurrentActivity(FirstActivity.this);

        // The literal text "null" is treated the same as nothing stored.
        if (responseString != null && !responseString.equals("null")) {

            // The stored JSON is turned back into a LoginSignupResponse and shared through the
            // application before routing.
            loginResponse = Utils.readValue(responseString, LoginSignupResponse.class);

            application.setLoginSignupResponse(loginResponse);

            Intent intent;
            // A user who has not created a route goes to TypeChoiceActivity, otherwise to
            // ProfileActivity; both get isToSignup = false.
            if (!loginResponse.isDidCreateRoute()) {
                intent = new Intent(FirstActivity.this, TypeChoiceActivity.class);
            } else {
                intent = new Intent(FirstActivity.this, ProfileActivity.class);
            }
            intent.putExtra("isToSignup", false);
            startActivity(intent);
            // finish() only schedules closing; the key hash logging, photo choice and animation
            // setup below still execute in this call.
            finish();

        }

        // Logs the signing key hash
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // Each signing certificate is hashed with SHA and printed as Base64, one log line
                // per signature; a missing package is ignored.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Random rand = new Random();
        // nextInt(5) yields 0 to 4, one index per entry in pics; for example nbr = 2 shows
        // loading_photo_3. Adding photos needs the bound raised as well.
        int nbr = rand.nextInt(5);

        int[] pics = {R.drawable.loading_photo_1, R.drawable.loading_photo_2, R.drawable.loading_photo_3, R.drawable.loading_photo_4, R.drawable.loading_photo_5};
        photoView.setImageResource(pics[nbr]);


        // The photo slides in and then slides back (SlideInListener), and then a row fades in
        // (SlideBackListener). Both rows start invisible, so only that fade reveals them.
        leftToRightAnimation = AnimationUtils.loadAnimation(this,
                R.anim.left_to_right_animation);
        rightToLeftAnimation = AnimationUtils.loadAnimation(this,
                R.anim.right_to_left_animation);
        leftToRightAnimation.setAnimationListener(leftToRightListener);
        rightToLeftAnimation.setAnimationListener(rightToLeftListener);
        llFirst.setVisibility(View.INVISIBLE);
        llLang.setVisibility(View.INVISIBLE);
        // The slide-in starts before the view is made visible; SlideInListener continues the
        // sequence once it ends.
        photoView.startAnimation(leftToRightAnimation);
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the isToSetting extra set to true sends the user to the home screen and
        // consumes the key, leaving this activity in place; plain back finishes it and lets the
        // superclass handle the key; other keys go straight to the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getBoolean("isToSetting")) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                handled = true;
            } else {
                finish();
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void signupClick(View view) {
        // Starts SignupActivity without finishing this screen.
        startActivity(new Intent(FirstActivity.this, SignupActivity.class));

    }

    public void trClick(View view) {
        // Same steps as engClick and frClick with the code "tr", which is also applyLanguage's
        // default.
        preferences.edit().putString("language", "tr").commit();
        applyLanguage();
        startFadeAnimation();
    }

    /**
     * Chains the slide animations: when the slide-in ends, the photo starts the right-to-left
     * slide, whose own listener continues the sequence.
     */
    static class SlideInListener implements Animation.AnimationListener {
        final FirstActivity activity;

        SlideInListener(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.photoView.startAnimation(activity.rightToLeftAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    /**
     * Ends the intro: once the photo has slid back, a 500 ms fade with 10 ms ticks reveals one of
     * the two rows.
     */
    static class SlideBackListener implements Animation.AnimationListener {
        final FirstActivity activity;

        SlideBackListener(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            new RowFadeInTimer(this, 500, 10).start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

    }

    /**
     * The row is chosen again on each tick from the "language" preference: null fades in llLang,
     * any value fades in llFirst. Alpha is 1 - remaining/500, so with 250 ms left it is 0.5; the
     * divisor matches the 500 ms passed at creation and must change with it.
     */
    static class RowFadeInTimer extends CountDownTimer {
        final SlideBackListener parent;

        RowFadeInTimer(SlideBackListener parent, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.parent = parent;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String lang = parent.activity.preferences.getString("language", null);
            if (lang == null) {
                parent.activity.llLang.setVisibility(View.VISIBLE);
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

    static class LoginRowFadeInTimer extends CountDownTimer {
        final FirstActivity activity;

        LoginRowFadeInTimer(FirstActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Alpha rises with the same 1 - remaining/500 formula, and each tick also hides
            // llLang, which the language-row fade left visible at a low alpha.
            activity.llFirst.setVisibility(View.VISIBLE);
            float alpha = 1.0f - ((float) millisUntilFinished / 500);
            System.out.println("alpha :" + alpha);
            activity.llFirst.setAlpha(alpha);
            activity.llLang.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFinish() {
        }
    }

    static class LanguageRowFadeOutTimer extends CountDownTimer {
        final FirstActivity activity;
        final CountDownTimer timer;

        LanguageRowFadeOutTimer(FirstActivity activity, long millisInFuture, long countDownInterval,
                                CountDownTimer timer) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
            this.timer = timer;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.llLang.setVisibility(View.VISIBLE);
            // Alpha falls with the remaining time: 500 ms left gives 1.0, 100 ms gives 0.2.
            float alpha = ((float) millisUntilFinished / 500);
            System.out.println("alpha :" + alpha);
            activity.llLang.setAlpha(alpha);
        }

        @Override
        public void onFinish() {
            // Starts the login-row fade only after this fade-out ends, so the two rows never fade
            // at the same time.
            timer.start();
        }
    }

    /**
     * Acts only when session.isOpened() is true and the state is OPENED. Any exception passed in is printed
     * and does not stop that check.
     */
    static class FacebookSessionCallback implements Session.StatusCallback {
        final FirstActivity activity;

        FacebookSessionCallback(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Session session, SessionState state, Exception exception) {
            if (exception != null) {
                exception.printStackTrace();
            }

            if (session.isOpened()) {
                if (state == SessionState.OPENED) {

                    List<String> permissions = session.getPermissions();
                    // If email or user_birthday is missing, a permission request is issued, but
                    // the me request below is sent without waiting for its outcome.
                    if (!activity.containsAll(Arrays.asList("email", "user_birthday"), permissions)) {
                        session.requestNewReadPermissions(new Session.NewPermissionsRequest(activity,
                                Arrays.asList("email", "user_birthday")));
                    }

                    Request.executeMeRequestAsync(session, new FacebookUserCallback(this, session));
                }
            }
        }
    }

    /**
     * Receives the Graph "me" result; a non-null user is copied onto the activity and used to post
     * the app's own Facebook login, while a null user only shows a fixed Toast.
     */
    static class FacebookUserCallback implements Request.GraphUserCallback {
        final FacebookSessionCallback owner;
        final Session session;

        FacebookUserCallback(FacebookSessionCallback owner, Session session) {
            this.owner = owner;
            this.session = session;
        }

        @Override
        public void onCompleted(GraphUser user, Response response) {
            if (user != null) {
                // String concatenation turns a null id into the text "null" instead of failing.
                owner.activity.facebookId = "" + user.getId();
                owner.activity.facebookToken = session.getAccessToken();
                owner.activity.facebookUser = user;
                String name = user.getName();
                Toast.makeText(owner.activity, "   " + name, Toast.LENGTH_SHORT).show();

                Utils.getMacAddress2(owner.activity);
                String deviceModel = Utils.getEncodedDeviceModel();
                owner.activity.sendLoginRequest(deviceModel, owner.activity.facebookId, owner.activity.facebookToken);

            } else {
                Toast.makeText(owner.activity, "Bağlantı ayarlarınızı kontrol ediniz...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the server's reply to the Facebook login; a null body, which Retrofit gives for
     * non-2xx responses, leaves the screen unchanged.
     */
    static class FacebookLoginCallback implements Callback<LoginSignupResponse> {
        final FirstActivity activity;

        FacebookLoginCallback(FirstActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<LoginSignupResponse> call, retrofit2.Response<LoginSignupResponse> response) {
            LoginSignupResponse registerResponse = response.body();

            if (registerResponse != null) {
                Log.d("FirstActivity", "onPostExecuteç email: " + registerResponse.getUser().getEmail());
                ZeugmaApplication application = (ZeugmaApplication) activity.getApplication();
                // The user is flagged as a Facebook user before the response is shared through the
                // application.
                registerResponse.getUser().setFacebookUser(true);
                application.setLoginSignupResponse(registerResponse);

                boolean didCreateRoute = registerResponse.isDidCreateRoute();
                Log.d("FirstActivity", "onResponse: didCreateRoute = >   " + didCreateRoute);

                boolean showingTutorial = activity.preferences.getBoolean("showingTutorial", false);
                // The tutorial comes first while showingTutorial is false; after that
                // didCreateRoute picks TypeChoiceActivity or ProfileActivity. Each target is
                // started with a cleared task.
                if (!showingTutorial) {
                    FirstActivity.startActivityClearTop(activity, TutorialActivity.class);
                } else if (!didCreateRoute) {
                    FirstActivity.startActivityClearTop(activity, TypeChoiceActivity.class);
                    Log.d("FirstActivity", "onResponse: TypeChoiceActivity de");
                } else {
                    Log.d("FirstActivity", "onResponse: ProfileActivity de");
                    FirstActivity.startActivityClearTop(activity, ProfileActivity.class);
                }
            }
        }

        @Override
        public void onFailure(Call<LoginSignupResponse> call, Throwable t) {
            // Network or conversion failures are only logged; the user gets no message.
            Log.d("FirstActivity", "onFailure() called with: " + "call = [" + call + "], t = [" + t + "]");
        }
    }
}
