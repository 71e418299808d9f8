/*
 * Binds DatetimeFragment's cancel and finish views to its onViewClicked method through debouncing
 * listeners, which filter out rapid repeat clicks; no fields of the fragment are assigned. unbind
 * detaches both listeners and can run only once.
 */
package com.zalsabex.three.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class DatetimeFragment_ViewBinding implements Unbinder {
  private DatetimeFragment target;

  private View ivCancelView;

  private View tvFinishView;

  @UiThread
  public DatetimeFragment_ViewBinding(final DatetimeFragment target, View source) {
    this.target = target;

    View view;
    // Both views are required; a layout without either id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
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

  @Override
  @CallSuper
  public void unbind() {
    DatetimeFragment target = this.target;
    // target is cleared below, so a second unbind throws; there are no fragment fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
