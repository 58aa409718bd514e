/*
 * Robolectric tests that drive the account screens against the Backend that BackendCase starts.
 * They cover sign-up, login, password reset, Facebook login, starting with a stored login, logout
 * from settings and from the side menu, and a forced logout. Each test clicks real views and then
 * pumps the main looper until the login response appears in, or disappears from, the "myprefs"
 * preferences. It then reads which activity was started next. When a test needs an account to
 * exist, it first creates one through the app's API, so the user is already on the backend before
 * any screen opens.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.ApiClient;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing up, logging in and out, and the session's expiry, against the backend stand-in. */
public class AccountTest extends BackendCase {

    /**
     * Only the presence of the key is checked, so a stored entry counts whatever its value; the
     * asynchronous replies are awaited on this condition.
     */
    private boolean loginStored() {
        return app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).contains("myLoginSignUpResponse");
    }

    @Test
    public void signUpStoresTheLoginAndOpensTheTutorial() throws Exception {
        // setupActivity takes the activity through create, start and resume, so its fields and
        // views exist before the test types into them.
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        activity.nameField.setText("Ada");
        activity.emailField.setText("ada@example.com");
        activity.passwordField.setText("secret1");
        activity.findViewById(R.id.iv_signup).performClick();

        // The sign-up reply arrives on the main looper; waiting for the stored key first keeps the
        // assertions from running before the callback has.
        waitFor(this::loginStored);
        assertEquals("ada@example.com", app.getLoginSignupResponse().getUser().getEmail());
        // nextStarted removes the intent it returns, so each call reports the next activity
        // started after the last one read.
        assertEquals(TutorialActivity.class.getName(), nextStarted());
    }

    @Test
    public void logInRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        signUp("ada@example.com", "secret1");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.emailField.setText("ada@example.com");
        activity.passwordField.setText("wrong1");
        activity.findViewById(R.id.iv_login).performClick();

        // alertMessage waits until the dialog exists, which means the refused reply has already
        // been handled, so the check that follows is meaningful.
        assertEquals(activity.getString(R.string._ifre_bilginizi_kontrol_ediniz_), alertMessage());
        assertFalse(loginStored());

        // The same activity is used again, so the refusal must leave the form usable.
        activity.passwordField.setText("secret1");
        activity.findViewById(R.id.iv_login).performClick();
        waitFor(this::loginStored);
        assertEquals(TutorialActivity.class.getName(), nextStarted());
    }

    @Test
    public void forgottenPasswordIsAskedForFromTheLoginScreen() throws Exception {
        signUp("ada@example.com", "secret1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        // Robolectric does not run a started intent, so the test builds ForgetPasswordActivity
        // itself after checking that the login screen started it.
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted());

        ForgetPasswordActivity activity = Robolectric.setupActivity(ForgetPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.et_email)).setText("bob@example.com");
        activity.findViewById(R.id.iv_send).performClick();
        // An address with no account shows an alert and leaves the screen open.
        assertEquals(activity.getString(R.string.b_yle_bir_e_posta_adresi_bulunmamaktad_r_), alertMessage());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_email)).setText("ada@example.com");
        activity.findViewById(R.id.iv_send).performClick();

        // A successful reply finishes the activity; that is the signal to check for exactly one
        // recorded mail containing the address.
        waitFor(activity::isFinishing);
        assertEquals(1, backend.sentMails().size());
        assertTrue(backend.sentMails().get(0).contains("ada@example.com"));
    }

    @Test
    public void facebookLoginSignsInTheFacebookUser() throws Exception {
        // Session is primed with a user whose id is 10001 and a token before the button is
        // clicked, and the test expects that user to be stored as a Facebook user.
        Session.setNextLogin(new GraphUser() {
            public String getId() {
                return "10001";
            }

            public String getName() {
                return "Ada Lovelace";
            }
        }, "token");
        FirstActivity activity = (FirstActivity) Start.launch();
        activity.ivFbSignup.performClick();

        waitFor(this::loginStored);
        assertTrue(app.getLoginSignupResponse().getUser().isFacebookUser());
        assertEquals(TutorialActivity.class.getName(), nextStarted());
    }

    @Test
    public void facebookLoginWithoutAUserStoresNothing() throws Exception {
        FirstActivity activity = (FirstActivity) Start.launch();
        // The app's session callback prints the failed login's error and goes no further.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The real stderr is saved and restored in finally, so if waitFor times out, later tests
        // are not left writing into the buffer.
        PrintStream err = System.err;
        // Autoflush makes each printed line show up in the buffer as soon as it is written.
        System.setErr(new PrintStream(printed, true));
        try {
            activity.ivFbSignup.performClick();
            waitFor(() -> printed.toString().contains("Facebook login failed"));
        } finally {
            System.setErr(err);
        }
        assertFalse(loginStored());
        // A null here means the failed login started no screen.
        assertNull(nextStarted());
    }

    @Test
    public void aStoredLoginSkipsTheWelcomeScreen() throws Exception {
        LoginSignupResponse login = logIn("ada@example.com");
        // The stored login has not created a route yet, so the launch finishes at once and opens
        // TypeChoiceActivity.
        assertTrue(Start.launch().isFinishing());
        assertEquals(TypeChoiceActivity.class.getName(), nextStarted());

        // Once didCreateRoute is true and stored again, the next launch goes to ProfileActivity
        // instead.
        login.setDidCreateRoute(true);
        app.setLoginSignupResponse(login);
        Start.launch();
        assertEquals(ProfileActivity.class.getName(), nextStarted());
    }

    @Test
    public void settingsLogsOut() throws Exception {
        logIn("ada@example.com");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.findViewById(R.id.rl_logout).performClick();

        // No waitFor is used here, so logging out must clear both the preference and the app's
        // response within the click itself.
        assertFalse(loginStored());
        assertNull(app.getLoginSignupResponse());
        assertEquals(FirstActivity.class.getName(), nextStarted());
    }

    @Test
    public void sideMenuLogsOut() throws Exception {
        logIn("ada@example.com");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The side menu is opened with toggle before its logout row is clicked.
        activity.toggle();
        activity.findViewById(R.id.ll_nav_logout).performClick();

        assertFalse(loginStored());
        assertEquals(FirstActivity.class.getName(), nextStarted());
    }

    @Test
    public void aClosedSessionLogsOutAndReturnsToTheWelcomeScreen() throws Exception {
        logIn("ada@example.com");
        // Logging in again elsewhere closes the stored session.
        ApiClient.getClient2().create(UserInterface.class).login("ada@example.com", "mac", "device", "secret1").execute();
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);

        assertEquals(activity.getString(R.string.ba_ka_bir_cihazdan_giri_yap_ld_bu_nedenle_oturumunuz_kapat_ld_), alertMessage());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The login is removed only after the alert's positive button is pressed; the removal is
        // awaited because it can happen asynchronously.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !loginStored());
        assertEquals(FirstActivity.class.getName(), nextStarted());
    }
}
