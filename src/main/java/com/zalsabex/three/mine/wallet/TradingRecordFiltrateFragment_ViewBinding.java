/*
 * Binds TradingRecordFiltrateFragment's views: the constructor looks up each required view by id
 * in source, stores it in the fragment's field, and attaches debouncing click listeners that
 * forward the start date, end date and confirm button taps to onViewClicked. unbind reverses this,
 * clearing the fields and listeners, and may be called only once.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRadioGroup;

public class TradingRecordFiltrateFragment_ViewBinding implements Unbinder {
  private TradingRecordFiltrateFragment target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View tradingStartTimeClickView;

  private View tradingEndTimeClickView;

  private View btnClickView;

  @UiThread
  public TradingRecordFiltrateFragment_ViewBinding(TradingRecordFiltrateFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.trading_startTime, "field 'tradingStartTime' and method 'onViewClicked'");
    target.tradingStartTime = Utils.castView(view, R.id.trading_startTime, "field 'tradingStartTime'", TextView.class);
    tradingStartTimeClickView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not open two
    // pickers or send the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trading_endTime, "field 'tradingEndTime' and method 'onViewClicked'");
    target.tradingEndTime = Utils.castView(view, R.id.trading_endTime, "field 'tradingEndTime'", TextView.class);
    tradingEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", MyRadioGroup.class);
    target.payTypeRg = Utils.findRequiredViewAsType(source, R.id.payType_rg, "field 'payTypeRg'", MyRadioGroup.class);
    target.payStatusRg = Utils.findRequiredViewAsType(source, R.id.payStatus_rg, "field 'payStatusRg'", MyRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickView = view;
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
    TradingRecordFiltrateFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradingStartTime = null;
    target.tradingEndTime = null;
    target.typeRg = null;
    target.payTypeRg = null;
    target.payStatusRg = null;

    tradingStartTimeClickView.setOnClickListener(null);
    tradingStartTimeClickView = null;
    tradingEndTimeClickView.setOnClickListener(null);
    tradingEndTimeClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
