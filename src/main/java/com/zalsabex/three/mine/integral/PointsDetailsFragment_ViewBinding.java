/*
 * Connects the fields of PointsDetailsFragment to a list, a pull-to-refresh layout and an
 * empty-state view found under a source view, and unbind sets them back to null.
 */
package com.zalsabex.three.mine.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class PointsDetailsFragment_ViewBinding implements Unbinder {
  private PointsDetailsFragment target;

  @UiThread
  public PointsDetailsFragment_ViewBinding(PointsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has the wrong type, so the layout must contain all three ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.emptyviews, "field 'mViewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDetailsFragment target = this.target;
    // unbind can run only once, because target is cleared before the fields are released and a
    // second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mViewEmpty = null;
  }
}
