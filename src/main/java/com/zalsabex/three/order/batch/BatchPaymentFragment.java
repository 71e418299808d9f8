/*
 * Shows two child payment fragments, PurchaseOrderPaymentFragment and
 * GroupBuyingOrderPaymentFragment, in a NoScrollViewPager with an XTabLayout tab strip above it.
 * onActivityCreated runs setup in a fixed order: the pager and tabs are built first, then the tab
 * listener that moves the pager is attached. The static mInstance holds the instance most recently
 * made by getInstance, and onDestroy clears it.
 */
package com.zalsabex.three.order.batch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BatchPaymentFragment extends BaseFragment {
    /**
     * Set by each getInstance call and set back to null in onDestroy.
     */
    public static BatchPaymentFragment mInstance;
    @BindView(R.id.tablayout)
    XTabLayout xTabLayout;
    @BindView(R.id.vp_no_scroll)
    NoScrollViewPager vpNoScroll;

    private CommViewPagerAdapter viewPagerAdapter;
    /**
     * The order of entries sets the order of the tabs, so index 0 is the first page.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    /**
     * Passed with fragments to CommViewPagerAdapter; each label's index matches the child fragment
     * at the same index in fragments.
     */
    private String[] title = {"采购订单", "抢购订单"};

    public static BatchPaymentFragment getInstance() {
        return mInstance = new BatchPaymentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_batch_payment_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before bindEvent, because it builds the pager and tabs that the
        // listener attached in bindEvent works on.
        initView();
        bindEvent();
        initData();
        registerData();
    }

    private void initView() {
        setTitle(getString(R.string.title_multi_payment));
        initTabLayout();
    }

    private void bindEvent() {
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Passing false jumps straight to the tapped tab's page without the page-change
                // animation.
                vpNoScroll.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void initTabLayout() {
        fragments.add(PurchaseOrderPaymentFragment.getInstance());
        fragments.add(GroupBuyingOrderPaymentFragment.getInstance());
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), title, fragments);
        xTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        vpNoScroll.setAdapter(viewPagerAdapter);
        // Linking last lets the tab strip take its tabs from the adapter that was just set on the
        // pager.
        xTabLayout.setupWithViewPager(vpNoScroll);
    }

    private void initData() {

    }

    private void registerData() {

    }

    @Override
    public void onDestroy() {
        mInstance = null;
        super.onDestroy();
    }
}
