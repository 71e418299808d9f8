/*
 * Connects SubCompanyOrderSearchFragment's fields to the views in its inflated layout, looking
 * each one up by id and casting it to the field's type. The clear-history view is also wired to
 * onViewClicked through a debouncing click listener. unbind nulls every bound field and removes
 * that listener; after the first call the target is gone, so a second call throws.
 */
package com.zalsabex.three.order.subcompany;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

public class SubCompanyOrderSearchFragment_ViewBinding implements Unbinder {
  private SubCompanyOrderSearchFragment target;

  /**
   * The clear-history view is kept here so that unbind can remove its click listener.
   */
  private View view7f0a0139;

  @UiThread
  public SubCompanyOrderSearchFragment_ViewBinding(SubCompanyOrderSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.clear_search_history, "field 'clearSearchHistory' and method 'onViewClicked'");
    target.clearSearchHistory = Utils.castView(view, R.id.clear_search_history, "field 'clearSearchHistory'", ImageView.class);
    view7f0a0139 = view;
    // The debouncing listener filters out rapid repeat clicks, so one burst of taps opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCompanyOrderSearchFragment target = this.target;
    // The target is cleared before its fields, so a repeated unbind fails on this check instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearSearchHistory = null;
    target.searchHistory = null;
    target.searchHistoryLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llLoading = null;

    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
  }
}
