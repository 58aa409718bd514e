/*
 * Lets the signed-in user change their display name. onCreate fills the field with the current
 * name, and okClick rejects an empty entry with an alert and otherwise calls updateName.
 * updateName's server response replaces the user stored in the app's login response and then
 * closes the screen.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.ResponseClientUser;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NameUpdateActivity extends BaseMenuActivity {

	EditText nameInput;

	public NameUpdateActivity(){
		super(R.string.properties);
	}

	public NameUpdateActivity(int titleRes){
		super(titleRes);
	}

	/**
	 * On success the returned user is written back into app's LoginSignupResponse before finish,
	 * so screens reading that object see the new name. On a network failure nothing happens and
	 * the screen stays open.
	 */
	public void updateName(String name, Context context) {

		getUserApi().changeName(name, getSessionId()).enqueue(new Callback<ResponseClientUser>() {
			@Override
			public void onFailure(Call<ResponseClientUser> call, Throwable t) {
			}

			@Override
			public void onResponse(Call<ResponseClientUser> call, Response<ResponseClientUser> response) {
				// handleErrorResponse is called for every response, successful or not, before the
				// success check.
				SessionManager.handleErrorResponse(response, NameUpdateActivity.this);
				if(response.isSuccessful()){
					ResponseClientUser responseClientUser = response.body();
					LoginSignupResponse loginSignupResponse = app.getLoginSignupResponse();
					loginSignupResponse.setUser(responseClientUser.getUser());
					app.setLoginSignupResponse(loginSignupResponse);
					finish();
				}
			}
		});
	}

	@Override
	public String getPageName() {
		return "ChangeNamePage";
	}

	public Context getActivityContext() {
		return this;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_name_update;
	}

	public void menuClick(View view){
		toggle();
	}

	public void okClick(View view){
		String newName = nameInput.getText().toString();
		// Any non-empty text, including spaces alone, is sent unchanged.
		if(newName.length() > 0)
			updateName(newName, getActivityContext());
		else{
			Utils.showAlertDialog(getActivityContext(), null, getString(R.string.uyar_), getString(R.string.l_tfen_isim_alan_n_bo_b_rakmay_n_z));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		String oldName = app.getLoginSignupResponse().getUser().getName();
		nameInput.setText(oldName);

	}
}
