/*
 * Connects NameUpdateActivity to its layout. inject finds the name EditText and stores it in
 * nameInput, then attaches click listeners that forward the menu icon to menuClick and the OK icon
 * to okClick. Each lookup throws IllegalStateException when its view is missing, so a layout
 * lacking any of the three ids fails at inject time rather than on first use.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

public class NameUpdateActivity$$ViewInjector {
  public static void inject(Finder finder, final com.brinotec.zeugma.NameUpdateActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558661' for field 'etName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nameInput = (EditText) view;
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
    view = finder.findById(source, R.id.iv_ok);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558588' for method 'okClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.okClick(
            clickedView
          );
        }
      });
  }
  /**
   * Clears only the EditText reference; the listeners stay attached and still hold the target
   * activity.
   */
  public static void reset(com.brinotec.zeugma.NameUpdateActivity target) {
    target.nameInput = null;
  }
}
