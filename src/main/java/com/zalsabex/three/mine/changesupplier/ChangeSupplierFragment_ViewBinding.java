/*
 * Binds ChangeSupplierFragment's annotated view fields to views found under a root view, and
 * routes clicks on add_supplier to onViewClicked through a debouncing listener. The constructor
 * does every lookup at once and fails if a required id is missing or has the wrong type. unbind
 * reverses this, nulling each field and detaching the click listener, and may run only once.
 */
package com.zalsabex.three.mine.changesupplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ChangeSupplierFragment_ViewBinding implements Unbinder {
  private ChangeSupplierFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View addSupplierClickView;

  @UiThread
  public ChangeSupplierFragment_ViewBinding(final ChangeSupplierFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tv_to_home, "field 'tvToHome'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", RelativeLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.add_supplier, "field 'addSupplier' and method 'onViewClicked'");
    target.addSupplier = Utils.castView(view, R.id.add_supplier, "field 'addSupplier'", TextView.class);
    addSupplierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAddSupplier = Utils.findRequiredViewAsType(source, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSupplierFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching fields
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvToHome = null;
    target.view = null;
    target.data = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.noData = null;
    target.addSupplier = null;
    target.tvAddSupplier = null;

    addSupplierClickView.setOnClickListener(null);
    addSupplierClickView = null;
  }
}
