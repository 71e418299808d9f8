/*
 * Captures a group-specification view holder together with a list, a string value, a layer
 * configuration and several text views and layouts. Each click forwards all of them, plus the
 * clicked view, to the holder's onSetZxConfirmClick. The listener only stores and relays
 * references, so the holder does all of the work.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.List;

/**
 * Forwards the click together with the captured views to the holder's zx confirm handler.
 */
public final class GroupSpecificationZxConfirmClickListener implements View.OnClickListener {
    /**
     * Handler that gets every click. All fields are final, so a listener can't be pointed at other
     * views after it is built.
     */
    private final GroupSpecificationViewHolder holder;
    private final List items;
    private final String value;
    private final TextView targetText;
    private final LinearLayout firstLayout;
    private final TextView sixthText;
    private final LinearLayout second;
    private final LinearLayout tenth;
    private final TextView eleventhText;
    private final TextView thirdText;
    private final PaperboardConfigBean.LayerConfigs layers;
    private final TextView ninthText;

    /**
     * The parameters are declared in the same order that onSetZxConfirmClick receives them. Many
     * share the TextView or LinearLayout type, so swapped arguments still compile but would reach
     * the handler in the wrong slots.
     */
    public GroupSpecificationZxConfirmClickListener(GroupSpecificationViewHolder holder,
                                                    List items,
                                                    String value,
                                                    TextView targetText,
                                                    LinearLayout firstLayout,
                                                    TextView sixthText,
                                                    LinearLayout second,
                                                    LinearLayout tenth,
                                                    TextView eleventhText,
                                                    TextView thirdText,
                                                    PaperboardConfigBean.LayerConfigs layers,
                                                    TextView ninthText) {
        this.holder = holder;
        this.items = items;
        this.value = value;
        this.targetText = targetText;
        this.firstLayout = firstLayout;
        this.sixthText = sixthText;
        this.second = second;
        this.tenth = tenth;
        this.eleventhText = eleventhText;
        this.thirdText = thirdText;
        this.layers = layers;
        this.ninthText = ninthText;
    }

    @Override
    public final void onClick(View view) {
        // The captured values are passed through as they were stored, with the clicked view
        // appended last.
        holder.onSetZxConfirmClick(
                this.items,
                this.value,
                this.targetText,
                this.firstLayout,
                this.sixthText,
                this.second,
                this.tenth,
                this.eleventhText,
                this.thirdText,
                this.layers,
                this.ninthText,
                view
        );
    }
}
