/*
 * Loads one remote image from the URL in the "href" argument and, when it is tapped, opens
 * PagerPoiActivity for the host's current point of interest. Each view gets its own Picasso
 * instance whose downloader adds HTTP basic authentication built from the content credentials in
 * the stored login response. That instance is shut down along with the view. The host activity
 * must implement OpenPopupInterface.
 */
package com.brinotec.zeugma.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinotec.zeugma.PagerPoiActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.modals.OpenPopupInterface;
import com.brinotec.zeugma.modals.POI;
import com.squareup.picasso.UrlConnectionDownloader;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.io.IOException;

public class fragmentGallery extends Fragment {
	private ImageView imageView;
	private String href;
	/**
	 * Created for each view in onCreateView and shut down in onDestroyView, so it is never reused
	 * across views.
	 */
	private Picasso picasso;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_gallery, container, false);
		imageView = (ImageView) v.findViewById(R.id.imageView1);
		final FragmentActivity activity = getActivity();
		// Credentials are read once, when the view is made, so a later change to the login
		// response does not reach this downloader.
		final String username = ((ZeugmaApplication) activity.getApplication())
				.getLoginSignupResponse().getContentUserName();
		final String password = ((ZeugmaApplication) activity.getApplication())
				.getLoginSignupResponse().getContentPassword();
		// Image requests carry HTTP basic authentication
		picasso = new Picasso.Builder(activity)
				.downloader(new UrlConnectionDownloader(activity) {
					@Override
					protected HttpURLConnection openConnection(Uri url)
							throws IOException {
						HttpURLConnection connection = super.openConnection(url);
						// The header value is "Basic " plus the base64 of "user:password"; NO_WRAP
						// keeps line breaks out of the encoding, since they would break the header
						// line.
						connection.setRequestProperty(
								"Authorization",
								"Basic "
										+ Base64.encodeToString(
												(username + ":" + password)
														.getBytes(), Base64.NO_WRAP));
						return connection;
					}
				}).build();

		picasso.load(href).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast throws ClassCastException if the host does not implement
				// OpenPopupInterface, and a null poi makes the tap do nothing.
				POI poi = ((OpenPopupInterface) activity).getPoi();
				if (poi != null) {
					Intent i = new Intent(activity, PagerPoiActivity.class);
					i.putExtra("poi", poi);
					startActivity(i);
				}
			}
		});
		return v;
	}

	@Override
	public void onDestroyView() {
		// Stops this view's Picasso instance; onCreateView builds a fresh one if the view is
		// recreated.
		picasso.shutdown();
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before onCreateView in the fragment lifecycle, so href is set when the image load
		// starts.
		href = getArguments().getString("href");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
