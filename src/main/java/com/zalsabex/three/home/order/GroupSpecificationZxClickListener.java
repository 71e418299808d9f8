/*
 * Holds a group-specification view holder plus a fixed set of views, a string value, a layer
 * configuration and a list, all captured at construction. On every click it passes them unchanged,
 * followed by the clicked view, to the holder's onSetZxClick, so one instance stays bound to the
 * views it was built with.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.List;

/**
 * Forwards the click together with the captured views to the holder's zx click handler.
 */
public final class GroupSpecificationZxClickListener implements View.OnClickListener {
    /**
     * Receives every click. The listener keeps no state of its own besides these final references.
     */
    private final GroupSpecificationViewHolder holder;
    private final TextView firstText;
    private final TextView thirdText;
    private final String value;
    private final PaperboardConfigBean.LayerConfigs layers;
    private final List items;
    private final LinearLayout second;
    private final LinearLayout fourth;
    private final TextView fifthText;
    private final TextView seventhText;

    /**
     * The argument order here matches the order passed to onSetZxClick. Keep the two in step if
     * either signature changes, since several parameters share the TextView or LinearLayout type
     * and a swap would still compile.
     */
    public GroupSpecificationZxClickListener(GroupSpecificationViewHolder holder,
                                             TextView firstText,
                                             TextView thirdText,
                                             String value,
                                             PaperboardConfigBean.LayerConfigs layers,
                                             List items,
                                             LinearLayout second,
                                             LinearLayout fourth,
                                             TextView fifthText,
                                             TextView seventhText) {
        this.holder = holder;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.value = value;
        this.layers = layers;
        this.items = items;
        this.second = second;
        this.fourth = fourth;
        this.fifthText = fifthText;
        this.seventhText = seventhText;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after all the captured values.
        holder.onSetZxClick(
                this.firstText,
                this.thirdText,
                this.value,
                this.layers,
                this.items,
                this.second,
                this.fourth,
                this.fifthText,
                this.seventhText,
                view
        );
    }
}
