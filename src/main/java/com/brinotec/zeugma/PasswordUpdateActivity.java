/*
 * Lets the user change their password. okClick reads the three fields, validates them locally and
 * calls updatePassword. updatePassword sends the old and new password with the session id, closes
 * the screen on success and shows a connection alert on network failure. onCreate masks all three
 * fields while keeping the default typeface.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordUpdateActivity extends BaseMenuActivity {

	EditText newPasswordField;

	EditText oldPasswordField;

	EditText retypePasswordField;

	public PasswordUpdateActivity(){
		super(R.string.properties);
	}

	public PasswordUpdateActivity(int titleRes){
		super(titleRes);
	}


	public void updatePassword(String newPassword,String oldPassword, Context context) {

		// The server call takes the old password first, the reverse of this method's parameter
		// order.
		getUserApi().changePassword(oldPassword, newPassword, getSessionId()).enqueue(new Callback<String>() {
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Utils.showAlertDialog(getActivityContext(), null, getString(R.string.uyar_), getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// Error handling runs for every response; only a successful one closes the screen,
				// otherwise it stays open for another try.
				SessionManager.handleErrorResponse(response, PasswordUpdateActivity.this);
				if(response.isSuccessful())
					finish();
			}
		});
	}

	@Override
	public String getPageName() {
		return "ChangePasswordPage";
	}

	public Context getActivityContext() {
		return this;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_password_update;
	}

	public void menuClick(View view){
		toggle();
	}

	public void okClick(View view){
		String newPassword = newPasswordField.getText().toString();
		String newPassRetype = retypePasswordField.getText().toString();
		String oldPassword = oldPasswordField.getText().toString();

		// Checks run in a fixed order and stop at the first failure: mismatch, then empty old
		// password, then new length. Example: new abc12 retyped as abc12 with an old password
		// entered fails only the last check, since 5 is not greater than 5, so at least 6
		// characters are needed.
		if (!newPassRetype.equals(newPassword)){
			Utils.showAlertDialog(getActivityContext(), null, getString(R.string.uyar_), getString(R.string._ifreler_uyu_muyor_));
		}else if(oldPassword.length()<=0){
			Utils.showAlertDialog(getActivityContext(), null, getString(R.string.uyar_), getString(R.string.eski_ifrenizi_girmediniz_));
		}
		else if(newPassword.length() > 5)
			updatePassword(newPassword, oldPassword , getActivityContext());
		else
			Utils.showAlertDialog(this, null, getString(R.string.uyar_), getString(R.string._ifre_en_az_6_haneli_olmal_d_r));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);

		newPasswordField.setTypeface(Typeface.DEFAULT);
		newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
		oldPasswordField.setTypeface(Typeface.DEFAULT);
		oldPasswordField.setTransformationMethod(new PasswordTransformationMethod());
		retypePasswordField.setTypeface(Typeface.DEFAULT);
		retypePasswordField.setTransformationMethod(new PasswordTransformationMethod());
	}
}
