// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// tabs over androidx.fragment. Each child fragment (usually a NavigationFragment carrying a
// TabBarItem) is one tab; the selected one is shown above a TabBar and the others are hidden.
// A tap on the bar or setSelectedIndex switches tabs. The bar hides while the selected tab's
// navigation has pushed screens.
package com.navigation.androidx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabBarFragment extends AwesomeFragment {

    static final int CONTENT_ID = android.R.id.tabcontent;
    private static final String KEY_TABS = "nav_tabs";
    private static final String KEY_SELECTED = "nav_selected";

    private final ArrayList<AwesomeFragment> children = new ArrayList<>();
    private int selectedIndex;
    private TabBar tabBar;

    public void setChildFragments(AwesomeFragment... fragments) {
        children.clear();
        children.addAll(Arrays.asList(fragments));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        if (savedInstanceState != null) {
            children.clear();
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_TABS);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment f = fm.findFragmentByTag(tag);
                    if (f instanceof AwesomeFragment) {
                        children.add((AwesomeFragment) f);
                    }
                }
            }
            selectedIndex = savedInstanceState.getInt(KEY_SELECTED, 0);
        } else if (!children.isEmpty()) {
            FragmentTransaction tx = fm.beginTransaction();
            for (int i = 0; i < children.size(); i++) {
                AwesomeFragment f = children.get(i);
                tx.add(CONTENT_ID, f, f.getSceneId());
                if (i != selectedIndex) {
                    tx.hide(f);
                }
            }
            commit(fm, tx);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<>();
        for (AwesomeFragment f : children) {
            tags.add(f.getSceneId());
        }
        outState.putStringArrayList(KEY_TABS, tags);
        outState.putInt(KEY_SELECTED, selectedIndex);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(CONTENT_ID);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new TabBar(inflater.getContext());
        List<TabBarItem> items = new ArrayList<>();
        for (AwesomeFragment f : children) {
            TabBarItem item = f.getTabBarItem();
            items.add(item != null ? item : new TabBarItem("", 0, 0));
        }
        tabBar.setItems(items);
        tabBar.applyStyle(style_2);
        tabBar.setSelectedIndex(selectedIndex);
        tabBar.setOnTabSelectedListener(this::setSelectedIndex);
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateTabBarVisibility();
        return root;
    }

    @Override
    public void onDestroyView() {
        tabBar = null;
        super.onDestroyView();
    }

    @Override
    public boolean isParentFragment() {
        return true;
    }

    @Nullable
    public TabBar getTabBar() {
        return tabBar;
    }

    @Nullable
    public AwesomeFragment getSelectedFragment() {
        return selectedIndex < children.size() ? children.get(selectedIndex) : null;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= children.size()) {
            return;
        }
        if (index != selectedIndex && isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.hide(children.get(selectedIndex));
            tx.show(children.get(index));
            commit(fm, tx);
        }
        selectedIndex = index;
        if (tabBar != null) {
            tabBar.setSelectedIndex(index);
        }
        updateTabBarVisibility();
    }

    void updateTabBarVisibility() {
        if (tabBar == null) {
            return;
        }
        AwesomeFragment selected = getSelectedFragment();
        boolean pushed = selected instanceof NavigationFragment && ((NavigationFragment) selected).size() > 1;
        tabBar.setVisibility(pushed ? View.GONE : View.VISIBLE);
    }

    @Override
    boolean dispatchBackPressed() {
        AwesomeFragment selected = getSelectedFragment();
        if (selected != null && selected.dispatchBackPressed()) {
            return true;
        }
        return onBackPressed();
    }

    /** A result sent to the tabs goes to the selected tab. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        AwesomeFragment selected = getSelectedFragment();
        if (selected != null && selected.isAdded()) {
            selected.onFragmentResult(requestCode, resultCode, data);
        }
    }
}
