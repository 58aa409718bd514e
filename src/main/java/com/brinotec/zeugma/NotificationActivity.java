/*
 * Shows and toggles the user's notification setting. onCreate fills the texts and asks the server
 * for the current status. The notificationsOn flag mirrors that status and gates btnOnClick and
 * btnOffClick, so a press only sends a request when it would change the state. Each successful
 * change updates the flag, the switch background and the notificationEnabled value in app's
 * LoginSignupResponse.
 */
package com.brinotec.zeugma;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.NotificationInterface;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.NotifResponse;
import com.brinotec.zeugma.utils.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseMenuActivity{

	/**
	 * Starts false, so until loadNotifications reports otherwise the screen treats notifications
	 * as off.
	 */
	boolean notificationsOn;

	TextView headerView;

	TextView descView;

	LinearLayout switchLayout;

	public NotificationActivity(){
		super(R.string.properties);
	}

	public NotificationActivity(int titleRes){
		super(titleRes);
	}


	/**
	 * Creates a NotificationInterface service from ApiClient.getClient2() each time it is called;
	 * nothing is cached.
	 */
	private NotificationInterface getNotificationApi() {
		return ApiClient.getClient2().create(NotificationInterface.class);
	}

	public void loadNotifications(String id) {

		getNotificationApi().getNotificationStatus(id).enqueue(new Callback<NotifResponse>() {

			@Override
			public void onResponse(Call<NotifResponse> call, Response<NotifResponse> response) {

				NotifResponse body = response.body();
				// Only a body reporting enabled changes anything; a null body, a disabled status
				// or a failure leaves notificationsOn false and the switch background untouched.
				if(body != null && body.isNotificationEnabled()){
					notificationsOn = true;
					switchLayout.setBackgroundResource(R.drawable.switch_on);
				}

			}

			@Override
			public void onFailure(Call<NotifResponse> call, Throwable t) {
			}
		});
	}

	@Override
	public String getPageName() {
		return null;
	}

	public void btnOffClick(View view){
		// The flag check means a tap on the already-active side sends no request.
		if(notificationsOn){
			disableNotifications();
		}
	}

	public void btnOnClick(View view){
		if(!notificationsOn){
			enableNotifications();
		}
	}

	public void enableNotifications() {
		String id = "" + app.getLoginSignupResponse().getSessionId();
		getNotificationApi().enableNotification(id, "").enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// On a failed status or network error nothing changes, so the flag still matches
				// the last confirmed state.
				if (!response.isSuccessful()) {
					return;
				}
				switchLayout.setBackgroundResource(R.drawable.switch_on);
				LoginSignupResponse loginResponse = app.getLoginSignupResponse();
				loginResponse.setNotificationEnabled(true);
				notificationsOn = true;
				app.setLoginSignupResponse(loginResponse);

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_notification;
	}

	public void disableNotifications() {
		String id = "" + app.getLoginSignupResponse().getSessionId();
		getNotificationApi().disableNotification(id, "").enqueue(new Callback<String>() {

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (!response.isSuccessful()) {
					return;
				}
				LoginSignupResponse loginResponse = app.getLoginSignupResponse();
				loginResponse.setNotificationEnabled(false);
				app.setLoginSignupResponse(loginResponse);
				notificationsOn = false;
				switchLayout.setBackgroundResource(R.drawable.switch_off);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		headerView.setText(getString(R.string.bildirimler));
		descView.setText(getString(R.string.bildirimler_aciklama));
		loadNotifications(app.getLoginSignupResponse().getSessionId());
	}
}
