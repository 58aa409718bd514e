/*
 * Runs the live tour screen. onCreate binds views, starts beacon scanning and loads floors, while
 * a static Timer fires CheckRegionsTask every 5 s to request the current tour state.
 * showCurrentInfo applies each state: it updates the counters, the floor hint and the remaining
 * time, pauses the tour and opens POI content when the server sends it, marks the current floor
 * and redraws the map through updateMap. updateMap sends the path lines, POIs, position dot,
 * floor-plan label and zoom to the WebView page's drawPath function. Lifecycle methods share
 * timer, routeCall and webView: onPause and onStop stop polling, and onResume rebuilds the WebView
 * and restarts polling.
 */
package com.brinotec.zeugma;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brinotec.zeugma.adapters.FloorAdapter;
import com.brinotec.zeugma.adapters.PoiListWithButtons;
import com.brinotec.zeugma.dialogs.PoiListDialog;
import com.brinotec.zeugma.interfaces.RouteInterface;
import com.brinotec.zeugma.mapmodals.Dot;
import com.brinotec.zeugma.mapmodals.HtlmObject;
import com.brinotec.zeugma.mapmodals.Line;
import com.brinotec.zeugma.mapmodals.PoiForHtml;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.Edge;
import com.brinotec.zeugma.modals.Floor;
import com.brinotec.zeugma.modals.FloorPlan;
import com.brinotec.zeugma.modals.Image;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponseCurrentInformation;
import com.brinotec.zeugma.modals.RespponseFollowId;
import com.brinotec.zeugma.modals.Route;
import com.brinotec.zeugma.modals.RouteInfo;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.obrotia.sdk.Receivers.BeaconReceiver;
import com.obrotia.sdk.Services.BeaconService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class AllMonumentsTourActivity extends BaseMenuActivity
{
	PoiListWithButtons poiAdapter;
	ListView monumentList;
	ListView floorList;
	/**
	 * True while POI content opened from a poll or a map tap is showing. It blocks further
	 * automatic opening, and onResume clears it.
	 */
	boolean poiPlaying;
	TextView poiCountText;
	TextView finishTimeText;
	TextView remainPoiText;

	boolean floorChoiceOpen;
	int refreshCount;
	/**
	 * Holds only the most recent poll; pollCurrentInformation overwrites it, and every cancel path
	 * goes through cancelCall with this field.
	 */
	Call<ResponseCurrentInformation> routeCall;
	/**
	 * Static, so it is shared by every instance of this activity. Each stop path cancels, purges
	 * and nulls it, and the null value is how onResume tells that polling is off.
	 */
	static Timer timer;
	static Floor selectedFloor;
	private static TimerTask timerTask;

	private boolean tourRunning = true;
	boolean searchActive;

	LinearLayout mapLayout;
	ResponseCurrentInformation currentInfo;
	/**
	 * Integer coordinates of the last next-POI location, compared on each poll so the map scrolls
	 * only when that point moves.
	 */
	private int lastX;
	private int lastY;
	int loadCount = 0;
	WebView webView;
	private HtlmObject htmlObject;
	private FloorPlan floorPlan;
	private Floor currentFloor;
	private boolean floorToastShown;
	private int mapHeight;
	ArrayList<Integer> visitedPoiIds;
	/**
	 * Set in onCreate so that the first map drawn after creation also scrolls to the point once.
	 */
	private boolean scrollPending;
	ArrayList<Floor> floors = new ArrayList<Floor>();
	FloorAdapter floorAdapter;
	Route route;
	long followId;
	String routeId;
	Bundle extras;
	String followIdExtra;
	/**
	 * Kept within 1..3 by the zoom handlers and multiplied into scroll offsets.
	 */
	private int zoomLevel = 1;
	Button downButton;
	LinearLayout rightMenuLayout;
	ImageView upDownImage;
	ImageView pauseResumeImage;
	LinearLayout floorChoiceLayout;
	TextView headerText;
	EditText searchInput;
	LinearLayout searchLayout;
	ScrollView scrollView;
	ImageView cleanImage;
	/**
	 * Screen width divided by 1080, set in onCreate; a 720-pixel-wide screen gives about 0.667.
	 */
	double screenScale = 1;
	/**
	 * Each onResume inverts this flag and shows the matching panel, so the starting true makes the
	 * first resume show the list. onStop sets it false, so resuming after a stop shows the map.
	 */
	boolean mapExpanded = true;

	public AllMonumentsTourActivity()
	{
		super(R.string.properties);
	}


	public AllMonumentsTourActivity(int contentViewId)
	{
		super(contentViewId);
	}


	/**
	 * Does nothing while webView is null, that is, after onPause destroys it and before onResume
	 * builds a new one. The next-POI card, the list adapter and the drawn map are all derived from
	 * the same poll result.
	 */
	void updateMap(ResponseCurrentInformation currentInformation, RouteInfo routeInfo)
	{
		if (webView != null)
		{
			if (currentInformation.isHaveMessage()){
				Toast.makeText(getActivityContext(), currentInformation.getMessage(), Toast.LENGTH_LONG).show();
			}

			htmlObject = new HtlmObject();

			Dot location = new Dot(currentInformation.getLocation().xCoord, currentInformation.getLocation().yCoord);
			htmlObject.setDot(location);

			currentFloor = currentInformation.getLocation().getFloor();
			floorPlan = currentInformation.getLocation().getFloor().getFloorPlan();

			htmlObject.setLabel(floorPlan.getHref());
			htmlObject.setZoom(zoomLevel);

			// Every route POI whose id equals the next POI id is shown on the card.
			long poiId = routeInfo.getNextPoiId();
			for (int i = 0; i < route.getPois().size(); i++)
			{
				if (route.getPois().get(i).getId() == poiId)
				{
					showPoi(route.getPois().get(i));
				}
			}

			List<POI> routePois = route.getPois();

			List<POI> visitedPois = new ArrayList<POI>();
			List<Edge> edges = routeInfo.getPath();

			// Collects the route POIs whose ids appear in the listed POI list, in listed order.
			// Despite the variable name, these are all listed POIs, not only visited ones.
			for (int i = 0; i < currentInformation.getRouteInfo().getListedPoiList().size(); i++)
			{
				for (int j = 0; j < routePois.size(); j++)
				{
					if (currentInformation.getRouteInfo().getListedPoiList().get(i).getId() == routePois.get(j).getId())
					{
						visitedPois.add(routePois.get(j));
					}
				}
			}

			if (routeInfo != null)
			{
				visitedPoiIds = routeInfo.getVisitedPoiIdList();
				ArrayList<?> poiIds = routeInfo.getFeaturedPoiIdList();

				// Flags are cleared first so that a POI featured in an earlier poll loses its
				// highlight. Featured ids are converted through their text, so an entry of 42
				// stored either as a number or as a string matches id 42.
				for (int i = 0; i < visitedPois.size(); i++)
				{
					visitedPois.get(i).setCurrentPoi(false);
				}

				for (int i = 0; i < visitedPois.size(); i++)
				{
					for (int j = 0; j < poiIds.size(); j++)
					{
						if (visitedPois.get(i).getId() == (Long.parseLong(poiIds.get(j) + "")))
						{
							visitedPois.get(i).setCurrentPoi(true);
							visitedPois.get(i).getLocation().setXCoord(visitedPois.get(i).getLocation().getXCoord());
						}
					}
				}

				poiAdapter.setPois((ArrayList<POI>) visitedPois);

				// A new listener is set on each update so that item clicks index into this
				// update's list.
				monumentList.setOnItemClickListener(new AllMonumentsTourActivity$VisitedPoiClick(this, visitedPois));

				poiAdapter.notifyDataSetChanged();
			}
			List<PoiForHtml> htmlPois = new ArrayList<PoiForHtml>();
			List<Line> lines = new ArrayList<Line>();

			// An edge is drawn when its end lies on the current floor, even if its start lies on
			// another floor.
			for (Edge edge : edges)
			{
				if (edge.getEnd().getFloor().getId() == currentFloor.getId())
				{
					Line line = new Line();

					Dot start = new Dot(edge.getStart().getXCoord(), edge.getStart().getYCoord());
					line.setStart(start);

					Dot end = new Dot(edge.getEnd().getXCoord(), edge.getEnd().getYCoord());
					line.setEnd(end);

					lines.add(line);
				}
			}

			htmlObject.setLines((ArrayList<Line>) lines);

			// Only POIs on the current floor are added to the drawn list, but the visited flag is
			// still set on every listed POI.
			for (POI poi : visitedPois)
			{
				PoiForHtml poiForHtml = new PoiForHtml();

				if (poi.getLocation().getFloor().getId() == currentFloor.getId())
				{
					poiForHtml.setLocation(new Dot(poi.getLocation().getXCoord(), poi.getLocation().getYCoord()));
					poiForHtml.setDescription(poi.getPoiNumber());
					poiForHtml.setCurrentPoi(poi.isCurrentPoi());

					String infoString = Utils.toJson(poiForHtml);

					double x2 = poiForHtml.getLocation().getX();
					double y2 = poiForHtml.getLocation().getY();

					Log.d("AllMonumentsTActivity", "drawMap() " + "info : " + infoString + "\n  is currentPoi " + poi.isCurrentPoi() + "\n  imcurrentpoi is " + poiForHtml.isCurrentPoi()
							+ "\n huu location:  " + x2 + "-" + y2);
					System.out.println("huu location: " + x2 + "-" + y2);
					htmlPois.add(poiForHtml);
				}

				// Re-read from currentInformation on each iteration, replacing the list taken from
				// routeInfo above.
				visitedPoiIds = currentInformation.getRouteInfo().getVisitedPoiIdList();

				for (Integer visitedId : visitedPoiIds)
				{
					if (visitedId.intValue() == poi.getId())
					{
						poiForHtml.setVisited(true);
						poi.setVisited(true);
					}
				}
			}

			htmlObject.setHtmlPois((ArrayList<PoiForHtml>) htmlPois);

			String linesString = Utils.toJson(htmlObject.getLines());
			String poiString = Utils.toJson(htmlObject.getHtmlPois());
			String dotString = Utils.toJson(htmlObject.getDot());
			String labelString = Utils.toJson(htmlObject.getLabel());
			String zoomString = Utils.toJson(htmlObject.getZoom());

			// Hands the map data to the page's drawPath function as JSON
			webView.loadUrl("javascript:drawPath('" + jsStringContent(htmlObject.getLabel()) + "','" + jsStringContent(linesString) + "','" + jsStringContent(dotString) + "','" + jsStringContent(poiString) + "','" + jsStringContent(zoomString) + "')");

			System.out.println("javascript:drawPath('" + labelString + "','" + linesString + "','" + dotString + "','" + poiString + "','" + htmlObject.getZoom() + "')");

			// Scrolls only on the first draw after onCreate; later scrolls come from
			// showCurrentInfo when the next POI moves.
			if (scrollPending == true)
			{
				scrollMapToPoint();
				scrollPending = false;
			}
		}
	}

	private static String jsStringContent(Object value)
	{
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '%' || c == '&' || c == '\u2028' || c == '\u2029')
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	void showCurrentInfo(final String followId,final ResponseCurrentInformation currentInformation, final boolean b, final String poiId)
	{
		currentInfo = currentInformation;
		final ContentModel contentModel = currentInformation.getContent();
		poiCountText.setText("" + route.getPois().size());
		// Remaining count is the number of route POIs minus the number of visited ids; for
		// example, 12 route POIs with 5 visited shows 7.
		remainPoiText.setText("" + (route.getPois().size() - currentInformation.getRouteInfo().getVisitedPoiIdList().size()));

		Floor nextPoiFloor = null;
		nextPoiFloor = currentInformation.getRouteInfo().getNextPoiLocation().getFloor();
		System.out.println("next poi location :" + currentInformation.getRouteInfo().getNextPoiLocation().getYCoord() + currentInformation.getRouteInfo().getNextPoiLocation().getXCoord() + "--" + lastX  + "-" + lastY);
		// lastX and lastY start at 0, so the first poll with a non-zero next-POI position scrolls.
		// mapHeight is assigned further down, so this scroll uses the previous poll's floor-plan
		// height, which is 0 on the first poll.
		if (lastX != (int)currentInformation.getRouteInfo().getNextPoiLocation().getXCoord() || lastY != (int)currentInformation.getRouteInfo().getNextPoiLocation().getYCoord())
		{
			lastY = (int)currentInformation.getRouteInfo().getNextPoiLocation().getYCoord();
			lastX = (int)currentInformation.getRouteInfo().getNextPoiLocation().getXCoord();
			scrollMapToPoint();
			System.out.println("next poi location :  burdayım");
		}

		if (nextPoiFloor!= null)
		{
			// The flag limits the go-to-floor toast to once per mismatch; it is reset only when
			// the user reaches the next POI's floor.
			if (currentInformation.getLocation().getFloor().getId() != nextPoiFloor.getId() && floorToastShown == false)
			{
				Toast.makeText(getActivityContext(), getResources().getString(R.string.bir_sonraki_eser_i_in_) + getResources().getString(R.string._kata_gidiniz, nextPoiFloor.getName()), Toast.LENGTH_LONG).show();
				floorToastShown = true;
			}
			else if (currentInformation.getLocation().getFloor().getId() == nextPoiFloor.getId())
			{
				floorToastShown = false;
			}
		}

		// Integer division truncates milliseconds to whole minutes, so 150000 ms shows 2.
		int time = (int) (currentInformation.getRouteInfo().getRemainingTime() / 60000L);
		finishTimeText.setText(( time + getResources().getString(R.string._dk)));
		mapHeight = (int) currentInformation.getLocation().getFloor().getFloorPlan().getHeight();

		// finishTour is asynchronous, and the rest of this method still runs for a finished route.
		if (currentInformation.getRouteInfo().getStatus().equalsIgnoreCase("finished"))
		{
			finishTour(getActivityContext(), followId);
		}

		// Content opens automatically only when none is already playing. One POI plays a
		// notification sound, pauses the tour and opens the detail screen; several POIs do the
		// same but show a list dialog whose cancel listener receives followId.
		if (contentModel != null && tourRunning && !poiPlaying)
		{
			System.out.println("content.getPois().size() :" + contentModel.getPois().size());
			if (contentModel.getPois().size() == 1)
			{
				MediaPlayer player = MediaPlayer.create(this, Settings.System.DEFAULT_NOTIFICATION_URI);
				if (player != null)
				{
					// Releases the player once the sound has finished, so each notification does
					// not keep a player alive.
					player.setOnCompletionListener(MediaPlayer::release);
					player.start();
				}
				poiPlaying = true;

				if (timer != null)
				{
					timer.cancel();
					timer.purge();
					timer = null;
				}

				cancelCall(routeCall);

				pauseResumeImage.setImageResource(R.drawable.i_harita_tur_devam);
				stopTour(getActivityContext(), followId, false ,false,"0", 0);

				openPoiDetail(getActivityContext(), "" + contentModel.getPois().get(0).getId(), followId);
			}
			else if (contentModel.getPois().size() > 1)
			{
				MediaPlayer player = MediaPlayer.create(this, Settings.System.DEFAULT_NOTIFICATION_URI);
				if (player != null)
				{
					player.setOnCompletionListener(MediaPlayer::release);
					player.start();
				}

				poiPlaying = true;

				if (timer != null)
				{
					timer.cancel();
					timer.purge();
					timer = null;
				}

				cancelCall(routeCall);

				pauseResumeImage.setImageResource(R.drawable.i_harita_tur_devam);
				stopTour(getActivityContext(), followId, false ,false,"0", 0);

				PoiListDialog dialog = new PoiListDialog(getActivityContext(), contentModel.getPois(), 1, Long.parseLong(followId));
				dialog.show();
				dialog.setOnCancelListener(new AllMonumentsTourActivity$PoiListDialogCancel(this, followId));
			}
		}


		// Exactly the floors whose id matches the current location are flagged, so the floor list
		// highlights where the user is.
		for (int i = 0; i<floors.size();i++)
		{
			if (currentInformation.getLocation().getFloor().getId() == floors.get(i).getId())
			{
				floors.get(i).setCurrentFloor(true);
			}
			else
			{
				floors.get(i).setCurrentFloor(false);
			}


		}

		floorAdapter.notifyDataSetChanged();

		updateMap(currentInformation, currentInformation.getRouteInfo());

		// When b is set, the detail screen opens after the map has already been updated.
		if (b)
		{
			Intent intent = new Intent(getActivityContext(), PoiDetailActivity.class);
			intent.putExtra("poiId", "" + poiId);
			intent.putExtra("followId", "" + followId);
			startActivity(intent);
		}
	}



	/**
	 * A null call is ignored, so this is safe to use before the first poll.
	 */
	void cancelCall(Call call)
	{
		if (call != null)
		{
			call.cancel();
			System.gc();
		}
	}

	/**
	 * The response is handled by FinishTourCallback, which receives followId and context.
	 */
	final void finishTour(final Context context, final String followId)
	{
		Call<String> finishCall = ApiClient.getClient2().create(RouteInterface.class).finishRoute(followId);
		finishCall.enqueue(new AllMonumentsTourActivity$FinishTourCallback(this, followId, context));
	}

	/**
	 * Request code 123 must match the case in onRequestPermissionsResult. If permission is already
	 * granted, scanning starts at once; otherwise it starts only after the user grants it, and a
	 * denial leaves scanning off.
	 */
	@TargetApi(23)
	private void requestLocationPermission()
	{
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 123);
		}
		else
		{

			startBeaconScan();
		}
	}

	private void startBeaconScan()
	{
		try
		{
			// Any exception from startSeeking is printed and swallowed, so the tour continues
			// without beacon scanning.
			BeaconReceiver.startSeeking(getActivityContext(), "YOUR_BEACON_APP_ID", "" + app.getLoginSignupResponse().getUser().getId(),  getPackageName(), false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new WebView on each onResume because onPause destroys the previous one. JavaScript
	 * must be enabled for the drawPath calls in updateMap to run.
	 */
	private void setupWebView()
	{
		webView = new WebView(getActivityContext());
		webView.loadUrl("https://map.example/index.php?user_id=" + app.getLoginSignupResponse().getUser().getId());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(new AllMonumentsTourActivity$CustomViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.setBackgroundColor(Color.BLACK);
		cleanImage.setVisibility(View.GONE);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mapLayout.addView(webView, params);
	}

	// Scrolls the map towards the next POI, scaled by zoom level and screen width
	private void scrollMapToPoint()
	{

		// Scrolls only when lastY lies strictly between 300 and mapHeight minus 300, or above that
		// band. For example, with zoom 2, scale 1, lastX 500 and lastY 800, it scrolls to (700,
		// 1300). At zoom 1, or when lastX is below 300, the horizontal offset stays 0. A lastY of
		// 300 or less causes no scroll.
		if (lastY > 300 && lastY < mapHeight - 300)
		{
			int scrollX;
			int scrollY;
			scrollY = (int) (((lastY * zoomLevel) - 300) *  screenScale);
			scrollX = (int) (((lastX * zoomLevel) - 300) *  screenScale);

			if (zoomLevel == 2)
			{
				if (lastX < 300)
				{
					webView.scrollTo(0, scrollY);
				}
				else
				{
					webView.scrollTo(scrollX, scrollY);
				}
			}
			else if (zoomLevel == 3)
			{
				if (lastX < 300)
				{
					webView.scrollTo(0, scrollY);
				}
				else
				{
					webView.scrollTo(scrollX, scrollY);
				}
			}
			else
			{
				webView.scrollTo(0, scrollY);
			}

		}
		else if (lastY > mapHeight - 300)
		{
			webView.scrollTo(0, webView.getBottom());
		}
	}

	/**
	 * After this, webView is null, so updateMap does nothing until onResume calls setupWebView
	 * again.
	 */
	private void destroyWebView()
	{
		webView.destroy();
		webView = null;
		mapLayout.removeAllViews();
		System.gc();
	}

	public void showConfirmDialog(final Context context, final Runnable callbackNo, final String title, final String message)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		if ( callbackNo != null )
		{
			builder.setNegativeButton(context.getResources().getString(R.string.i_ptal), new AllMonumentsTourActivity$CancelClick(this));
		}

		builder.setPositiveButton(context.getResources().getString(R.string.onayla), new AllMonumentsTourActivity$OpenProfileClick(this));

		// The cast requires context to be an Activity; a failure is printed and the dialog is not
		// shown.
		try
		{
			((Activity) context).runOnUiThread(new AllMonumentsTourActivity$ShowDialog(this, builder));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void loadFloors(Context context, String mapId)
	{
		RouteInterface ri = ApiClient.getClient2().create(RouteInterface.class);

		Call<Floor[]> floorCall = ri.getFloors("" + mapId);

		floorCall.enqueue(new AllMonumentsTourActivity$FloorsCallback(this));
	}

	public void openPoiDetail(final Context context, final String poiId, final String followId)
	{
		Intent intent = new Intent(getActivityContext(), PoiDetailActivity.class);
		intent.putExtra("poiId", "" + poiId);
		intent.putExtra("followId", "" + followId);
		startActivity(intent);
	}

	/**
	 * The first run comes after 1 ms and later runs follow at a fixed 5000 ms rate on the timer's
	 * thread. Any existing timer is replaced without being cancelled, so callers check timer
	 * first; after onRestart starts polling, onResume finds timer set and skips.
	 */
	public void startTimer(Context context, final String followId, final boolean b)
	{
		timer = new Timer();
		timerTask = new AllMonumentsTourActivity$CheckRegionsTask(this);
		timer.scheduleAtFixedRate(timerTask, 1, 5000);
	}

	/**
	 * Always cancels the pending poll and the timer. When isIntent is true, it also stores
	 * selectedFloor in FloorPoisActivity and opens that screen after a 300 ms delay.
	 */
	public void stopTour(Context context, final String followId,final boolean b,final boolean isIntent,final String floorId, final int position)
	{
		cancelCall(routeCall);

		if (timer != null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
		}

		if(isIntent)
		{

			FloorPoisActivity.setCurrentFloor(selectedFloor);
			final Intent intent = new Intent(getActivityContext(), FloorPoisActivity.class);
			intent.putExtra("floorId", floorId);
			intent.putExtra("selectedFloorId", position);
			Log.d("AllMonumentsTActivity", "postPause() called with: " + "context = [" + context + "], followId = [" + followId + "], b = [" + b + "], isIntent = [" + isIntent + "], floorId = [" + floorId + "]");

			intent.putExtra("followId", "" + followId);
			Handler handler = new Handler();
			handler.postDelayed(new AllMonumentsTourActivity$OpenFloorPois(this, intent), 300);
		}
	}

	public void showPoi(POI poi)
	{
		View poiView = findViewById(R.id.RelativeLayout1);
		poiView.setOnClickListener(new AllMonumentsTourActivity$ShowPoiListClick(this));

		TextView tour_name = (TextView)poiView.findViewById(R.id.tv_monument_name);
		TextView tour_detail = (TextView)poiView.findViewById(R.id.tv_monument_detail);
		TextView tour_number = (TextView) poiView.findViewById(R.id.tv_poi_number);
		ImageView tour_image = (ImageView) poiView.findViewById(R.id.iv_monument);

		RelativeLayout numberLayout = (RelativeLayout) poiView.findViewById(R.id.rl_number);

		// The current-POI background takes precedence over the visited one; a POI that is neither
		// gets the third background.
		if (poi.isCurrentPoi())
		{
			numberLayout.setBackgroundResource(R.drawable.bg_eser_numara_pembe);
		}
		else
		{
			if (poi.isVisited())
			{
				numberLayout.setBackgroundResource(R.drawable.bg_eser_numara);
			}
			else
			{
				numberLayout.setBackgroundResource(R.drawable.bg_eser_numara_mavi);
			}
		}

		tour_number.setText(poi.getPoiNumber()+"");
		String rName = poi.getName();
		String rDetail = poi.getSummary();
		Image image = poi.getThumbnailImage();

		// The old image is cleared first so that a POI without a thumbnail does not keep showing
		// the previous POI's picture.
		tour_image.setImageBitmap(null);

		tour_name.setText(rName);
		tour_detail.setText(rDetail);

		if(image != null)
		{
			Picasso.with(getActivityContext()).load(image.getHref()).into(tour_image);
		}
	}

	public void loadRoute(String routeId)
	{
		RouteInterface ri = ApiClient.getClient2().create(RouteInterface.class);
		showProgress();
		// This local call shadows the routeCall field, so cancelCall(routeCall) cannot cancel a
		// route load.
		Call<Route> routeCall = ri.getCustomRoute("" + app.getLoginSignupResponse().getSessionId(),"" + routeId);
		routeCall.enqueue(new AllMonumentsTourActivity$CustomRouteCallback(this));
	}

	public void loadFollowRoute(String routeId, final Context context)
	{
		RouteInterface ri = ApiClient.getClient2().create(RouteInterface.class);
		Call<RespponseFollowId> routeCall = ri.followRoute("" + app.getLoginSignupResponse().getSessionId(),"" + routeId);

		routeCall.enqueue(new AllMonumentsTourActivity$FollowRouteCallback(this));
	}

	public void pollCurrentInformation(final Context context, String followId, final boolean b)
	{
		RouteInterface ri = ApiClient.getClient2().create(RouteInterface.class);
		// Stored in the field so that stopTour, onPause, onStop and the content paths can cancel
		// an in-flight poll.
		routeCall = ri.getCurrentInformation("" + app.getLoginSignupResponse().getSessionId(), "" + followId);
		routeCall.enqueue(new AllMonumentsTourActivity$CurrentInformationCallback(this, followId));
	}

	public void loadRouteById(String routeId)
	{
		RouteInterface ri = ApiClient.getClient2().create(RouteInterface.class);
		Call<Route> routeCall = ri.getRouteInfo(routeId);
		routeCall.enqueue(new AllMonumentsTourActivity$RouteCallback(this));
	}

	public void btnClick(View view)
	{
		scrollMapToPoint();
	}

	/**
	 * Acts only while the list panel is shown, and switches back to the expanded map.
	 */
	public void downClick(View view)
	{
		if (!mapExpanded)
		{
			upDownImage.setImageResource(R.drawable.harita_yukari_ok);
			mapExpanded = !mapExpanded;

			monumentList.setVisibility(View.GONE);
			rightMenuLayout.setVisibility(View.VISIBLE);
			downButton.setVisibility(View.GONE);
			floorChoiceOpen = false;
		}
	}

	public void finishClick(View view)
	{
		Runnable finishTour = new AllMonumentsTourActivity$FinishTourConfirmed(this);

		Utils.showAlertDialog(getActivityContext(), finishTour, getString(R.string.uyar_), getString(R.string.turunuz_bitirilecektir_onayl_yor_musunuz_));
	}

	/**
	 * floorChoiceOpen mirrors the panel's visibility; the panel toggles on each click.
	 */
	public void floorChoiceClick(View view)
	{
		if (floorChoiceOpen)
		{
			floorChoiceLayout.setVisibility(View.GONE);
		}
		else
		{
			floorChoiceLayout.setVisibility(View.VISIBLE);
		}
		floorChoiceOpen = !floorChoiceOpen;
	}

	@Override
	public String getPageName()
	{
		return "TourPage";
	}

	public Context getActivityContext()
	{
		return this;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_all_monuments_tour;
	}

	public void menuClick(View view)
	{
		toggle();
	}

	@Override
	public void onBackPressed()
	{

		// Leaving needs confirmation; the LeaveTourConfirmed runnable is passed to the alert.
		Runnable finishActivity = new AllMonumentsTourActivity$LeaveTourConfirmed(this);
		Utils.showAlertDialog(getActivityContext(), finishActivity, getString(R.string.bilgi), getString(R.string.turdan_kmak_zeresiniz));
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so that the views it looks up already exist.
		ButterKnife.inject(this);


		scrollPending = true;

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width= size.x;
		screenScale= width/1080.0;


		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
		// The SSID is reported with surrounding quotes, so they are removed before comparing it
		// with the network name; a match sends an analytics event.
		String ssid = wInfo.getSSID().replace("\"", "");

		if (ssid.equals("Iscep_Muzekart"))
		{
			Tracker tracker = app.getTracker();
			tracker.send(new HitBuilders.EventBuilder().setCategory("wifi_check").setAction("wifi_check").setLabel("wifiUser").build());
		}

		BeaconService.setPoiPushListener(new AllMonumentsTourActivity$PushLogger(this));

		BeaconService.setPoiListener(new AllMonumentsTourActivity$PoiLogger(this));

		// From API 23, beacon scanning waits for the runtime location permission; older versions
		// start it directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			requestLocationPermission();
		}else {
			startBeaconScan();
		}
		extras = getIntent().getExtras();
		 routeId = extras.getString("routeId");
		String headerTitle = extras.getString("headerName");
		if (headerTitle != null)
		{
			headerText.setText(headerTitle);
		}
		else
		{
			headerText.setText(R.string.my_tour);
		}

		followIdExtra = extras.getString("followId");
		// The map id is passed as a string to getFloors, and FloorsCallback handles the response.
		loadFloors(getActivityContext(), "2");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Back first closes an open search, restores the header and consumes the event;
				// otherwise the default handling leads to onBackPressed.
				if (searchActive){
					searchActive = false;
					searchLayout.setVisibility(View.GONE);
					searchInput.setVisibility(View.GONE);
					cleanImage.setVisibility(View.GONE);
					headerText.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					searchInput.setText("");

				}else{
					return super.onKeyDown(keyCode, event);
				}
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		// Polling is stopped before the WebView is destroyed, and updateMap returns early once
		// webView is null.
		cancelCall(routeCall);

		if (timer != null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
		}

		destroyWebView();

		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 123:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Log.d("AllMonumentsTActivity", "onRequestPermissionsResult: " );
					startBeaconScan();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// onResume runs next and sees the timer already set, so it does not start a second one.
		startTimer(getActivityContext(), followId + "", false);
	}

	@Override
	protected void onResume()
	{
		// Resumed after a pause without a stop, onRestart does not run: restart the polling onPause stopped
		if (timer == null && followId != 0 && !poiPlaying)
		{
			startTimer(getActivityContext(), followId + "", false);
		}
		poiPlaying = false;
		// Needed on every resume because onPause destroyed the previous WebView.
		setupWebView();

		if(!mapExpanded)
		{
			upDownImage.setImageResource(R.drawable.harita_yukari_ok);

			mapExpanded = !mapExpanded;

			monumentList.setVisibility(View.GONE);
			rightMenuLayout.setVisibility(View.VISIBLE);
			downButton.setVisibility(View.GONE);
			floorChoiceOpen = false;
		}
		else
		{
			upDownImage.setImageResource(R.drawable.map_asagi_ok);

			mapExpanded = !mapExpanded;

			monumentList.setVisibility(View.VISIBLE);
			rightMenuLayout.setVisibility(View.GONE);
			downButton.setVisibility(View.VISIBLE);
			floorChoiceLayout.setVisibility(View.GONE);

		}

		super.onResume();
	}

	@Override
	protected void onStop()
	{
		if(!tourRunning)
		{
			pauseResumeImage.setImageResource(R.drawable.i_harita_tur_devam);
			stopTour(getApplicationContext(), followId + "",false, false,"0", 0);
			tourRunning = !tourRunning;
		}
		cancelCall(routeCall);

		if (timer != null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
		}

		// Makes the next onResume show the expanded map.
		mapExpanded = false;

		super.onStop();
	}

	/**
	 * Each click inverts mapExpanded; expanding hides the list and shows the right menu, and
	 * collapsing does the reverse and closes the floor panel.
	 */
	public void upDownClick(View view)
	{
		if(!mapExpanded)
		{
			upDownImage.setImageResource(R.drawable.harita_yukari_ok);

			mapExpanded = !mapExpanded;

			monumentList.setVisibility(View.GONE);
			rightMenuLayout.setVisibility(View.VISIBLE);
			downButton.setVisibility(View.GONE);
			floorChoiceOpen = false;
		}
		else
		{
			upDownImage.setImageResource(R.drawable.map_asagi_ok);

			mapExpanded = !mapExpanded;

			monumentList.setVisibility(View.VISIBLE);
			rightMenuLayout.setVisibility(View.GONE);
			downButton.setVisibility(View.VISIBLE);
			floorChoiceLayout.setVisibility(View.GONE);

		}
	}

	public void zoomDownClick(View view)
	{
		// Zoom stops at 1; the map is redrawn from the last poll when one exists.
		if (zoomLevel != 1)
		{
			zoomLevel = zoomLevel - 1;
		}

		if (currentInfo != null)
		{
			updateMap(currentInfo, currentInfo.getRouteInfo());
		}
	}

	public void zoomUpClick(View view)
	{
		// Zoom stops at 3, so clicking at level 3 only redraws the map.
		if (zoomLevel != 3)
		{
			zoomLevel = zoomLevel + 1;
		}
		if (currentInfo != null)
		{
			updateMap(currentInfo, currentInfo.getRouteInfo());
		}
	}
}
