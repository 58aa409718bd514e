/*
 * Screen for changing the signed-in user's email. onCreate fills the field with the cached email
 * and masks the password field. okClick checks the address format and only then calls updateEmail,
 * which sends the new email, the password and the session id through the user API. On success the
 * cached user gets the new email and the screen closes; a network failure shows an alert.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailUpdateActivity extends BaseMenuActivity {

    EditText emailField;
    EditText passwordField;

    public EmailUpdateActivity() {
        super(R.string.properties);
    }

    public EmailUpdateActivity(int titleRes) {
        super(titleRes);
    }

    /**
     * Retrofit calls onResponse for any HTTP status. Only a success updates the cached email and
     * closes the screen; an error status is shown as SessionManager shows it.
     */
    public void updateEmail(final String newEmail, String password) {
        UserInterface userInterface = getUserApi();

        // getSessionId reads the session from the cached login response held by the application.
        Call<String> call = userInterface.changeEmail(newEmail, password, getSessionId());
        call.enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                SessionManager.handleErrorResponse(response, EmailUpdateActivity.this);
                if (!response.isSuccessful()) {
                    return;
                }
                LoginSignupResponse lsr = app.getLoginSignupResponse();
                // Changes the shared user object in place. setLoginSignupResponse then stores that same
                // object again.
                app.getLoginSignupResponse().getUser().setEmail(newEmail);
                app.setLoginSignupResponse(lsr);
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Reached only when no HTTP response arrived; HTTP error statuses are handled in
                // onResponse.
                Utils.showAlertDialog(getActivityContext(), null, getString(R.string.uyar_),
                        getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
            }
        });



    }


    public String getPageName() {
        return "ChangeEmailPage";
    }

    /**
     * Returns the activity itself, which serves as the context for alerts raised inside callbacks.
     */
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_update;
    }


    //BUTTON CLICKS
    public void menuClick(View view) {
        toggle();
    }

    /**
     * Only the email format is checked here; the password is sent as typed, even when it is empty.
     */
    public void okClick(View view) {
        String newEmail = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if (Utils.isValidEmail(newEmail))
            updateEmail(newEmail, password);
        else
            Utils.showAlertDialog(getActivityContext(), null, getString(R.string.uyar_),
                    getString(R.string.l_tfen_uygun_bir_email_adresi_giriniz_));

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.inject(this);

        // Fills the field from the same cached user object that updateEmail changes on success.
        String email = app.getLoginSignupResponse().getUser().getEmail();
        emailField.setText(email);


        // The typeface is set before the transformation that shows each typed character as a dot
        // is attached.
        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
    }
}
