/*
 * Binds and releases the five view fields of ExchangeRecordItemFragment. The constructor looks up
 * each id under the given view and writes it into the fragment, and unbind nulls them again. There
 * is no decor-view constructor, so the caller must pass the fragment's inflated root view.
 */
package com.zalsabex.three.mine.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class ExchangeRecordItemFragment_ViewBinding implements Unbinder {
    private ExchangeRecordItemFragment target;

    @UiThread
    public ExchangeRecordItemFragment_ViewBinding(ExchangeRecordItemFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // findRequiredView is used without a type because mViewEmpty is a plain View, though it
        // still throws if the id is absent.
        target.mViewEmpty = Utils.findRequiredView(source, R.id.emptyviews, "field 'mViewEmpty'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'tvEmpty'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeRecordItemFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeat call fails fast instead of clearing the fields
        // again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.mViewEmpty = null;
        target.tvEmpty = null;
        target.tvCoupon = null;
    }
}
