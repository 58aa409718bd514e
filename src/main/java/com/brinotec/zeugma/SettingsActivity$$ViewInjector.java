/*
 * Connects SettingsActivity to its layout: inject looks up fourteen views in source through the
 * ButterKnife Finder, stores ten of them in the activity's fields and attaches click listeners
 * that forward to ten of the activity's handler methods. Every lookup is required, so a layout
 * that lacks any of these ids makes inject throw IllegalStateException before the later views are
 * bound. ButterKnife.inject(this) in SettingsActivity.onCreate is the call that leads here, so the
 * fields are null until then. reset sets the ten fields back to null but leaves the listeners on
 * the views.
 */
package com.brinotec.zeugma;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SettingsActivity$$ViewInjector {
  /**
   * target is final because each anonymous listener keeps a reference to it and calls its handler
   * later, long after inject has returned.
   */
  public static void inject(Finder finder, final com.brinotec.zeugma.SettingsActivity target, Object source) {
    // One local is reused for every lookup in turn, so each block must finish with it before the
    // next findById overwrites it.
    View view;
    view = finder.findById(source, R.id.rl_user_settings);
    // A missing view stops injection here; fields assigned by earlier blocks keep their values and
    // those in later blocks stay null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558703' for field 'rlUserSettings' and method 'userSettingsClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout element with this id is a RelativeLayout; any other type fails
    // with ClassCastException.
    target.rlUserSettings = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed straight through to the handler.
          target.userSettingsClick(p0);
        }
      });
    view = finder.findById(source, R.id.rl_sozlesme);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558706' for field 'rlSozlesme' and method 'sozlesmeClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlSozlesme = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.sozlesmeClick(p0);
        }
      });
    view = finder.findById(source, R.id.rl_help);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558708' for field 'rlHelp' and method 'helpClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlHelp = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.helpClick(p0);
        }
      });
    view = finder.findById(source, R.id.rl_about);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558710' for field 'rlAbout' and method 'aboutClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlAbout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.aboutClick(p0);
        }
      });
    view = finder.findById(source, R.id.rl_logout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558714' for field 'rlLogout' and method 'logoutClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlLogout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.logoutClick(p0);
        }
      });
    // From here some views are only stored as fields, with no click handling attached.
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558556' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvHeader = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558559' for field 'etSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etSearch = (android.widget.EditText) view;
    view = finder.findById(source, R.id.ll_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558572' for field 'llSearch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llSearch = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.scrll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558571' for field 'scrllView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.scrllView = (android.widget.ScrollView) view;
    view = finder.findById(source, R.id.iv_clean);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558560' for field 'ivClean' and method 'cleanClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivClean = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.cleanClick(p0);
        }
      });
    // The reverse case: iv_menu, rl_notifications, rl_lang and iv_search get a click listener but
    // are kept in no field, so reset has nothing to clear for them.
    view = finder.findById(source, R.id.iv_menu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558557' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.menuClick(p0);
        }
      });
    view = finder.findById(source, R.id.rl_notifications);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558704' for method 'gotoNotifications' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.gotoNotifications(p0);
        }
      });
    view = finder.findById(source, R.id.rl_lang);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558712' for method 'langClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.langClick(p0);
        }
      });
    view = finder.findById(source, R.id.iv_search);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558558' for method 'searchClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.searchClick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the views themselves, and the listeners that hold target,
   * are untouched.
   */
  public static void reset(com.brinotec.zeugma.SettingsActivity target) {
    target.rlUserSettings = null;
    target.rlSozlesme = null;
    target.rlHelp = null;
    target.rlAbout = null;
    target.rlLogout = null;
    target.tvHeader = null;
    target.etSearch = null;
    target.llSearch = null;
    target.scrllView = null;
    target.ivClean = null;
  }
}
