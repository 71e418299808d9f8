/*
 * Connects the two buttons in a PayPsdFragment layout to its onViewClicked, and removes those
 * connections on unbind. The constructor finds each view by id, keeps it in a field and attaches a
 * debouncing listener to it. unbind clears the listeners and references, and it works once; a
 * second call finds target null and throws.
 */
package com.zalsabex.three.mine.psd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class PayPsdFragment_ViewBinding implements Unbinder {
  private PayPsdFragment target;

  private View modifyPayPsdView;

  private View forgetPayPsdView;

  @UiThread
  public PayPsdFragment_ViewBinding(final PayPsdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The string names the bound method
    // for that message.
    view = Utils.findRequiredView(source, R.id.modify_pay_psd, "method 'onViewClicked'");
    modifyPayPsdView = view;
    // Debouncing suppresses rapid repeat taps, so one push happens per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pay_psd, "method 'onViewClicked'");
    forgetPayPsdView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind is caught by the check above.
    target = null;

    modifyPayPsdView.setOnClickListener(null);
    modifyPayPsdView = null;
    forgetPayPsdView.setOnClickListener(null);
    forgetPayPsdView = null;
  }
}
