/*
 * Connects a ForgetPasswordFragment to its layout. The constructor finds nine required views by id
 * and writes them into the fragment's fields. It wires the captcha and both password inputs to the
 * fragment's text handlers, and the code button, both visibility icons and the confirm button to
 * its single click handler. The phone input and the title are only looked up and assigned, with no
 * listener. Views that got a listener are kept in this object so unbind can detach them; unbind
 * may be called once, after which the fragment holds no views.
 */
package com.zalsabex.three.mine.psd;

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

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * Only views that carry a listener are held here; phoneNumberInput and tvTitle have no field
   * because there is nothing to detach from them.
   */
  private View verificationCodeView;

  private View captchaInputView;

  private TextWatcher captchaInputTextWatcher;

  private View etPayPsdView;

  private TextWatcher etPayPsdTextWatcher;

  private View pwdVisibilityView;

  private View etPayPsdSureView;

  private TextWatcher etPayPsdSureTextWatcher;

  private View confirmPwdVisibilityView;

  private View tvSureView;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the failure raised when the id is missing, naming
    // both the field and the handler that depend on the view.
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onViewClicked'");
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    // The code button shares onViewClicked with the icons and the confirm button. The fragment
    // switches on the view id, so the ids bound here must match its cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one call since no listener is needed; the fragment adds its own
    // PhoneNumberTextWatcher to this input.
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.captcha_input, "field 'captchaInput' and method 'onCaptchaChanged'");
    target.captchaInput = Utils.castView(view, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    captchaInputView = view;
    // Forwards the whole current captcha text on every change; beforeTextChanged and
    // afterTextChanged are left empty.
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
    view = Utils.findRequiredView(source, R.id.et_pay_psd, "field 'etPayPsd' and method 'onPayPsdChanged'");
    target.etPayPsd = Utils.castView(view, R.id.et_pay_psd, "field 'etPayPsd'", EditText.class);
    etPayPsdView = view;
    etPayPsdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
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
    view = Utils.findRequiredView(source, R.id.et_pay_psd_sure, "field 'etPayPsdSure' and method 'onPayPsdSureChanged'");
    target.etPayPsdSure = Utils.castView(view, R.id.et_pay_psd_sure, "field 'etPayPsdSure'", EditText.class);
    etPayPsdSureView = view;
    etPayPsdSureTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPayPsdSureChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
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
    // Bound last and with no listener, so unbind only has to clear the fragment's field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is cleared, including the two without listeners.
    target.verificationCode = null;
    target.phoneNumberInput = null;
    target.captchaInput = null;
    target.etPayPsd = null;
    target.pwdVisibility = null;
    target.etPayPsdSure = null;
    target.confirmPwdVisibility = null;
    target.tvSure = null;
    target.tvTitle = null;

    // Listeners are removed through the saved view references, which stay set after the fragment's
    // fields are nulled above.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    ((TextView) captchaInputView).removeTextChangedListener(captchaInputTextWatcher);
    captchaInputTextWatcher = null;
    captchaInputView = null;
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
