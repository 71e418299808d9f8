/*
 * Wires CancelOrderReasonFragment to its inflated view with ButterKnife helpers. The constructor
 * finds the recycler view and the two buttons, and fails if any of those ids is missing from the
 * source view. Clicks on both buttons go through a debouncing listener to the same onViewClicked
 * handler. unbind clears the fragment's view field and removes both listeners, so the views no
 * longer point back to the fragment.
 */
package com.zalsabex.three.home.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CancelOrderReasonFragment_ViewBinding implements Unbinder {
  private CancelOrderReasonFragment target;

  private View reasonCancelBtn;
  private View ivFinish;

  @UiThread
  public CancelOrderReasonFragment_ViewBinding(final CancelOrderReasonFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reason_cancelRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reason_cancelBtn, "method 'onViewClicked'");
    reasonCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinish = view;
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
    CancelOrderReasonFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    reasonCancelBtn.setOnClickListener(null);
    reasonCancelBtn = null;
    ivFinish.setOnClickListener(null);
    ivFinish = null;
  }
}
