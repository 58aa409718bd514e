/*
 * Drives the POI screens in Robolectric against the test backend from BackendCase. Each test logs
 * in, builds an activity from an intent such as one carrying a poiId, clicks its views, and uses
 * waitFor to poll until the asynchronous answer shows in the activity's public fields. The static
 * helpers (openDetail, later, alertShows, detailIntent, answer) hold no per-test state and can be
 * mixed freely. backend.fail makes the routes that match a pattern answer 500 so the error paths
 * can be checked. later() and answer() move the main looper on by hand, so dialog callbacks and
 * Picasso's delayed image batches land only when a test advances it.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.ClientUser;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.Utils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The POI pages against the backend stand-in: detail, favourites, lists, search, share, video, payment. */
public class PoiTest extends BackendCase {

    /** The detail page as the lists open it, with its answer arrived. */
    static PoiDetailActivity openDetail(Intent intent) throws InterruptedException {
        // setup() runs create, start and resume, but the POI arrives asynchronously after that.
        // The poll on currentPoi makes sure callers can read currentPoi and the text views at
        // once; returning earlier would hand them a null POI.
        PoiDetailActivity activity = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.currentPoi != null);
        return activity;
    }

    /** Lets time pass: Picasso delivers its images in batches after a delay. */
    static boolean later() {
        // idleFor moves the looper clock 100 ms forward and runs every task due by then. The
        // method returns true so it can be chained with && inside a waitFor condition, as the
        // gallery check does, which makes every poll also advance time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /**
     * True only when the newest alert dialog is still showing and its message equals the text.
     * String.valueOf turns a null message into "null", so equals gives false instead of throwing.
     */
    static boolean alertShows(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }

    /**
     * The detail screen reads poiId as a String extra, so ids are passed as text, e.g. "101".
     */
    static Intent detailIntent(String poiId) {
        return new Intent().putExtra("poiId", poiId);
    }

    @Test
    public void detailShowsThePoiWalksTheListAndOpensTheGallery() throws Exception {
        logIn("ada@example.com");
        PoiDetailActivity activity = openDetail(detailIntent("101"));

        assertEquals("1 Fountain Mosaic", activity.tvPoiName.getText().toString());
        assertEquals("Floor mosaic, 2nd century", activity.tvDateDetail.getText().toString());
        assertEquals("A floor mosaic from a villa courtyard with fish around a fountain.", activity.tvPoiDetail.getText().toString());
        // POI 101's gallery has two pages.
        assertEquals(2, activity.pager.getAdapter().getCount());
        // The stand-in serves the gallery's images only with the content user's credentials.
        ImageView image = (ImageView) activity.pager.getChildAt(0).findViewById(R.id.imageView1);
        // The image arrives only after Picasso's batch delay, so each poll first lets 100 ms pass.
        waitFor(() -> later() && image.getDrawable() != null);

        // iv_grow toggles the line limit: the first click sets 80 lines and the second returns to
        // 2. The second assertion depends on the first click having run.
        activity.findViewById(R.id.iv_grow).performClick();
        assertEquals(80, activity.tvPoiDetail.getMaxLines());
        activity.findViewById(R.id.iv_grow).performClick();
        assertEquals(2, activity.tvPoiDetail.getMaxLines());

        // On POI 101 the left arrow shows an alert with this string.
        activity.findViewById(R.id.iv_left).performClick();
        assertEquals(activity.getString(R.string.listenin_ba_ndas_n_z_), alertMessage());
        activity.findViewById(R.id.iv_right).performClick();
        // The next POI is fetched asynchronously, so the test waits for the id to change to 102.
        // The detail title carries a leading number ("2 Bronze Soldier Statue"), which the list
        // and search rows do not show.
        waitFor(() -> activity.currentPoi.getId() == 102);
        assertEquals("2 Bronze Soldier Statue", activity.tvPoiName.getText().toString());

        activity.pager.getChildAt(0).findViewById(R.id.imageView1).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so every later call
        // returns a newer start.
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagerPoiActivity.class.getName(), pager.getComponent().getClassName());
        PagerPoiActivity gallery = Robolectric.buildActivity(PagerPoiActivity.class, pager).setup().get();
        // The gallery screen built from that intent shows one page, while the detail pager had
        // two.
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.pager12)).getAdapter().getCount());
    }

    private static int picture(ImageView view) {
        // Reads the resource id the drawable was created from, so the star's state is compared by
        // resource rather than by bitmap.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStarAddsAndDropsAFavourite() throws Exception {
        logIn("ada@example.com");
        PoiDetailActivity activity = openDetail(detailIntent("101"));
        // Before any click, POI 101 shows the not-yet-favourite star.
        assertEquals(R.drawable.btn_favorilere_ekle, picture(activity.ivStar));

        activity.ivStar.performClick();
        // The flag flips only after the backend answers, and only then does the drawable change.
        // The backend's own list confirms the add (1 entry) and, after the second click, the
        // removal (0 entries).
        waitFor(() -> activity.isFavorite);
        assertEquals(R.drawable.btn_favorilere_eklendi, picture(activity.ivStar));
        assertEquals(1, userInfo().getFavouritedPois().size());

        activity.ivStar.performClick();
        waitFor(() -> !activity.isFavorite);
        assertEquals(R.drawable.btn_favorilere_ekle, picture(activity.ivStar));
        assertEquals(0, userInfo().getFavouritedPois().size());

        // A refused add leaves the star as it was.
        backend.fail("users/*/favourite", 500);
        activity.ivStar.performClick();
        answered();
        // The flag was already false before this click, so these checks show that no success state
        // was entered and the drawable was not swapped.
        assertFalse(activity.isFavorite);
        assertEquals(R.drawable.btn_favorilere_ekle, picture(activity.ivStar));
    }

    private ClientUser userInfo() throws Exception {
        // Reads the user directly from the backend with the logged-in session, bypassing the
        // screens. execute() is synchronous.
        return ApiClient.getClient2().create(UserInterface.class)
                .getUserInfo(app.getLoginSignupResponse().getSessionId()).execute().body().getUser();
    }

    @Test
    public void profileListsShowFavouritesSharedAndVisitedPoisAndOpenTheDetail() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        PoiInterface pois = ApiClient.getClient2().create(PoiInterface.class);
        // Seeds one favourite, one share and one visit. addPoiFavourite takes the session first,
        // while sharePoi takes the POI id and share option first and the session last.
        pois.addPoiFavourite(session, "103", "").execute();
        pois.sharePoi("102", "3", session).execute();
        backend.visit(session, "4");

        // Favourites: fetched by the list itself.
        PoiListActivity favourites = Robolectric.buildActivity(PoiListActivity.class,
                new Intent().putExtra("headerType", "1")).setup().get();
        assertEquals(favourites.getString(R.string.favori_eserler), favourites.headerText.getText().toString());
        waitFor(() -> favourites.poiListView.getAdapter() != null);
        assertEquals("Oil Lamp Collection", ((POI) favourites.poiListView.getAdapter().getItem(0)).getName());

        // Shared and visited: handed in as JSON, as the profile does.
        ClientUser user = userInfo();
        // Types "2" and "3" receive their POIs as JSON in the poiList extra, so their adapters
        // exist as soon as setup returns.
        PoiListActivity shared = Robolectric.buildActivity(PoiListActivity.class, new Intent()
                .putExtra("poiList", Utils.toJson(user.getSharedPois())).putExtra("headerType", "2")).setup().get();
        assertEquals("Bronze Soldier Statue", ((POI) shared.poiListView.getAdapter().getItem(0)).getName());
        PoiListActivity visited = Robolectric.buildActivity(PoiListActivity.class, new Intent()
                .putExtra("poiList", Utils.toJson(user.getVisitedPois())).putExtra("headerType", "3")).setup().get();
        assertEquals("Seasons Mosaic", ((POI) visited.poiListView.getAdapter().getItem(0)).getName());

        // Tapping row 0 of the visited list starts the detail screen. The intent passes headerType
        // "3" on and resolves to POI 104.
        visited.poiListView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(visited).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("headerType"));
        assertEquals(104, openDetail(detail).currentPoi.getId());
    }

    /** Searches "mosaic" in the screen's header and opens the second match. */
    private static void headerSearchFindsAndOpens(Activity activity) throws InterruptedException {
        // Tapping the search icon opens the header's search field. Setting the text starts the
        // search with no submit step, and the matches appear as child rows of ll_search.
        activity.findViewById(R.id.iv_search).performClick();
        ((EditText) activity.findViewById(R.id.et_search)).setText("mosaic");
        LinearLayout results = (LinearLayout) activity.findViewById(R.id.ll_search);
        // Exactly two rows must match "mosaic". The first row shows "Fountain Mosaic", and the
        // second row opens poiId "104".
        waitFor(() -> results.getChildCount() == 2);
        TextView name = (TextView) results.getChildAt(0).findViewById(R.id.tv_monument_name);
        assertEquals("Fountain Mosaic", name.getText().toString());
        results.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("poiId"));
    }

    @Test
    public void searchByWordListsTheMatchesAndOpensOne() throws Exception {
        logIn("ada@example.com");
        // The same header search is checked on four screens that share it.
        headerSearchFindsAndOpens(Robolectric.setupActivity(TypeChoiceActivity.class));
        headerSearchFindsAndOpens(Robolectric.setupActivity(ProfileActivity.class));
        headerSearchFindsAndOpens(Robolectric.setupActivity(SettingsActivity.class));
        headerSearchFindsAndOpens(Robolectric.setupActivity(CrateTourActivity.class));

        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        search.searchEditText.setText("mosaic");
        // SearchActivity shows its matches in an adapter instead. Tapping position 1 opens the
        // same POI 104.
        waitFor(() -> search.resultList.getAdapter() != null && search.resultList.getAdapter().getCount() == 2);
        search.resultList.performItemClick(null, 1, 1);
        assertEquals("104", shadowOf(search).getNextStartedActivity().getStringExtra("poiId"));
    }

    private static Dialog share(PoiDetailActivity activity) {
        // Tapping the share icon shows a dialog; it is returned so the caller can click an option
        // inside it.
        activity.findViewById(R.id.iv_share_image).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The backend's record of a share of POI 101 with the option. */
    private boolean shared(String option) {
        // The backend records each share as "<poiId> <option>". In this test mail is option "3",
        // Twitter "2", Instagram "4" and Facebook "1".
        return backend.shares().contains("101 " + option);
    }

    /** Answers the latest input dialog with the text. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareByMailTwitterInstagramAndFacebook() throws Exception {
        logIn("ada@example.com");
        PoiDetailActivity activity = openDetail(detailIntent("101"));

        share(activity).findViewById(R.id.iv_mail_share).performClick();
        // Text that is not an address gets a toast. The second answer is typed into the latest
        // alert dialog.
        answer("not an address");
        assertEquals(activity.getString(R.string.l_tfen_uygun_bir_e_posta_giriniz), ShadowToast.getTextOfLatestToast());
        answer("bob@example.com");
        waitFor(() -> alertShows(activity.getString(R.string.email_sent)));
        assertEquals(1, backend.sentMails().size());
        // The sent mail starts with To, From (with the user's name) and a Subject equal to the POI
        // name.
        assertTrue(backend.sentMails().get(0).startsWith("To: bob@example.com\nFrom: Ada <ada@example.com>\nSubject: Fountain Mosaic"));
        waitFor(() -> shared("3"));

        share(activity).findViewById(R.id.iv_twitter_share).performClick();
        Intent twitter = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwitterActivity.class.getName(), twitter.getComponent().getClassName());
        // The share is recorded when the option is tapped, before TwitterActivity is even built.
        waitFor(() -> shared("2"));
        TwitterActivity tweet = Robolectric.buildActivity(TwitterActivity.class, twitter).setup().get();
        // TwitterActivity finishes by itself and starts a tweet URL with the name form-encoded
        // ("Fountain Mosaic" becomes "Fountain+Mosaic"). It also leaves a non-empty attachment.jpg
        // in external storage.
        waitFor(tweet::isFinishing);
        Intent tweetIntent = shadowOf(tweet).getNextStartedActivity();
        assertEquals("https://twitter.com/intent/tweet?text=Fountain+Mosaic", tweetIntent.getDataString());
        File image = new File(Environment.getExternalStorageDirectory(), "attachment.jpg");
        assertTrue(image.length() > 0);

        share(activity).findViewById(R.id.iv_inst_share).performClick();
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstagramActivity.class.getName(), instagram.getComponent().getClassName());
        waitFor(() -> shared("4"));
        InstagramActivity post = Robolectric.buildActivity(InstagramActivity.class, instagram).setup().get();
        waitFor(post::isFinishing);
        Intent postIntent = shadowOf(post).getNextStartedActivity();
        assertEquals("com.instagram.android", postIntent.getPackage());
        // Instagram gets an intent limited to its package, with EXTRA_STREAM pointing at that same
        // attachment file.
        assertEquals(Uri.fromFile(image), postIntent.getParcelableExtra(Intent.EXTRA_STREAM));

        share(activity).findViewById(R.id.iv_fb_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Facebook is reached through a chooser, so the real share intent is read from the
        // chooser's EXTRA_INTENT. Its text is the name, a newline and the backend's social image
        // URL for POI 101.
        Intent facebook = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Fountain Mosaic\n" + backend.url() + "media/poi-101-social.png", facebook.getStringExtra(Intent.EXTRA_TEXT));
        waitFor(() -> shared("1"));

        // With sendMail failing, a valid address ends in the not-sent alert instead.
        backend.fail("pois/*/sendMail", 500);
        share(activity).findViewById(R.id.iv_mail_share).performClick();
        answer("bob@example.com");
        waitFor(() -> alertShows(activity.getString(R.string.email_not_sent)));
    }

    @Test
    public void videoPlaysThePoisVideoWithTheContentCredentials() throws Exception {
        LoginSignupResponse login = logIn("ada@example.com");
        PoiDetailActivity activity = openDetail(detailIntent("101"));
        activity.findViewById(R.id.iv_btn_play).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity video = controller.get();
        String address = backend.url().replace("http://", "http://" + login.getContentUserName() + ":"
                + login.getContentPassword() + "@") + "media/poi-101.mp4";
        ShadowVideoView player = shadowOf(video.videoView);
        assertEquals(address, player.getVideoURIString());
        // Calling the prepared listener directly stands for the player becoming ready. The screen
        // then starts playback.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // A video that fails, or a screen closed while loading, takes its loading dialog with it.
        video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertTrue(video.progressDialog.isShowing());
        shadowOf(video.videoView).getOnErrorListener().onError(null, 1, 0);
        assertFalse(video.progressDialog.isShowing());
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // A third screen that is torn down while still loading must also leave its dialog
        // dismissed.
        controller.pause().stop().destroy();
        assertFalse(controller.get().progressDialog.isShowing());
    }

    @Test
    public void aPoiNotPaidForOpensThePaymentAndStaysLockedUntilACodeIsAccepted() throws Exception {
        logIn("ada@example.com");
        PoiDetailActivity locked = openDetail(detailIntent("106"));
        // POI 106 has not been paid for, so the locked layout is visible and a dialog offers the
        // payment option tapped next.
        assertEquals(View.VISIBLE, locked.rlUnpermitted.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_iscep_customer).performClick();
        Intent intent = shadowOf(locked).getNextStartedActivity();
        assertEquals(IsCepPaymentActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<IsCepPaymentActivity> paying = Robolectric.buildActivity(IsCepPaymentActivity.class, intent).setup();
        IsCepPaymentActivity payment = paying.get();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Five characters send nothing. After six, two clicks still leave exactly two matching
        // receivers registered.
        payment.lastSixCharInput.setText("12345");
        payment.sendCodeView.performClick();
        assertNull(sms.getLastSentTextMessageParams());
        payment.lastSixCharInput.setText("123456");
        payment.sendCodeView.performClick();
        payment.sendCodeView.performClick();
        assertEquals(2, smsReceivers());
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        assertEquals("4402", sent.getDestinationAddress());
        // The SMS goes to the fixed destination with the six characters in braces.
        assertEquals("MUZE {123456}", sent.getText());
        // Firing the sent PendingIntent with RESULT_OK and idling delivers it to the registered
        // receiver, which starts the code-entry screen.
        sent.getSentIntent().send(Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();
        intent = shadowOf(payment).getNextStartedActivity();
        assertEquals(SmsCodeEnterActivity.class.getName(), intent.getComponent().getClassName());
        paying.pause().stop().destroy();
        // Destroying the payment screen unregisters both receivers.
        assertEquals(0, smsReceivers());

        // The stand-in accepts no code unless told to: the code is refused and the POI stays locked.
        SmsCodeEnterActivity code = Robolectric.buildActivity(SmsCodeEnterActivity.class, intent).setup().get();
        code.etValidationToken.setText("ABC123");
        code.tvSendSmsCode.performClick();
        // A refused code makes the check-reference label visible. Reopening POI 106 shows it still
        // unpaid.
        waitFor(() -> code.tvCheckRefCode.getVisibility() == View.VISIBLE);
        assertEquals(code.getString(R.string.check_ref_code), code.tvCheckRefCode.getText().toString());
        assertFalse(openDetail(detailIntent("106")).currentPoi.isPermitted());

        // After the backend is told to accept XYZ789, the code screen opens the detail screen, now
        // unlocked, with the locked layout gone.
        backend.acceptPaymentCode("XYZ789");
        code.etValidationToken.setText("XYZ789");
        code.tvSendSmsCode.performClick();
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        PoiDetailActivity open = openDetail(shadowOf(code).getNextStartedActivity());
        assertEquals("6 Coin Hoard", open.tvPoiName.getText().toString());
        assertEquals(View.GONE, open.rlUnpermitted.getVisibility());
    }

    /** The receivers that wait for the payment SMS to be sent and delivered. */
    private long smsReceivers() {
        // Counts the receivers registered on the application whose filter holds either action. A
        // receiver holding both actions is counted once.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("SMS_SENT") || r.intentFilter.hasAction("SMS_DELIVERED")).count();
    }

    private static long picassoDispatchers() {
        // Thread.getAllStackTraces covers every live thread, so this counts the Picasso dispatcher
        // threads currently alive.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void anErrorStatusLeavesThePagesAsTheyWereAndALeftPageStopsItsImageLoaders() throws Exception {
        logIn("ada@example.com");
        long dispatchers = picassoDispatchers();
        ActivityController<PoiDetailActivity> controller = Robolectric.buildActivity(PoiDetailActivity.class, detailIntent("101")).setup();
        PoiDetailActivity activity = controller.get();
        waitFor(() -> activity.currentPoi != null);
        // Every POI request now fails. The arrow's loading dialog closes, and the screen keeps POI
        // 101.
        backend.fail("pois/*", 500);
        activity.findViewById(R.id.iv_right).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(101, activity.currentPoi.getId());
        // The gallery's loaders stop with the page; Picasso's shared one may stay.
        controller.pause().stop().destroy();
        // The baseline is taken before the screen opens. After destroy, at most one dispatcher
        // above it may remain.
        waitFor(() -> picassoDispatchers() <= dispatchers + 1);

        backend.fail("users/updateToken", 500);
        // The code screen is built directly with the lastSixCharacter extra.
        SmsCodeEnterActivity code = Robolectric.buildActivity(SmsCodeEnterActivity.class,
                detailIntent("106").putExtra("lastSixCharacter", "123456")).setup().get();
        code.etValidationToken.setText("ABC123");
        code.tvSendSmsCode.performClick();
        answered();
        // When the updateToken request fails, the check-reference label stays hidden and nothing
        // is started. This differs from a refused code, which shows the label.
        assertEquals(View.GONE, code.tvCheckRefCode.getVisibility());
        assertNull(shadowOf(code).getNextStartedActivity());
    }
}
