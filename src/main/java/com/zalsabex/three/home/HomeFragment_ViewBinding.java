/*
 * Finds eight views in a layout and stores them in fields of a HomeFragment. It also makes clicks
 * on the search bar call the fragment's search method. unbind clears the fields and removes that
 * click listener, and it may run only once. After unbind, the layout no longer holds the fragment
 * through the listener.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.zalsabex.three.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept apart from target.searchBar because unbind nulls that field before removing the listener.
   */
  private View searchBarListenerView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // No type is requested here, so the field receives a plain View.
    target.topContentBg = Utils.findRequiredView(source, R.id.top_content, "field 'topContentBg'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivCameraOrder = Utils.findRequiredViewAsType(source, R.id.iv_camera_order, "field 'ivCameraOrder'", ImageView.class);
    View view;
    // The description names both the field and the method, so a missing search bar error mentions
    // both.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'search'");
    target.searchBar = view;
    searchBarListenerView = view;
    // The Butterknife debouncing listener drops rapid repeat clicks. The anonymous class captures
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.tvSearchBar = Utils.findRequiredViewAsType(source, R.id.tv_search_bar, "field 'tvSearchBar'", TextView.class);
    target.twoLevelHeader = Utils.findRequiredViewAsType(source, R.id.twoLevel, "field 'twoLevelHeader'", TwoLevelHeader.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'classicsHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.topContentBg = null;
    target.recyclerView = null;
    target.ivCameraOrder = null;
    target.searchBar = null;
    target.tvSearchBar = null;
    target.twoLevelHeader = null;
    target.classicsHeader = null;

    // Removing the listener breaks the view's reference to the fragment through the anonymous
    // listener.
    searchBarListenerView.setOnClickListener(null);
    searchBarListenerView = null;
  }
}
