/*
 * Hosts two swipeable tabs for board strength calculations, titled from mTitles. It builds one
 * WithstandVoltageItemFragment per title, links a ViewPager adapter to the tab strip, and keeps
 * every page in memory.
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

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.CommViewPagerAdapter;

import java.util.ArrayList;

/**
 * 纸板耐破强度计算
 */
public class WithstandVoltageFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"耐破强度", "戳穿强度"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_withstand_voltage_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("纸板耐破强度计算");
        // One child page per title, so titles and pages stay in the same order.
        for (int i = 0; i < mTitles.length; i++){
            WithstandVoltageItemFragment fragment = new WithstandVoltageItemFragment();
            // The index passed matches the page's title position: 0 for "耐破强度", 1 for "戳穿强度".
            fragment.setFragmentType(i);
            mFragments.add(fragment);
        }
        CommViewPagerAdapter mViewPagerAdapter;
        mViewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewpager.setAdapter(mViewPagerAdapter);
        //关联ViewPager
        tabLayout.setupWithViewPager(viewpager);
        //设置缓存
        viewpager.setOffscreenPageLimit(mFragments.size());
    }

}
