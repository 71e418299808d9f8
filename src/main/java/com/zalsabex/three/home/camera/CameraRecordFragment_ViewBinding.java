/*
 * Wires CameraRecordFragment's bound view fields and its img_return click to views in the inflated
 * layout, and undoes both in unbind(). Each lookup is required, so a missing id fails while
 * binding instead of leaving a null field. unbind() may run once per binding; the cleared target
 * makes a second call throw.
 */
package com.zalsabex.three.home.camera;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class CameraRecordFragment_ViewBinding implements Unbinder {
  private CameraRecordFragment target;

  /**
   * Kept so unbind() can detach the click listener from this view.
   */
  private View imgReturnView;

  @UiThread
  public CameraRecordFragment_ViewBinding(final CameraRecordFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewInclude = Utils.findRequiredView(source, R.id.emptyviews, "field 'viewInclude'");
    target.mTxtEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "method 'finishs'");
    imgReturnView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not pop the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraRecordFragment target = this.target;
    // A cleared target means unbind() already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewInclude = null;
    target.mTxtEmptyText = null;

    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
  }
}
