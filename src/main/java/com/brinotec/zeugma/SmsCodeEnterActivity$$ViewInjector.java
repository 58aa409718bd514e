/*
 * Connects SmsCodeEnterActivity to its layout: inject finds eight required views in source, stores
 * each in a field of the activity, and wires two of them as buttons. tv_send_sms_code calls
 * submitCode and tv_another_password calls closeScreen, and neither handler receives the clicked
 * view. A missing id throws IllegalStateException and leaves the later fields unset, and reset
 * sets all eight fields back to null without touching the listeners.
 */
package com.brinotec.zeugma;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SmsCodeEnterActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in the activity's onCreate runs this right after setContentView, so
   * the fields are usable from that point on.
   */
  public static void inject(Finder finder, final com.brinotec.zeugma.SmsCodeEnterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tv_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558556' for field 'mTvHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvHeader = (android.widget.TextView) view;
    view = finder.findById(source, R.id.rl_header_);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558620' for field 'mRlHeader' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rlHeader = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.tv_enter_ref_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558726' for field 'mTvEnterRefCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvEnterRefCode = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_check_ref_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558727' for field 'mTvCheckRefCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCheckRefCode = (android.widget.TextView) view;
    view = finder.findById(source, R.id.et_validation_token);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558728' for field 'mEtValidationToken' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etValidationToken = (android.widget.EditText) view;
    view = finder.findById(source, R.id.tv_send_sms_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558729' for field 'mTvSendSmsCode' and method 'sendSms' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSendSmsCode = (android.widget.TextView) view;
    // The click is forwarded without its view; submitCode reads the entered code from
    // etValidationToken itself.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submitCode();
        }
      });
    view = finder.findById(source, R.id.tv_another_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558730' for field 'mTvAnotherPassword' and method 'anotherPass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAnotherPassword = (android.widget.TextView) view;
    // Tapping this text just finishes the activity through closeScreen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.closeScreen();
        }
      });
    view = finder.findById(source, R.id.iv_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558725' for field 'mIvIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ivIcon gets no listener; the activity's error methods swap its image.
    target.ivIcon = (android.widget.ImageView) view;
  }

  /**
   * Only the field references are cleared; the two listeners still hold target.
   */
  public static void reset(com.brinotec.zeugma.SmsCodeEnterActivity target) {
    target.tvHeader = null;
    target.rlHeader = null;
    target.tvEnterRefCode = null;
    target.tvCheckRefCode = null;
    target.etValidationToken = null;
    target.tvSendSmsCode = null;
    target.tvAnotherPassword = null;
    target.ivIcon = null;
  }
}
