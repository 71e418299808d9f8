// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the bottom bar of a TabBarFragment: one cell per TabBarItem (icon, title and a text badge),
// coloured from the style. A tap on a cell tells the listener which index was chosen.
package com.navigation.androidx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {

    interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private final List<TabBarItem> items = new ArrayList<>();
    private final List<View> cells = new ArrayList<>();
    private int selectedIndex;
    private int selectedColor = Color.BLUE;
    private int unselectedColor = Color.GRAY;
    private OnTabSelectedListener listener;

    public TabBar(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = AppUtils.dp2px(context, 4);
        setPadding(0, pad, 0, pad);
    }

    void applyStyle(Style style) {
        selectedColor = Color.parseColor(style.getTabBarItemColor());
        unselectedColor = Color.parseColor(style.getTabBarUnselectedItemColor());
        setBackgroundColor(Color.parseColor(style.getTabBarBackgroundColor()));
        refresh();
    }

    void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    void setItems(List<TabBarItem> tabItems) {
        removeAllViews();
        items.clear();
        cells.clear();
        Context context = getContext();
        for (int i = 0; i < tabItems.size(); i++) {
            TabBarItem item = tabItems.get(i);
            items.add(item);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            FrameLayout iconFrame = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            int size = AppUtils.dp2px(context, 26);
            iconFrame.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            int badgePad = AppUtils.dp2px(context, 4);
            badge.setPadding(badgePad, 0, badgePad, 0);
            badge.setMinWidth(AppUtils.dp2px(context, 16));
            GradientDrawable round = new GradientDrawable();
            round.setColor(Color.RED);
            round.setCornerRadius(AppUtils.dp2px(context, 8));
            badge.setBackground(round);
            badge.setVisibility(GONE);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    AppUtils.dp2px(context, 16), Gravity.END | Gravity.TOP));
            cell.addView(iconFrame, new LayoutParams(AppUtils.dp2px(context, 48), size));
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            cell.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setTag(new Object[]{icon, title, badge});
            final int index = i;
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            });
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            cells.add(cell);
        }
        refresh();
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        refresh();
    }

    /** Shows text (such as "3" or "99+") in a badge over the tab's icon. */
    public void showTextBadgeAtIndex(int index, String text) {
        TextView badge = badgeAt(index);
        if (badge != null) {
            badge.setText(text);
            badge.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    public void hideBadgeAtIndex(int index) {
        TextView badge = badgeAt(index);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    private TextView badgeAt(int index) {
        if (index < 0 || index >= cells.size()) {
            return null;
        }
        return (TextView) ((Object[]) cells.get(index).getTag())[2];
    }

    private void refresh() {
        for (int i = 0; i < cells.size(); i++) {
            Object[] parts = (Object[]) cells.get(i).getTag();
            TabBarItem item = items.get(i);
            boolean selected = i == selectedIndex;
            ((ImageView) parts[0]).setImageResource(selected || item.unselectedIconRes == 0 ? item.iconRes : item.unselectedIconRes);
            ((TextView) parts[1]).setTextColor(selected ? selectedColor : unselectedColor);
            cells.get(i).setSelected(selected);
        }
    }
}
