/*
 * Binds EmailUpdateActivity's two text fields and its OK and menu click handlers through Butter
 * Knife's Finder. It throws IllegalStateException at the first required view that is missing, and
 * reset clears the two fields.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

public class EmailUpdateActivity$$ViewInjector {
    /**
     * Called from EmailUpdateActivity.onCreate after the base class has set the layout; the OK and
     * menu buttons only get listeners and are not stored.
     */
    public static void inject(Finder finder, EmailUpdateActivity target, Object source) {
        View view = finder.findById(source, R.id.et_email);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558600" + "' for field 'etEmail' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Cast without a type check, so a different view type under this id raises
        // ClassCastException.
        target.emailField = (EditText) view;
        view = finder.findById(source, R.id.et_password);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558601" + "' for field 'etPassword' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.passwordField = (EditText) view;
        view = finder.findById(source, R.id.iv_ok);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558588" + "' for method 'okClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new OkClick(target));
        view = finder.findById(source, R.id.iv_menu);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558557" + "' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new MenuClick(target));
    }

    /**
     * The listeners stay on the views after reset, each holding the activity.
     */
    public static void reset(EmailUpdateActivity target) {
        target.emailField = null;
        target.passwordField = null;
    }

    /**
     * Forwards clicks to okClick, which checks the email before any request is made.
     */
    static final class OkClick implements View.OnClickListener {
        final EmailUpdateActivity activity;

        OkClick(EmailUpdateActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.okClick(view);
        }
    }

    /**
     * Forwards clicks to menuClick, which toggles the sliding menu.
     */
    static final class MenuClick implements View.OnClickListener {
        final EmailUpdateActivity activity;

        MenuClick(EmailUpdateActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.menuClick(view);
        }
    }
}
