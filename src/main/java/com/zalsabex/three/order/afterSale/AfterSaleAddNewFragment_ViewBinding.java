/*
 * Finds the product list, the content field and the image list in the after-sale fragment's view
 * and stores them in its fields. It also attaches a debounced click handler to the next button
 * that calls onViewClicked. unbind clears those fields and the listener, and it may run only once,
 * because a second call throws.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.MyRecyclerView;

public class AfterSaleAddNewFragment_ViewBinding implements Unbinder {
  private AfterSaleAddNewFragment target;

  private View tvNext;

  @UiThread
  public AfterSaleAddNewFragment_ViewBinding(final AfterSaleAddNewFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from the source view or the view has a different type.
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'recyclerViewProduct'", MyRecyclerView.class);
    target.edAfterSalesContent = Utils.findRequiredViewAsType(source, R.id.ed_after_sales_content, "field 'edAfterSalesContent'", EditText.class);
    target.uploadMorePaymentImage = Utils.findRequiredViewAsType(source, R.id.upload_more_payment_image, "field 'uploadMorePaymentImage'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener from this same view.
    tvNext = view;
    // Debouncing drops rapid repeated clicks, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleAddNewFragment target = this.target;
    // Clearing target first makes any later unbind call fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewProduct = null;
    target.edAfterSalesContent = null;
    target.uploadMorePaymentImage = null;

    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
