/*
 * Binds the fragment's fields to views by id and routes clicks on five views to definalNumber,
 * keeping those five views so their listeners can be removed later. findRequiredView and its typed
 * form throw when an id is missing or has the wrong class, and use the quoted description in the
 * message. unbind clears every field it set on the fragment and can run only once; a second call
 * throws IllegalStateException.
 */
package com.zalsabex.three.order.bill;

import android.view.View;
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

public class BillRepaymentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private BillRepaymentFragment target;

  /**
   * The five views that get click listeners, held only so unbind can remove those listeners.
   */
  private View moneyView;
  private View linWxView;
  private View rlPaymentMonthView;
  private View payMoneyView;
  private View alginLineVisibleView;

  @UiThread
  public BillRepaymentFragment_ViewBinding(final BillRepaymentFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtGys = Utils.findRequiredViewAsType(source, R.id.tv_gys, "field 'mTxtGys'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.algintext_date, "field 'mTxtDate'", TextView.class);
    // The view is fetched untyped first because it is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'mEitMoney' and method 'definalNumber'");
    target.mEitMoney = Utils.castView(view, R.id.tv_money, "field 'mEitMoney'", EditText.class);
    moneyView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // quick repeated taps make one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.definalNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_wx, "field 'mLinWx' and method 'definalNumber'");
    target.mLinWx = Utils.castView(view, R.id.ll_payment_wx, "field 'mLinWx'", LinearLayout.class);
    linWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.definalNumber(clicked);
      }
    });
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_payment_month, "field 'rlPaymentMonth' and method 'definalNumber'");
    target.rlPaymentMonth = Utils.castView(view, R.id.rl_payment_month, "field 'rlPaymentMonth'", RelativeLayout.class);
    rlPaymentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.definalNumber(clicked);
      }
    });
    target.tvAccountBalanceHint = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_hint, "field 'tvAccountBalanceHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_payment_money, "field 'btnPaymentMoney' and method 'definalNumber'");
    target.btnPaymentMoney = Utils.castView(view, R.id.btn_payment_money, "field 'btnPaymentMoney'", TextView.class);
    payMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.definalNumber(clicked);
      }
    });
    target.ivPaymentWx = Utils.findRequiredViewAsType(source, R.id.iv_payment_wx, "field 'ivPaymentWx'", ImageView.class);
    target.ivPaymentMonth = Utils.findRequiredViewAsType(source, R.id.iv_payment_month, "field 'ivPaymentMonth'", ImageView.class);
    target.ivPaymentBill = Utils.findRequiredViewAsType(source, R.id.iv_payment_bill, "field 'ivPaymentBill'", ImageView.class);
    // This row has no field in the fragment; it is bound only for its click route.
    view = Utils.findRequiredView(source, R.id.algin_linevisible, "method 'definalNumber'");
    alginLineVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.definalNumber(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below after this.target is set to
    // null.
    BillRepaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtGys = null;
    target.mTxtDate = null;
    target.mEitMoney = null;
    target.mLinWx = null;
    target.tvAccountBalance = null;
    target.rlPaymentMonth = null;
    target.tvAccountBalanceHint = null;
    target.btnPaymentMoney = null;
    target.ivPaymentWx = null;
    target.ivPaymentMonth = null;
    target.ivPaymentBill = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    moneyView.setOnClickListener(null);
    moneyView = null;
    linWxView.setOnClickListener(null);
    linWxView = null;
    rlPaymentMonthView.setOnClickListener(null);
    rlPaymentMonthView = null;
    payMoneyView.setOnClickListener(null);
    payMoneyView = null;
    alginLineVisibleView.setOnClickListener(null);
    alginLineVisibleView = null;
  }
}
