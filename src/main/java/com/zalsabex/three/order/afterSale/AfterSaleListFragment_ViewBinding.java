/*
 * Butter Knife binding for AfterSaleListFragment. The constructor finds each required view in the
 * inflated source, assigns it to the fragment's fields, and routes btn_search clicks through a
 * DebouncingOnClickListener to search(). unbind nulls those fields and detaches the click
 * listener. It may run only once: a second call throws IllegalStateException.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class AfterSaleListFragment_ViewBinding implements Unbinder {
  private AfterSaleListFragment target;

  /**
   * Keeps the btn_search view so unbind can remove its click listener.
   */
  private View view7f0a00f7;

  @UiThread
  public AfterSaleListFragment_ViewBinding(final AfterSaleListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_afteradapter, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewInclude = Utils.findRequiredView(source, R.id.include_empty, "field 'viewInclude'");
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.mEitSearchKey = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mEitSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewInclude = null;
    target.mTxtEmpty = null;
    target.emptyImage = null;
    target.mEitSearchKey = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
