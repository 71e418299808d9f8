/*
 * Butter Knife binding for AfterSaleTypeFragment. It finds the title, the cause layout and the
 * recycler view, and routes clicks on both address_maxBtn and iv_finish through debouncing
 * listeners to onViewClicked, which tells the two apart by view id. unbind nulls the fields and
 * detaches both listeners; calling it twice throws IllegalStateException.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AfterSaleTypeFragment_ViewBinding implements Unbinder {
  private AfterSaleTypeFragment target;

  /**
   * view7f0a0079 holds address_maxBtn and view7f0a0335 holds iv_finish, both kept so unbind can
   * remove their listeners.
   */
  private View view7f0a0079;

  private View view7f0a0335;

  @UiThread
  public AfterSaleTypeFragment_ViewBinding(final AfterSaleTypeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clCause = Utils.findRequiredViewAsType(source, R.id.cl_cause, "field 'clCause'", ConstraintLayout.class);
    // The quoted field name appears in the error thrown when the id is missing or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_maxRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_maxBtn, "method 'onViewClicked'");
    view7f0a0079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view7f0a0335 = view;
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
    AfterSaleTypeFragment target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.clCause = null;
    target.recyclerView = null;

    view7f0a0079.setOnClickListener(null);
    view7f0a0079 = null;
    view7f0a0335.setOnClickListener(null);
    view7f0a0335 = null;
  }
}
