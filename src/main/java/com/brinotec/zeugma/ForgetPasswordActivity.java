/*
 * Lets a user ask for password recovery by email. onCreate starts a Mint session, reports the
 * screen to the analytics tracker, applies the stored language before inflating the layout, and
 * then binds the views. sendClick passes the field's text to sendResetRequest, which enqueues an
 * asynchronous request. The activity closes only on a successful response; a network failure shows
 * an alert. An unsuccessful HTTP response is only handed to SessionManager.handleErrorResponse,
 * and the screen stays open.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends Activity {

    EditText emailField;
    private SharedPreferences prefs;

    public void sendResetRequest(String email, Context context) {
        UserInterface userInterface = ApiClient.getClient2().create(UserInterface.class);
        Call<String> recoveryCall = userInterface.requestPasswordRecovery(email);
        recoveryCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Every response goes to SessionManager.handleErrorResponse, whether it succeeded
                // or not.
                SessionManager.handleErrorResponse(response, ForgetPasswordActivity.this);
                if (response.isSuccessful())
                    finish();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.showAlertDialog(ForgetPasswordActivity.this, null, getString(R.string.uyar_),
                        getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
            }
        });

    }

    /**
     * Falls back to "tr" when no language has been saved. It changes both the process default
     * locale and the base context's resource configuration, so only resources loaded afterwards
     * use it. prefs must already be assigned when this runs.
     */
    private void applyLanguage() {
        String language = prefs.getString("language",null);
        if (language == null) {
            language = "tr";
        }

        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from starting the Mint session is swallowed, so the screen still opens.
        try {
            Mint.initAndStartSession(ForgetPasswordActivity.this,
                    "YOUR_MINT_API_KEY");
        }
        catch (Exception e) {

        }
        // Obtain the shared Tracker instance.
        ZeugmaApplication application = (ZeugmaApplication) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("ForgotPasswordPage");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        // The language is applied before the layout is inflated, so its texts are in that language.
        prefs = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
        applyLanguage();
        // The layout is inflated only after applyLanguage has run.
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reads the field at click time and sends the text exactly as typed.
     */
    public void sendClick(View v) {
        sendResetRequest(emailField.getText().toString(),this);
    }
}
