/*
 * Shows one floor's plan and its points of interest in a WebView map page, and opens a detail
 * dialog when a point on the map is tapped. onCreate sets up the WebView, loads the map page for
 * the logged-in user, reads floorId, followId and selectedFloorId from the intent extras, and
 * starts fetchFloor. The fetched Floor is kept in floor and pois, and drawMap turns it into JSON
 * arguments for the page's drawPath function. drawMap also schedules changeMapFloor three seconds
 * later. The zoom buttons move zoomLevel within 1 to 3 and redraw, while CustomViewClient catches
 * point links and looks them up in pois.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.dialogs.MapContentDialog;
import com.brinotec.zeugma.interfaces.RouteInterface;
import com.brinotec.zeugma.mapmodals.Dot;
import com.brinotec.zeugma.mapmodals.HtlmObject;
import com.brinotec.zeugma.mapmodals.Line;
import com.brinotec.zeugma.mapmodals.PoiForHtml;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.Floor;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloorPoisActivity extends BaseMenuActivity {


    /**
     * The view injector assigns these four fields directly, so they must stay non-private and keep
     * these names.
     */
    WebView mapWebView;
    TextView headerText;
    LinearLayout floorChoiceLayout;
    ListView floorList;
    boolean pageLoaded, floorChoiceVisible;
    /**
     * This field is static, so every instance shares it and it outlives the activity.
     * setCurrentFloor writes it, and onCreate reads it only for the header text.
     */
    private static Floor currentFloor;
    List<POI> pois;
    ArrayList<com.brinotec.zeugma.modals.Floor> floors = new ArrayList<>();
    private HtlmObject mapObject;
    /**
     * Always between 1 and 3: zoomDownClick stops at 1 and zoomUpClick stops at 3.
     */
    private int zoomLevel=1;
    private String floorId;
    String followId;
    Floor floor;
    int selectedFloorId ;
    /**
     * The Handler is created with the activity, on the main thread, so the delayed changeMapFloor
     * call runs on the thread the WebView needs. onDestroy drops whatever it still has pending.
     */
    private final Handler handler = new Handler();
    public FloorPoisActivity(){
        super(R.string.properties);
    }
    public FloorPoisActivity(int titleRes) {
        super(titleRes);
    }

    public static void setCurrentFloor(Floor floor) {
        currentFloor = floor;
    }


    /**
     * Returns without doing anything until fetchFloor has stored a floor, and again after
     * onDestroy has cleared mapWebView. Zoom clicks made before the response only change
     * zoomLevel. Otherwise it builds an HtlmObject with a fixed dot at (-120, -120), the floor
     * plan href as the label, the current zoom, one PoiForHtml per non-null POI, and an empty line
     * list.
     */
    private void drawMap(Floor floor) {
        if (floor == null || mapWebView == null) {
            return;
        }
        mapObject = new HtlmObject();
        mapObject.setDot(new Dot(-120, -120));
        mapObject.setLabel(floor.getFloorPlan().getHref());
        mapObject.setZoom(zoomLevel);
        List<PoiForHtml> htmlPois = new ArrayList<PoiForHtml>();
        ArrayList<Line> lines = new ArrayList<Line>();

        for (POI floorPoi : floor.getPois()) {
            if (floorPoi != null) {
                PoiForHtml poiForHtml = new PoiForHtml();
                poiForHtml.setLocation(new Dot(floorPoi.getLocation().getXCoord(), floorPoi.getLocation().getYCoord()));
                // The POI number goes into the description. CustomViewClient later matches tapped
                // point ids against this same value.
                poiForHtml.setDescription(floorPoi.getPoiNumber());
                System.out.println("poiNumber : "+floorPoi.getPoiNumber());
                htmlPois.add(poiForHtml);
            }
        }
        // The cast holds because htmlPois was created as an ArrayList just above.
        mapObject.setHtmlPois((ArrayList<PoiForHtml>) htmlPois);
        mapObject.setLines(lines);



        // Each part is serialized on its own because drawPath takes them as separate string
        // arguments.
        String lineJson = Utils.toJson(mapObject.getLines());
        String htmlPoiJson = Utils.toJson(mapObject.getHtmlPois());
        String dataJson = Utils.toJson(mapObject.getDot());
        String text = Utils.toJson(mapObject.getLabel());

        String zoomJson = Utils.toJson(mapObject.getZoom());
        mapWebView.clearCache(true);
        mapWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        Log.d("FloorPoisActivity", "drawMap: selectedFloorId "+selectedFloorId);
        // Every drawMap call posts another changeMapFloor, including each zoom click, so several
        // can be queued 3000 ms apart from their draws. Only onDestroy cancels them.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("FloorPoisActivity", "run() called with: " + selectedFloorId);
                mapWebView.loadUrl("javascript:changeMapFloor(" + selectedFloorId + ")");
            }
        }, 3 * 1000);
        // Each argument goes through MapForOnlyShowActivity.jsString before being put inside
        // single quotes. The label is passed as its raw string, not as the JSON form kept in text.
        mapWebView.loadUrl("javascript:drawPath('" + MapForOnlyShowActivity.jsString(mapObject.getLabel()) + "','" + MapForOnlyShowActivity.jsString(lineJson) + "','" + MapForOnlyShowActivity.jsString(dataJson) + "','" + MapForOnlyShowActivity.jsString(htmlPoiJson) + "','" + MapForOnlyShowActivity.jsString(zoomJson) + "')");
        System.out.println("map javascript:drawPath('"+text+"','"+lineJson+"','"+dataJson+"','"+htmlPoiJson+"','"+ mapObject.getZoom()+"')");
    }


    public static Floor getCurrentFloor() {
        return currentFloor;
    }

    public void fetchFloor(Context context, String id, String followId) {
        // Starts an asynchronous Retrofit call; its callbacks come back on the main thread, so
        // they can touch views directly.
        Call<Floor> userFloorCall = ApiClient.getClient2().create(RouteInterface.class).getFloor(id, followId + "");
        showProgress();
        userFloorCall.enqueue(new Callback<Floor>() {
            @Override
            public void onResponse(Call<Floor> userFloorCall, Response<Floor> response) {
                // Every response goes to SessionManager.handleErrorResponse first, before the
                // success check.
                SessionManager.handleErrorResponse(response,FloorPoisActivity.this);
                hideProgress();
                // Only a successful response replaces pois and floor and redraws. A failed
                // response or a network failure just hides the progress indicator and leaves the
                // previous map as it was.
                if (response.isSuccessful()) {
                    Floor floor = response.body();

                    // CustomViewClient searches this list, so taps on points do nothing until the
                    // first successful fetch.
                    pois = floor.getPois();
                    // Kept so the zoom handlers can redraw the same floor without fetching it
                    // again.
                    FloorPoisActivity.this.floor = floor;
                    drawMap(floor);

                }
            }

            @Override
            public void onFailure(Call<Floor> userFloorCall, Throwable t) {
                hideProgress();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_flor_pois;
    }

    public Context getContext() {
        return this;
    }

    public void menuClick(View v) {
        toggle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FloorPoisActivity", "onCreate() called with" + "ççç" + ": savedInstanceState = [" + savedInstanceState + "]");
        // Binding has to happen after super.onCreate and before any use of mapWebView or
        // headerText below; a missing view throws here.
        ButterKnife.inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The blank page is requested first, then the map page for the logged-in user's id.
        mapWebView.loadUrl("about:blank");
        mapWebView.loadUrl("https://map.venue.example/index.php?user_id=" + app.getLoginSignupResponse().getUser().getId());

        mapWebView.getSettings().setJavaScriptEnabled(true);
        mapWebView.getSettings().

        setJavaScriptCanOpenWindowsAutomatically(true);

        mapWebView.setDrawingCacheEnabled(false);
        mapWebView.setWebViewClient(new CustomViewClient());
        mapWebView.setWebChromeClient(new WebChromeClient());
        mapWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mapWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Picks the WebView layer type by Android version: hardware layers from API 19 and
        // software layers below it.
        if (Build.VERSION.SDK_INT >= 19) {
            // chromium, enable hardware acceleration
            mapWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            mapWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        // Bundle.getInt returns 0 when selectedFloorId is absent, and that 0 is what
        // changeMapFloor later receives.
        Bundle extras = getIntent().getExtras();
        floorId = extras.getString("floorId");
        followId = extras.getString("followId");
        selectedFloorId = extras.getInt("selectedFloorId");
        fetchFloor(getContext(), floorId, followId);
        // The header comes from the static currentFloor, not from the floor that fetchFloor
        // returns.
        if (getCurrentFloor() != null) {
            headerText.setText("" + getCurrentFloor().getName());
        }
    }
    /**
     * Keeps every navigation inside this WebView. URLs that are not point links are loaded into
     * the same view, and point links never navigate but are handled here.
     */
    class CustomViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("FloorPoisActivity", "shouldOverrideUrlLoading() called with: " + "url " +url+  "]");
            String poiId = null;
            if (url.contains("http://local.venue.example/point/")) {
                // Everything after the point prefix becomes poiId. A URL ending in "/point/A12"
                // gives "A12", and a URL that ends right at the prefix leaves poiId null.
                String[] parts = url.split("http://local.venue.example/point/");
                if (parts.length > 1) {
                    poiId = parts[1];
                    Log.d("FloorPoisActivity", "shouldOverrideUrlLoading: "+"poiId "+poiId);
                }
            } else {
                view.loadUrl(url);
                return true;
            }


            // Does a case-insensitive linear search of pois by poiNumber, the same value drawMap
            // sent as the description, and stops at the first match.
            if (poiId != null && pois != null) {
                POI poi = null;
                for (int i =0 ; i<pois.size();i ++) {

                    POI candidate = pois.get(i);
                    Log.d("FloorPoisActivity", "shouldOverrideUrlLoading: "+candidate.getPoiNumber());
                    if (candidate.getPoiNumber().equalsIgnoreCase(poiId)){
                        poi = candidate;
                        break;
                    }
                }
                // An id that matches no POI is still consumed: returning true stops the WebView
                // from navigating.
                if (poi == null){
                    Log.d("FloorPoisActivity", "shouldOverrideUrlLoading: "+"poi nulll");
                    return true;
                }
                ContentModel contentModel = new ContentModel();
                contentModel.setName(poi.getName());
                ArrayList<POI> contentPois = new ArrayList<>();
                contentPois.add(poi);
                contentModel.setPois(contentPois);
                // Sets result code 1 with the tapped poiId for whichever activity started this
                // one. The activity stays open and the dialog is shown on top of it.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("poiId",poiId);
                setResult(1,returnIntent);
                new MapContentDialog(getContext(),contentModel,Long.parseLong(followId)).show();

            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageLoaded) {
                pageLoaded = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending changeMapFloor callbacks are removed before the WebView is destroyed. Otherwise
        // one could run afterwards and call loadUrl through a null mapWebView.
        handler.removeCallbacksAndMessages(null);
        if (mapWebView != null) {
            mapWebView.destroy();

            // Setting the field to null makes drawMap's guard stop any later redraw.
            mapWebView = null;
        }

        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.gc();
    }
    /**
     * Shows or hides the floor choice panel and flips floorChoiceVisible so that the next click
     * does the opposite.
     */
    public void floorChoiceClick(View v) {
        if (floorChoiceVisible) {
            floorChoiceLayout.setVisibility(View.GONE);
        } else {
            floorChoiceLayout.setVisibility(View.VISIBLE);

        }
        floorChoiceVisible = !floorChoiceVisible;
    }

    /**
     * Lowers the zoom by one step, but not below 1, and always redraws. For example, 2 becomes 1,
     * while 1 stays 1 and the map is drawn again.
     */
    public void zoomDownClick(View v) {
        if (zoomLevel != 1){
            zoomLevel--;
        }
        drawMap(floor);

    }

    /**
     * Raises the zoom by one step, but not above 3, and always redraws. For example, 2 becomes 3,
     * while 3 stays 3.
     */
    public void zoomUpClick(View v) {

        if (zoomLevel != 3){
            zoomLevel++;
        }
        drawMap(floor);

    }
    @Override
    public String getPageName() {
        return "FloorsPlanPage";
    }

}
