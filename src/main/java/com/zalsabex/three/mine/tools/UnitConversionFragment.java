/*
 * Shows five unit-conversion pages in a tabbed ViewPager, plus a reset button that clears every
 * page. onActivityCreated creates one UnitConversionItemFragment per title and gives each its
 * index as the page type. It then wires the pages and titles to the pager and the tab strip. The
 * reset handler walks the same list and calls clearDataResert on each page.
 */
package com.zalsabex.three.mine.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.CommViewPagerAdapter;

import java.util.ArrayList;

/**
 * 单位转换.
 */

public class UnitConversionFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The index of each title becomes the type of its page, so the order here decides which
     * conversion each tab shows.
     */
    private String[] mTitles = {"边压强度", "戳穿强度", "耐破强度", "长度单位", "重量单位"};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_unit_conversion_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("单位转换");
        for (int i = 0; i < mTitles.length; i++) {
            UnitConversionItemFragment fragment = new UnitConversionItemFragment();
            fragment.setFragmentType(i);
            mFragments.add(fragment);
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        CommViewPagerAdapter adapter = new CommViewPagerAdapter
                (getChildFragmentManager(), mTitles, mFragments);

        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The limit equals the page count (5), so no page is destroyed while another is shown.
        viewpager.setOffscreenPageLimit(mFragments.size());

    }

    @OnClick(R.id.tv_btn_resert)
    public void onViewClicked(View view) {
        // The cast holds because onActivityCreated adds only UnitConversionItemFragment instances
        // to mFragments.
        switch (view.getId()) {
            case R.id.tv_btn_resert:
                // 重置
                for (int i = 0; i < mFragments.size(); i++) {
                    ((UnitConversionItemFragment) mFragments.get(i)).clearDataResert();
                }
                break;
        }
    }
}
