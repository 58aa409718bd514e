/*
 * Base class for tests that need the server. Before each test it starts a Backend, points the API
 * and upload addresses at it through system properties, and clears ApiClient's cached Retrofit.
 * The backend is stopped after each test. Its helpers pump Robolectric's main looper until a
 * condition holds, create accounts through the app's own UserInterface API, and store a login.
 * Other helpers read the next started activity, the latest alert message, or wait until no API
 * call is still running.
 */
package com.brinotec.zeugma;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.utils.ApiClient;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app against the backend stand-in, which the address settings point at. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    Backend backend;
    ZeugmaApplication app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("zeugma.api", backend.url());
        System.setProperty("zeugma.upload", backend.url());
        // This must come after the setProperty calls; a Retrofit cached from an earlier test would
        // still use the old backend's address.
        ApiClient.setRetrofit(null);
        // This is the application Robolectric built for the current test; tests read its stored
        // login and its preferences.
        app = (ZeugmaApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, where the answers arrive, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds with a 10 ms sleep each, about five seconds plus looper
        // work. Each round idles the main looper so posted callbacks run, and the sleep gives
        // network threads time to answer.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more so that one met in the last round still passes;
        // otherwise the test fails with "timed out".
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Signs a user up on the backend through the app's own API. */
    static LoginSignupResponse signUp(String email, String password) throws Exception {
        // execute is synchronous, so the account exists when this returns. Every account made here
        // gets the same phone number, name, mac and device values.
        return ApiClient.getClient2().create(UserInterface.class)
                .signUp("5551234567", "Ada", email, "mac", "device", password).execute().body();
    }

    /** Stores a login as the app does after signing in. */
    LoginSignupResponse logIn(String email) throws Exception {
        LoginSignupResponse login = signUp(email, "secret1");
        // Only the response is stored; no screen takes part.
        app.setLoginSignupResponse(login);
        return login;
    }

    static String nextStarted() {
        // This removes the oldest intent still queued, so successive calls step through the starts
        // in order, and null means none are left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String alertMessage() throws InterruptedException {
        // The dialog is shown from a reply callback, so the method waits for it. It returns the
        // newest dialog, which may be one shown earlier in the same test.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Waits until the app's API requests are answered, then runs their callbacks. */
    static void answered() throws InterruptedException {
        // The call factory is cast to an OkHttp 3 client to reach its dispatcher; this works only
        // if ApiClient built it from one.
        okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) ApiClient.getClient2().callFactory();
        waitFor(() -> http.dispatcher().runningCallsCount() == 0);
        // With no calls running, their replies are queued on the main looper, and this idle runs
        // those callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
