/*
 * Binds the list, refresh layout and empty view of RechargeRecordNewFragment from its layout in
 * the constructor, and clears them in unbind. No click listeners are attached here.
 */
package com.zalsabex.three.mine.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.recyclerview.RechargeRecordRecyclerView;

public class RechargeRecordNewFragment_ViewBinding implements Unbinder {
    private RechargeRecordNewFragment target;

    @UiThread
    public RechargeRecordNewFragment_ViewBinding(RechargeRecordNewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has the wrong type. The
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RechargeRecordRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The empty view is looked up only as a View, so any view type under that id is accepted.
        target.emptyViews = Utils.findRequiredView(source, R.id.emptyviews, "field 'emptyViews'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeRecordNewFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyViews = null;
    }
}
