/*
 * Connects PointsFilterFragment's status text, both time fields and its radio group, and routes
 * clicks on the reset and confirm views to OnFilterClick. It keeps references to those two views
 * so that unbind can detach their listeners as well as null the fragment's fields.
 */
package com.zalsabex.three.mine.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRadioGroup;

public class PointsFilterFragment_ViewBinding implements Unbinder {
  private PointsFilterFragment target;

  /**
   * These two views are held only so unbind can remove the click listeners set on them.
   */
  private View viewPointsReset;

  private View viewPointsBtn;

  @UiThread
  public PointsFilterFragment_ViewBinding(final PointsFilterFragment target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.starttime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endTime'", TextView.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.type_status, "field 'myRadioGroup'", MyRadioGroup.class);
    viewPointsReset = Utils.findRequiredView(source, R.id.points_reset, "method 'OnFilterClick'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // finished, which stops a quick double tap from running OnFilterClick twice.
    viewPointsReset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFilterClick(v);
      }
    });
    viewPointsBtn = Utils.findRequiredView(source, R.id.points_btn, "method 'OnFilterClick'");
    viewPointsBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnFilterClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsFilterFragment target = this.target;
    // unbind is single-use: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.startTime = null;
    target.endTime = null;
    target.myRadioGroup = null;

    // Removing the listeners drops their references to the fragment after unbind.
    viewPointsReset.setOnClickListener(null);
    viewPointsReset = null;
    viewPointsBtn.setOnClickListener(null);
    viewPointsBtn = null;
  }
}
