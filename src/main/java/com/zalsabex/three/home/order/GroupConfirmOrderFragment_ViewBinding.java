/*
 * Binds GroupConfirmOrderFragment's recycler view and total-price text view into its fields and
 * connects the commit view's clicks to onViewClicked. The fields must exist with these types, or
 * the lookup throws with the field description. unbind nulls the fields and detaches the click
 * listener so the views are not held after teardown, and it can run only once.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsabex.three.R;

public class GroupConfirmOrderFragment_ViewBinding implements Unbinder {
  private GroupConfirmOrderFragment target;

  private View groupConfirmCommitView;

  @UiThread
  public GroupConfirmOrderFragment_ViewBinding(final GroupConfirmOrderFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up by id and cast to XRecyclerView; a view of another type makes the
    // lookup fail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.group_confirm_total, "field 'priceView'", TextView.class);
    // Only the commit view is kept in a field, because unbind must remove its click listener.
    view = Utils.findRequiredView(source, R.id.group_confirm_commit, "method 'onViewClicked'");
    groupConfirmCommitView = view;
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
    GroupConfirmOrderFragment target = this.target;
    // Uses a local copy of target so the fragment fields can still be nulled after this.target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.priceView = null;

    groupConfirmCommitView.setOnClickListener(null);
    groupConfirmCommitView = null;
  }
}
