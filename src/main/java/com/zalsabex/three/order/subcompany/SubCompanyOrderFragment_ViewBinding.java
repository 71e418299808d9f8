package com.zalsabex.three.order.subcompany;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds the list, the refresh layout and the loading layout of a sub-company order page (written
 * by hand like the committed bindings, as none came with this screen).
 */
public class SubCompanyOrderFragment_ViewBinding implements Unbinder {
  private SubCompanyOrderFragment target;

  @UiThread
  public SubCompanyOrderFragment_ViewBinding(SubCompanyOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCompanyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loading = null;
  }
}
