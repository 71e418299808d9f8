/*
 * Connects an OrderSearchFilterFragment to its inflated layout. The constructor looks up each
 * required view by id in the source view, casts it and stores it in a fragment field. Clicks on
 * nine of those views go to the fragment's single onViewClicked(View) method through debouncing
 * listeners. The binding keeps the fragment and each clickable view in its own fields, so that
 * unbind() can later clear every fragment view field and detach every listener. The constructor
 * must run on the UI thread after the layout exists, and unbind() may run only once per binding.
 */
package com.zalsabex.three.order.ordersearchfilter;

import android.view.View;
import android.widget.EditText;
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

public class OrderSearchFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind() sets it to null and uses that null to detect
   * a second call.
   */
  private OrderSearchFilterFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind() can remove the listener
   * later; the listener captures the fragment, so a view left holding it would keep the fragment
   * reachable.
   */
  private View lenClickView;
  private View corrugateAllClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View resetClickView;
  private View orderBtnClickView;
  private View leftClickView;
  private View companyFilterClickView;
  private View clearHistoryClickView;

  /**
   * source must be the root of the inflated fragment layout because every lookup is required: a
   * missing id makes ButterKnife throw an IllegalStateException naming the field from the
   * description string, and a view of the wrong class fails the cast with the same field name.
   */
  @UiThread
  public OrderSearchFilterFragment_ViewBinding(final OrderSearchFilterFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast view so the same object can be cast into
    // the fragment field, kept in a binding field and given a listener.
    View view;
    // Plain fields are found and cast in one call, with no listener attached.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.clSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'clSearchHistory'", ConstraintLayout.class);
    target.edtBuyer = Utils.findRequiredViewAsType(source, R.id.edt_buyer, "field 'edtBuyer'", EditText.class);
    target.llFilterContent = Utils.findRequiredViewAsType(source, R.id.ll_filter_content, "field 'llFilterContent'", LinearLayout.class);
    target.clOrderFilterContent = Utils.findRequiredViewAsType(source, R.id.cl_order_filter_content, "field 'clOrderFilterContent'", ConstraintLayout.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelsView'", LabelsView.class);
    // The description names both the field and onViewClicked, so an error for this id points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_len, "field 'tvLenShowHide' and method 'onViewClicked'");
    target.tvLenShowHide = Utils.castView(view, R.id.tv_len, "field 'tvLenShowHide'", TextView.class);
    lenClickView = view;
    // All nine listeners call the same fragment method with the clicked view, so the fragment must
    // tell them apart, for example by the view's id. The debouncing base class drops further
    // clicks that come right after one is handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_corrugate_all, "field 'tvCorrugateAll' and method 'onViewClicked'");
    target.tvCorrugateAll = Utils.castView(view, R.id.tv_corrugate_all, "field 'tvCorrugateAll'", TextView.class);
    corrugateAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The radio buttons and groups below are bound only as fields; no listener is set on them
    // here, so the fragment has to read or observe their checked state itself.
    target.clLen = Utils.findRequiredViewAsType(source, R.id.cl_len, "field 'clLen'", ConstraintLayout.class);
    target.rbtAll = Utils.findRequiredViewAsType(source, R.id.rbt_all, "field 'rbtAll'", RadioButton.class);
    target.rbtGroup = Utils.findRequiredViewAsType(source, R.id.rbt_group, "field 'rbtGroup'", RadioButton.class);
    target.rbtQuotation = Utils.findRequiredViewAsType(source, R.id.rbt_quotation, "field 'rbtQuotation'", RadioButton.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", RadioButton.class);
    target.rgOrderType = Utils.findRequiredViewAsType(source, R.id.rg_order_type, "field 'rgOrderType'", RadioGroup.class);
    target.clOrderType = Utils.findRequiredViewAsType(source, R.id.cl_order_type, "field 'clOrderType'", ConstraintLayout.class);
    target.rbtTimeToday = Utils.findRequiredViewAsType(source, R.id.rbt_time_today, "field 'rbtTimeToday'", RadioButton.class);
    target.rbtTimeYestoday = Utils.findRequiredViewAsType(source, R.id.rbt_time_yestoday, "field 'rbtTimeYestoday'", RadioButton.class);
    target.rbtTime3 = Utils.findRequiredViewAsType(source, R.id.rbt_time3, "field 'rbtTime3'", RadioButton.class);
    target.rbtTime7 = Utils.findRequiredViewAsType(source, R.id.rbt_time7, "field 'rbtTime7'", RadioButton.class);
    target.llCouFirst = Utils.findRequiredViewAsType(source, R.id.ll_cou_first, "field 'llCouFirst'", LinearLayout.class);
    target.rbtTime30 = Utils.findRequiredViewAsType(source, R.id.rbt_time30, "field 'rbtTime30'", RadioButton.class);
    target.rgbDatePick = Utils.findRequiredViewAsType(source, R.id.rgb_date_pick, "field 'rgbDatePick'", MyRadioGroup.class);
    target.clDatePick = Utils.findRequiredViewAsType(source, R.id.cl_date_pick, "field 'clDatePick'", ConstraintLayout.class);
    // Unlike the radio buttons around them, the start and end time texts are clickable and go
    // through the same onViewClicked path.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFinalDatePick = Utils.findRequiredViewAsType(source, R.id.ll_final_date_pick, "field 'llFinalDatePick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_reset, "field 'orderReset' and method 'onViewClicked'");
    target.orderReset = Utils.castView(view, R.id.order_reset, "field 'orderReset'", TextView.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onViewClicked'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    orderBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    // The layout id recycler_view differs from the field name; the description string uses the
    // field name, so errors name rcvOrderSearchFilterResult.
    target.rcvOrderSearchFilterResult = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rcvOrderSearchFilterResult'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.clFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'clFilter'", ConstraintLayout.class);
    // searchInput and the size fields below are cast to XEditText, so a plain EditText with these
    // ids in the layout would fail the cast here.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_filter, "field 'tvCompanyFilter' and method 'onViewClicked'");
    target.tvCompanyFilter = Utils.castView(view, R.id.tv_company_filter, "field 'tvCompanyFilter'", TextView.class);
    companyFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_search_history, "field 'tvNoSearchHistory'", TextView.class);
    target.edtCartonLength = Utils.findRequiredViewAsType(source, R.id.edt_carton_length, "field 'edtCartonLength'", XEditText.class);
    target.edtCartonBreath = Utils.findRequiredViewAsType(source, R.id.edt_carton_breath, "field 'edtCartonBreath'", XEditText.class);
    target.edtCartonHeight = Utils.findRequiredViewAsType(source, R.id.edt_carton_height, "field 'edtCartonHeight'", XEditText.class);
    target.edtCardboardLength = Utils.findRequiredViewAsType(source, R.id.edt_cardboard_length, "field 'edtCardboardLength'", XEditText.class);
    target.edtCardboardBreath = Utils.findRequiredViewAsType(source, R.id.edt_cardboard_breath, "field 'edtCardboardBreath'", XEditText.class);
    // The id edt_door_width differs from the field name edtCardboardDoorWidth; renaming either
    // side means keeping the other in step.
    target.edtCardboardDoorWidth = Utils.findRequiredViewAsType(source, R.id.edt_door_width, "field 'edtCardboardDoorWidth'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    clearHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFilterFragment target = this.target;
    // A second call finds target already null and throws, so unbind() cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The rest of the method works through the local copy because the field is cleared first.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment does not keep views of a
    // destroyed layout; a field added to the constructor needs a matching line here.
    target.tvHistory = null;
    target.rcvSearchHistory = null;
    target.clSearchHistory = null;
    target.edtBuyer = null;
    target.llFilterContent = null;
    target.clOrderFilterContent = null;
    target.labelsView = null;
    target.tvLenShowHide = null;
    target.tvCorrugateAll = null;
    target.clLen = null;
    target.rbtAll = null;
    target.rbtGroup = null;
    target.rbtQuotation = null;
    target.tag = null;
    target.rgOrderType = null;
    target.clOrderType = null;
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
    target.orderReset = null;
    target.orderBtn = null;
    target.llBottom = null;
    target.searchBar = null;
    target.rcvOrderSearchFilterResult = null;
    target.refreshLayout = null;
    target.llLoading = null;
    target.clFilter = null;
    target.searchInput = null;
    target.ivLeft = null;
    target.tvCompanyFilter = null;
    target.tvNoSearchHistory = null;
    target.edtCartonLength = null;
    target.edtCartonBreath = null;
    target.edtCartonHeight = null;
    target.edtCardboardLength = null;
    target.edtCardboardBreath = null;
    target.edtCardboardDoorWidth = null;
    target.tvClearHistory = null;

    // Listeners are detached through the stored views, since the fragment fields are already null
    // at this point; each view field is then dropped too.
    lenClickView.setOnClickListener(null);
    lenClickView = null;
    corrugateAllClickView.setOnClickListener(null);
    corrugateAllClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    orderBtnClickView.setOnClickListener(null);
    orderBtnClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    companyFilterClickView.setOnClickListener(null);
    companyFilterClickView = null;
    clearHistoryClickView.setOnClickListener(null);
    clearHistoryClickView = null;
  }
}
