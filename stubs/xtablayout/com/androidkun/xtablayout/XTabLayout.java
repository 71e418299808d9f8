// Stand-in for com.androidkun:XTabLayout: hands on to material's TabLayout; its tabs are
// XTabLayout.Tab and its selection listener receives them.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** TabLayout makes every tab here, so each one is an XTabLayout.Tab. */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    /** Tabs are not shared through TabLayout's pool, which other layouts draw from. */
    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /** Replaces the listener set before through this method, like TabLayout's own. */
    public void setOnTabSelectedListener(@Nullable final OnTabSelectedListener listener) {
        setOnTabSelectedListener(listener == null ? null : new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        });
    }

    public static class Tab extends TabLayout.Tab {
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
