/*
 * Hosts a two-page, tab-switched screen for converting between carton and cardboard dimensions.
 * Once the activity exists it builds the page list, hands it with the tab titles to a pager
 * adapter, links the tab strip to the pager and keeps both pages alive. The layout inflated in
 * onCreateView must supply the pager and tab strip that are bound to the fields.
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
import java.util.List;

/**
 * 纸箱-纸板尺寸换算
 */
public class DimensionFragment extends BaseFragment {
    private String[] tabText = new String[]{"普通开槽箱0201型(A-1箱)", "开槽箱0203型"};
    @BindView(R.id.viewpager)
     ViewPager viewPager;
    @BindView(R.id.tablayout)
     XTabLayout tabLayout;
    private List<Fragment> fragments;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("纸箱-纸板尺寸转换");

        // Pages are added in the same order as tabText, which goes to the adapter with them.
        fragments = new ArrayList<>();

        fragments.add(new SizeCartonFragment());
        fragments.add(new SizeCardBoardFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        CommViewPagerAdapter adapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewPager.setAdapter(adapter);

        // Called after setAdapter so the tab strip has an adapter to build its tabs from.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setVisibility(View.VISIBLE);
        // With two pages this limit is 2, so neither page's view is torn down on swiping and typed
        // values survive.
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_press_calculation, container, false);
    }
}
