/*
 * Intercepts navigation in the tour map WebView. A URL containing the point prefix is treated as a
 * tap on a map POI: the text after the prefix is matched against the POI numbers in the activity's
 * route, and if the map is expanded and no POI is playing, the tour is paused (the polling timer
 * and pending call are cancelled) and a dialog shows the POI's content. Any other URL is loaded
 * into the same view.
 */
package com.brinotec.zeugma;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinotec.zeugma.dialogs.ContentDialog;
import com.brinotec.zeugma.dialogs.PoiListDialog;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

class AllMonumentsTourActivity$CustomViewClient extends WebViewClient
{
	final AllMonumentsTourActivity activity;

	AllMonumentsTourActivity$CustomViewClient(AllMonumentsTourActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always returns true, so the WebView never navigates on its own; non-POI URLs are loaded
	 * explicitly at the end.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Log.d("harita", "shouldOverrideUrlLoading: gelen url " + url);

		String poiId = null;

		// Map links to a POI carry its number after the point prefix
		if (url.contains("http://local.example/point/"))
		{
			// Everything after the prefix becomes poiId, so a URL ending in the prefix plus 12
			// gives "12". If the prefix ends the URL, split drops the trailing empty string, the
			// array has length 1, poiId stays null and the URL is loaded instead.
			String urlParts[] = url.split("http://local.example/point/");

			if (urlParts.length > 1)
			{
				poiId = urlParts[1];
				Log.d("AllMonumentsTActivity", "shouldOverrideUrlLoading: poiId " + poiId);
			}
		}

		if (poiId != null)
		{
			POI selectedPoi = null;

			// The match ignores case and stops at the first route POI with that number; if none
			// matches, the tap does nothing.
			for (int i = 0; i < activity.route.getPois().size(); i++)
			{
				if (poiId.equalsIgnoreCase(activity.route.getPois().get(i).getPoiNumber()))
				{
					selectedPoi = activity.route.getPois().get(i);
					break;
				}
			}

			if (selectedPoi != null)
			{
				ContentModel contentModel = new ContentModel();
				contentModel.setName(selectedPoi.getName());

				ArrayList<POI> pois = new ArrayList<>();
				pois.add(selectedPoi);

				contentModel.setPois(pois);

				// Taps are ignored while the list panel is open (mapExpanded false) or while POI
				// content is already playing. The list built above holds one POI, so the
				// single-POI branch is the one that applies.
				if (activity.mapExpanded && !activity.poiPlaying)
				{

					activity.pauseResumeImage.setImageResource(R.drawable.i_harita_tur_devam);
					// With isIntent false, stopTour only cancels routeCall and the timer. The
					// checks below therefore normally find the timer already null.
					activity.stopTour(activity.getActivityContext(), activity.followId + "", false,false,"0", 0);

					if (contentModel.getPois().size() == 1)
					{
						// Setting this first makes showCurrentInfo and later taps skip opening
						// more content until onResume clears it.
						activity.poiPlaying = true;

						if (AllMonumentsTourActivity.timer != null)
						{
							AllMonumentsTourActivity.timer.cancel();
							AllMonumentsTourActivity.timer.purge();
							AllMonumentsTourActivity.timer = null;
						}

						activity.cancelCall(activity.routeCall);

						ContentDialog dialog = new ContentDialog(activity.getActivityContext(), contentModel, activity.followId, true);
						dialog.show();
						dialog.setOnCancelListener(new AllMonumentsTourActivity$CustomViewClient$DialogCancel(this));
					}
					else if (contentModel.getPois().size() > 1)
					{
						activity.poiPlaying = true;

						if (AllMonumentsTourActivity.timer != null)
						{
							AllMonumentsTourActivity.timer.cancel();
							AllMonumentsTourActivity.timer.purge();
							AllMonumentsTourActivity.timer = null;
						}

						activity.cancelCall(activity.routeCall);

						PoiListDialog dialog = new PoiListDialog(activity.getActivityContext(), contentModel.getPois(), 1, activity.followId);
						dialog.show();
						dialog.setOnCancelListener(new AllMonumentsTourActivity$CustomViewClient$DialogCancel(this));
					}
				}
			}
		}
		else
		{
			view.loadUrl(url);
		}

		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url)
	{
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}
}
