/*
 * Lets the user edit and save their phone number. The OK button sends the field's text together
 * with the session id. Only a successful response copies the number into the stored login response
 * and closes the screen. A failed or error response leaves the screen open with the entered text.
 */
package com.brinotec.zeugma;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the logged-in user's phone number. The field is prefilled with the current one.
 */
public class CellUpdateActivity extends BaseMenuActivity {

    @InjectView(R.id.et_phone)
    EditText phoneField;

    public CellUpdateActivity() {
        super(R.string.properties);
    }

    public void updatePhone(final String phoneNumber) {
        // A login response must be stored in the application, both here and in onCreate, or
        // reading the session id throws NullPointerException.
        getUserApi().changePhoneNumber(phoneNumber, app.getLoginSignupResponse().getSessionId())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        SessionManager.handleErrorResponse(response, CellUpdateActivity.this);
                        // The local copy is changed only inside this branch, so the stored number
                        // changes only after the server accepted it.
                        if (response.isSuccessful()) {
                            LoginSignupResponse loginSignupResponse = app.getLoginSignupResponse();
                            loginSignupResponse.getUser().setPhoneNumber(phoneNumber);
                            app.setLoginSignupResponse(loginSignupResponse);
                            finish();
                        }
                    }

                    // A network failure is ignored: no message appears and the screen stays open.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    @Override
    public String getPageName() {
        return "ChangePhonePage";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cell_update;
    }

    @OnClick(R.id.iv_menu)
    public void menuClick(View view) {
        toggle();
    }

    @OnClick(R.id.iv_ok)
    public void okClick(View view) {
        // The text is sent exactly as typed, with no format check, so an empty field sends an
        // empty string.
        updatePhone(phoneField.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        phoneField.setText(app.getLoginSignupResponse().getUser().getPhoneNumber());
    }
}
