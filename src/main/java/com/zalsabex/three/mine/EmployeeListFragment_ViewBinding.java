/*
 * Fills the three view fields of EmployeeListFragment and releases them again. The constructor
 * looks up each id in the given root view and casts it, failing when a view is missing or has the
 * wrong type. unbind nulls the fields and the target so the views are no longer held.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsabex.three.R;

public class EmployeeListFragment_ViewBinding implements Unbinder {
  private EmployeeListFragment target;

  @UiThread
  public EmployeeListFragment_ViewBinding(EmployeeListFragment target, View source) {
    this.target = target;

    target.etSearchEmployee = Utils.findRequiredViewAsType(source, R.id.et_search_employee, "field 'etSearchEmployee'", EditText.class);
    target.commRecyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'commRecyclerView'", XRecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_totalCount, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchEmployee = null;
    target.commRecyclerView = null;
    target.tvTotalCount = null;
  }
}
