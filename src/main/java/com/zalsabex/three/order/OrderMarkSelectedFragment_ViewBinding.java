/*
 * Connects OrderMarkSelectedFragment's annotated fields to views in its inflated layout and routes
 * clicks on the close and save views to its onViewClicked. The constructor looks up each view by
 * id and casts it to the field's type. unbind later nulls those fields and detaches the two
 * listeners. unbind may run only once per binding, because a second call throws.
 */
package com.zalsabex.three.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class OrderMarkSelectedFragment_ViewBinding implements Unbinder {
    private OrderMarkSelectedFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on them.
     */
    private View lineNumberFinishView;
    private View saveView;

    @UiThread
    public OrderMarkSelectedFragment_ViewBinding(final OrderMarkSelectedFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // This view backs both a field and a click handler, so it is looked up once and then cast;
        // the description string names both in the error raised if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(
                source, R.id.line_number_finish, "field 'lineNumberFinish' and method 'onViewClicked'");

        target.lineNumberFinish = Utils.castView(view, R.id.line_number_finish, "field 'lineNumberFinish'", ImageView.class);

        lineNumberFinishView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // then passes the view on so onViewClicked can tell close from save by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rcvOrderTag = Utils.findRequiredViewAsType(
                source, R.id.rcvOrderTag, "field 'rcvOrderTag'", RecyclerView.class);

        view = Utils.findRequiredView(
                source, R.id.save, "field 'save' and method 'onViewClicked'");

        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);

        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvEmptyTip = Utils.findRequiredViewAsType(
                source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMarkSelectedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.tvTitle = null;
        target.lineNumberFinish = null;
        target.rcvOrderTag = null;
        target.save = null;
        target.tvEmptyTip = null;

        lineNumberFinishView.setOnClickListener(null);
        lineNumberFinishView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
