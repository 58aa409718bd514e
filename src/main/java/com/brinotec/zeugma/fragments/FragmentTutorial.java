/*
 * Shows one image whose drawable resource id comes in the fragment arguments under "sourceId". The
 * id is read in onCreate and applied once the view is inflated.
 */
package com.brinotec.zeugma.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinotec.zeugma.R;

public class FragmentTutorial extends Fragment{
	private Integer sourceId;
	private ImageView imageView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v= inflater.inflate(R.layout.fragment_tutorial, container, false);
		imageView=(ImageView)v.findViewById(R.id.imageView1);
		imageView.setImageResource(sourceId);
		return v;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments must hold an Integer here. A missing key leaves sourceId null, and the
		// unboxing in setImageResource then throws.
		sourceId = (Integer) getArguments().get("sourceId");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
