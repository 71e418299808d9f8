// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the look of screens. The activity fills one in onCustomStyle; each AwesomeFragment gets a copy
// that its own onCustomStyle may change. AwesomeToolbar, TabBar and the window (status and
// navigation bar) read it.
package com.navigation.androidx;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class Style {

    private boolean swipeBackEnabled;
    private int screenBackgroundColor = Color.WHITE;
    private BarStyle statusBarStyle = BarStyle.DarkContent;
    private int statusBarColor = Color.WHITE;
    private int toolbarBackgroundColor = Color.WHITE;
    private int toolbarTintColor = Color.BLACK;
    private Drawable backIcon;
    private int titleGravity = Gravity.START;
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 17;
    private int toolbarButtonTextSize = 15;
    private int elevation = 1;
    private int navigationBarColor = Color.WHITE;
    private String tabBarItemColor = "#2196F3";
    private String tabBarUnselectedItemColor = "#999999";
    private String tabBarBackgroundColor = "#FFFFFF";

    Style() {
    }

    public Style(Style other) {
        swipeBackEnabled = other.swipeBackEnabled;
        screenBackgroundColor = other.screenBackgroundColor;
        statusBarStyle = other.statusBarStyle;
        statusBarColor = other.statusBarColor;
        toolbarBackgroundColor = other.toolbarBackgroundColor;
        toolbarTintColor = other.toolbarTintColor;
        backIcon = other.backIcon;
        titleGravity = other.titleGravity;
        titleTextColor = other.titleTextColor;
        titleTextSize = other.titleTextSize;
        toolbarButtonTextSize = other.toolbarButtonTextSize;
        elevation = other.elevation;
        navigationBarColor = other.navigationBarColor;
        tabBarItemColor = other.tabBarItemColor;
        tabBarUnselectedItemColor = other.tabBarUnselectedItemColor;
        tabBarBackgroundColor = other.tabBarBackgroundColor;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    public void setScreenBackgroundColor(@ColorInt int color) {
        screenBackgroundColor = color;
    }

    public int getScreenBackgroundColor() {
        return screenBackgroundColor;
    }

    public void setStatusBarStyle(BarStyle barStyle) {
        statusBarStyle = barStyle;
    }

    public BarStyle getStatusBarStyle() {
        return statusBarStyle;
    }

    public void setStatusBarColor(@ColorInt int color) {
        statusBarColor = color;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setToolbarBackgroundColor(@ColorInt int color) {
        toolbarBackgroundColor = color;
    }

    public int getToolbarBackgroundColor() {
        return toolbarBackgroundColor;
    }

    public void setToolbarTintColor(@ColorInt int color) {
        toolbarTintColor = color;
    }

    public int getToolbarTintColor() {
        return toolbarTintColor;
    }

    public void setBackIcon(@Nullable Drawable icon) {
        backIcon = icon;
    }

    @Nullable
    public Drawable getBackIcon() {
        return backIcon;
    }

    public void setTitleGravity(int gravity) {
        titleGravity = gravity;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleTextColor = color;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    /** In sp. */
    public void setTitleTextSize(int size) {
        titleTextSize = size;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    /** In sp. */
    public void setToolbarButtonTextSize(int size) {
        toolbarButtonTextSize = size;
    }

    public int getToolbarButtonTextSize() {
        return toolbarButtonTextSize;
    }

    /** The toolbar's elevation in dp. */
    public void setElevation(int dp) {
        elevation = dp;
    }

    public int getElevation() {
        return elevation;
    }

    public void setNavigationBarColor(@ColorInt int color) {
        navigationBarColor = color;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    /** A colour string such as "#76B4FF", used for the selected tab's title. */
    public void setTabBarItemColor(String color) {
        tabBarItemColor = color;
    }

    public String getTabBarItemColor() {
        return tabBarItemColor;
    }

    public void setTabBarUnselectedItemColor(String color) {
        tabBarUnselectedItemColor = color;
    }

    public String getTabBarUnselectedItemColor() {
        return tabBarUnselectedItemColor;
    }

    public void setTabBarBackgroundColor(String color) {
        tabBarBackgroundColor = color;
    }

    public String getTabBarBackgroundColor() {
        return tabBarBackgroundColor;
    }
}
