/*
 * Asks for a code and checks it with the server: onCreate reads poiId, followId and
 * lastSixCharacter from the launching intent and opens the keyboard, submitCode rejects an empty
 * entry, and validateCode posts the code through UserInterface.updateToken. A true result opens
 * PoiDetailActivity with the same poiId and followId, result codes 1 and 2 switch the screen into
 * one of two error states, and a failed request shows a connection alert.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.PaymentResponse;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsCodeEnterActivity extends Activity {
    TextView tvHeader;
    RelativeLayout rlHeader;
    TextView tvEnterRefCode;
    TextView tvCheckRefCode;
    EditText etValidationToken;
    TextView tvSendSmsCode;
    TextView tvAnotherPassword;
    ImageView ivIcon;

    String lastSixCharacters;
    String poiId;
    String followId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_code_enter);
        ButterKnife.inject(this);


        // The launching intent must carry extras; without them b is null and the next line throws.
        Bundle b = getIntent().getExtras();
        poiId = b.getString("poiId");
        followId = b.getString("followId");

        // Read under the key lastSixCharacter; the value is later sent as the cardNumber argument
        // of updateToken.
        lastSixCharacters = b.getString("lastSixCharacter");

        etValidationToken.requestFocus();


        // Together with the focus request, this opens the keyboard on the code box when the screen
        // appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    public void submitCode() {

        String refCode = etValidationToken.getText().toString();


        // The application's login response must already be set, since its session id is read
        // without a check.
        ZeugmaApplication application = (ZeugmaApplication) getApplication();


        // Any non-empty text is sent, even a single space; only an empty box is stopped, with a
        // local alert and no request.
        if (refCode.length() > 0) {
            validateCode(application.getLoginSignupResponse().getSessionId(), refCode, lastSixCharacters, SmsCodeEnterActivity.this);
        } else {
            Utils.showAlertDialog(SmsCodeEnterActivity.this, null, getString(R.string.uyar_),
                    getString(R.string.referance_not_empty));
        }
    }

    public void closeScreen() {
        finish();
    }

    public void validateCode(String sessionId, final String referanceCode, String cardNumber, final Context context) {
        ApiClient
          .getClient2()
          .create(UserInterface.class)
          .updateToken(cardNumber, referanceCode, sessionId)
          .enqueue(new Callback<PaymentResponse>() {
              @Override
              public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                  // A missing body ends handling silently and leaves the screen unchanged.
                  PaymentResponse status = response.body();
                  if (status == null) {
                      return;
                  }

                  if (status.isResult()) {
                      Intent intent = new Intent(SmsCodeEnterActivity.this, PoiDetailActivity.class);
                      intent.putExtra("poiId", poiId);
                      intent.putExtra("followId", followId);
                      // CLEAR_TOP closes the activities above an existing PoiDetailActivity, this
                      // one included, before it is shown with these extras.
                      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      startActivity(intent);
                  } else {
                      // Example: a false result with code 2 shows the used-code message; any code
                      // other than 1 or 2 changes nothing on screen.
                      switch (status.getCode()) {
                          case 1:
                              //show you the ref code error...
                              showCheckRefCodeError();
                              break;
                          case 2:
                              showUsedCodeError();
                              break;
                          default:
                              break;
                      }
                  }

              }

              // A failed request leaves the screen as it is and tells the user to check the connection.
              @Override
              public void onFailure(Call<PaymentResponse> call, Throwable t) {
                  Utils.showAlertDialog(SmsCodeEnterActivity.this, null, getString(R.string.uyar_),
                          getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));

              }
          });
    }


    /**
     * Both error states set the warning icon, show tvCheckRefCode and tvAnotherPassword and
     * retitle tvEnterRefCode; they differ only in the text put into tvCheckRefCode.
     */
    public void showCheckRefCodeError() {
        ivIcon.setImageResource(R.drawable.i_uyari);
        tvAnotherPassword.setVisibility(View.VISIBLE);
        tvCheckRefCode.setVisibility(View.VISIBLE);
        tvEnterRefCode.setText(getString(R.string.entered_code));
        tvCheckRefCode.setText(getString(R.string.check_ref_code));
    }

    /**
     * The used-code variant; the tvAnotherPassword it reveals lets the user leave through
     * closeScreen.
     */
    public void showUsedCodeError() {
        ivIcon.setImageResource(R.drawable.i_uyari);
        tvCheckRefCode.setVisibility(View.VISIBLE);
        tvAnotherPassword.setVisibility(View.VISIBLE);
        tvEnterRefCode.setText(getString(R.string.entered_code));
        tvCheckRefCode.setText(getString(R.string.used_code));
    }


}
