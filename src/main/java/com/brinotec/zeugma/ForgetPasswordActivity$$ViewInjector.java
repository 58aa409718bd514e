/*
 * Binds the email field into ForgetPasswordActivity and makes the send button call sendClick.
 * inject throws IllegalStateException for a missing view before binding anything after it. reset
 * clears only emailField; the button's listener stays set.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class ForgetPasswordActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final ForgetPasswordActivity target, Object source)
    {
        View view = finder.findById(source, R.id.et_email);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558600' for field 'etEmail' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.emailField = ((EditText)view);
        view = finder.findById(source, R.id.iv_send);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558619' for method 'sendClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The send button is not kept in a field; its listener passes the clicked view to
        // sendClick.
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                target.sendClick(clicked);
            }
        });
    }

    public static void reset(ForgetPasswordActivity target)
    {
        target.emailField = null;
    }
}
