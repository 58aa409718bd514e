/*
 * Robolectric tests of the launch screen that do not use BackendCase. After five seconds of
 * main-looper time, the language row must be shown and almost fully faded in while the first row
 * is hidden. A language picked on this screen must carry over to the login screen, and to a later
 * start whose device locale is US.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinotec.zeugma.utils.ApiClient;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void launcherOpensFirstActivityWhichShowsTheLanguageRow() throws Exception {
        FirstActivity activity = (FirstActivity) Start.launch();
        // idleFor moves the looper clock five seconds ahead, so delayed runnables and animations
        // run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(View.VISIBLE, activity.llLang.getVisibility());
        // Alpha is compared against 0.9 instead of tested for equality, so a fade that stops just
        // short of 1 still passes.
        assertTrue(activity.llLang.getAlpha() > 0.9f);
        assertEquals(View.INVISIBLE, activity.llFirst.getVisibility());
    }

    @Test
    public void theLanguageChosenOnTheWelcomeScreenHoldsOnLaterScreensAndLaterStarts() throws Exception {
        // The cached Retrofit is cleared so the client built later reflects the language picked
        // here.
        ApiClient.setRetrofit(null);
        FirstActivity first = (FirstActivity) Start.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        first.findViewById(R.id.iv_tr).performClick();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("Giriş Yap", ((TextView) login.findViewById(R.id.iv_login)).getText().toString());
        // After the iv_tr choice, the login button text and an empty language prefix are both
        // expected.
        assertEquals("", ApiClient.getLanguagePrefix());

        // A later start: a new process has the device's language and no API client yet.
        Locale.setDefault(Locale.US);
        Configuration device = new Configuration();
        device.locale = Locale.US;
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(device, null);
        first = (FirstActivity) Start.launch();
        assertEquals("Giriş Yap", first.tvLogin.getText().toString());
        // The welcome text and the API base URL both still follow the stored choice and not the US
        // locale.
        assertFalse(ApiClient.getClient2().baseUrl().toString().endsWith("/en/"));
    }
}
