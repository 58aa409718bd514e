/*
 * Connects NotificationActivity to its layout: inject assigns the header and description TextViews
 * and the on/off switch LinearLayout to headerView, descView and switchLayout, throwing
 * IllegalStateException for any missing id. Unlike the other injectors it binds no click handlers;
 * reset nulls all three fields.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class NotificationActivity$$ViewInjector {
  /**
   * target is not final here because no listener captures it.
   */
  public static void inject(Finder finder, com.brinotec.zeugma.NotificationActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558556' for field 'tvHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headerView = (TextView) view;
    view = finder.findById(source, R.id.text_v);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558666' for field 'tvDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.descView = (TextView) view;
    view = finder.findById(source, R.id.ll_notification_on_of);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558663' for field 'llNotificationOnOf' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.switchLayout = (LinearLayout) view;
  }
  public static void reset(com.brinotec.zeugma.NotificationActivity target) {
    target.headerView = null;
    target.descView = null;
    target.switchLayout = null;
  }
}
