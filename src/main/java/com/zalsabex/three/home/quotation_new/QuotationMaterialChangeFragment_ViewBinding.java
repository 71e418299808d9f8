/*
 * Looks up recycler_view in QuotationMaterialChangeFragment's layout and stores it in the
 * fragment's recyclerView field, then clears that field on unbind. The id is required, so a layout
 * without it makes the constructor throw.
 */
package com.zalsabex.three.home.quotation_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Binds QuotationMaterialChangeFragment's list (written by hand in the committed bindings' form; no processor runs).
 */
public class QuotationMaterialChangeFragment_ViewBinding implements Unbinder {
  private QuotationMaterialChangeFragment target;

  @UiThread
  public QuotationMaterialChangeFragment_ViewBinding(QuotationMaterialChangeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationMaterialChangeFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
