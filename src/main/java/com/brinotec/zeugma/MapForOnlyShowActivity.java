/*
 * Shows a single POI on a web-based floor map. onCreate loads the map page into a WebView and
 * starts fetching the POI, and the two asynchronous results meet through the pageLoaded flag and
 * the shownPoi field, so whichever finishes second calls drawPoi. drawPoi turns the POI into JSON
 * pieces and calls the page's drawPath function through a javascript: URL, escaping each argument
 * with jsString so it stays inside its quoted literal.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.mapmodals.Dot;
import com.brinotec.zeugma.mapmodals.HtlmObject;
import com.brinotec.zeugma.mapmodals.Line;
import com.brinotec.zeugma.mapmodals.PoiForHtml;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapForOnlyShowActivity extends BaseMenuActivity {

	/**
	 * Package-private so the generated injector can assign it; it is null until ButterKnife.inject
	 * runs in onCreate.
	 */
	WebView mapView;

	private HtlmObject mapHtml;
	private String poiId;
	private String followId;
	/**
	 * Last POI returned by the server, kept so onPageFinished can draw it when the response
	 * arrives before the page has loaded.
	 */
	private POI shownPoi;

	public MapForOnlyShowActivity(){
		super(R.string.properties);
	}

	public MapForOnlyShowActivity(int titleRidId){
		super(titleRidId);
	}

	@Override
	public String getPageName() {
		return null;
	}

	public Context getActivityContext() {
		return this;
	}

	/**
	 * Set once by the first onPageFinished; loadPoi's callback draws immediately only when this is
	 * already true.
	 */
	boolean pageLoaded;
	@Override
	public int getLayoutId() {
		return R.layout.activity_map_for_only_show;
	}

	public void menuClick(View view){
		toggle();
	}

	private void drawPoi(POI poi) {

		// Fixed dot at (-120, -120), zoom 1 and an empty lines list; only the single POI marker
		// carries data from the server.
		mapHtml = new HtlmObject();
		mapHtml.setDot(new Dot(-120.0d, -120.0d));
		mapHtml.setLabel(poi.getLocation().getFloor().getFloorPlan().getHref());
		mapHtml.setZoom(1);
		List<PoiForHtml> htmlPois = new ArrayList<>();
		ArrayList<Line> poiLines = new ArrayList<>();

		PoiForHtml poiForHtml = new PoiForHtml();
		poiForHtml.setLocation(new Dot(poi.getLocation().getXCoord(), poi.getLocation().getYCoord()));
		poiForHtml.setDescription(poi.getPoiNumber());
		htmlPois.add(poiForHtml);

		mapHtml.setHtmlPois((ArrayList<PoiForHtml>) htmlPois);
		mapHtml.setLines(poiLines);

		String linesJson = Utils.toJson(mapHtml.getLines());
		String poisJson = Utils.toJson(mapHtml.getHtmlPois());
		String dotJson = Utils.toJson(mapHtml.getDot());
		String labelJson = Utils.toJson(mapHtml.getLabel());
		String zoom = Utils.toJson(mapHtml.getZoom());


		// The loaded map page draws the POI through its drawPath JavaScript function
		mapView.loadUrl("javascript:drawPath('" + jsString(mapHtml.getLabel()) + "','" + jsString(linesJson) + "','" + jsString(dotJson) + "','" + jsString(poisJson) + "','" + jsString(zoom) + "')");
		System.out.println("map " + "javascript:drawPath('" + labelJson + "','" + linesJson + "','" + dotJson + "','" + poisJson + "','" + mapHtml.getZoom() + "')");
	}

	/**
	 * Makes value fit inside a single-quoted JavaScript literal. Letters, digits, space and , . :
	 * - _ pass through; every other char becomes a backslash, the letter u and four lowercase hex
	 * digits, which the JavaScript parser turns back into the same char. For example an apostrophe
	 * (code 0x27) becomes backslash-u-0027, so it cannot end the literal early. A null value
	 * becomes the text null.
	 */
	static String jsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == ' ' || c == ',' || c == '.' || c == ':' || c == '-' || c == '_') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * A followId of null or "0" is sent as an empty string, so both produce the same request; any
	 * other value is passed as-is.
	 */
	public void loadPoi(final Context context, String poiId, String followId) {
		String requestFollowId = followId;
		if(followId==null || followId.equals("0"))
			requestFollowId = "";
		Log.d("MapForOnlyShowActivity", "getPoi() called with: " + "context = [" + context + "], poiId = [" + poiId + "], followId = [" + followId + "]");

		PoiInterface poiApi = ApiClient.getClient2().create(PoiInterface.class);

		Call<POI> call = poiApi.getPoi(poiId, requestFollowId, "" + app.getLoginSignupResponse().getSessionId());

		// The progress indicator is hidden in both callbacks, so every enqueued call ends it.
		showProgress();

		call.enqueue(new Callback<POI>() {
			@Override
			public void onFailure(Call<POI> call, Throwable t) {
				hideProgress();

			}

			@Override
			public void onResponse(Call<POI> call, Response<POI> response) {
				POI poi = response.body();
				Log.d("MapForOnlyShowActivity", "onResponse: " + poi);

				hideProgress();
				// A null body, which Retrofit gives for an unsuccessful status, leaves the map
				// without a marker and shownPoi unchanged.
				if (poi == null) {
					return;
				}
				shownPoi = poi;
				if (pageLoaded) {
					drawPoi(poi);
				}
			}
		});
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any use of mapView, which the injector assigns.
		ButterKnife.inject(this);

		mapView.loadUrl("https://map.example/index.php?user_id="+ app.getLoginSignupResponse().getUser().getId());
		mapView.getSettings().setJavaScriptEnabled(true);

		mapView.setWebViewClient(new CustomViewClient());
		mapView.setWebChromeClient(new WebChromeClient());

		Bundle extras = getIntent().getExtras();

		poiId = extras.getString("poiId");
		followId = extras.getString("followId");

		loadPoi(getActivityContext(), poiId, followId);
	}

	/**
	 * Inner (non-static) class so its callbacks read and write the activity's pageLoaded and
	 * shownPoi.
	 */
	class CustomViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("MapForOnlyShowActivity", "shouldOverrideUrlLoading() called with" + "şşşş: view = [" + view + "], url = [" + url + "]");
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// Only the first finished load counts; later onPageFinished calls neither redraw nor
			// reset the flag.
			if (!pageLoaded) {
				pageLoaded = true;
				if (shownPoi != null) {
					drawPoi(shownPoi);
				}
			}
		}
	}
}
