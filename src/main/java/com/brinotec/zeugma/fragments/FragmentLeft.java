/*
 * Builds a side menu whose rows each open another screen, with the signed-in user's name at the
 * top and a logout row. onCreateView reads the login response held by ZeugmaApplication, so that
 * response must not be null when the view is created. logout clears the same response from shared
 * preferences and from the application object, closes any open Facebook session, then starts
 * FirstActivity. setUserName lets the host refresh the name later, but only after onCreateView has
 * set userNameView.
 */
package com.brinotec.zeugma.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.brinotec.zeugma.AllMonumentsActivity;
import com.brinotec.zeugma.FirstActivity;
import com.brinotec.zeugma.MonumentDetailActivity;
import com.brinotec.zeugma.ProfileActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.SettingsActivity;
import com.brinotec.zeugma.TypeChoiceActivity;
import com.brinotec.zeugma.ZeugmaApplication;

public class FragmentLeft extends Fragment {

	/**
	 * Set in onCreateView and null until then, so setUserName must not be called before the view
	 * exists.
	 */
	private TextView userNameView;
	private ZeugmaApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savInst) {
		View v = inflater.inflate(R.layout.fragment_left, container, false);
		// Cached for logout, which clears the login response on this same application object.
		app = (ZeugmaApplication) getActivity().getApplication();
		userNameView = (TextView) v.findViewById(R.id.tv_user_name);
		// Throws NullPointerException if no login response, or no user inside it, is stored yet.
		userNameView.setText(app.getLoginSignupResponse().getUser().getName());

		View llNavAll = v.findViewById(R.id.ll_nav_all);
		View llNavProfile = v.findViewById(R.id.ll_nav_profile);
		View llNavSetting = v.findViewById(R.id.ll_nav_settings);
		View llNavTypeChoice = v.findViewById(R.id.ll_nav_type_choice);
		View llNavAbout = v.findViewById(R.id.ll_nav_about);
		View llNavLogout = v.findViewById(R.id.ll_nav_logout);

		// The about row starts MonumentDetailActivity with no extras.
		llNavAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), MonumentDetailActivity.class);
				startActivity(i);
			}
		});
		llNavLogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				logout();
			}
		});
		llNavAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), AllMonumentsActivity.class);
				startActivity(i);
			}
		});
		llNavProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), ProfileActivity.class);
				startActivity(i);
			}
		});
		llNavSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), SettingsActivity.class);
				startActivity(i);
			}
		});
		llNavTypeChoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), TypeChoiceActivity.class);
				startActivity(i);
			}
		});
		return v;
	}

	/**
	 * Removes the persisted response first and then the in-memory one, so neither copy can restore
	 * the session; commit writes synchronously before the next screen starts.
	 */
	public void logout() {
		getActivity().getApplicationContext()
				.getSharedPreferences("myprefs", Context.MODE_PRIVATE)
				.edit()
				.remove("myLoginSignUpResponse")
				.commit();
		app.setLoginSignupResponse(null);
		// Only an opened Facebook session is closed, and closeAndClearTokenInformation also drops
		// its cached token.
		if (Session.getActiveSession() != null && Session.getActiveSession().isOpened())
			Session.getActiveSession().closeAndClearTokenInformation();

		Intent nextIntent = new Intent(getActivity(), FirstActivity.class);
		// If FirstActivity is already in the task, CLEAR_TOP finishes the activities above it, so
		// Back cannot return to the signed-in screens.
		nextIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// Always true on this path; FirstActivity receives it as a boolean extra.
		nextIntent.putExtra("isToSetting", true);
		startActivity(nextIntent);
	}

	@Override
	public void onCreate(Bundle savInst) {
		super.onCreate(savInst);
	}

	public void setUserName(String name) {
		userNameView.setText(name);
	}

}
