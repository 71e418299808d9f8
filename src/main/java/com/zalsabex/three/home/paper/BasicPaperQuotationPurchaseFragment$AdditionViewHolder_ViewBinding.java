/*
 * Connects the add-material view in an addition row to AdditionViewHolder.addMaterial, and
 * disconnects it again. The constructor looks the view up by R.id.add_material and fails if it is
 * missing. It then attaches a debouncing click listener that calls the holder. unbind removes that
 * listener and clears both references.
 */
package com.zalsabex.three.home.paper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BasicPaperQuotationPurchaseFragment$AdditionViewHolder_ViewBinding implements Unbinder {
  private BasicPaperQuotationPurchaseFragment.AdditionViewHolder target;

  private View addMaterialView;

  @UiThread
  public BasicPaperQuotationPurchaseFragment$AdditionViewHolder_ViewBinding(
      final BasicPaperQuotationPurchaseFragment.AdditionViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_material, "method 'addMaterial'");
    addMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMaterial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addMaterialView.setOnClickListener(null);
    addMaterialView = null;
  }
}
