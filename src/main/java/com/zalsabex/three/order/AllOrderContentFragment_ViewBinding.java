/*
 * Connects AllOrderContentFragment to its layout: it fills the tvOrderType and dropDownMenu fields
 * and sends clicks on the order-type, search and filter views to the one onViewClicked method,
 * which must tell them apart by view id. unbind clears the fields and the listeners and can run
 * only once.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.DropDownMenu;

public class AllOrderContentFragment_ViewBinding implements Unbinder {
    private AllOrderContentFragment target;

    private View tvOrderTypeView;

    private View tvOrderSearchView;

    private View tvFiltrateView;

    @UiThread
    public AllOrderContentFragment_ViewBinding(final AllOrderContentFragment target, View source) {
        this.target = target;

        View view;
        // The order-type view is both a field and a click target, so it is looked up once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType' and method 'onViewClicked'");
        target.tvOrderType = Utils.castView(view, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        tvOrderTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The required lookups fail with the quoted description if a view id is missing from the
        // layout.
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dw_menu, "field 'dropDownMenu'", DropDownMenu.class);
        // Search and filter views are kept only to detach their listeners later, not exposed as
        // fields.
        view = Utils.findRequiredView(source, R.id.tv_order_search, "method 'onViewClicked'");
        tvOrderSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onViewClicked'");
        tvFiltrateView = view;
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
        AllOrderContentFragment target = this.target;
        // target is nulled below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderType = null;
        target.dropDownMenu = null;

        tvOrderTypeView.setOnClickListener(null);
        tvOrderTypeView = null;
        tvOrderSearchView.setOnClickListener(null);
        tvOrderSearchView = null;
        tvFiltrateView.setOnClickListener(null);
        tvFiltrateView = null;
    }
}
