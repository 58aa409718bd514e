/*
 * Drives the tour screens through Robolectric against the backend inherited from BackendCase. Each
 * test logs one user in, opens activities with intents, and waits for asynchronous answers with
 * waitFor or answered. It then checks views, dialogs, the intent of the next started activity and
 * the javascript: URLs the app loads into its map WebViews. Helpers decode those URLs, read a
 * dialog's name field, build tour intents, and swap ApiClient's Retrofit for one whose requests
 * can fail with IOException. The static polling timer of AllMonumentsTourActivity is cancelled
 * after each test, so its polling cannot reach into the next one.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotec.zeugma.dialogs.BannerPopup;
import com.brinotec.zeugma.dialogs.ContentDialog;
import com.brinotec.zeugma.dialogs.PoiListDialog;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.ApiClient;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Choosing and following tours, the map page, floors and custom tours, against the backend stand-in. */
public class TourTest extends BackendCase {

    /**
     * The session of the user logged in before each test. Its session id is what backend.visit
     * marks works as reached for.
     */
    LoginSignupResponse login;

    @Before
    public void logInOnADevice() throws Exception {
        login = logIn("ada@example.com");
        // Granted before any activity starts, so location permission checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The tour plays the notification sound when a work is reached.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stopPolling() {
        // The timer is static, so it outlives the activity that set it. It stays null in tests
        // that never open a tour.
        if (AllMonumentsTourActivity.timer != null) {
            AllMonumentsTourActivity.timer.cancel();
        }
    }

    /**
     * peekNextStartedActivity only looks, while getNextStartedActivity removes the intent from the
     * queue. So each call returns the next start in order and waits if none is queued yet.
     */
    static Intent started() throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the app last sent the map page, with the \\uXXXX escapes of its string arguments read back. */
    static String mapCall(WebView webView) {
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(shadowOf(webView).getLastLoadedUrl());
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            // quoteReplacement is needed because a decoded character such as $ or a backslash
            // would otherwise be read as a group reference or an escape.
            m.appendReplacement(text, Matcher.quoteReplacement("" + (char) Integer.parseInt(m.group(1), 16)));
        }
        // appendTail adds the text after the last escape. With no escapes at all, the URL comes
        // back unchanged.
        return m.appendTail(text).toString();
    }

    static String name(Dialog dialog) {
        // Fails with a NullPointerException if the dialog has no tv_content_name view.
        return ((TextView) dialog.findViewById(R.id.tv_content_name)).getText().toString();
    }

    /** From now on the app's requests whose path contains the part fail as without a network. */
    static void offline(String part) {
        // Only the OkHttp client is replaced on a builder taken from getClient2, so the rest of
        // that Retrofit's setup carries over.
        ApiClient.setRetrofit(ApiClient.getClient2().newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            // The match is a substring test on the encoded path, so "/follows" also hits any
            // longer path that contains it. All other requests pass through untouched.
            if (chain.request().url().encodedPath().contains(part)) {
                // An IOException thrown from an interceptor reaches the caller as a network
                // failure, not as an HTTP status.
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build()).build());
    }

    static Intent tour(String extra, String value) {
        // The tests pass either routeId with a route id or routeListId with comma-separated POI
        // ids.
        return new Intent(RuntimeEnvironment.getApplication(), AllMonumentsTourActivity.class).putExtra(extra, value);
    }

    ActivityController<AllMonumentsTourActivity> openTour(Intent intent) throws InterruptedException {
        // setup() runs the activity through resume. The route arrives asynchronously, so the
        // helper returns only once currentInfo is non-null.
        ActivityController<AllMonumentsTourActivity> controller =
                Robolectric.buildActivity(AllMonumentsTourActivity.class, intent).setup();
        AllMonumentsTourActivity activity = controller.get();
        waitFor(() -> activity.currentInfo != null);
        return controller;
    }

    @Test
    public void choosingATourOpensItsMapOrTheTourBuilder() throws Exception {
        TypeChoiceActivity activity = Robolectric.setupActivity(TypeChoiceActivity.class);
        // The descriptions come from the backend after setup, so the test waits until the last of
        // them is filled in.
        waitFor(() -> activity.tvTourPopular.getText().length() > 0);
        assertEquals("Every work of the museum, floor by floor.", activity.tvTourAll.getText().toString());
        assertEquals("The three most visited works.", activity.tvTourPopular.getText().toString());

        activity.rlPopular.performClick();
        Intent tour = started();
        assertEquals(AllMonumentsTourActivity.class.getName(), tour.getComponent().getClassName());
        // The popular tour is route 2, and the header passed on is the app's own string for it.
        assertEquals("2", tour.getStringExtra("routeId"));
        assertEquals(activity.getString(R.string.pop_ler_eserler_turu), tour.getStringExtra("headerName"));

        activity.rlYourTourList.performClick();
        Intent custom = started();
        assertEquals(CrateTourActivity.class.getName(), custom.getComponent().getClassName());
        // The tour builder is started with isInside true for this user.
        assertTrue(custom.getBooleanExtra("isInside", false));
    }

    @Test
    public void followingATourDrawsItAndOpensTheWorksReached() throws Exception {
        Intent intent = new Intent(app, AllMonumentsTourActivity.class)
                .putExtra("routeId", "1").putExtra("headerName", "All Works Tour");
        ActivityController<AllMonumentsTourActivity> controller = openTour(intent);
        AllMonumentsTourActivity activity = controller.get();

        assertEquals(2, activity.floorList.getAdapter().getCount());
        assertEquals(6, activity.monumentList.getAdapter().getCount());
        assertEquals("6", activity.remainPoiText.getText().toString());
        // The estimated time shows as 12 followed by the R.string._dk suffix.
        assertEquals("12" + activity.getString(R.string._dk), activity.finishTimeText.getText().toString());
        assertEquals("Fountain Mosaic", ((TextView) activity.findViewById(R.id.tv_monument_name)).getText().toString());
        ImageView card = (ImageView) activity.findViewById(R.id.iv_monument);
        waitFor(() -> PoiTest.later() && card.getDrawable() != null); // the thumbnail, loaded without the content login
        // The page drawn on is the one map page on the screen.
        assertEquals(1, activity.mapLayout.getChildCount());
        // The expected drawPath call carries the floor image URL, the path segments, the start
        // location and the points. The first point is marked currentPoi.
        String draw = mapCall(activity.webView);
        assertTrue(draw, draw.startsWith("javascript:drawPath('" + backend.url() + "media/floor-1.png','"
                + "[{\"start\":{\"x\":60.0,\"y\":1500.0},\"end\":{\"x\":200.0,\"y\":300.0}},"));
        assertTrue(draw, draw.contains("','{\"x\":60.0,\"y\":1500.0}','[{\"location\":{\"x\":200.0,\"y\":300.0},"
                + "\"description\":\"1\",\"visited\":false,\"currentPoi\":true},"));

        // Paused and resumed without a stop, as under the permission dialog: the map page comes over https, polling goes on.
        controller.pause().resume();
        // After resume, the last loaded URL is the map page itself, not a javascript: call.
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().startsWith("https://"));
        assertNotNull(AllMonumentsTourActivity.timer);

        // Reaching one work opens it.
        backend.visit(login.getSessionId(), "1");
        // The poll is called directly instead of waiting for the timer, so the test controls when
        // the reached work is seen.
        activity.pollCurrentInformation(activity, "" + activity.followId, false);
        Intent detail = started();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
        // One reached work starts its detail straight away: work 1 is POI 101. The remaining count
        // drops from 6 to 5, and the card moves on to the next work.
        assertEquals("101", detail.getStringExtra("poiId"));
        assertEquals("" + activity.followId, detail.getStringExtra("followId"));
        assertEquals("5", activity.remainPoiText.getText().toString());
        assertEquals("Bronze Soldier Statue", ((TextView) activity.findViewById(R.id.tv_monument_name)).getText().toString());

        // Back on the tour, reaching two at once lists them.
        controller.pause().stop().restart().resume();
        backend.visit(login.getSessionId(), "2");
        backend.visit(login.getSessionId(), "3");
        // With two works reached in one poll, no detail is started. A PoiListDialog with two rows
        // is shown instead.
        activity.pollCurrentInformation(activity, "" + activity.followId, false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PoiListDialog);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_poi);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void finishingATourShowsTheProfileWithTheBanner() throws Exception {
        // Route 2 is the popular tour.
        AllMonumentsTourActivity activity = openTour(new Intent(app, AllMonumentsTourActivity.class).putExtra("routeId", "2")).get();

        activity.findViewById(R.id.iv_finish).performClick();
        // This confirms the finish question. A second alert carrying the end message follows once
        // the finish request is answered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String end = activity.getString(
                R.string.zeugma_m_zesi_turunuz_bitmi_tir_turunuzla_ilgili_bilgilere_ula_mak_i_in_profil_sayfas_na_y_nlendiriliyorsunuz_);
        waitFor(() -> end.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Confirming the end message starts ProfileActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent profile = started();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is built from the captured intent, so the banner popup it shows on setup can
        // be checked.
        Robolectric.buildActivity(ProfileActivity.class, profile).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BannerPopup);
    }

    @Test
    public void aPointTappedOnTheMapOpensItsContent() throws Exception {
        ActivityController<AllMonumentsTourActivity> controller =
                openTour(new Intent(app, AllMonumentsTourActivity.class).putExtra("routeId", "1"));
        AllMonumentsTourActivity activity = controller.get();
        activity.findViewById(R.id.iv_up_down).performClick();

        // The tap is fed straight to the WebViewClient. The URL's last segment is the point's
        // description, and point/2 opens the content of POI 102.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://local.example/point/2");
        assertEquals("Bronze Soldier Statue", name(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_map_info).performClick();
        Intent detail = started();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("poiId"));
        assertEquals("" + activity.followId, detail.getStringExtra("followId"));

        // Back from the detail, the next tap can play the video.
        controller.pause().stop().restart().resume();
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://local.example/point/1");
        assertEquals("Fountain Mosaic", name(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_map_video).performClick();
        Intent video = started();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is the backend's media path for POI 101.
        assertEquals(backend.url() + "media/poi-101.mp4", video.getStringExtra("videoUrl"));

        // A content without works: tapping the background opens nothing.
        ContentModel none = new ContentModel();
        none.setPois(new ArrayList<>());
        // The dialog is built but never shown. With an empty POI list, a click on its background
        // must start no activity.
        new ContentDialog(activity, none, activity.followId, true).findViewById(R.id.rl_bg).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void aFloorFromTheListIsShownOnTheMap() throws Exception {
        AllMonumentsTourActivity activity = openTour(new Intent(app, AllMonumentsTourActivity.class).putExtra("routeId", "1")).get();
        activity.findViewById(R.id.iv_floor_choice).performClick();
        // The row at position 1 is clicked with id 2, and floorId 2 is what the started intent
        // carries.
        activity.floorList.performItemClick(null, 1, 2);
        // The start is delayed, so 300 ms of looper time are needed before the intent is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent floor = started();
        assertEquals(FloorPoisActivity.class.getName(), floor.getComponent().getClassName());
        assertEquals("2", floor.getStringExtra("floorId"));

        ActivityController<FloorPoisActivity> controller = Robolectric.buildActivity(FloorPoisActivity.class, floor).setup();
        FloorPoisActivity floorPois = controller.get();
        waitFor(() -> floorPois.floor != null);
        // Floor 2 holds three POIs.
        assertEquals(3, floorPois.pois.size());
        // The changeMapFloor call is posted with a delay, so three seconds of looper time are run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("javascript:changeMapFloor(1)", mapCall(floorPois.mapWebView));

        // Back on the page, zooming redraws the map; leaving it drops the floor change still pending.
        controller.pause().resume();
        floorPois.findViewById(R.id.iv_zoom_up).performClick();
        // The redraw uses floor 2's image and an empty path, and it ends with the floor id 2.
        String draw = mapCall(floorPois.mapWebView);
        assertTrue(draw, draw.startsWith("javascript:drawPath('" + backend.url() + "media/floor-2.png','[]','") && draw.endsWith("','2')"));
        controller.pause().stop().destroy();
        // Three seconds are run after destroy, the time the pending change would have needed to
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void theMapButtonOfAWorkShowsItAlone() throws Exception {
        PoiDetailActivity detail = Robolectric.buildActivity(PoiDetailActivity.class,
                new Intent(app, PoiDetailActivity.class).putExtra("poiId", "101")).setup().get();
        waitFor(() -> detail.currentPoi != null);
        detail.findViewById(R.id.iv_right).performClick(); // the map shows the POI on the page, not the first one
        // Stepping right moves the page from POI 101 to 102, loaded asynchronously.
        waitFor(() -> detail.currentPoi.getId() == 102);
        detail.findViewById(R.id.iv_map).performClick();
        Intent map = started();
        assertEquals(MapForOnlyShowActivity.class.getName(), map.getComponent().getClassName());

        MapForOnlyShowActivity activity = Robolectric.buildActivity(MapForOnlyShowActivity.class, map).setup().get();
        // The progress dialog closes once the POI has loaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mapCall(activity.mapView).startsWith("javascript:")); // drawn once the page has loaded
        // The shadow WebView loads no real page, so onPageFinished is called by hand. Only after
        // it does the drawPath call appear.
        shadowOf(activity.mapView).getWebViewClient().onPageFinished(activity.mapView, "");
        // The single point is POI 102, marked currentPoi false, with an empty path on floor 1.
        assertEquals("javascript:drawPath('" + backend.url() + "media/floor-1.png','[]','{\"x\":-120.0,\"y\":-120.0}',"
                + "'[{\"location\":{\"x\":520.0,\"y\":420.0},\"description\":\"2\",\"visited\":false,\"currentPoi\":false}]','1')",
                mapCall(activity.mapView));
    }

    @Test
    public void aCustomTourIsBuiltFromTheChosenWorks() throws Exception {
        CrateTourActivity activity = Robolectric.setupActivity(CrateTourActivity.class);
        activity.findViewById(R.id.iv_tour_create).performClick();
        // With nothing selected, creating a tour only shows a toast and starts nothing.
        assertEquals(activity.getString(R.string.herhangi_bir_eser_eklemediniz), ShadowToast.getTextOfLatestToast());

        waitFor(() -> activity.tourList.getAdapter() != null);
        assertEquals(6, activity.tourList.getAdapter().getCount());
        // populateItems lays out the rows, so getChildAt returns views to click.
        shadowOf(activity.tourList).populateItems();
        // Rows 0, 1 and 2 are checked, then row 1 is clicked again and unchecked. That leaves rows
        // 0 and 2: 2 works, an estimate of 4 minutes, and the route list 101,103.
        for (int row : new int[] {0, 1, 2, 1}) {
            activity.tourList.getChildAt(row).findViewById(R.id.cb_add_tour).performClick();
        }
        assertEquals(activity.getString(R.string.toplam_) + 2 + activity.getString(R.string._eser_se_tiniz_tahmini_tur_s_reniz_)
                + 4 + activity.getString(R.string._dakika_), activity.tourDetail.getText().toString());

        activity.findViewById(R.id.iv_tour_create).performClick();
        Intent tour = started();
        assertEquals("101,103", tour.getStringExtra("routeListId"));
        AllMonumentsTourActivity tourActivity = openTour(tour).get();
        assertEquals(2, tourActivity.monumentList.getAdapter().getCount());
        // The custom tour's second work is POI 103.
        assertEquals("Oil Lamp Collection", tourActivity.route.getPois().get(1).getName());
    }

    @Test
    public void anErrorAnswerLeavesTheTourScreensStanding() throws Exception {
        AllMonumentsTourActivity running = openTour(tour("routeId", "1")).get();
        // From here on, requests matching the pattern answer with status 500. The remaining count
        // must stay at 6.
        backend.fail("users/*", 500);
        running.pollCurrentInformation(running, "" + running.followId, false);
        answered();
        assertEquals("6", running.remainPoiText.getText().toString());
        backend.fail("routes/follows/*/finish", 500);
        running.findViewById(R.id.iv_finish).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        // After the failed finish, the latest alert still carries the confirm question, so no end
        // message was shown.
        assertEquals(running.getString(R.string.turunuz_bitirilecektir_onayl_yor_musunuz_), alertMessage());

        backend.fail("routes/*/info", 500);
        backend.fail("routes/custom/*", 500);
        // When route info or the custom route fails, both kinds of tour leave route null.
        for (Intent intent : new Intent[] {tour("routeId", "1"), tour("routeListId", "101,103")}) {
            AllMonumentsTourActivity activity = Robolectric.buildActivity(AllMonumentsTourActivity.class, intent).setup().get();
            answered();
            assertNull(activity.route);
        }
        backend.fail("campuses/*/floors", 500);
        AllMonumentsTourActivity noFloors = Robolectric.buildActivity(AllMonumentsTourActivity.class, tour("routeId", "1")).setup().get();
        answered();
        // Without floors, no floor adapter is made.
        assertNull(noFloors.floorAdapter);

        backend.fail("pois", 500);
        backend.fail("pois/search", 500);
        CrateTourActivity crate = Robolectric.setupActivity(CrateTourActivity.class);
        crate.searchField.setText("lamp");
        answered();
        // A failed search must still close the progress dialog.
        assertFalse(crate.getProgressDialog().isShowing());

        backend.fail("routes", 500);
        backend.fail("users/*/isInside", 500);
        TypeChoiceActivity choice = Robolectric.setupActivity(TypeChoiceActivity.class);
        choice.etSearch.setText("lamp");
        // When the isInside check fails, the tour builder is not started.
        choice.rlYourTourList.performClick();
        answered();
        assertNull(nextStarted());
    }

    @Test
    public void withoutANetworkTheTourSaysSo() throws Exception {
        // Only requests to follow paths fail, so the tour shows the connection-settings toast.
        offline("/follows");
        AllMonumentsTourActivity activity = Robolectric.buildActivity(AllMonumentsTourActivity.class, tour("routeId", "1")).setup().get();
        answered();
        assertEquals(activity.getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_), ShadowToast.getTextOfLatestToast());

        offline("/routes/custom/");
        AllMonumentsTourActivity custom = Robolectric.buildActivity(AllMonumentsTourActivity.class, tour("routeListId", "101,103")).setup().get();
        answered();
        // The custom tour must close its progress dialog after the network failure.
        assertFalse(custom.getProgressDialog().isShowing());
    }

    @Test
    public void anErrorStatusLeavesTheMapPagesStanding() throws Exception {
        // Floor and POI requests answer 500. The map page must still take a zoom and a tap without
        // throwing.
        backend.fail("floors/*", 500);
        backend.fail("pois/*", 500);
        FloorPoisActivity floorPois = Robolectric.buildActivity(FloorPoisActivity.class,
                new Intent(app, FloorPoisActivity.class).putExtra("floorId", "2").putExtra("followId", "0")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        floorPois.findViewById(R.id.iv_zoom_up).performClick();
        shadowOf(floorPois.mapWebView).getWebViewClient().shouldOverrideUrlLoading(floorPois.mapWebView, "http://local.venue.example/point/2");

        MapForOnlyShowActivity map = Robolectric.buildActivity(MapForOnlyShowActivity.class,
                new Intent(app, MapForOnlyShowActivity.class).putExtra("poiId", "102")).create().get();
        shadowOf(map.mapView).getWebViewClient().onPageFinished(map.mapView, "");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
