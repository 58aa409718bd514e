/*
 * Connects MapForOnlyShowActivity to its layout. inject looks up the map WebView and the menu icon
 * through the ButterKnife Finder, stores the WebView in the activity's mapView field and routes
 * menu clicks to menuClick. If either view is absent it throws IllegalStateException; reset clears
 * only the field and leaves the click listener in place.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

public class MapForOnlyShowActivity$$ViewInjector {
  public static void inject(Finder finder, final com.brinotec.zeugma.MapForOnlyShowActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.map_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558561' for field 'wvMap' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mapView = (WebView) view;
    view = finder.findById(source, R.id.iv_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558557' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.menuClick(
            clickedView
          );
        }
      });
  }
  public static void reset(com.brinotec.zeugma.MapForOnlyShowActivity target) {
    target.mapView = null;
  }
}
