/*
 * Connects EmptySupplierFragment's annotated fields to the views of its layout and sends clicks on
 * the back, top add and add-now views to its onViewClicked. The constructor looks up each view by
 * id in the given root and assigns it to the fragment. unbind reverses this, nulling the fields
 * and detaching the click listeners. The three clickable views are kept in fields only so unbind
 * can remove their listeners. A binding can be unbound once; a second call throws.
 */
package com.zalsabex.three.mine.changesupplier;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class EmptySupplierFragment_ViewBinding implements Unbinder {
    private EmptySupplierFragment target;
    private View tvBackClickView;
    private View tvAddSupplierClickView;
    private View btnAddSupplierNowClickView;

    @UiThread
    public EmptySupplierFragment_ViewBinding(final EmptySupplierFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and uses the description
        // text to name the field and method in the message.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        this.tvBackClickView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_supplier, "field 'tvAddSupplier' and method 'onViewClicked'");
        target.tvAddSupplier = Utils.castView(view, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
        this.tvAddSupplierClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views need no listener, so each is looked up and cast in one step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
        target.rcvSupplier = Utils.findRequiredViewAsType(source, R.id.rcv_supplier, "field 'rcvSupplier'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_supplier_now, "field 'btnAddSupplierNow' and method 'onViewClicked'");
        target.btnAddSupplierNow = Utils.castView(view, R.id.btn_add_supplier_now, "field 'btnAddSupplierNow'", Button.class);
        this.btnAddSupplierNowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.clEmptySupplier = Utils.findRequiredViewAsType(source, R.id.cl_empty_supplier, "field 'clEmptySupplier'", ConstraintLayout.class);
    }

    @CallSuper
    public void unbind() {
        EmptySupplierFragment target = this.target;
        // target also marks whether the binding is live. It is nulled first, so a second unbind
        // throws instead of touching click views that are already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvBack = null;
            target.tvAddSupplier = null;
            target.toolbar = null;
            target.rcvSupplier = null;
            target.ivEmpty = null;
            target.tvTip = null;
            target.btnAddSupplierNow = null;
            target.clEmptySupplier = null;
            // Removing the listeners drops each view's reference back to the fragment.
            this.tvBackClickView.setOnClickListener(null);
            this.tvBackClickView = null;
            this.tvAddSupplierClickView.setOnClickListener(null);
            this.tvAddSupplierClickView = null;
            this.btnAddSupplierNowClickView.setOnClickListener(null);
            this.btnAddSupplierNowClickView = null;
        }
    }
}
