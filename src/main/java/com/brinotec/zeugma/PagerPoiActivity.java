/*
 * Displays a POI's images as swipeable pages over a transparent window. The POI arrives serialized
 * under the key poi in the launching intent. Its image list feeds a MyFragmentAdapter on the
 * ViewPager, and a CirclePageIndicator attached to the pager shows the current page.
 */
package com.brinotec.zeugma;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.brinotec.zeugma.adapters.MyFragmentAdapter;
import com.brinotec.zeugma.modals.OpenPopupInterface;
import com.brinotec.zeugma.modals.POI;
import com.splunk.mint.Mint;
import com.viewpagerindicator.CirclePageIndicator;

public class PagerPoiActivity extends FragmentActivity implements OpenPopupInterface{

	private ViewPager pager;
	private MyFragmentAdapter adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager_poi);

		Mint.initAndStartSession(this, "MINT_API_KEY");

		Bundle extras = getIntent().getExtras();

		POI poi = (POI) extras.getSerializable("poi");

		pager = (ViewPager) findViewById(R.id.pager12);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// With no image list neither the adapter nor the indicator is set up, leaving an empty
		// pager.
		if(poi.getImages() != null){
			adapter = new MyFragmentAdapter(getSupportFragmentManager(), poi.getImages());
			adapter.notifyDataSetChanged();

			pager.setAdapter(adapter);

			CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator12);
			indicator.setViewPager(pager);
		}
	}

	@Override
	public POI getPoi() {
		return null;
	}
}
