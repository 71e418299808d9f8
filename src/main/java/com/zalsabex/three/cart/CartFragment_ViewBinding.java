/*
 * Wires CartFragment to its layout. The constructor looks up each view by id inside source, casts
 * it and stores it in the fragment's fields. For clickable views it also installs a
 * DebouncingOnClickListener that calls a fragment method such as changeAddress or payment. Those
 * clickable views are also kept in this object's own fields, so that unbind can detach their
 * listeners after clearing the fragment's references. The constructor needs the inflated layout
 * and runs on the UI thread, and unbind may run only once per binding.
 */
package com.zalsabex.three.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that has already been
   * released.
   */
  private CartFragment target;

  /**
   * Each of the following View fields holds a clickable view only so that unbind can remove its
   * click listener; the fragment never sees these fields.
   */
  private View tvCartTitleView;

  private View tvAllUnfoldView;

  private View tvAllDeleteView;

  private View tvDeleteView;

  private View cbAllDeleteView;

  private View cbAllView;

  private View rlPayMethodView;

  private View ivCloseView;

  private View tvPaymentView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that has both a field and a click handler.
    View view;
    // findRequiredViewAsType throws, naming the quoted field in its message, when the id is absent
    // or the view has a different class, so a layout change fails here rather than as a later
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_cart, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Views with a click handler are found once and then cast separately, so the same View
    // instance both fills the fragment field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_cart_title, "field 'tvCartTitle' and method 'changeAddress'");
    target.tvCartTitle = Utils.castView(view, R.id.tv_cart_title, "field 'tvCartTitle'", TextView.class);
    tvCartTitleView = view;
    // The debouncing listener ignores taps on any bound view that arrive before the main thread
    // re-enables clicks after the last handled one, so a rapid double tap reaches changeAddress
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    target.tvCartAddress = Utils.findRequiredViewAsType(source, R.id.tv_cart_address, "field 'tvCartAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_unfold, "field 'tvAllUnfold' and method 'allUnfold'");
    target.tvAllUnfold = Utils.castView(view, R.id.tv_all_unfold, "field 'tvAllUnfold'", TextView.class);
    tvAllUnfoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allUnfold();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_delete, "field 'tvAllDelete' and method 'allDelete'");
    target.tvAllDelete = Utils.castView(view, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
    tvAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allDelete();
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'deleteAllCart'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all_delete, "field 'cbAllDelete' and method 'allSelectDelete'");
    target.cbAllDelete = Utils.castView(view, R.id.cb_all_delete, "field 'cbAllDelete'", CheckBox.class);
    cbAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelectDelete();
      }
    });
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'allSelect'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_method, "field 'rlPayMethod' and method 'changePaymentMethod'");
    target.rlPayMethod = Utils.castView(view, R.id.rl_pay_method, "field 'rlPayMethod'", RelativeLayout.class);
    rlPayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePaymentMethod();
      }
    });
    target.ivPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'ivPayMethod'", ImageView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    // tvAmount is read from group_purchase_order_total, an id whose name differs from the field.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.group_purchase_order_total, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickFinish'");
    // ivClose is cast to TextView, so the view at iv_close must be a TextView or this line throws.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", TextView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinish();
      }
    });
    // tv_payment has only a click handler and no field, so the fragment never holds this view;
    // only tvPaymentView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'payment'");
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any second unbind call throw
    // instead of clearing twice.
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references, so any later access to these fields sees null.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCartTitle = null;
    target.tvCartAddress = null;
    target.tvAllUnfold = null;
    target.tvAllDelete = null;
    target.viewLine = null;
    target.tvDelete = null;
    target.cbAllDelete = null;
    target.rlDelete = null;
    target.tvPayMethod = null;
    target.cbAll = null;
    target.rlPayMethod = null;
    target.ivPayMethod = null;
    target.llPayment = null;
    target.tvAmount = null;
    target.ivClose = null;

    // Each listener is removed before its holder field is nulled; in the reverse order the call
    // would dereference null.
    tvCartTitleView.setOnClickListener(null);
    tvCartTitleView = null;
    tvAllUnfoldView.setOnClickListener(null);
    tvAllUnfoldView = null;
    tvAllDeleteView.setOnClickListener(null);
    tvAllDeleteView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    cbAllDeleteView.setOnClickListener(null);
    cbAllDeleteView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    rlPayMethodView.setOnClickListener(null);
    rlPayMethodView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
  }
}
