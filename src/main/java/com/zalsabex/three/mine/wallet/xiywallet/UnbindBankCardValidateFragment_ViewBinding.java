/*
 * Binds UnbindBankCardValidateFragment's title, password view and keyboard list. It also attaches
 * a click listener on the cancel button that calls the fragment's onViewClicked. unbind nulls the
 * three fields, detaches that listener and may be called only once.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.PayPwdView;

/**
 * Binds UnbindBankCardValidateFragment's views; written by hand like the committed bindings,
 * since none was committed for it.
 */
public class UnbindBankCardValidateFragment_ViewBinding implements Unbinder {
  private UnbindBankCardValidateFragment target;

  /**
   * Kept only so that unbind can remove the listener from this same view.
   */
  private View viewBtnCancel;

  @UiThread
  public UnbindBankCardValidateFragment_ViewBinding(final UnbindBankCardValidateFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vPwInput = Utils.findRequiredViewAsType(source, R.id.v_pw_input, "field 'vPwInput'", PayPwdView.class);
    target.rcvKeyboard = Utils.findRequiredViewAsType(source, R.id.rcv_keyboard, "field 'rcvKeyboard'", RecyclerView.class);
    // The button is looked up as a plain View because only its click is needed; the label names
    // the target method in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    // DebouncingOnClickListener drops taps that come too soon after a handled one, so quick
    // repeated taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindBankCardValidateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vPwInput = null;
    target.rcvKeyboard = null;

    // Removing the listener drops its reference to the fragment along with the button.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
