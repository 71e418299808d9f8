/*
 * Wires LoginFragment's view fields to the views in the given root and attaches its callbacks.
 * Three TextWatchers forward each text change of the phone number, captcha and password inputs to
 * their own handler. Nine click targets all go to the single onViewClicked, which must tell them
 * apart by the clicked view. Every view that gets a listener is also held in a private field, so
 * unbind can detach exactly what was added. unbind nulls the fragment's eighteen fields, removes
 * every watcher and click listener and drops the held references; a second call throws
 * IllegalStateException.
 */
package com.zalsabex.three.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Held together with its watcher because removeTextChangedListener needs the same instance that
   * was added.
   */
  private View phoneNumberInputBoundView;

  private TextWatcher phoneNumberInputTextWatcher;

  private View captchaInputBoundView;

  private TextWatcher captchaInputTextWatcher;

  private View captchaTvBoundView;

  private View loginButtonBoundView;

  private View registerButtonBoundView;

  private View tvCaptchaLoginBoundView;

  private View tvPwdLoginBoundView;

  private View pwdInputBoundView;

  private TextWatcher pwdInputTextWatcher;

  private View pwdVisibilityBoundView;

  private View agreementTvBoundView;

  private View agreementPrivacyTvBoundView;

  private View tvForgetPwdBoundView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener; the BoundView fields keep each one after view
    // moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput' and method 'onPhoneNumberChanged'");
    target.phoneNumberInput = Utils.castView(view, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    phoneNumberInputBoundView = view;
    // Only onTextChanged forwards, passing the full current text on every edit; the before and
    // after callbacks do nothing.
    phoneNumberInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'onCaptchaChanged'");
    target.captchaInput = Utils.castView(view, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    captchaInputBoundView = view;
    captchaInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCaptchaChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.captcha_tv, "field 'captchaTv' and method 'onViewClicked'");
    target.captchaTv = Utils.castView(view, R.id.captcha_tv, "field 'captchaTv'", TextView.class);
    captchaTvBoundView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    loginButtonBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so toggling it raises no callback here.
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_button, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_button, "field 'registerBtn'", TextView.class);
    registerButtonBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the checkbox above, this and the layouts, the remember-password views and tvVersion
    // below are only looked up and assigned.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_captcha_login, "field 'tvCaptchaLogin' and method 'onViewClicked'");
    target.tvCaptchaLogin = Utils.castView(view, R.id.tv_captcha_login, "field 'tvCaptchaLogin'", TextView.class);
    tvCaptchaLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rLCaptcha = Utils.findRequiredViewAsType(source, R.id.rL_captcha, "field 'rLCaptcha'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pwd_input, "field 'pwdInput' and method 'onPwdChanged'");
    target.pwdInput = Utils.castView(view, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    pwdInputBoundView = view;
    pwdInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_visibility, "field 'pwdVisibility' and method 'onViewClicked'");
    target.pwdVisibility = Utils.castView(view, R.id.pwd_visibility, "field 'pwdVisibility'", ImageView.class);
    pwdVisibilityBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.rememberPwdCb = Utils.findRequiredViewAsType(source, R.id.remember_pwd_cb, "field 'rememberPwdCb'", CheckBox.class);
    target.rememberPwdLl = Utils.findRequiredViewAsType(source, R.id.remember_pwd_ll, "field 'rememberPwdLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_privacy_tv, "field 'agreementPrivacyTv' and method 'onViewClicked'");
    target.agreementPrivacyTv = Utils.castView(view, R.id.agreement_privacy_tv, "field 'agreementPrivacyTv'", TextView.class);
    agreementPrivacyTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // This view has no field in the fragment. It is found only to attach the click handler, so
    // unbind has no fragment field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    tvForgetPwdBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the fragment object itself may
    // stay alive.
    target.phoneNumberInput = null;
    target.captchaInput = null;
    target.captchaTv = null;
    target.loginButton = null;
    target.agreementCb = null;
    target.registerBtn = null;
    target.tvSelect = null;
    target.tvCaptchaLogin = null;
    target.tvPwdLogin = null;
    target.rLCaptcha = null;
    target.pwdInput = null;
    target.pwdVisibility = null;
    target.rlPwd = null;
    target.rememberPwdCb = null;
    target.rememberPwdLl = null;
    target.agreementTv = null;
    target.agreementPrivacyTv = null;
    target.tvVersion = null;

    ((TextView) phoneNumberInputBoundView).removeTextChangedListener(phoneNumberInputTextWatcher);
    // The watcher is removed above before its field is nulled, since removal needs the original
    // instance.
    phoneNumberInputTextWatcher = null;
    phoneNumberInputBoundView = null;
    ((TextView) captchaInputBoundView).removeTextChangedListener(captchaInputTextWatcher);
    captchaInputTextWatcher = null;
    captchaInputBoundView = null;
    // Each click listener is cleared on its view before the held reference is dropped, mirroring
    // the order used for the watchers.
    captchaTvBoundView.setOnClickListener(null);
    captchaTvBoundView = null;
    loginButtonBoundView.setOnClickListener(null);
    loginButtonBoundView = null;
    registerButtonBoundView.setOnClickListener(null);
    registerButtonBoundView = null;
    tvCaptchaLoginBoundView.setOnClickListener(null);
    tvCaptchaLoginBoundView = null;
    tvPwdLoginBoundView.setOnClickListener(null);
    tvPwdLoginBoundView = null;
    ((TextView) pwdInputBoundView).removeTextChangedListener(pwdInputTextWatcher);
    pwdInputTextWatcher = null;
    pwdInputBoundView = null;
    pwdVisibilityBoundView.setOnClickListener(null);
    pwdVisibilityBoundView = null;
    agreementTvBoundView.setOnClickListener(null);
    agreementTvBoundView = null;
    agreementPrivacyTvBoundView.setOnClickListener(null);
    agreementPrivacyTvBoundView = null;
    // Detached here even though it had no fragment field, because only this held reference reaches
    // it.
    tvForgetPwdBoundView.setOnClickListener(null);
    tvForgetPwdBoundView = null;
  }
}
