/*
 * Binds OrderOfflineDetailFragment's views from an inflated layout: the constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that all forward to the fragment's single onViewClick handler, which has to tell the clicks
 * apart by the view passed in. The seven clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners later. unbind must be called once, after the views are
 * no longer used; it clears the fragment's view fields and the listeners so the old view hierarchy
 * no longer holds the fragment.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class OrderOfflineDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private OrderOfflineDetailFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other viewNNN fields do the
   * same for the other clickable views.
   */
  private View view264;

  private View view269;

  private View view268;

  private View view236;

  private View view235;

  private View view270;

  private View view261;

  /**
   * Each lookup fails with an IllegalStateException naming the field when the id is absent from
   * source, so the layout must contain every id used here; a view of the wrong class fails the
   * same way at the cast.
   */
  @UiThread
  public OrderOfflineDetailFragment_ViewBinding(final OrderOfflineDetailFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // fragment's field and then remembered in its own viewNNN field.
    View view;
    target.teCouponMoney = Utils.findRequiredViewAsType(source, R.id.te_coupon_money, "field 'teCouponMoney'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.ivSupplierLogo = Utils.findRequiredViewAsType(source, R.id.header, "field 'ivSupplierLogo'", ImageView.class);
    target.teUserName = Utils.findRequiredViewAsType(source, R.id.te_username, "field 'teUserName'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.ivAddressTip = Utils.findRequiredViewAsType(source, R.id.iv_address_tip, "field 'ivAddressTip'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.teDiscounted = Utils.findRequiredViewAsType(source, R.id.te_discounted, "field 'teDiscounted'", TextView.class);
    target.teAddMoney = Utils.findRequiredViewAsType(source, R.id.te_add_money, "field 'teAddMoney'", TextView.class);
    target.teMonthMoney = Utils.findRequiredViewAsType(source, R.id.te_month_money, "field 'teMonthMoney'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    // The description names both the field and the click method, so the error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.order_detail_agin, "field 'orderDetailAgin' and method 'onViewClick'");
    target.orderDetailAgin = Utils.castView(view, R.id.order_detail_agin, "field 'orderDetailAgin'", TextView.class);
    view264 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a fast double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_after, "field 'orderDetailAfter' and method 'onViewClick'");
    target.orderDetailAfter = Utils.castView(view, R.id.order_detail_after, "field 'orderDetailAfter'", TextView.class);
    view269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_cancel, "field 'orderDetailCancel' and method 'onViewClick'");
    target.orderDetailCancel = Utils.castView(view, R.id.order_detail_cancel, "field 'orderDetailCancel'", TextView.class);
    view268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_seller, "field 'orderDetailSeller' and method 'onViewClick'");
    target.orderDetailSeller = Utils.castView(view, R.id.order_detail_seller, "field 'orderDetailSeller'", TextView.class);
    view236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logistics, "field 'ivLogistics' and method 'onViewClick'");
    target.ivLogistics = Utils.castView(view, R.id.iv_logistics, "field 'ivLogistics'", ImageView.class);
    view235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lessenLl = Utils.findRequiredViewAsType(source, R.id.lessen_ll, "field 'lessenLl'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llBottomBtnWrap = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_wrap, "field 'llBottomBtnWrap'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.ivAmountTip = Utils.findRequiredViewAsType(source, R.id.iv_amount_tip, "field 'ivAmountTip'", ImageView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.rcvOrderStep = Utils.findRequiredViewAsType(source, R.id.rcv_order_step, "field 'rcvOrderStep'", RecyclerView.class);
    // iv_finish and finish have no field in the fragment and are only wired to the click handler,
    // so the reference kept here is the only one.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    view270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClick'");
    view261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * The fragment reference is dropped before anything else, so any later call finds it null and
   * throws instead of clearing the bindings twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderOfflineDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code that
    // dereferences them after unbind will throw a NullPointerException.
    target.teCouponMoney = null;
    target.llCoupon = null;
    target.ivSupplierLogo = null;
    target.teUserName = null;
    target.receiveAddress = null;
    target.ivAddressTip = null;
    target.divider = null;
    target.orderId = null;
    target.teDiscounted = null;
    target.teAddMoney = null;
    target.teMonthMoney = null;
    target.addTv = null;
    target.orderDetailAgin = null;
    target.orderDetailAfter = null;
    target.orderDetailCancel = null;
    target.orderDetailSeller = null;
    target.ivLogistics = null;
    target.enterpriseName = null;
    target.type = null;
    target.scrollView = null;
    target.toolbar = null;
    target.title = null;
    target.lessenLl = null;
    target.llContent = null;
    target.llBottomBtnWrap = null;
    target.tvPayTitle = null;
    target.ivAmountTip = null;
    target.llRefund = null;
    target.tvRefundMoney = null;
    target.rcvOrderStep = null;

    // Listeners are removed as well as the references, because each anonymous listener captures
    // the fragment and would otherwise keep it reachable from the old views.
    view264.setOnClickListener(null);
    view264 = null;
    view269.setOnClickListener(null);
    view269 = null;
    view268.setOnClickListener(null);
    view268 = null;
    view236.setOnClickListener(null);
    view236 = null;
    view235.setOnClickListener(null);
    view235 = null;
    view270.setOnClickListener(null);
    view270 = null;
    view261.setOnClickListener(null);
    view261 = null;
  }
}
