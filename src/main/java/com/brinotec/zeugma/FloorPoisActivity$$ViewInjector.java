/*
 * Binds the floor map screen's views into a FloorPoisActivity and wires up its click handlers.
 * inject looks up each required view by resource id through the ButterKnife Finder on the given
 * source and casts it into the matching target field. It throws IllegalStateException at the first
 * id that is missing, so no view after that one is bound. The four image views are not stored;
 * each gets a listener that passes the clicked view to the activity's menu, zoom or floor-choice
 * method. reset clears only the four fields and leaves the listeners in place.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FloorPoisActivity$$ViewInjector
{
    /**
     * One local is reused for every field lookup. The null check has to come before the cast,
     * because casting null succeeds and would quietly leave the field null instead of failing at
     * once.
     */
    public static void inject(final ButterKnife.Finder finder, final FloorPoisActivity target, Object source)
    {
        View view = finder.findById(source, R.id.map_view);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558561' for field 'wvMap' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast assumes the layout declares map_view as a WebView; any other view type throws
        // ClassCastException here instead of the IllegalStateException above.
        target.mapWebView = ((WebView)view);
        view = finder.findById(source, R.id.tv_header);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558556' for field 'tvHeaderTextView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.headerText = ((TextView)view);
        view = finder.findById(source, R.id.ll_floor_choice);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558563' for field 'llFloorChoice' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.floorChoiceLayout = ((LinearLayout)view);
        view = finder.findById(source, R.id.lv_floor);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558565' for field 'lvFloor' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.floorList = ((ListView)view);
        // The remaining views are not kept in fields, so they use a separate local and only get
        // click listeners.
        View clickView = finder.findById(source, R.id.iv_menu);
        if (clickView == null)
        {
            throw new IllegalStateException("Required view with id '2131558557' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The anonymous listener captures target, which is why that parameter is final. Each click
        // calls the same activity instance that was passed to inject.
        clickView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.menuClick(clicked);
            }
        });
        clickView = finder.findById(source, R.id.iv_zoom_up);
        if (clickView == null)
        {
            throw new IllegalStateException("Required view with id '2131558568' for method 'zoomUpClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        clickView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.zoomUpClick(clicked);
            }
        });
        clickView = finder.findById(source, R.id.iv_zoom_down);
        if (clickView == null)
        {
            throw new IllegalStateException("Required view with id '2131558567' for method 'zoomDownClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        clickView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.zoomDownClick(clicked);
            }
        });
        clickView = finder.findById(source, R.id.iv_floor_choice);
        if (clickView == null)
        {
            throw new IllegalStateException("Required view with id '2131558566' for method 'floorChoiceClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        clickView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.floorChoiceClick(clicked);
            }
        });
    }

    /**
     * Drops the activity's references to the four bound views. The click listeners set by inject
     * stay on the menu, zoom and floor buttons, and they still point at the activity.
     */
    public static void reset(FloorPoisActivity target)
    {
        target.mapWebView = null;
        target.headerText = null;
        target.floorChoiceLayout = null;
        target.floorList = null;
    }
}
