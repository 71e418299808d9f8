// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the toolbar an AwesomeFragment puts above its view, over androidx.appcompat's Toolbar. It shows
// a title placed by the style's title gravity, a row of left buttons (or the navigation icon used
// as the back button) and a row of right buttons; each button calls its item's listener.
package com.navigation.androidx;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

public class AwesomeToolbar extends Toolbar {

    private final TextView titleView;
    private final LinearLayout leftButtons;
    private final LinearLayout rightButtons;
    private int tintColor = 0xFF000000;
    private int buttonTextSize = 15;

    public AwesomeToolbar(@NonNull Context context) {
        super(context);
        setContentInsetsRelative(0, 0);
        setContentInsetStartWithNavigation(0);
        leftButtons = new LinearLayout(context);
        leftButtons.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftButtons, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightButtons = new LinearLayout(context);
        rightButtons.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightButtons, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Colours, sizes and the title's place from the style. */
    void applyStyle(Style style) {
        tintColor = style.getToolbarTintColor();
        buttonTextSize = style.getToolbarButtonTextSize();
        setBackground(new ColorDrawable(style.getToolbarBackgroundColor()));
        ViewCompat.setElevation(this, AppUtils.dp2px(getContext(), style.getElevation()));
        titleView.setTextColor(style.getTitleTextColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTitleTextSize());
        Toolbar.LayoutParams lp = (Toolbar.LayoutParams) titleView.getLayoutParams();
        lp.gravity = (style.getTitleGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(lp);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** The back button: the navigation icon with its listener. */
    void setBackButton(@Nullable Drawable icon, View.OnClickListener listener) {
        setNavigationIcon(icon);
        setNavigationOnClickListener(listener);
    }

    /** Replaces the left side (the back button too) by this item. */
    public void setLeftButton(ToolbarButtonItem item) {
        clearLeftButtons();
        addLeftButton(item);
    }

    public void addLeftButton(ToolbarButtonItem item) {
        View button = createButton(item);
        if (button != null) {
            leftButtons.addView(button);
        }
    }

    public void clearLeftButtons() {
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
        leftButtons.removeAllViews();
    }

    public void setRightButton(ToolbarButtonItem item) {
        clearRightButtons();
        addRightButton(item);
    }

    public void addRightButton(ToolbarButtonItem item) {
        View button = createButton(item);
        if (button != null) {
            rightButtons.addView(button);
        }
    }

    public void clearRightButtons() {
        rightButtons.removeAllViews();
    }

    @Nullable
    private View createButton(ToolbarButtonItem item) {
        if (item == null || (item.iconRes == 0 && TextUtils.isEmpty(item.title))) {
            return null;
        }
        int pad = AppUtils.dp2px(getContext(), 12);
        View button;
        if (item.iconRes != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(item.iconRes);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int size = AppUtils.dp2px(getContext(), 48);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setPadding(pad, pad, pad, pad);
            if (!TextUtils.isEmpty(item.title)) {
                image.setContentDescription(item.title);
            }
            button = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(item.title);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
            text.setTextColor(item.tintColor != 0 ? item.tintColor : tintColor);
            text.setPadding(pad, 0, pad, 0);
            text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            button = text;
        }
        button.setClickable(true);
        button.setOnClickListener(item.listener);
        return button;
    }
}
