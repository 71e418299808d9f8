/*
 * Binds SetPwdFragment's annotated fields to views in its inflated layout and forwards their
 * events to its handlers. Text changes in the two password fields go to their change methods. Taps
 * on the two visibility icons and the register button go to onViewClicked. Each listened view is
 * stored next to its listener so unbind can detach it. rlPwd is only looked up and has nothing
 * attached. unbind clears the fragment's fields and the listeners and may run once.
 */
package com.zalsabex.three.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class SetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SetPwdFragment target;

  private View pwdInputView;

  private TextWatcher pwdInputTextWatcher;

  private View pwdVisibilityView;

  private View confirmPwdInputView;

  private TextWatcher confirmPwdInputTextWatcher;

  private View confirmPwdVisibilityView;

  private View registerBtnView;

  @UiThread
  public SetPwdFragment_ViewBinding(final SetPwdFragment target, View source) {
    this.target = target;

    View view;
    // Throws if pwd_input is missing from the layout, naming both the field and the handler that
    // need it.
    view = Utils.findRequiredView(source, R.id.pwd_input, "field 'pwdInput' and method 'onPwdTextChanged'");
    target.pwdInput = Utils.castView(view, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    pwdInputView = view;
    // beforeTextChanged and afterTextChanged are empty because the interface requires them; only
    // onTextChanged forwards the full text.
    pwdInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_visibility, "field 'pwdVisibility' and method 'onViewClicked'");
    target.pwdVisibility = Utils.castView(view, R.id.pwd_visibility, "field 'pwdVisibility'", ImageView.class);
    pwdVisibilityView = view;
    // Clicks on any debounced view are ignored until a posted re-enable runs, so a fast double tap
    // is delivered to the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlPwd has no handler, so no view reference is kept for it and unbind only nulls the fragment
    // field.
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_pwd_input, "field 'confirmPwdInput' and method 'onConfirmPwdTextChanged'");
    target.confirmPwdInput = Utils.castView(view, R.id.confirm_pwd_input, "field 'confirmPwdInput'", EditText.class);
    confirmPwdInputView = view;
    confirmPwdInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onConfirmPwdTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPwdInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility' and method 'onViewClicked'");
    target.confirmPwdVisibility = Utils.castView(view, R.id.confirm_pwd_visibility, "field 'confirmPwdVisibility'", ImageView.class);
    confirmPwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    // A register tap passes through this debounce first and then through the fragment's own 800 ms
    // check.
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
    SetPwdFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdInput = null;
    target.pwdVisibility = null;
    target.rlPwd = null;
    target.confirmPwdInput = null;
    target.confirmPwdVisibility = null;
    target.registerBtn = null;

    ((TextView) pwdInputView).removeTextChangedListener(pwdInputTextWatcher);
    pwdInputTextWatcher = null;
    pwdInputView = null;
    pwdVisibilityView.setOnClickListener(null);
    pwdVisibilityView = null;
    ((TextView) confirmPwdInputView).removeTextChangedListener(confirmPwdInputTextWatcher);
    confirmPwdInputTextWatcher = null;
    confirmPwdInputView = null;
    confirmPwdVisibilityView.setOnClickListener(null);
    confirmPwdVisibilityView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
