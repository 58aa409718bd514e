/*
 * Binds CrateTourActivity's views and click handlers through Butter Knife's Finder. inject looks
 * up each id in the source and casts the view into a field of the target. For handlers it attaches
 * a small listener that forwards the click to a method of the activity. The first missing view
 * throws IllegalStateException naming the field or method that needed it. reset clears the view
 * fields again but leaves the listeners on the views.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CrateTourActivity$$ViewInjector {
    /**
     * Must run after the activity's layout is set; CrateTourActivity.onCreate calls
     * ButterKnife.inject right after its super call. Lookups run in a fixed order, so a throw
     * leaves the later fields unset.
     */
    public static void inject(Finder finder, CrateTourActivity target, Object source) {
        View view = finder.findById(source, R.id.lv_tour);
        // Each required view is checked for null before the cast, so the failure names the field
        // rather than showing up later as a NullPointerException.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558596" + "' for field 'lvTour' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast fails with ClassCastException if the layout gives this id a different view
        // type.
        target.tourList = (ListView) view;
        view = finder.findById(source, R.id.tv_tour_detail);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558597" + "' for field 'tvTourDetail' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tourDetail = (TextView) view;
        view = finder.findById(source, R.id.tv_header);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558556" + "' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.headerView = (TextView) view;
        view = finder.findById(source, R.id.et_search);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558559" + "' for field 'etSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchField = (EditText) view;
        view = finder.findById(source, R.id.ll_search);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558572" + "' for field 'llSearch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchLayout = (LinearLayout) view;
        view = finder.findById(source, R.id.scrll_view);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558571" + "' for field 'scrllView' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.scrollView = (ScrollView) view;
        // This view is both stored in cleanIcon and wired to cleanClick; the base activity also
        // links tv_clean's visibility to it.
        view = finder.findById(source, R.id.iv_clean);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558560" + "' for field 'ivClean' and method 'cleanClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.cleanIcon = (ImageView) view;
        view.setOnClickListener(new CleanClick(target));
        view = finder.findById(source, R.id.iv_start_tour);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558598" + "' for field 'ivStatrTour' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.startTourIcon = (ImageView) view;
        // The menu, create and search buttons get only listeners and are kept in no field.
        view = finder.findById(source, R.id.iv_menu);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558557" + "' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new MenuClick(target));
        // startTourClick is attached to iv_tour_create; iv_start_tour above is only stored and
        // gets no listener.
        view = finder.findById(source, R.id.iv_tour_create);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558595" + "' for method 'startTourClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new StartTourClick(target));
        view = finder.findById(source, R.id.iv_search);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558558" + "' for method 'searchClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new SearchClick(target));
    }

    /**
     * Nulls exactly the eight fields inject sets; the listeners stay on the views and keep their
     * reference to the activity.
     */
    public static void reset(CrateTourActivity target) {
        target.tourList = null;
        target.tourDetail = null;
        target.headerView = null;
        target.searchField = null;
        target.searchLayout = null;
        target.scrollView = null;
        target.cleanIcon = null;
        target.startTourIcon = null;
    }

    /**
     * Each listener class holds the target activity and passes the clicked view straight to one
     * handler method.
     */
    static final class CleanClick implements View.OnClickListener {
        final CrateTourActivity activity;

        CleanClick(CrateTourActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.cleanClick(view);
        }
    }

    /**
     * Forwards to menuClick, which toggles the sliding menu.
     */
    static final class MenuClick implements View.OnClickListener {
        final CrateTourActivity activity;

        MenuClick(CrateTourActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.menuClick(view);
        }
    }

    /**
     * Forwards to startTourClick, which needs at least one selected POI.
     */
    static final class StartTourClick implements View.OnClickListener {
        final CrateTourActivity activity;

        StartTourClick(CrateTourActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.startTourClick(view);
        }
    }

    /**
     * Forwards to searchClick, which swaps the header for the search field.
     */
    static final class SearchClick implements View.OnClickListener {
        final CrateTourActivity activity;

        SearchClick(CrateTourActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.searchClick(view);
        }
    }
}
