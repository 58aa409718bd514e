/*
 * Binds the header text, header layout, six-character input and send-code view into
 * IsCepPaymentActivity. The send-code view is both stored and given a click listener. A missing
 * view makes inject throw IllegalStateException before later views are bound. reset clears the
 * four fields and leaves the listener in place.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IsCepPaymentActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final IsCepPaymentActivity target, Object source)
    {
        View view = finder.findById(source, R.id.tv_header);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558556' for field 'mTvHeader' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.headerText = ((TextView)view);
        view = finder.findById(source, R.id.rl_header_);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558620' for field 'mRlHeader' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.headerLayout = ((RelativeLayout)view);
        view = finder.findById(source, R.id.et_last_six_charaacter);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131558621' for field 'mEtLastSixCharaacter' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.lastSixCharInput = ((EditText)view);
        // This view is used twice, stored in sendCodeView and given the click listener, which is
        // why its error message names both the field and the method.
        View clickView = finder.findById(source, R.id.tv_send_code);
        if (clickView == null)
        {
            throw new IllegalStateException("Required view with id '2131558622' for field 'mTvSendCode' and method 'sendCode' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sendCodeView = ((TextView)clickView);
        clickView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clicked)
            {
                // sendCode takes no argument, so the clicked view is dropped.
                target.sendCode();
            }
        });
    }

    public static void reset(IsCepPaymentActivity target)
    {
        target.headerText = null;
        target.headerLayout = null;
        target.lastSixCharInput = null;
        target.sendCodeView = null;
    }
}
