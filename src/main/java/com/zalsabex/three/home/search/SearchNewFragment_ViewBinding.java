/*
 * Connects SearchNewFragment to its layout. It finds the delete button, title, empty-state image
 * and text, data container, refresh layout, list, keyword container, label view and empty-state
 * view by id, and stores them in the fragment. The delete button also triggers
 * deleteSearchHistory. unbind clears every bound field and the listener exactly once, so the
 * fragment can outlive its views without holding them.
 */
package com.zalsabex.three.home.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kongzue.stacklabelview.StackLabel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class SearchNewFragment_ViewBinding implements Unbinder {
    private SearchNewFragment target;

    private View view7f0a0192;

    @UiThread
    public SearchNewFragment_ViewBinding(final SearchNewFragment target, View source) {
        this.target = target;

        View view;
        // A single lookup fills the delete field and also receives the click handler. The
        // description names both uses, so a missing id produces one error that covers both.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteSearchHistory'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        view7f0a0192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteSearchHistory();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.keysLayout = Utils.findRequiredViewAsType(source, R.id.keys_layout, "field 'keysLayout'", LinearLayout.class);
        target.stackLabel = Utils.findRequiredViewAsType(source, R.id.keys, "field 'stackLabel'", StackLabel.class);
        // emptyviews is bound as a plain View, so no type check is done on it.
        target.emptyviews = Utils.findRequiredView(source, R.id.emptyviews, "field 'emptyviews'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchNewFragment target = this.target;
        // Calling unbind again throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields set in the constructor are nulled here, so the layout's views can be
        // collected while the fragment stays alive.
        target.delete = null;
        target.title = null;
        target.emptyImage = null;
        target.emptyText = null;
        target.rlData = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.keysLayout = null;
        target.stackLabel = null;
        target.emptyviews = null;

        // Detaching the listener removes the reference from the delete view back to the fragment.
        view7f0a0192.setOnClickListener(null);
        view7f0a0192 = null;
    }
}
