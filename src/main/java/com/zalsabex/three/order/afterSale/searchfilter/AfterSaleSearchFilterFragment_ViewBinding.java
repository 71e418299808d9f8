/*
 * Connects the views of an after-sale search and filter screen to fields of an
 * AfterSaleSearchFilterFragment, and routes taps on eight of those views to the fragment's single
 * onViewClicked method. The constructor looks up each view by resource id under the given root
 * view, checks its type and stores it on the fragment. For clickable views it also keeps the view
 * in a private field of this binding and attaches a debouncing listener. unbind undoes the work:
 * it may run only once, after construction, and it nulls the fragment's bound fields and detaches
 * the eight listeners. Between those two calls the binding holds the fragment in target.
 */
package com.zalsabex.three.order.afterSale.searchfilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.XEditText;

import ezy.ui.layout.LoadingLayout;

public class AfterSaleSearchFilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. It stays set from the constructor until unbind, and
   * the null check in unbind uses it to detect a second call.
   */
  private AfterSaleSearchFilterFragment target;

  /**
   * Each *ClickView field keeps one view that received a click listener. Its only purpose is to
   * let unbind detach that listener later, because the fragment's own field for the view is nulled
   * first.
   */
  private View ivLeftClickView;

  private View tvClearHistoryClickView;

  private View tvLenShowHideClickView;

  private View tvCorrugateAllClickView;

  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  private View orderResetClickView;

  private View orderBtnClickView;

  @UiThread
  public AfterSaleSearchFilterFragment_ViewBinding(AfterSaleSearchFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method, so a lookup failure
    // reports which binding needed the id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // Casts the view already found on the previous line instead of searching the tree again. A
    // view of the wrong class fails here, with the field name in the message.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Stored here because target.ivLeft will be nulled before the listener is removed in unbind.
    ivLeftClickView = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. It clears
    // the flag on a click and re-enables it on a later main-thread pass, so a fast double tap
    // reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same method with itself as the argument.
        // onViewClicked must therefore tell the eight sources apart, for example by v.getId(), and
        // a new clickable view needs a branch there.
        target.onViewClicked(v);
      }
    });
    // Views that take no listener use the single findRequiredViewAsType call, which does the
    // lookup and the type check together. No reference to them is kept in this binding.
    target.tvPressureInputTip = Utils.findRequiredViewAsType(source, R.id.tv_pressure_input_tip, "field 'tvPressureInputTip'", TextView.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", XEditText.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    // The field name and the id differ here: rcvAfterSalesContent is bound from
    // R.id.recycler_view. Renaming either side in the layout or the fragment means changing this
    // line.
    target.rcvAfterSalesContent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rcvAfterSalesContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.tvNoSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_search_history, "field 'tvNoSearchHistory'", TextView.class);
    target.clSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'clSearchHistory'", ConstraintLayout.class);
    target.tvSaleReturnType = Utils.findRequiredViewAsType(source, R.id.tv_sale_return_type, "field 'tvSaleReturnType'", TextView.class);
    target.rbtSaleReturnAll = Utils.findRequiredViewAsType(source, R.id.rbt_sale_return_all, "field 'rbtSaleReturnAll'", RadioButton.class);
    target.rbtSaleReturnNeed = Utils.findRequiredViewAsType(source, R.id.rbt_sale_return_need, "field 'rbtSaleReturnNeed'", RadioButton.class);
    target.rbtSalesReturnAfterSale = Utils.findRequiredViewAsType(source, R.id.rbt_sales_return_after_sale, "field 'rbtSalesReturnAfterSale'", RadioButton.class);
    target.llSaleReturnType = Utils.findRequiredViewAsType(source, R.id.ll_sale_return_type, "field 'llSaleReturnType'", LinearLayout.class);
    target.clSalesReturnType = Utils.findRequiredViewAsType(source, R.id.cl_sales_return_type, "field 'clSalesReturnType'", ConstraintLayout.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.rbtRefundAll = Utils.findRequiredViewAsType(source, R.id.rbt_refund_all, "field 'rbtRefundAll'", RadioButton.class);
    target.rbtRefundOrder = Utils.findRequiredViewAsType(source, R.id.rbt_refund_order, "field 'rbtRefundOrder'", RadioButton.class);
    target.rbtPayRefund = Utils.findRequiredViewAsType(source, R.id.rbt_pay_refund, "field 'rbtPayRefund'", RadioButton.class);
    target.rbtNeedRefund = Utils.findRequiredViewAsType(source, R.id.rbt_need_refund, "field 'rbtNeedRefund'", RadioButton.class);
    target.llRefundContent = Utils.findRequiredViewAsType(source, R.id.ll_refund_content, "field 'llRefundContent'", LinearLayout.class);
    target.rbtAfterRefund = Utils.findRequiredViewAsType(source, R.id.rbt_after_refund, "field 'rbtAfterRefund'", RadioButton.class);
    // This group and rgbSalesReturnRefundType are bound as MyRadioGroup, so the layout must
    // declare that class at these ids or the cast fails. Note that rgbSalesReturnRefundType comes
    // from R.id.rgb_sales_return_type, which is not the same spelling as the field.
    target.rgbRefundType = Utils.findRequiredViewAsType(source, R.id.rgb_refund_type, "field 'rgbRefundType'", MyRadioGroup.class);
    target.rgbSalesReturnRefundType = Utils.findRequiredViewAsType(source, R.id.rgb_sales_return_type, "field 'rgbSalesReturnRefundType'", MyRadioGroup.class);
    target.clRefundType = Utils.findRequiredViewAsType(source, R.id.cl_refund_type, "field 'clRefundType'", ConstraintLayout.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.rbtRefundStatusAll = Utils.findRequiredViewAsType(source, R.id.rbt_refund_status_all, "field 'rbtRefundStatusAll'", RadioButton.class);
    target.rbtRefundStatusBeRefund = Utils.findRequiredViewAsType(source, R.id.rbt_refund_status_be_refund, "field 'rbtRefundStatusBeRefund'", RadioButton.class);
    target.rbtRefundStatusRefundSuccess = Utils.findRequiredViewAsType(source, R.id.rbt_refund_status_refund_success, "field 'rbtRefundStatusRefundSuccess'", RadioButton.class);
    target.rbtRefundStatusRefundFail = Utils.findRequiredViewAsType(source, R.id.rbt_refund_status_refund_fail, "field 'rbtRefundStatusRefundFail'", RadioButton.class);
    target.llRefundStatus = Utils.findRequiredViewAsType(source, R.id.ll_refund_status, "field 'llRefundStatus'", LinearLayout.class);
    target.rgbRefundStatus = Utils.findRequiredViewAsType(source, R.id.rgb_refund_status, "field 'rgbRefundStatus'", MyRadioGroup.class);
    target.clRefundStatus = Utils.findRequiredViewAsType(source, R.id.cl_refund_status, "field 'clRefundStatus'", ConstraintLayout.class);
    target.edtCartonLength = Utils.findRequiredViewAsType(source, R.id.edt_carton_length, "field 'edtCartonLength'", XEditText.class);
    target.edtCartonBreath = Utils.findRequiredViewAsType(source, R.id.edt_carton_breath, "field 'edtCartonBreath'", XEditText.class);
    target.edtCartonHeight = Utils.findRequiredViewAsType(source, R.id.edt_carton_height, "field 'edtCartonHeight'", XEditText.class);
    target.edtCardboardLength = Utils.findRequiredViewAsType(source, R.id.edt_cardboard_length, "field 'edtCardboardLength'", XEditText.class);
    target.edtCardboardBreath = Utils.findRequiredViewAsType(source, R.id.edt_cardboard_breath, "field 'edtCardboardBreath'", XEditText.class);
    target.edtCardboardWidth = Utils.findRequiredViewAsType(source, R.id.edt_cardboard_width, "field 'edtCardboardWidth'", XEditText.class);
    target.llMaterialInfo = Utils.findRequiredViewAsType(source, R.id.ll_material_info, "field 'llMaterialInfo'", LinearLayout.class);
    // The field tvLenShowHide is bound from R.id.tv_len. The click therefore arrives in
    // onViewClicked with the id tv_len, not a name derived from the field.
    view = Utils.findRequiredView(source, R.id.tv_len, "field 'tvLenShowHide' and method 'onViewClicked'");
    target.tvLenShowHide = Utils.castView(view, R.id.tv_len, "field 'tvLenShowHide'", TextView.class);
    tvLenShowHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_corrugate_all, "field 'tvCorrugateAll' and method 'onViewClicked'");
    target.tvCorrugateAll = Utils.castView(view, R.id.tv_corrugate_all, "field 'tvCorrugateAll'", TextView.class);
    tvCorrugateAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // labelsView comes from R.id.label and must be a LabelsView from the labels library.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelsView'", LabelsView.class);
    target.clLen = Utils.findRequiredViewAsType(source, R.id.cl_len, "field 'clLen'", ConstraintLayout.class);
    target.tvDatePick = Utils.findRequiredViewAsType(source, R.id.tv_date_pick, "field 'tvDatePick'", TextView.class);
    target.rbtTimeToday = Utils.findRequiredViewAsType(source, R.id.rbt_time_today, "field 'rbtTimeToday'", RadioButton.class);
    target.rbtTimeYestoday = Utils.findRequiredViewAsType(source, R.id.rbt_time_yestoday, "field 'rbtTimeYestoday'", RadioButton.class);
    target.rbtTime3 = Utils.findRequiredViewAsType(source, R.id.rbt_time3, "field 'rbtTime3'", RadioButton.class);
    target.rbtTime7 = Utils.findRequiredViewAsType(source, R.id.rbt_time7, "field 'rbtTime7'", RadioButton.class);
    target.llCouFirst = Utils.findRequiredViewAsType(source, R.id.ll_cou_first, "field 'llCouFirst'", LinearLayout.class);
    target.rbtTime30 = Utils.findRequiredViewAsType(source, R.id.rbt_time30, "field 'rbtTime30'", RadioButton.class);
    // The date-range group uses MyRadioGroup. The after-sales status group further down is cast to
    // the platform RadioGroup instead.
    target.rgbDatePick = Utils.findRequiredViewAsType(source, R.id.rgb_date_pick, "field 'rgbDatePick'", MyRadioGroup.class);
    target.clDatePick = Utils.findRequiredViewAsType(source, R.id.cl_date_pick, "field 'clDatePick'", ConstraintLayout.class);
    // The start and end time views each get a listener. Taps on them reach onViewClicked like
    // every other click source here.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFinalDatePick = Utils.findRequiredViewAsType(source, R.id.ll_final_date_pick, "field 'llFinalDatePick'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.rbtAll = Utils.findRequiredViewAsType(source, R.id.rbt_all, "field 'rbtAll'", RadioButton.class);
    target.rbtBeDone = Utils.findRequiredViewAsType(source, R.id.rbt_be_done, "field 'rbtBeDone'", RadioButton.class);
    target.rbtRefunding = Utils.findRequiredViewAsType(source, R.id.rbt_refunding, "field 'rbtRefunding'", RadioButton.class);
    target.rbtFinish = Utils.findRequiredViewAsType(source, R.id.rbt_finish, "field 'rbtFinish'", RadioButton.class);
    // Cast to the plain android.widget.RadioGroup, unlike the other groups in this screen. The
    // layout may use any subclass of RadioGroup at this id.
    target.rgbAfterSalesStatus = Utils.findRequiredViewAsType(source, R.id.rgb_after_sales_status, "field 'rgbAfterSalesStatus'", RadioGroup.class);
    target.clAfterSalesStatus = Utils.findRequiredViewAsType(source, R.id.cl_after_sales_status, "field 'clAfterSalesStatus'", ConstraintLayout.class);
    // order_reset and order_btn follow the same pattern as the other clickable views: field cast,
    // click view kept, debouncing listener attached.
    view = Utils.findRequiredView(source, R.id.order_reset, "field 'orderReset' and method 'onViewClicked'");
    target.orderReset = Utils.castView(view, R.id.order_reset, "field 'orderReset'", TextView.class);
    orderResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onViewClicked'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    orderBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // clFilter is the last lookup, so every field listed in unbind has been assigned once the
    // constructor returns without throwing.
    target.clFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'clFilter'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so this.target can be cleared before the fields are nulled.
    AfterSaleSearchFilterFragment target = this.target;
    // A second call finds target null and throws. This makes a double unbind a visible error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this binding's reference to the fragment. This happens even though the listeners below
    // still capture the fragment until they are removed.
    this.target = null;

    // Nulls each bound field so the fragment no longer holds views after its view hierarchy is
    // torn down. Any fragment code that reads these fields after unbind will see null and must
    // check for it.
    target.ivLeft = null;
    target.tvPressureInputTip = null;
    target.searchInput = null;
    target.searchBar = null;
    target.rcvAfterSalesContent = null;
    target.refreshLayout = null;
    target.llLoading = null;
    target.tvClearHistory = null;
    target.rcvSearchHistory = null;
    target.tvNoSearchHistory = null;
    target.clSearchHistory = null;
    target.tvSaleReturnType = null;
    target.rbtSaleReturnAll = null;
    target.rbtSaleReturnNeed = null;
    target.rbtSalesReturnAfterSale = null;
    target.llSaleReturnType = null;
    target.clSalesReturnType = null;
    target.tvRefundType = null;
    target.rbtRefundAll = null;
    target.rbtRefundOrder = null;
    target.rbtPayRefund = null;
    target.rbtNeedRefund = null;
    target.llRefundContent = null;
    target.rbtAfterRefund = null;
    target.rgbRefundType = null;
    target.rgbSalesReturnRefundType = null;
    target.clRefundType = null;
    target.tvRefundStatus = null;
    target.rbtRefundStatusAll = null;
    target.rbtRefundStatusBeRefund = null;
    target.rbtRefundStatusRefundSuccess = null;
    target.rbtRefundStatusRefundFail = null;
    target.llRefundStatus = null;
    target.rgbRefundStatus = null;
    target.clRefundStatus = null;
    target.edtCartonLength = null;
    target.edtCartonBreath = null;
    target.edtCartonHeight = null;
    target.edtCardboardLength = null;
    target.edtCardboardBreath = null;
    target.edtCardboardWidth = null;
    target.llMaterialInfo = null;
    target.tvLenShowHide = null;
    target.tvCorrugateAll = null;
    target.labelsView = null;
    target.clLen = null;
    target.tvDatePick = null;
    target.rbtTimeToday = null;
    target.rbtTimeYestoday = null;
    target.rbtTime3 = null;
    target.rbtTime7 = null;
    target.llCouFirst = null;
    target.rbtTime30 = null;
    target.rgbDatePick = null;
    target.clDatePick = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llFinalDatePick = null;
    target.tvOrderType = null;
    target.rbtAll = null;
    target.rbtBeDone = null;
    target.rbtRefunding = null;
    target.rbtFinish = null;
    target.rgbAfterSalesStatus = null;
    target.clAfterSalesStatus = null;
    target.orderReset = null;
    target.orderBtn = null;
    target.llBottom = null;
    target.clFilter = null;

    // Each anonymous listener reaches the fragment through the captured constructor parameter.
    // Leaving a listener on its view would keep the fragment reachable from that view, and a late
    // tap would call onViewClicked on a fragment whose fields are already null.
    ivLeftClickView.setOnClickListener(null);
    // Nulling the kept view after detaching its listener leaves this binding with no references to
    // views or to the fragment.
    ivLeftClickView = null;
    tvClearHistoryClickView.setOnClickListener(null);
    tvClearHistoryClickView = null;
    tvLenShowHideClickView.setOnClickListener(null);
    tvLenShowHideClickView = null;
    tvCorrugateAllClickView.setOnClickListener(null);
    tvCorrugateAllClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    orderResetClickView.setOnClickListener(null);
    orderResetClickView = null;
    orderBtnClickView.setOnClickListener(null);
    // After this line the binding is spent. A new binding must be constructed to bind the fragment
    // again, because a second unbind on this one throws.
    orderBtnClickView = null;
  }
}
