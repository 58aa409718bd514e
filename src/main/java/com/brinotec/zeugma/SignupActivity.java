package com.brinotec.zeugma;

import android.app.Activity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E-mail sign-up. A known e-mail (408) is shown by SessionManager; a new user goes on as after a
 * login.
 */
public class SignupActivity extends Activity {

    @InjectView(R.id.et_name)
    EditText nameField;

    @InjectView(R.id.et_email)
    EditText emailField;

    @InjectView(R.id.et_phone)
    EditText phoneField;

    @InjectView(R.id.et_password)
    EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZeugmaApplication application = (ZeugmaApplication) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("SignupPage");
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        LoginActivity.applyLanguage(this);
        setContentView(R.layout.activity_signup);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OnClick(R.id.iv_signup)
    public void signupClick(View view) {
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if (name.length() <= 0) {
            Utils.showAlertDialog(this, null, getString(R.string.uyar_), getString(R.string.l_tfen_isim_alan_n_bo_b_rakmay_n_z));
        } else if (!Utils.isValidEmail(email)) {
            Utils.showAlertDialog(this, null, getString(R.string.uyar_), getString(R.string.l_tfen_uygun_bir_email_adresi_giriniz_));
        } else if (password.length() <= 5) {
            Utils.showAlertDialog(this, null, getString(R.string.uyar_), getString(R.string._ifre_en_az_6_haneli_olmal_d_r));
        } else {
            signUp(phoneField.getText().toString(), name, email, password);
        }
    }

    public void signUp(String phoneNumber, String name, String email, String password) {
        String macId = Utils.getMacAddress2(this);
        String device = Utils.getEncodedDeviceModel();
        ApiClient.getClient2().create(UserInterface.class)
                .signUp(phoneNumber, name, email, macId, device, password)
                .enqueue(new Callback<LoginSignupResponse>() {
                    @Override
                    public void onResponse(Call<LoginSignupResponse> call, Response<LoginSignupResponse> response) {
                        SessionManager.handleErrorResponse(response, SignupActivity.this);
                        LoginSignupResponse signupResponse = response.body();
                        if (response.isSuccessful() && signupResponse != null) {
                            ((ZeugmaApplication) getApplication()).setLoginSignupResponse(signupResponse);
                            LoginActivity.openNextScreen(SignupActivity.this, signupResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginSignupResponse> call, Throwable t) {
                        Utils.showAlertDialog(SignupActivity.this, null, getString(R.string.uyar_),
                                getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
                    }
                });
    }
}
