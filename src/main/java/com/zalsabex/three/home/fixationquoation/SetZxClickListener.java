/*
 * Forwards a click to holder.onZxClick, passing along the twelve values captured at construction
 * and the clicked view. All of them are stored in final fields, so each listener passes the same
 * list, config, code and view references on every click, and a new listener is needed to pass
 * different ones.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.List;

public final class SetZxClickListener implements View.OnClickListener {
    private final FixationQuotationsSpecificationViewHolder holder;
    /**
     * Raw List type, passed through unchecked to onZxClick.
     */
    private final List list;

    private final PaperboardConfigBean config;

    private final String code;

    private final TextView firstTextView;

    private final TextView secondTextView;

    private final TextView thirdTextView;

    private final PaperboardConfigBean.LayerConfigs layerConfigs;

    private final LinearLayout firstLayout;

    private final LinearLayout secondLayout;

    private final TextView fourthTextView;

    private final TextView fifthTextView;

    private final LinearLayout thirdLayout;

    public SetZxClickListener(FixationQuotationsSpecificationViewHolder fixationQuotationsSpecificationViewHolder, List list, PaperboardConfigBean paperboardConfigBean, String code, TextView firstTextView, TextView secondTextView, TextView thirdTextView, PaperboardConfigBean.LayerConfigs layerConfigs, LinearLayout firstLayout, LinearLayout secondLayout, TextView fourthTextView, TextView fifthTextView, LinearLayout thirdLayout) {
        this.holder = fixationQuotationsSpecificationViewHolder;
        this.list = list;
        this.config = paperboardConfigBean;
        this.code = code;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.layerConfigs = layerConfigs;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.thirdLayout = thirdLayout;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the captured values, in the order onZxClick takes
        // them.
        holder.onZxClick(list, config, code, firstTextView, secondTextView, thirdTextView, layerConfigs, firstLayout, secondLayout, fourthTextView, fifthTextView, thirdLayout, view);
    }
}
