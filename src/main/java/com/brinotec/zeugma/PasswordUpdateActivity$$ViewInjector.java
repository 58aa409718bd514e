/*
 * Connects PasswordUpdateActivity to its layout: inject assigns the new, old and retyped password
 * EditTexts to newPasswordField, oldPasswordField and retypePasswordField, then binds the menu
 * icon to menuClick and the OK icon to okClick. Lookups run in that order and the first missing
 * view throws IllegalStateException, so fields bound before it stay assigned while later ones and
 * both listeners do not.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

public class PasswordUpdateActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it and call its methods on every
   * click.
   */
  public static void inject(Finder finder, final com.brinotec.zeugma.PasswordUpdateActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.et_password_new);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558668' for field 'etPasswordNew' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.newPasswordField = (EditText) view;
    view = finder.findById(source, R.id.et_password_past);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558667' for field 'etPasswordPast' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.oldPasswordField = (EditText) view;
    view = finder.findById(source, R.id.et_password_new_retype);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558669' for field 'etPasswordNewRetype' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.retypePasswordField = (EditText) view;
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
    // Bound last, so okClick is reachable only when all three EditTexts were found.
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
   * Nulls the three field references but leaves both listeners attached, still holding the
   * activity.
   */
  public static void reset(com.brinotec.zeugma.PasswordUpdateActivity target) {
    target.newPasswordField = null;
    target.oldPasswordField = null;
    target.retypePasswordField = null;
  }
}
