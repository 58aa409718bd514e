/*
 * Binds the pager, its circle indicator and the end-of-tutorial text to TutorialActivity's fields,
 * throwing IllegalStateException for any view that is not found. It also routes clicks on the text
 * to openProfile. reset nulls the three fields but leaves the click listener attached to the view.
 */
package com.brinotec.zeugma;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TutorialActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.pager12);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558647" + "' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (ViewPager)view;
    view = finder.findById(source, R.id.indicator12);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558648" + "' for field 'circlePageIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pageIndicator = (CirclePageIndicator)view;
    view = finder.findById(source, R.id.tv_end_tutorial);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558732" + "' for field 'tvEndTutorial' and method 'endTutorial' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.endTutorialView = (TextView)view;
    // The anonymous listener captures target, which is why the parameter is final. Each click
    // leaves the tutorial for the profile screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.openProfile();
        }
      });
  }

  public static void reset(TutorialActivity target) {
    target.pager = null;
    target.pageIndicator = null;
    target.endTutorialView = null;
  }
}
