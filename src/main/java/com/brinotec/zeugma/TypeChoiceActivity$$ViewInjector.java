/*
 * Binds the views of TypeChoiceActivity's layout to its fields and attaches its click handlers,
 * looking up each view by resource id through the ButterKnife Finder on the given source. inject
 * fails fast with an IllegalStateException that names the field or method whose view is absent, so
 * a layout missing any of these ids stops the activity during injection. reset later nulls the
 * view fields so the target stops referencing them, while the click listeners stay on the views.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds only static methods and no state; ButterKnife.inject, called in the activity's onCreate,
 * finds this class by the activity's name and calls inject.
 */
public class TypeChoiceActivity$$ViewInjector {
  /**
   * One reused local holds each lookup in turn. The null check comes before the cast, so a view
   * with the right id but the wrong widget type fails with ClassCastException instead of the
   * IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final TypeChoiceActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_tour_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558736" + "' for field 'tvTourAll' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.tvTourAll = (TextView) view;
    view = finder.findById(source, R.id.tv_create_own_tour);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558745" + "' for field 'tvCreateOwnTour' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.tvCreateOwnTour = (TextView) view;
    view = finder.findById(source, R.id.tv_tour_popular);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558739" + "' for field 'tvTourPopular' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.tvTourPopular = (TextView) view;
    view = finder.findById(source, R.id.rl_all);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558733" + "' for field 'rlAll' and method 'rlAllClick' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.rlAll = (RelativeLayout) view;
    // The anonymous listener captures the final target, so taps keep forwarding to rlAllClick for
    // as long as the view lives, even after reset has cleared the field.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View v
      ) {
        target.rlAllClick(v);
      }
    });
    view = finder.findById(source, R.id.rl_popular);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558737" + "' for field 'rlPopular' and method 'rlPopularClick' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.rlPopular = (RelativeLayout) view;
    // Same pattern as rl_all: the field is assigned first, then taps forward to rlPopularClick.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View v
      ) {
        target.rlPopularClick(v);
      }
    });
    view = finder.findById(source, R.id.rl_your_tour_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558740" + "' for field 'rlYourTourList' and method 'rlYourTourListClick' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.rlYourTourList = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View v
      ) {
        target.rlYourTourListClick(v);
      }
    });
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558556" + "' for field 'tvHeader' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.tvHeader = (TextView) view;
    view = finder.findById(source, R.id.et_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558559" + "' for field 'etSearch' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.etSearch = (EditText) view;
    view = finder.findById(source, R.id.ll_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558572" + "' for field 'llSearch' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.llSearch = (LinearLayout) view;
    view = finder.findById(source, R.id.scrll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558571" + "' for field 'scrllView' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.scrllView = (ScrollView) view;
    view = finder.findById(source, R.id.iv_clean);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558560" + "' for field 'ivClean' and method 'cleanClick' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.ivClean = (ImageView) view;
    // The clean icon is both kept in a field, so the activity can show or hide it, and wired to
    // cleanClick.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View v
      ) {
        target.cleanClick(v);
      }
    });
    // iv_menu and iv_search are bound only to click methods and have no field, so reset has
    // nothing to clear for them.
    view = finder.findById(source, R.id.iv_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558557" + "' for method 'menuClick' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View v
      ) {
        target.menuClick(v);
      }
    });
    view = finder.findById(source, R.id.iv_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131558558" + "' for method 'searchClick' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View v
      ) {
        target.searchClick(v);
      }
    });
  }

  /**
   * Nulls every field that inject assigned, in the same order. It leaves the listeners attached
   * and does not check that inject ever ran.
   */
  public static void reset(TypeChoiceActivity target) {
    target.tvTourAll = null;
    target.tvCreateOwnTour = null;
    target.tvTourPopular = null;
    target.rlAll = null;
    target.rlPopular = null;
    target.rlYourTourList = null;
    target.tvHeader = null;
    target.etSearch = null;
    target.llSearch = null;
    target.scrllView = null;
    target.ivClean = null;
  }
}
