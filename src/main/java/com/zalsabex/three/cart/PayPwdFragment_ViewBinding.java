/*
 * Attaches PayPwdFragment's close button, password view, key grid and forget-password text to its
 * fields. Clicks on the close button and the forget-password text go to onViewClicked with the
 * clicked view, and the fragment dispatches them by id. unbind clears the fields and both
 * listeners, and throws if run twice.
 */
package com.zalsabex.three.cart;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.PayPwdView;

public class PayPwdFragment_ViewBinding implements Unbinder {
  private PayPwdFragment target;

  private View ivCloseView;

  private View tvForgetPwdView;

  @UiThread
  public PayPwdFragment_ViewBinding(final PayPwdFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view here throws at once, naming the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets one fragment method tell the two clickable views apart by getId.
        target.onViewClicked(p0);
      }
    });
    target.etPayPsd = Utils.findRequiredViewAsType(source, R.id.pay_pwd_view, "field 'etPayPsd'", PayPwdView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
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
    PayPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPayPsd = null;
    target.mGridView = null;
    target.tvForgetPwd = null;

    // Listeners are removed through the saved views, because the fragment's fields were already
    // nulled above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
