/*
 * Runs the tutorial slideshow. onCreate starts crash reporting, sends an analytics screen hit,
 * inflates the layout and records a "showingTutorial" flag in shared preferences. It then fills a
 * ViewPager with five image pages through TutorialFragmentAdapter. The page indicator passes page
 * changes to a listener that shows the end button only on the last page. A click on that button,
 * wired by the view injector, opens ProfileActivity in a fresh task.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.adapters.TutorialFragmentAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends FragmentActivity {

    private TutorialFragmentAdapter pagerAdapter;

    ViewPager pager;
    CirclePageIndicator pageIndicator;
    TextView endTutorialView;
    /**
     * Starts activityClass as the root of a new task. CLEAR_TOP is combined with NEW_TASK, plus
     * CLEAR_TASK on API 11 and above where it exists, so Back from the new screen does not return
     * to the activities before it.
     */
    static void startActivityClearingStack(Activity activity, Class<? extends Activity> activityClass) {
        Intent clearStack = new Intent(activity, activityClass);
        clearStack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        clearStack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            clearStack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(clearStack);
    }

    public void  openProfile(){
        startActivityClearingStack(this,ProfileActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from starting the crash reporter is swallowed so the tutorial still opens.
        try{
            Mint.initAndStartSession(this,"YOUR_MINT_API_KEY");
    }catch (Exception e){

    }
        // The cast assumes the application class is ZeugmaApplication; any other class makes it
        // throw.
        ZeugmaApplication application = (ZeugmaApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("IntroductionPage");
        t.send(new HitBuilders.AppViewBuilder().build());
        setContentView(R.layout.activity_tutorial);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.inject(this);

        // Final because the page listener below reads its size; with five entries the last index
        // is 4.
        final List<Integer> list = new ArrayList<>();

        SharedPreferences settings = this.getApplicationContext().
                getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // commit() writes synchronously. The flag is written on every onCreate, including after
        // recreation.
        editor.putBoolean("showingTutorial", true).commit();

        list.add(R.drawable.p1);
        list.add(R.drawable.p2);
        list.add(R.drawable.p7);
        list.add(R.drawable.p8);
        list.add(R.drawable.p9);

        pagerAdapter = new TutorialFragmentAdapter(getSupportFragmentManager(),list);
        pagerAdapter.notifyDataSetChanged();
        pager.setAdapter(pagerAdapter);

        // The listener goes on the indicator because the indicator forwards page changes to it
        // once setViewPager links it to the pager.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // ViewPager does not call this for the initial page, so before any swipe the button
            // keeps the visibility set in the layout.
            @Override
            public void onPageSelected(int position) {
                // The button that ends the tutorial shows only on the last page
                if (position == list.size() - 1) {
                    // Example: with five pages, position 4 shows the button and positions 0 to 3
                    // hide it.
                    endTutorialView.setVisibility(View.VISIBLE);
                } else {
                    endTutorialView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageIndicator.setViewPager(pager);

    }
}
