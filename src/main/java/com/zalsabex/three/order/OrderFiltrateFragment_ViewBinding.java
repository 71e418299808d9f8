/*
 * Binds the views of an order filter fragment's layout to its fields using ButterKnife and routes
 * clicks back to it. The constructor looks up each view by resource id, casts it to the field's
 * type and assigns it to the fragment. Eight of those views also get a debouncing click listener
 * that forwards to target.onClick, so the fragment tells them apart by the view it receives.
 * unbind must be called once, after binding, to null every field and detach those listeners.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.zalsabex.three.R;
import com.zalsabex.three.view.MineWheelView;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.XEditText;

public class OrderFiltrateFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderFiltrateFragment target;

  /**
   * Each field ending in ClickView keeps the view that received a listener so unbind can remove
   * that listener later; the fragment's own field for the same view is cleared separately.
   */
  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  private View orderResetClickView;

  private View orderBtnClickView;

  private View tvSubCompanyNameClickView;

  private View tvSubCompanyFilterClickView;

  private View tvSelectedAllClickView;

  private View tvLenTagClickView;

  @UiThread
  public OrderFiltrateFragment_ViewBinding(final OrderFiltrateFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView: the plain View is kept for the
    // listener and the cast result goes to the field. A view of the wrong class fails the cast
    // with the field named in the message.
    view = Utils.findRequiredView(source, R.id.starttime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.starttime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
    // debounced view is still pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick(View), so any new clickable view must also be
        // handled by its id there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.endtime, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference.
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
    // timeRg and statusRb are typed as the custom MyRadioGroup, so the layout must declare that
    // class at these ids or the cast fails.
    target.timeRg = Utils.findRequiredViewAsType(source, R.id.time_rg, "field 'timeRg'", MyRadioGroup.class);
    target.statusRb = Utils.findRequiredViewAsType(source, R.id.type_status, "field 'statusRb'", MyRadioGroup.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.statusOrderAll = Utils.findRequiredViewAsType(source, R.id.status_order_all, "field 'statusOrderAll'", RadioButton.class);
    target.statusOrderDfk = Utils.findRequiredViewAsType(source, R.id.status_order_dfk, "field 'statusOrderDfk'", RadioButton.class);
    target.statusOrderDjd = Utils.findRequiredViewAsType(source, R.id.status_order_djd, "field 'statusOrderDjd'", RadioButton.class);
    target.statusOrderDfh = Utils.findRequiredViewAsType(source, R.id.status_order_dfh, "field 'statusOrderDfh'", RadioButton.class);
    target.statusOrderDsh = Utils.findRequiredViewAsType(source, R.id.status_order_dsh, "field 'statusOrderDsh'", RadioButton.class);
    target.statusOrderYwc = Utils.findRequiredViewAsType(source, R.id.status_order_ywc, "field 'statusOrderYwc'", RadioButton.class);
    target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", RadioButton.class);
    target.orderPurchase = Utils.findRequiredViewAsType(source, R.id.order_purchase, "field 'orderPurchase'", RadioButton.class);
    target.orderGroup = Utils.findRequiredViewAsType(source, R.id.order_group, "field 'orderGroup'", RadioButton.class);
    target.timeToday = Utils.findRequiredViewAsType(source, R.id.time_today, "field 'timeToday'", RadioButton.class);
    target.timeYestoday = Utils.findRequiredViewAsType(source, R.id.time_yestoday, "field 'timeYestoday'", RadioButton.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", RadioButton.class);
    target.time7 = Utils.findRequiredViewAsType(source, R.id.time7, "field 'time7'", RadioButton.class);
    target.time30 = Utils.findRequiredViewAsType(source, R.id.time30, "field 'time30'", RadioButton.class);
    // The reset and confirm buttons follow the same find, cast, remember and listen sequence as
    // the two time views above.
    view = Utils.findRequiredView(source, R.id.order_reset, "field 'orderReset' and method 'onClick'");
    target.orderReset = Utils.castView(view, R.id.order_reset, "field 'orderReset'", TextView.class);
    orderResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onClick'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    orderBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four inputs are typed as XEditText; binding only assigns the fields and attaches nothing
    // to them.
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", XEditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", XEditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", XEditText.class);
    target.etCutinfo = Utils.findRequiredViewAsType(source, R.id.et_cutinfo, "field 'etCutinfo'", XEditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The two sub-company text views are clickable, while the wheel and its container below are
    // bound as plain fields.
    view = Utils.findRequiredView(source, R.id.tv_sub_company_name, "field 'tvSubCompanyName' and method 'onClick'");
    target.tvSubCompanyName = Utils.castView(view, R.id.tv_sub_company_name, "field 'tvSubCompanyName'", TextView.class);
    tvSubCompanyNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_company_filter, "field 'tvSubCompanyFilter' and method 'onClick'");
    target.tvSubCompanyFilter = Utils.castView(view, R.id.tv_sub_company_filter, "field 'tvSubCompanyFilter'", TextView.class);
    tvSubCompanyFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtBuyer = Utils.findRequiredViewAsType(source, R.id.edt_buyer, "field 'edtBuyer'", XEditText.class);
    // MineWheelView and ConstraintLayout are bound by type only, so a class mismatch in the layout
    // fails here rather than at first use.
    target.wvShortName = Utils.findRequiredViewAsType(source, R.id.wv_short_name, "field 'wvShortName'", MineWheelView.class);
    target.clSubCompanyFilter = Utils.findRequiredViewAsType(source, R.id.cl_sub_company_filter, "field 'clSubCompanyFilter'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_selected_all, "field 'tvSelectedAll' and method 'onClick'");
    target.tvSelectedAll = Utils.castView(view, R.id.tv_selected_all, "field 'tvSelectedAll'", TextView.class);
    tvSelectedAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_len_tag, "field 'tvLenTag' and method 'onClick'");
    target.tvLenTag = Utils.castView(view, R.id.tv_len_tag, "field 'tvLenTag'", TextView.class);
    tvLenTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; any field added above must also be nulled in unbind.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelsView'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFiltrateFragment target = this.target;
    // A second call throws IllegalStateException instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer holds the fragment.
    this.target = null;

    // Nulling each field lets the fragment release its views, for example when its view is
    // destroyed while the fragment instance stays alive.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.typeRg = null;
    target.timeRg = null;
    target.statusRb = null;
    target.tvStatus = null;
    target.statusOrderAll = null;
    target.statusOrderDfk = null;
    target.statusOrderDjd = null;
    target.statusOrderDfh = null;
    target.statusOrderDsh = null;
    target.statusOrderYwc = null;
    target.orderAll = null;
    target.orderPurchase = null;
    target.orderGroup = null;
    target.timeToday = null;
    target.timeYestoday = null;
    target.time3 = null;
    target.time7 = null;
    target.time30 = null;
    target.orderReset = null;
    target.orderBtn = null;
    target.etWidth = null;
    target.etHeight = null;
    target.etNum = null;
    target.etCutinfo = null;
    target.time = null;
    target.tvSubCompanyName = null;
    target.tvSubCompanyFilter = null;
    target.edtBuyer = null;
    target.wvShortName = null;
    target.clSubCompanyFilter = null;
    target.tvSelectedAll = null;
    target.tvLenTag = null;
    target.labelsView = null;

    // Each anonymous listener captures target, so a view left holding one would keep the fragment
    // reachable; after removal the ClickView fields are nulled as well.
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    orderResetClickView.setOnClickListener(null);
    orderResetClickView = null;
    orderBtnClickView.setOnClickListener(null);
    orderBtnClickView = null;
    tvSubCompanyNameClickView.setOnClickListener(null);
    tvSubCompanyNameClickView = null;
    tvSubCompanyFilterClickView.setOnClickListener(null);
    tvSubCompanyFilterClickView = null;
    tvSelectedAllClickView.setOnClickListener(null);
    tvSelectedAllClickView = null;
    tvLenTagClickView.setOnClickListener(null);
    tvLenTagClickView = null;
  }
}
