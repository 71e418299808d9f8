/*
 * Binds an OrderSearchFragment's title, empty-state, results, refresh and history views from its
 * root view, and sends debounced taps on the clear-history button to clearSearchHistory. The
 * binder holds the fragment and that button until unbind. Unbind nulls every bound field, removes
 * the listener and throws if it is called a second time.
 */
package com.zalsabex.three.order;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class OrderSearchFragment_ViewBinding implements Unbinder {
  private OrderSearchFragment target;

  private View clearSearchHistoryButtonView;

  @UiThread
  public OrderSearchFragment_ViewBinding(final OrderSearchFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'searchResultRecyclerView'", RecyclerView.class);
    target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistoryRecyclerView'", RecyclerView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    // The clear-history view is looked up once and used for both the typed field and the click
    // handler; castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.clear_search_history, "field 'clearSearchHistoryButton' and method 'clearSearchHistory'");
    target.clearSearchHistoryButton = Utils.castView(view, R.id.clear_search_history, "field 'clearSearchHistoryButton'", ImageView.class);
    clearSearchHistoryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchHistory();
      }
    });
    // emptyviews is bound as a plain View, so a view of any type with that id is accepted.
    target.emptyviews = Utils.findRequiredView(source, R.id.emptyviews, "field 'emptyviews'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFragment target = this.target;
    // Reading and nulling target first makes a repeated unbind fail at once instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.rlData = null;
    target.refreshLayout = null;
    target.searchResultRecyclerView = null;
    target.searchHistoryRecyclerView = null;
    target.searchHistoryLayout = null;
    target.clearSearchHistoryButton = null;
    target.emptyviews = null;

    // Removing the listener stops later taps from reaching a fragment whose views have been
    // cleared.
    clearSearchHistoryButtonView.setOnClickListener(null);
    clearSearchHistoryButtonView = null;
  }
}
