/*
 * Covers settings, account editing, account deletion and notifications against the test backend.
 * Tests open screens by clicking rows, read the started intent from the application's shadow,
 * build the target activity from that intent and fill its fields. They then check both the app's
 * stored LoginSignupResponse and the backend through UserInterface or NotificationInterface. The
 * last test makes several routes fail or answer late, and checks that stored and shown state stay
 * as they were.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.brinotec.zeugma.interfaces.NotificationInterface;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.ClientUser;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings, the account screens and notifications, against the backend stand-in. */
public class SettingsTest extends BackendCase {

    private static UserInterface users() {
        // A new proxy is made on each call, so it uses whatever base URL getClient2 gives at that
        // moment. That URL follows the chosen language.
        return ApiClient.getClient2().create(UserInterface.class);
    }

    private static Intent clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing; the Facebook-user checks rely on this.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndTheChosenLanguageHolds() throws Exception {
        logIn("ada@example.com");
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(UserSettingsActivity.class.getName(), clicked(settings, R.id.rl_user_settings).getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), clicked(settings, R.id.rl_notifications).getComponent().getClassName());
        // Ids are kept as Strings so each row fits one String[][]: the row's id, the expected
        // "type" extra and the end of the URL that TextActivity loads.
        String[][] pages = {{"" + R.id.rl_help, "1", "pages/help"}, {"" + R.id.rl_about, "2", "pages/about"},
                {"" + R.id.rl_sozlesme, "3", "pages/agreement"}};
        for (String[] page : pages) {
            Intent intent = clicked(settings, Integer.parseInt(page[0]));
            assertEquals(page[1], intent.getStringExtra("type"));
            TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
            // The page URL is loaded only after an answer arrives, hence the wait before checking
            // its ending.
            waitFor(() -> shadowOf(text.webView).getLastLoadedUrl() != null);
            assertTrue(shadowOf(text.webView).getLastLoadedUrl().endsWith(page[2]));
        }

        Intent language = clicked(settings, R.id.rl_lang);
        LanguageActivity chooser = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        chooser.findViewById(R.id.rl_eng).performClick();
        // Picking English stores "en" under "language" in myprefs and restarts the app at
        // FirstActivity.
        assertEquals("en", app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getString("language", null));
        assertEquals(FirstActivity.class.getName(), nextStarted());

        Intent help = new Intent(app, TextActivity.class).putExtra("type", "1");
        TextActivity text = Robolectric.buildActivity(TextActivity.class, help).setup().get();
        waitFor(() -> shadowOf(text.webView).getLastLoadedUrl() != null);
        // After the switch, the help page title is "Help" and the API base URL ends in "/en/".
        assertEquals("Help", text.titleView.getText().toString());
        assertTrue(ApiClient.getClient2().baseUrl().toString().endsWith("/en/"));
    }

    @Test
    public void accountFieldsAreChanged() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        UserSettingsActivity account = Robolectric.setupActivity(UserSettingsActivity.class);

        NameUpdateActivity name = Robolectric.buildActivity(NameUpdateActivity.class, clicked(account, R.id.rl_name)).setup().get();
        type(name, R.id.et_name, "Ada Lovelace");
        name.findViewById(R.id.iv_ok).performClick();
        // Each edit screen finishes only after the backend accepts the change. The app's stored
        // user is then updated.
        waitFor(name::isFinishing);
        assertEquals("Ada Lovelace", app.getLoginSignupResponse().getUser().getName());

        EmailUpdateActivity email = Robolectric.buildActivity(EmailUpdateActivity.class, clicked(account, R.id.rl_mail)).setup().get();
        type(email, R.id.et_email, "ada@lovelace.example");
        // Changing the email also sends the current password.
        type(email, R.id.et_password, "secret1");
        email.findViewById(R.id.iv_ok).performClick();
        waitFor(email::isFinishing);
        assertEquals("ada@lovelace.example", app.getLoginSignupResponse().getUser().getEmail());

        CellUpdateActivity cell = Robolectric.buildActivity(CellUpdateActivity.class, clicked(account, R.id.rl_cell)).setup().get();
        type(cell, R.id.et_phone, "5559876543");
        cell.findViewById(R.id.iv_ok).performClick();
        waitFor(cell::isFinishing);
        assertEquals("5559876543", app.getLoginSignupResponse().getUser().getPhoneNumber());

        PasswordUpdateActivity password = Robolectric.buildActivity(PasswordUpdateActivity.class, clicked(account, R.id.rl_password)).setup().get();
        type(password, R.id.et_password_past, "secret1");
        type(password, R.id.et_password_new, "secret2");
        type(password, R.id.et_password_new_retype, "secret2");
        password.findViewById(R.id.iv_ok).performClick();
        waitFor(password::isFinishing);

        ClientUser onBackend = users().getUserInfo(session).execute().body().getUser();
        assertEquals("Ada Lovelace", onBackend.getName());
        assertEquals("5559876543", onBackend.getPhoneNumber());
        // Logging in with the new email and new password returning 200 shows both changes reached
        // the backend.
        assertEquals(200, users().login("ada@lovelace.example", "mac", "device", "secret2").execute().code());
    }

    @Test
    public void accountScreensRefuseBadInputAndLockAFacebookUser() throws Exception {
        LoginSignupResponse login = logIn("ada@example.com");
        NameUpdateActivity name = Robolectric.setupActivity(NameUpdateActivity.class);
        type(name, R.id.et_name, "");
        name.findViewById(R.id.iv_ok).performClick();
        // An empty name gets an alert instead of a request.
        assertEquals(name.getString(R.string.l_tfen_isim_alan_n_bo_b_rakmay_n_z), alertMessage());

        EmailUpdateActivity email = Robolectric.setupActivity(EmailUpdateActivity.class);
        type(email, R.id.et_email, "ada.example.com");
        email.findViewById(R.id.iv_ok).performClick();
        assertEquals(email.getString(R.string.l_tfen_uygun_bir_email_adresi_giriniz_), alertMessage());
        type(email, R.id.et_email, "ada@lovelace.example");
        type(email, R.id.et_password, "wrong1");
        // Clearing old alerts makes sure alertMessage reads the alert from this click and not the
        // earlier one.
        ShadowAlertDialog.reset();
        email.findViewById(R.id.iv_ok).performClick();
        assertEquals(email.getString(R.string._ifre_bilginizi_kontrol_ediniz_), alertMessage());
        // The refused change leaves the stored email as it was.
        assertEquals("ada@example.com", app.getLoginSignupResponse().getUser().getEmail());

        PasswordUpdateActivity password = Robolectric.setupActivity(PasswordUpdateActivity.class);
        // Each row gives the old password, the new one, the retyped one, and the name of the
        // string resource expected in the alert. The rows cover a retype that differs, an empty
        // old password, and a new password of three characters.
        String[][] refused = {{"secret1", "secret2", "secret3", "_ifreler_uyu_muyor_"},
                {"", "secret2", "secret2", "eski_ifrenizi_girmediniz_"},
                {"secret1", "abc", "abc", "_ifre_en_az_6_haneli_olmal_d_r"}};
        for (String[] r : refused) {
            type(password, R.id.et_password_past, r[0]);
            type(password, R.id.et_password_new, r[1]);
            type(password, R.id.et_password_new_retype, r[2]);
            password.findViewById(R.id.iv_ok).performClick();
            // The expected message is looked up by resource name at run time, since the names are
            // held as Strings.
            int message = password.getResources().getIdentifier(r[3], "string", password.getPackageName());
            assertEquals(password.getString(message), alertMessage());
        }
        type(password, R.id.et_password_past, "wrong1");
        type(password, R.id.et_password_new, "secret2");
        type(password, R.id.et_password_new_retype, "secret2");
        ShadowAlertDialog.reset();
        password.findViewById(R.id.iv_ok).performClick();
        assertEquals(password.getString(R.string._ifre_bilginizi_kontrol_ediniz_), alertMessage());
        assertFalse(name.isFinishing() || email.isFinishing() || password.isFinishing());
        // None of the refused screens finished, and the original password still logs in.
        assertEquals(200, users().login("ada@example.com", "mac", "device", "secret1").execute().code());

        // For a Facebook user, the name, mail and password rows start nothing, while the phone row
        // still opens.
        login.getUser().setFacebookUser(true);
        app.setLoginSignupResponse(login);
        UserSettingsActivity account = Robolectric.setupActivity(UserSettingsActivity.class);
        assertNull(clicked(account, R.id.rl_name));
        assertNull(clicked(account, R.id.rl_mail));
        assertNull(clicked(account, R.id.rl_password));
        assertEquals(CellUpdateActivity.class.getName(), clicked(account, R.id.rl_cell).getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountLogsOut() throws Exception {
        logIn("ada@example.com");
        UserSettingsActivity account = Robolectric.setupActivity(UserSettingsActivity.class);
        account.findViewById(R.id.iv_user_delete).performClick();
        assertEquals(account.getString(R.string.hesab_n_z_silerseniz_t_m_bilgileriniz_silinecektir_onayl_yor_musunuz_), alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming deletion clears the stored login, removes the saved key and returns to
        // FirstActivity. Logging in afterwards is refused with 405.
        waitFor(() -> app.getLoginSignupResponse() == null);
        assertFalse(app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).contains("myLoginSignUpResponse"));
        assertEquals(FirstActivity.class.getName(), nextStarted());
        assertEquals(405, users().login("ada@example.com", "mac", "device", "secret1").execute().code());
    }

    @Test
    public void notificationsAreReadAndSwitched() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        NotificationInterface api = ApiClient.getClient2().create(NotificationInterface.class);
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        // The switch starts on once the status loads. Child 1 turns notifications off and child 0
        // turns them on, and each change is checked against the backend's status.
        waitFor(() -> activity.notificationsOn);

        activity.switchLayout.getChildAt(1).performClick();
        waitFor(() -> !activity.notificationsOn);
        assertFalse(api.getNotificationStatus(session).execute().body().isNotificationEnabled());

        activity.switchLayout.getChildAt(0).performClick();
        waitFor(() -> activity.notificationsOn);
        assertTrue(api.getNotificationStatus(session).execute().body().isNotificationEnabled());
    }

    @Test
    public void lateAndFailedAnswersChangeNothing() throws Exception {
        logIn("ada@example.com");
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Opens the header search without a view. Typing and then clearing must leave no rows once
        // the answers land.
        settings.searchClick(null);
        settings.etSearch.setText("mosaic");
        settings.etSearch.setText("");
        answered();
        assertEquals(0, settings.llSearch.getChildCount());

        // Three routes fail at once. Both screens are built before a single answered(), so their
        // failed answers land together and leave no page loaded and notifications off.
        backend.fail("pois/search", 500);
        backend.fail("campuses/2", 500);
        backend.fail("users/*/notificationStatus", 500);
        settings.etSearch.setText("mosaic");
        Intent help = new Intent(app, TextActivity.class).putExtra("type", "1");
        TextActivity text = Robolectric.buildActivity(TextActivity.class, help).setup().get();
        NotificationActivity notifications = Robolectric.setupActivity(NotificationActivity.class);
        answered();
        assertNull(shadowOf(text.webView).getLastLoadedUrl());
        assertFalse(notifications.notificationsOn);

        // A failed deletion keeps the saved login in myprefs.
        backend.fail("users/*/deleteAccount", 500);
        UserSettingsActivity account = Robolectric.setupActivity(UserSettingsActivity.class);
        account.findViewById(R.id.iv_user_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
        assertTrue(app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).contains("myLoginSignUpResponse"));
    }
}
