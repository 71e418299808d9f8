/*
 * Binds a BasicsQuoationPurchaceFragment's list and total-price text, and sends clicks on the
 * order-commit view to onViewClicked. The constructor looks up each required view and throws on a
 * missing id or a wrong type. unbind clears the fields, detaches the listener, and throws if
 * called a second time.
 */
package com.zalsabex.three.home.basicsquoation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BasicsQuoationPurchaceFragment_ViewBinding implements Unbinder {

    private BasicsQuoationPurchaceFragment target;
    /**
     * The commit view has no field in the fragment and is kept here only so unbind can detach its
     * listener.
     */
    private View view2131296558;

    @UiThread
    public BasicsQuoationPurchaceFragment_ViewBinding(final BasicsQuoationPurchaceFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.group_purchase_order_total, "field 'totalPrice'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.group_purchase_order_commit, "method 'onViewClicked'");
        view2131296558 = view;
        // The debouncing listener makes a quick double tap call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicsQuoationPurchaceFragment target = this.target;
        // A repeated unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.totalPrice = null;

        // Detaching the listener releases the fragment it captured as target.
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
    }
}
