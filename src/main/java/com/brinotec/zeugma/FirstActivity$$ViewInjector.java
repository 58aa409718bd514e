/*
 * Binds FirstActivity's views and click handlers from a view source. inject looks up each required
 * view by resource id through the Finder, stores most of them in the activity's package-visible
 * fields and attaches listeners that forward clicks to activity methods; reset clears those fields
 * again. Every lookup is mandatory, so a missing id aborts the whole binding with an
 * IllegalStateException. Each listener class keeps the activity it was built with and calls
 * exactly one of its methods. inject needs the layout holding these ids to exist, which is why
 * FirstActivity calls ButterKnife.inject(this) right after setContentView.
 */
package com.brinotec.zeugma;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FirstActivity$$ViewInjector
{
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields assigned before
   * that point stay set and the rest keep their old values. Each cast assumes the layout's view
   * type; a view of another class under the same id fails with ClassCastException.
   */
  public static void inject(final ButterKnife.Finder finder, final FirstActivity target, Object source)
  {
    View view;
    view = finder.findById(source, R.id.iv_login_first);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558612' for field 'ivLogin' and method 'loginClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivLogin = ((ImageView)view);
    // The same view is both stored in ivLogin and wired to loginClick, so a tap on the login image
    // reaches FirstActivity.loginClick with this view as its argument.
    view.setOnClickListener(new LoginClick(target));
    view = finder.findById(source, R.id.iv_signup_first);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558609' for field 'ivSignup' and method 'signupClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivSignup = ((ImageView)view);
    view.setOnClickListener(new SignupClick(target));
    view = finder.findById(source, R.id.iv_fb_signup);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558607' for field 'ivFbSignup' and method 'fbLoginClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivFbSignup = ((ImageView)view);
    view.setOnClickListener(new FbLoginClick(target));
    view = finder.findById(source, R.id.ll_first);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558604' for field 'llfirst' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llFirst = ((LinearLayout)view);
    view = finder.findById(source, R.id.ll_lang);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558614' for field 'llLang' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llLang = ((LinearLayout)view);
    view = finder.findById(source, R.id.tv_fb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558608' for field 'tvFb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFb = ((TextView)view);
    view = finder.findById(source, R.id.tv_mail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558610' for field 'tvMail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMail = ((TextView)view);
    view = finder.findById(source, R.id.tv_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558613' for field 'tvLogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLogin = ((TextView)view);
    view = finder.findById(source, R.id.image1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558603' for field 'image1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.photoView = ((ImageView)view);
    // The three flag images only receive listeners and are never stored on the target, so reset
    // has nothing to clear for them.
    view = finder.findById(source, R.id.iv_tr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558615' for method 'trClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new TrClick(target));
    view = finder.findById(source, R.id.iv_eng);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558616' for method 'engClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new EngClick(target));
    view = finder.findById(source, R.id.iv_fr);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558617' for method 'frClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new FrClick(target));
  }
  
  /**
   * Clears the nine view fields set by inject; the click listeners stay attached to their views
   * and still hold the activity.
   */
  public static void reset(FirstActivity target)
  {
    target.ivLogin = null;
    target.ivSignup = null;
    target.ivFbSignup = null;
    target.llFirst = null;
    target.llLang = null;
    target.tvFb = null;
    target.tvMail = null;
    target.tvLogin = null;
    target.photoView = null;
  }

  /**
   * Static nested listener, so it reaches the activity only through this field rather than an
   * implicit outer reference; the other listener classes below follow the same shape.
   */
  static final class LoginClick implements View.OnClickListener {
    final FirstActivity activity;

    LoginClick(FirstActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.loginClick(view);
    }
  }

  static final class SignupClick implements View.OnClickListener {
    final FirstActivity activity;

    SignupClick(FirstActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.signupClick(view);
    }
  }

  static final class FbLoginClick implements View.OnClickListener {
    final FirstActivity activity;

    FbLoginClick(FirstActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // fbLoginClick takes an ImageView, so the view is cast; this listener is only attached to
      // iv_fb_signup, which inject has already cast to ImageView.
      activity.fbLoginClick((ImageView) view);
    }
  }

  static final class TrClick implements View.OnClickListener {
    final FirstActivity activity;

    TrClick(FirstActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.trClick(view);
    }
  }

  static final class EngClick implements View.OnClickListener {
    final FirstActivity activity;

    EngClick(FirstActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.engClick(view);
    }
  }

  static final class FrClick implements View.OnClickListener {
    final FirstActivity activity;

    FrClick(FirstActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.frClick(view);
    }
  }
}
