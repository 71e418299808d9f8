// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// a toolbar button: an icon or a title, an optional tint and the click listener. An item with
// neither icon nor title shows nothing (a screen uses it to take away the back button).
package com.navigation.androidx;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class ToolbarButtonItem {

    @DrawableRes
    public final int iconRes;
    public final String title;
    @ColorInt
    public final int tintColor;
    public final View.OnClickListener listener;

    private ToolbarButtonItem(Builder builder) {
        iconRes = builder.iconRes;
        title = builder.title;
        tintColor = builder.tintColor;
        listener = builder.listener;
    }

    public static class Builder {
        private int iconRes;
        private String title;
        private int tintColor;
        private View.OnClickListener listener;

        public Builder icon(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** 0 (the default) keeps the style's toolbar tint colour. */
        public Builder tintColor(@ColorInt int color) {
            this.tintColor = color;
            return this;
        }

        public Builder listener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ToolbarButtonItem build() {
            return new ToolbarButtonItem(this);
        }
    }
}
