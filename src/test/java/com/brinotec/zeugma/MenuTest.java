/*
 * Robolectric tests, run on the shared backend, of the tutorial pager, the side menu of
 * ProfileActivity, and closing the progress dialog when a screen is left. Each test first stores a
 * login so the screens open as a logged-in user.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tutorial and the side menu of the menu screens. */
public class MenuTest extends BackendCase {

    @Test
    public void tutorialEndsOnItsLastPageInTheProfile() throws Exception {
        logIn("ada@example.com");
        TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
        assertEquals(5, activity.pager.getAdapter().getCount());
        // The pager has five pages, and the end view stays hidden until the last page, index 4.
        assertEquals(View.INVISIBLE, activity.endTutorialView.getVisibility());

        activity.pager.setCurrentItem(4);
        // The idle lets the page-change callbacks run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.endTutorialView.getVisibility());
        activity.endTutorialView.performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted());
    }

    @Test
    public void sideMenuShowsTheUserAndOpensItsScreens() throws Exception {
        logIn("ada@example.com");
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        activity.findViewById(R.id.iv_menu).performClick();
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        // The two arrays are parallel: clicking the row at index i must start the screen at index
        // i, and the about row opens MonumentDetailActivity.
        int[] rows = {R.id.ll_nav_profile, R.id.ll_nav_settings, R.id.ll_nav_type_choice, R.id.ll_nav_all, R.id.ll_nav_about};
        Class<?>[] screens = {ProfileActivity.class, SettingsActivity.class, TypeChoiceActivity.class,
                AllMonumentsActivity.class, MonumentDetailActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // All clicks happen on one activity, and each nextStarted call removes the intent it
            // returns, so every assertion reads the start caused by its own click.
            assertEquals(screens[i].getName(), nextStarted());
        }

        AllMonumentsActivity all = Robolectric.setupActivity(AllMonumentsActivity.class);
        // The list gets an adapter only when the reply arrives, and six entries are expected from
        // the backend.
        waitFor(() -> all.poiListView.getAdapter() != null);
        assertEquals(6, all.poiListView.getAdapter().getCount());
        MonumentDetailActivity about = Robolectric.setupActivity(MonumentDetailActivity.class);
        // The about text loads asynchronously, so the test waits until it contains the phrase.
        waitFor(() -> about.aboutView.getText().toString().contains("Roman mosaics"));
    }

    @Test
    public void leavingAScreenClosesItsProgress() throws Exception {
        logIn("ada@example.com");
        ActivityController<AllMonumentsActivity> screen = Robolectric.buildActivity(AllMonumentsActivity.class).setup();
        screen.get().loadAllPois();
        // The dialog is taken before destroy, so the check below still has it and can show that
        // destroying the screen dismissed it.
        ProgressDialog progress = screen.get().getProgressDialog();
        screen.destroy();
        assertFalse(progress.isShowing());
    }
}
