package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Test
    public void launcherOpensFirstActivityWhichShowsTheLanguageRow() throws Exception {
        FirstActivity activity = (FirstActivity) Start.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(View.VISIBLE, activity.llLang.getVisibility());
        assertTrue(activity.llLang.getAlpha() > 0.9f);
        assertEquals(View.INVISIBLE, activity.llFirst.getVisibility());
    }
}
