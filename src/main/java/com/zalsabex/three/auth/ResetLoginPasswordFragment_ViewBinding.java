/*
 * Connects the reset-password fragment's views to its fields and sends their events to its
 * handlers. The constructor looks up each view by resource id in the inflated layout and assigns
 * it to the matching fragment field. Interactive views also get a text watcher or a debounced
 * click listener that calls back into the fragment. Each listened view is kept next to its
 * listener so unbind can detach exactly what was attached. The constructor needs an inflated
 * layout and runs on the UI thread; unbind may run once, and a second call throws.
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

public class ResetLoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; it is non-null only until the first unbind,
   * which is how a repeated unbind is detected.
   */
  private ResetLoginPasswordFragment target;

  /**
   * Kept with its watcher so unbind can remove that same TextWatcher instance from this same view,
   * since removal needs the reference that was added.
   */
  private View captchaInputView;

  private TextWatcher captchaInputTextWatcher;

  private View verificationCodeView;

  private View etPayPsdView;

  private TextWatcher etPayPsdTextWatcher;

  private View pwdVisibilityView;

  private View etPayPsdSureView;

  private TextWatcher etPayPsdSureTextWatcher;

  private View confirmPwdVisibilityView;

  private View tvSureView;

  @UiThread
  public ResetLoginPasswordFragment_ViewBinding(final ResetLoginPasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and puts
    // the description string in the message, so a layout change fails here instead of as a null
    // field later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    // The description names both the field and the handler, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'oncaptchaTextChanged'");
    target.captchaInput = Utils.castView(view, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    captchaInputView = view;
    // Only onTextChanged forwards anything, and it passes the whole current text, so the fragment
    // sees the full captcha value on each keystroke rather than just the changed range.
    captchaInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.oncaptchaTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(captchaInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onViewClicked'");
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    // The debounced listener ignores clicks on any debounced view until the main thread runs a
    // posted re-enable, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, so the fragment must switch on the view id
        // to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pay_psd, "field 'etPayPsd' and method 'onPayPsdTextChanged'");
    target.etPayPsd = Utils.castView(view, R.id.et_pay_psd, "field 'etPayPsd'", EditText.class);
    etPayPsdView = view;
    etPayPsdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPayPsdTextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_visibility, "field 'pwdVisibility' and method 'onViewClicked'");
    target.pwdVisibility = Utils.castView(view, R.id.pwd_visibility, "field 'pwdVisibility'", ImageView.class);
    pwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pay_psd_sure, "field 'etPayPsdSure' and method 'onPayPsdSureTextChanged'");
    target.etPayPsdSure = Utils.castView(view, R.id.et_pay_psd_sure, "field 'etPayPsdSure'", EditText.class);
    etPayPsdSureView = view;
    etPayPsdSureTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPayPsdSureTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility' and method 'onViewClicked'");
    target.confirmPwdVisibility = Utils.castView(view, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility'", ImageView.class);
    confirmPwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    ResetLoginPasswordFragment target = this.target;
    // target acts as the bound flag: it is read and cleared first, so a second unbind throws
    // instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
    target.tvTitle = null;
    target.phoneNumberInput = null;
    target.captchaInput = null;
    target.verificationCode = null;
    target.etPayPsd = null;
    target.pwdVisibility = null;
    target.etPayPsdSure = null;
    target.confirmPwdVisibility = null;
    target.tvSure = null;

    ((TextView) captchaInputView).removeTextChangedListener(captchaInputTextWatcher);
    captchaInputTextWatcher = null;
    captchaInputView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    ((TextView) etPayPsdView).removeTextChangedListener(etPayPsdTextWatcher);
    etPayPsdTextWatcher = null;
    etPayPsdView = null;
    pwdVisibilityView.setOnClickListener(null);
    pwdVisibilityView = null;
    ((TextView) etPayPsdSureView).removeTextChangedListener(etPayPsdSureTextWatcher);
    etPayPsdSureTextWatcher = null;
    etPayPsdSureView = null;
    confirmPwdVisibilityView.setOnClickListener(null);
    confirmPwdVisibilityView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
