/*
 * Binds the user settings screen's four text labels and wires six clickable views to
 * UserSettingsActivity's handlers, looking each view up by id through the supplied Finder. The
 * lookups run one after another, and the first missing id throws IllegalStateException, so inject
 * needs a source whose layout already holds every id. reset clears only the four label fields.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class UserSettingsActivity$$ViewInjector {
    /**
     * If a lookup throws, fields assigned before it stay set and later ones are untouched. target
     * is final so the anonymous listeners can capture it; each listener passes the clicked view
     * straight to its handler.
     */
    public static void inject(Finder finder, final UserSettingsActivity target, Object source) {
        View view;
        view = finder.findById(source, R.id.tv_name);
        // A null result means the layout has no view with this id; the field is required, so
        // binding stops here instead of leaving a null label.
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558676" + "' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The view is cast without a check, so a view with this id that is not a TextView throws
        // ClassCastException.
        target.nameLabel = (TextView) view;
        view = finder.findById(source, R.id.tv_mail);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558610" + "' for field 'tvMail' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.mailLabel = (TextView) view;
        view = finder.findById(source, R.id.tv_password);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558751" + "' for field 'tvPassword' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.passwordLabel = (TextView) view;
        view = finder.findById(source, R.id.tv_telefon);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558748" + "' for field 'tvTelefon' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.phoneLabel = (TextView) view;
        view = finder.findById(source, R.id.rl_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558746" + "' for method 'nameClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The handler runs only at click time, so nameClick sees the editLocked value that
        // onCreate set after injection.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.nameClick(view);
                    }
                }
        );
        view = finder.findById(source, R.id.rl_mail);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558749" + "' for method 'mailClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.mailClick(view);
                    }
                }
        );
        // The password row calls passwordClick, which opens PasswordUpdateActivity unless the
        // profile is locked.
        view = finder.findById(source, R.id.rl_password);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558750" + "' for method 'passwordClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.passwordClick(view);
                    }
                }
        );
        // The cell row's handler opens CellUpdateActivity and checks no lock, so it stays usable
        // when the other rows are greyed out.
        view = finder.findById(source, R.id.rl_cell);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558747" + "' for method 'cellSettingsClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.cellSettingsClick(view);
                    }
                }
        );
        // The delete icon first shows a yes/no dialog; deleteAccount is sent only after the user
        // confirms.
        view = finder.findById(source, R.id.iv_user_delete);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558753" + "' for method 'uzerDeleteClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.uzerDeleteClick(view);
                    }
                }
        );
        // The menu icon toggles the side menu through the activity's inherited toggle().
        view = finder.findById(source, R.id.iv_menu);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131558557" + "' for method 'menuClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.menuClick(view);
                    }
                }
        );
    }

    /**
     * Only the label fields are cleared; the click listeners stay on their views and keep a
     * reference to target.
     */
    public static void reset(UserSettingsActivity target) {
        target.nameLabel = null;
        target.mailLabel = null;
        target.passwordLabel = null;
        target.phoneLabel = null;
    }
}
