/*
 * Binds the views of a TextActivity layout to the activity's fields. inject looks up each of the
 * five required views through the Finder and stores it, stopping with an IllegalStateException as
 * soon as one is absent. reset clears the same five fields back to null.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TextActivity$$ViewInjector {
  /**
   * Each view goes through the same steps: look up, check for null, cast. A view of the wrong
   * class fails at the cast with a ClassCastException instead of the IllegalStateException. The
   * views must already exist in source when this runs.
   */
  public static void inject(ButterKnife.Finder finder, final TextActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558556" + "' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView)view;
    view = finder.findById(source, R.id.ll_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558586" + "' for field 'llHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerLayout = (LinearLayout)view;
    view = finder.findById(source, R.id.rl_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558555" + "' for field 'rlHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerRelativeLayout = (RelativeLayout)view;
    view = finder.findById(source, R.id.wv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558731" + "' for field 'wv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webView = (WebView)view;
    view = finder.findById(source, R.id.container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + "2131558599" + "' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.contentContainer = (LinearLayout)view;
  }

  /**
   * After this, the five fields are null and must not be read until inject runs again.
   */
  public static void reset(TextActivity target) {
    target.titleView = null;
    target.headerLayout = null;
    target.headerRelativeLayout = null;
    target.webView = null;
    target.contentContainer = null;
  }
}
