package com.zalsabex.three.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each. The list is kept, not copied, so pages the caller adds
 * later show after notifyDataSetChanged. A page without a title gets "".
 */
public class CommViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private String[] titles;

    public CommViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        // Pages are told through setUserVisibleHint when they become the shown tab
        // (GroupActivityListFragment loads on it).
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || position >= titles.length || titles[position] == null) {
            return "";
        }
        return titles[position];
    }

    /**
     * Replaces the titles; tab strips set up with the pager show them at once.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }
}
