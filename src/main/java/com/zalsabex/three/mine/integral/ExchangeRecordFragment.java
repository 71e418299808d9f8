/*
 * Hosts the three exchange-record tabs (unused, used, expired) in a ViewPager linked to an
 * XTabLayout. Each page is an ExchangeRecordItemFragment whose type equals its tab index. Pages
 * post RecordTypeEvent through EventBus, and this fragment writes each reported count into the
 * matching tab title. It registers on the bus in onActivityCreated and unregisters in onDestroy.
 */
package com.zalsabex.three.mine.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.RecordTypeEvent;
import com.zalsabex.three.order.CommViewPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的优惠券
 */
public class ExchangeRecordFragment extends BaseFragment {


    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index i means the same status in mFragments, in mTitles and in each page's type, which lets
     * an event's type pick its title slot.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = new String[3];
    private CommViewPagerAdapter viewPagerAdapter;

    public static ExchangeRecordFragment newInstance() {
        return new ExchangeRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exchange_record, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering before the pages are built lets the counts they post after loading reach
        // this fragment.
        EventBus.getDefault().register(this);
        mTitles[0] = "未使用";
        mTitles[1] = "已使用";
        mTitles[2] = "已过期";
        setTitle("兑换记录");
        for (int i = 0; i < mTitles.length; i++) {
            ExchangeRecordItemFragment fragment = new ExchangeRecordItemFragment();
            // The type must be set before the page's own onActivityCreated runs, since that is
            // where the page reads it to choose its query and adapter.
            fragment.setFragmentType(i);
            mFragments.add(fragment);
        }
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // A limit equal to the page count (3) keeps every page alive, so all three load and post
        // their counts without the user visiting each tab.
        viewpager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the adapter titles can be changed directly. Any type other
     * than 0 or 1 falls into the expired slot. For example, type 1 with size 4 gives "已使用(4)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecordTypeEvent event) {
        if (event.getType() == 0) {
            mTitles[0] = "未使用(" + event.getSize() + ")";
        } else if (event.getType() == 1) {
            mTitles[1] = "已使用(" + event.getSize() + ")";
        } else {
            mTitles[2] = "已过期(" + event.getSize() + ")";
        }
        viewPagerAdapter.setTitles(mTitles);
    }

}
