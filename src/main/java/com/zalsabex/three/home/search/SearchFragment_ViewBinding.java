/*
 * Connects SearchFragment to its layout. The constructor looks up the refresh layout, the list,
 * the keyword container and the label view by id, stores them in the fragment's fields, and wires
 * the delete view to deleteSearchHistory. unbind reverses this once by clearing those fields and
 * the click listener, so the fragment no longer keeps its views.
 */
package com.zalsabex.three.home.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kongzue.stacklabelview.StackLabel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View view7f0a0192;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception whose message contains the quoted field description if
        // the id is missing or the view has a different type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.keysLayout = Utils.findRequiredViewAsType(source, R.id.keys_layout, "field 'keysLayout'", LinearLayout.class);
        target.stackLabel = Utils.findRequiredViewAsType(source, R.id.keys, "field 'stackLabel'", StackLabel.class);
        view = Utils.findRequiredView(source, R.id.delete, "method 'deleteSearchHistory'");
        view7f0a0192 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap runs
        // deleteSearchHistory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteSearchHistory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.keysLayout = null;
        target.stackLabel = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // points at the fragment through the anonymous listener.
        view7f0a0192.setOnClickListener(null);
        view7f0a0192 = null;
    }
}
