package com.zalsabex.three.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A page with drop-down panels: the content fills it, and openMenu(i) drops panel i over the top
 * of the content on a dimmed mask. Tapping the mask or closeMenu() folds it up again. The tabs
 * that open the panels are the owner's own views.
 */
public class DropDownMenu extends FrameLayout {

    private final List<View> popupViews = new ArrayList<>();
    private final FrameLayout panelContainer;
    private final View maskView;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#88000000"));
        maskView.setOnClickListener(v -> closeMenu());
        panelContainer = new FrameLayout(context);
        panelContainer.setBackgroundColor(Color.WHITE);
        panelContainer.setClickable(true);
    }

    /** The panels in openMenu's index order, and the content they drop over. */
    public void setDropDownMenu(List<View> popupViews, View contentView) {
        removeAllViews();
        panelContainer.removeAllViews();
        this.popupViews.clear();
        this.popupViews.addAll(popupViews);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(maskView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(panelContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            panelContainer.addView(popupView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        closeMenu();
    }

    public void openMenu(int index) {
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        maskView.setVisibility(View.VISIBLE);
        panelContainer.setVisibility(View.VISIBLE);
    }

    public void closeMenu() {
        maskView.setVisibility(View.GONE);
        panelContainer.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return panelContainer.getVisibility() == View.VISIBLE;
    }
}
