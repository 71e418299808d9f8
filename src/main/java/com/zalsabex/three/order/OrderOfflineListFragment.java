/*
 * Hosts six OrderOfflineFragment pages in a ViewPager under an XTabLayout whose tabs carry custom
 * views with a status label and a count badge. onActivityCreated must run first, because it builds
 * the status keys, pages and adapter and then draws the tabs through setUpTabBage. Badge counts
 * arrive as EventBus OrderStatusNum events, and each accepted event redraws every tab. The
 * selected status is shared both ways with the activity-scoped ShareModel. Selecting a tab writes
 * its key there, and any non-empty key posted there switches the pager to the matching page.
 */
package com.zalsabex.three.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderOfflineListFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    CommViewPagerAdapter viewPagerAdapter;

    /**
     * Labels in page order; index i here lines up with index i in orderStatus, fragments and
     * mBadgeCountList.
     */
    private String[] tabText = {"全部 ", "已确认", "已排产", "已入库", "已发货", "已回签"};
    /**
     * Status keys parallel to tabText, filled in onActivityCreated and used to translate between a
     * page index and the key exchanged through ShareModel.
     */
    private List<String> orderStatus = new ArrayList<>();
    /**
     * Holds zeros until the first type-1 OrderStatusNum event arrives; setUpTabBage reads one entry
     * per fragment.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>(); //徽章数量
    private List<Fragment> fragments;
    private OrderViewModel viewModel;
    OrderListViewModel orderListViewModel;
    private ShareModel shareModel;
    private boolean isFirst = true;

    public static OrderOfflineListFragment newInstance() {
        return new OrderOfflineListFragment();
    }

    /**
     * Returns the key for the visible page, for example "scheduled" when page 2 is shown; this
     * only works after onActivityCreated has filled orderStatus.
     */
    public String getCurrentStatus() {
        return orderStatus.get(viewpager.getCurrentItem());
    }

    @Override
    public boolean isParentFragment() {
        return true;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_order_online_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // onActivityCreated from failing; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        orderListViewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);

        fragments = new ArrayList<>();
        // Cleared before refilling so that a second pass through onActivityCreated still leaves
        // exactly six keys in page order.
        orderStatus.clear();
        orderStatus.add("all");
        orderStatus.add("confirmed");
        orderStatus.add("scheduled");
        orderStatus.add("pendingDelivery");
        orderStatus.add("toBeReceived");
        orderStatus.add("end");

        // The first page gets an empty status argument, while its key in orderStatus is "all".
        fragments.add(OrderOfflineFragment.newInstance(""));

        fragments.add(OrderOfflineFragment.newInstance("confirmed"));
        fragments.add(OrderOfflineFragment.newInstance("scheduled"));
        fragments.add(OrderOfflineFragment.newInstance("pendingDelivery"));
        fragments.add(OrderOfflineFragment.newInstance("toBeReceived"));
        fragments.add(OrderOfflineFragment.newInstance("end"));

        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // Zeros are added only when the list is still empty, so counts already received by this
        // instance are kept when the view is rebuilt.
        if (mBadgeCountList.isEmpty()) {
            for (int i = 0; i < tabText.length; i++) {
                mBadgeCountList.add(0);
            }
        }
        setUpTabBage();
        // A limit equal to the page count keeps all six child pages alive instead of recreating
        // them on swipes.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Maps a posted key back to its page index. Tab selection also writes here, and that key
        // resolves to the page already shown.
        shareModel.getOfflineOrderStatus().observe(this, status -> {
            if (!TextUtils.isEmpty(status)) {
                if (viewpager != null) {
                    int index = orderStatus.indexOf(status);
                    viewpager.setCurrentItem(index);
                }
            }
        });

    }

    /**
     * 为上面的tab设置徽章
     */
    private void setUpTabBage() {
        if (tabLayout == null) {
            return;
        }

        TextView count;
        TextView status;
        // Each tab gets a freshly inflated custom view on every call, and this runs once per badge
        // event. An old view is first detached from its parent, because a view that still has a
        // parent cannot be added again.
        for (int i = 0; i < fragments.size(); i++) {
            XTabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    ViewParent customParent = customView.getParent();
                    if (customParent != null) {
                        ((ViewGroup) customParent).removeView(customView);
                    }
                }
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.order_tab_item, null);
                count = view.findViewById(R.id.count);
                status = view.findViewById(R.id.status);
                // A zero count hides the badge. getStatusNum always stores zero for the first and
                // last tabs, so those two never show a badge.
                if (mBadgeCountList.get(i) == 0) {
                    count.setVisibility(View.GONE);
                } else {
                    count.setVisibility(View.VISIBLE);
                }
                if (i == viewpager.getCurrentItem()) {
                    status.setTypeface(Typeface.DEFAULT_BOLD);
                    status.setTextColor(getResources().getColor(R.color.theme_blue_color));
                } else {
                    status.setTypeface(null);
                    status.setTextColor(getResources().getColor(R.color.color3));
                }
                // The badge text is capped: a count of 150 shows "99+", and a count of 7 shows
                // "7".
                if (mBadgeCountList.get(i) > 99) {
                    count.setText("99+");
                } else {
                    count.setText(mBadgeCountList.get(i) + "");
                }

                status.setText(tabText[i]);

                tabAt.setCustomView(view);
            }
        }

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab == null)
                    return;

                // Switches pages without animation, then publishes the tab's key so that
                // ShareModel observers learn the new status.
                viewpager.setCurrentItem(tab.getPosition(), false);

                if (shareModel != null)
                    shareModel.getOfflineOrderStatus().setValue(orderStatus.get(tab.getPosition()));
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.status)).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) view.findViewById(R.id.status))
                        .setTextColor(getResources().getColor(R.color.theme_blue_color));
                tab.setCustomView(view);
                // Only the first two positions send an analytics event here; aspectCall below
                // covers positions 0 to 4.
                switch (tab.getPosition()) {
                    case 0:
                        UmengUtils.setUmeng(requireActivity(), "2024");
                        break;
                    case 1:
                        UmengUtils.setUmeng(requireActivity(), "2025");
                        break;
                }
                aspectCall(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab != null) {
                    View unselectedView = tab.getCustomView();
                    ((TextView) unselectedView.findViewById(R.id.status)).setTypeface(null);
                    ((TextView) unselectedView.findViewById(R.id.status))
                            .setTextColor(getResources().getColor(R.color.color3));
                    tab.setCustomView(unselectedView);
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @OnClick(R.id.tv_order_more)
    public void onClick() {
        shareModel.getMoreStatusClick().setValue(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("wawa", "-------------onResume");
        // When ShareModel reports the order list as dirty, the pager returns to the "all" page
        // without animation.
        if (shareModel.isOrderListDirty()) {
            viewpager.setCurrentItem(0, false);
        }
    }

    //外部调用刷新订单列表
    public void setRefresh() {
        ((OrderOfflineFragment) fragments.get(viewpager.getCurrentItem())).setRefresh();
    }

    /*-----订单各状态数量（type 为 1 时更新徽章）-------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusNum(OrderListBean.OrderStatusNum orderStatusNum) {
        // Only type 1 updates the badges. The list is rebuilt in tab order with zero for the first
        // and last tabs, then every tab is redrawn.
        if (orderStatusNum.getType() == 1) {
            mBadgeCountList.clear();
            mBadgeCountList.add(0);
            mBadgeCountList.add(orderStatusNum.getConfirmedNum());
            mBadgeCountList.add(orderStatusNum.getScheduledNum());
            mBadgeCountList.add(orderStatusNum.getPendingDeliveryNum());
            mBadgeCountList.add(orderStatusNum.getToBeReceivedNum());
            mBadgeCountList.add(0);
            setUpTabBage();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Position 5 has no case, so selecting the last tab calls no tracked method.
     */
    private void aspectCall(int position) {
        switch (position) {
            case 0://全部
                offLineAll();
                break;
            case 1://已确认
                offLineBeInject();
                break;
            case 2://已排产
                offLineBeSend();
                break;
            case 3://已入库
                offLineBeReceipt();
                break;
            case 4://已发货
                offLineFinish();
                break;
        }
    }

    // 方法体为空，点击埋点由 AppFuncTrack 切面上报
    @AppFuncTrack(buttonId = "21", module = 1)
    private void offLineAll() {

    }

    @AppFuncTrack(buttonId = "22", module = 1)
    private void offLineBeInject() {

    }

    @AppFuncTrack(buttonId = "23", module = 1)
    private void offLineBeSend() {

    }
    @AppFuncTrack(buttonId = "24", module = 1)
    private void offLineBeReceipt() {

    }

    @AppFuncTrack(buttonId = "25", module = 1)
    private void offLineFinish() {

    }


}
