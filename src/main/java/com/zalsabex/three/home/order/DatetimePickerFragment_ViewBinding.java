/*
 * Wires DatetimePickerFragment's clear and finish views to its onViewClicked handler and removes
 * that wiring on unbind. The constructor requires both views; a missing view throws with the given
 * description. It keeps both views so that unbind can detach their listeners.
 */
package com.zalsabex.three.home.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class DatetimePickerFragment_ViewBinding implements Unbinder {
  private DatetimePickerFragment target;

  private View ivCancelView;

  private View tvFinishView;

  @UiThread
  public DatetimePickerFragment_ViewBinding(final DatetimePickerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    // Debouncing drops a rapid second tap, so one press sends at most one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
