/*
 * Logs a user in with e-mail and password. onCreate records the screen view, applies the stored
 * language before setContentView, and keeps the screen on. A login click first checks the e-mail
 * format. It then sends the e-mail, device MAC id, encoded device model and password. A
 * successful, non-null response is stored in the application, and openNextScreen chooses where to
 * go next.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E-mail login. Error codes (405 unknown e-mail, 406 wrong password) are shown by SessionManager.
 */
public class LoginActivity extends Activity {

    @InjectView(R.id.et_email)
    EditText emailField;

    @InjectView(R.id.et_password)
    EditText passwordField;

    /**
     * Opens the next screen as FirstActivity.FacebookLoginCallback does after a login: the tutorial until it was
     * shown once, then TypeChoiceActivity, or ProfileActivity for users who created a route.
     */
    static void openNextScreen(Activity activity, LoginSignupResponse response) {
        // The flag defaults to false when absent, so with no stored value TutorialActivity opens
        // regardless of didCreateRoute.
        boolean showingTutorial = activity.getApplicationContext()
                .getSharedPreferences("myprefs", Context.MODE_PRIVATE).getBoolean("showingTutorial", false);
        // The checks run in order. showingTutorial true with didCreateRoute false gives
        // TypeChoiceActivity, and true with true gives ProfileActivity.
        if (!showingTutorial) {
            FirstActivity.startActivityClearTop(activity, TutorialActivity.class);
        } else if (!response.isDidCreateRoute()) {
            FirstActivity.startActivityClearTop(activity, TypeChoiceActivity.class);
        } else {
            FirstActivity.startActivityClearTop(activity, ProfileActivity.class);
        }
    }

    /**
     * Sets the stored language (Turkish when none) before the layout is inflated, so its texts are
     * in the chosen language. SignupActivity uses it too.
     */
    static void applyLanguage(Activity activity) {
        // Reads the same "myprefs" file and "language" key that LanguageActivity writes.
        String language = activity.getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE)
                .getString("language", null);
        if (language == null) {
            language = "tr";
        }

        Locale myLocale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so locale-dependent
        // formatting elsewhere follows the chosen language too.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // The resources get a configuration holding this locale; views inflated before this call
        // keep the texts they already have, which is why it runs before setContentView.
        activity.getBaseContext().getResources().updateConfiguration(config,
                activity.getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZeugmaApplication application = (ZeugmaApplication) getApplication();
        Tracker mTracker = application.getTracker();
        // The screen name is set before sending, so this view hit is reported as LoginPage.
        mTracker.setScreenName("LoginPage");
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        applyLanguage(this);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OnClick(R.id.iv_login)
    public void loginClick(View view) {
        String email = emailField.getText().toString();
        // An invalid address stops here with a warning dialog, and no request is sent.
        if (!Utils.isValidEmail(email)) {
            Utils.showAlertDialog(this, null, getString(R.string.uyar_),
                    getString(R.string.l_tfen_uygun_bir_email_adresi_giriniz_));
            return;
        }

        String macId = Utils.getMacAddress2(this);
        String device = Utils.getEncodedDeviceModel();
        // The UserInterface is created here from ApiClient.getClient2(); the password is read from
        // its field at click time.
        ApiClient.getClient2().create(UserInterface.class)
                .login(email, macId, device, passwordField.getText().toString())
                .enqueue(new Callback<LoginSignupResponse>() {
                    @Override
                    public void onResponse(Call<LoginSignupResponse> call, Response<LoginSignupResponse> response) {
                        // SessionManager runs before the success check so error codes such as 405
                        // or 406 reach the user; the null check also covers a success status with
                        // no body.
                        SessionManager.handleErrorResponse(response, LoginActivity.this);
                        LoginSignupResponse loginResponse = response.body();
                        if (response.isSuccessful() && loginResponse != null) {
                            ((ZeugmaApplication) getApplication()).setLoginSignupResponse(loginResponse);
                            openNextScreen(LoginActivity.this, loginResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginSignupResponse> call, Throwable t) {
                        // A transport failure such as no connection shows a warning dialog. It
                        // uses the same message string that the tour screens show in their failure
                        // toasts.
                        Utils.showAlertDialog(LoginActivity.this, null, getString(R.string.uyar_),
                                getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
                    }
                });
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPasswordClick(View view) {
        // ForgetPasswordActivity opens on top without finishing this screen, so back returns to
        // the login form.
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }
}
