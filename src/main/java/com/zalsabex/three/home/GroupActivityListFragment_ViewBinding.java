/*
 * Finds six views in a layout by resource id and stores them in fields of a
 * GroupActivityListFragment, then clears those fields again on unbind. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.zalsabex.three.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class GroupActivityListFragment_ViewBinding implements Unbinder {
  private GroupActivityListFragment target;

  @UiThread
  public GroupActivityListFragment_ViewBinding(GroupActivityListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'editText'", XEditText.class);
    target.barSearchTitle = Utils.findRequiredViewAsType(source, R.id.bar_search_title, "field 'barSearchTitle'", AppBarLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivityListFragment target = this.target;
    // A null target means unbind has already run. So a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared. Any later unbind then
    // hits the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
    target.barSearchTitle = null;
    target.llEmpty = null;
    target.tv_search = null;
  }
}
