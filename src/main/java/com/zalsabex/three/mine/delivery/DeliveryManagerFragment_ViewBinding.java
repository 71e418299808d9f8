/*
 * Connects DeliveryManagerFragment to its inflated layout. The constructor looks up the four
 * annotated views by id, assigns them to the fragment's fields, and wires the btn_search view to
 * search() through a click listener that ignores rapid repeated clicks. unbind undoes all of this
 * and can succeed only once.
 */
package com.zalsabex.three.mine.delivery;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

public class DeliveryManagerFragment_ViewBinding implements Unbinder {
  private DeliveryManagerFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on btn_search.
   */
  private View view7f0a00f7;

  @UiThread
  public DeliveryManagerFragment_ViewBinding(final DeliveryManagerFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.mEitSearchKey = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mEitSearchKey'", EditText.class);
    // Both required-view lookups throw if the id is missing from the layout, and the message names
    // the field or method involved.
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
    DeliveryManagerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llLoading = null;
    target.mEitSearchKey = null;

    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
