/*
 * Binds the views of an AllMaterialsFragment layout into the fragment's fields with ButterKnife
 * helpers and sends clicks on three views to the fragment's onClick. The constructor looks up each
 * view from the given root and attaches debouncing listeners. unbind undoes this by clearing the
 * fields and detaching the listeners. Call unbind once, on the UI thread, after the fragment stops
 * using these views.
 */
package com.zalsabex.three.home.basicsquoation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AllMaterialsFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. unbind sets it to null, which is how a second unbind is detected.
     */
    private AllMaterialsFragment target;
    /**
     * Views that received click listeners are kept only so unbind can remove those listeners.
     */
    private View view2131296598;
    private View view2131296894;
    private View view2131296715;

    @UiThread
    public AllMaterialsFragment_ViewBinding(final AllMaterialsFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the constructor
        // throw, so the layout and the field types must change together.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEditText'", EditText.class);

        // A single lookup serves both the searchTextView field and its click handler, so the same
        // view instance is cast and wired.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTextView' and method 'onClick'");
        target.searchTextView = Utils.castView(view, R.id.tv_search, "field 'searchTextView'", TextView.class);
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This view gets a click listener but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
        view2131296598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.csl_allSelected, "method 'onClick'");
        view2131296715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMaterialsFragment target = this.target;
        // A repeated unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivAll = null;
        target.searchEditText = null;
        target.searchTextView = null;

        // Removing the listeners drops the fragment reference that each anonymous listener
        // captured as target.
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296715.setOnClickListener(null);
        view2131296715 = null;
    }
}
