/*
 * Binds the forgot-password fragment's layout views to fields on the fragment, routes their events
 * to fragment methods, and undoes all of it in unbind. The constructor looks up each view by
 * resource id in the given source view and casts it to the field's type. For views that get a
 * listener, it keeps the View, and for text fields also the TextWatcher, so that unbind can detach
 * exactly what was attached. Four views forward clicks to onViewClicked, four EditTexts forward
 * every text change to their own handler, and two views are only assigned. unbind may run once; a
 * second call throws.
 */
package com.zalsabex.three.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Holds the fragment, plus every view it attached a listener to, until unbind releases them.
 */
public class ForgotLoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks the bindings as already cleared.
   */
  private ForgotLoginPasswordFragment target;

  /**
   * Holds the verification_code view so unbind can call setOnClickListener(null) on that same
   * view.
   */
  private View view7f0a0a93;

  private View view7f0a0105;

  /**
   * The exact watcher instance is kept because removeTextChangedListener only removes the object
   * that was added; a new watcher would not match, and this one would stay attached.
   */
  private TextWatcher view7f0a0105TextWatcher;

  private View view7f0a0249;

  private TextWatcher view7f0a0249TextWatcher;

  private View view7f0a0544;

  private View view7f0a024b;

  private TextWatcher view7f0a024bTextWatcher;

  private View view7f0a015b;

  private View view7f0a09e4;

  private View view7f0a0515;

  private TextWatcher view7f0a0515TextWatcher;

  /**
   * Must run on the main thread because it touches views. Each findRequiredView call fails if its
   * id is not in source, and its message uses the quoted description.
   */
  @UiThread
  public ForgotLoginPasswordFragment_ViewBinding(final ForgotLoginPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onViewClicked'");
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    view7f0a0a93 = view;
    // ButterKnife's debouncing listener suppresses a rapid repeat click before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, so that method must tell them apart by the
        // view it is given, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Only assigned, with no listener, so unbind just nulls the field.
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'oncaptchaTextChanged'");
    target.captchaInput = Utils.castView(view, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    view7f0a0105 = view;
    view7f0a0105TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything. p0 is the whole current text, not just the changed
        // part, and the other two callbacks are empty.
        target.oncaptchaTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0105TextWatcher);
    // The same watcher pattern as captcha_input, routed to onPayPsdTextChanged.
    view = Utils.findRequiredView(source, R.id.et_pay_psd, "field 'etPayPsd' and method 'onPayPsdTextChanged'");
    target.etPayPsd = Utils.castView(view, R.id.et_pay_psd, "field 'etPayPsd'", EditText.class);
    view7f0a0249 = view;
    view7f0a0249TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0249TextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_visibility, "field 'pwdVisibility' and method 'onViewClicked'");
    target.pwdVisibility = Utils.castView(view, R.id.pwd_visibility, "field 'pwdVisibility'", ImageView.class);
    view7f0a0544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pay_psd_sure, "field 'etPayPsdSure' and method 'onPayPsdSureTextChanged'");
    target.etPayPsdSure = Utils.castView(view, R.id.et_pay_psd_sure, "field 'etPayPsdSure'", EditText.class);
    view7f0a024b = view;
    view7f0a024bTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdSureTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a024bTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility' and method 'onViewClicked'");
    target.confirmPwdVisibility = Utils.castView(view, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility'", ImageView.class);
    view7f0a015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f0a09e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only assigned, like phoneNumberInput.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view separate from phone_number_input; only this one gets a text watcher.
    view = Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber' and method 'onPhoneNumberTextChanged'");
    target.phoneNumber = Utils.castView(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    view7f0a0515 = view;
    view7f0a0515TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0515TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotLoginPasswordFragment target = this.target;
    // The null check at this point makes a second unbind throw, because target is cleared on the
    // following line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.verificationCode = null;
    target.phoneNumberInput = null;
    target.captchaInput = null;
    target.etPayPsd = null;
    target.pwdVisibility = null;
    target.etPayPsdSure = null;
    target.confirmPwdVisibility = null;
    target.tvSure = null;
    target.tvTitle = null;
    target.phoneNumber = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // fragment.
    view7f0a0a93.setOnClickListener(null);
    view7f0a0a93 = null;
    ((TextView) view7f0a0105).removeTextChangedListener(view7f0a0105TextWatcher);
    // Nulled only after the removal just above, since removal needs the same instance.
    view7f0a0105TextWatcher = null;
    view7f0a0105 = null;
    ((TextView) view7f0a0249).removeTextChangedListener(view7f0a0249TextWatcher);
    view7f0a0249TextWatcher = null;
    view7f0a0249 = null;
    view7f0a0544.setOnClickListener(null);
    view7f0a0544 = null;
    ((TextView) view7f0a024b).removeTextChangedListener(view7f0a024bTextWatcher);
    view7f0a024bTextWatcher = null;
    view7f0a024b = null;
    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
    view7f0a09e4.setOnClickListener(null);
    view7f0a09e4 = null;
    ((TextView) view7f0a0515).removeTextChangedListener(view7f0a0515TextWatcher);
    view7f0a0515TextWatcher = null;
    view7f0a0515 = null;
  }
}
