/*
 * Shows offline sub-company orders as six tabs over a ViewPager, each page being a
 * SubCompanyOrderFragment in offline mode filtered by one status. It shares state with other
 * screens through the activity-scoped ShareModel. Picking a tab writes its status key there, and
 * status keys written there move the pager. Offline order counts arriving there become tab badges,
 * and the more button raises a flag there. Setup runs in onActivityCreated and builds the views
 * before registerData fetches ShareModel, which is why the tab listener checks the model for null.
 * Each tab's look is a custom view that is rebuilt whenever counts change.
 */
package com.zalsabex.three.order.subcompany.offline;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.order.subcompany.SubCompanyOrderFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

//线下单卡片
public class FragmentSunCompanyOffLineOrderContent extends BaseFragment {
    @BindView(R.id.tL_layout)
    XTabLayout tLLayout;
    @BindView(R.id.vp_no_scroll)
    ViewPager vpNoScroll;
    CommViewPagerAdapter viewPagerAdapter;
    /**
     * Tab labels; their order must match orderStatus, fragments and mBadgeCountList, which are all
     * indexed by page position.
     */
    private String[] tabText = {"全部 ", "已确认", "已排产", "已入库", "已发货", "已回签"};
    /**
     * Status keys per page, written to and read from ShareModel; index 0 holds "all", though its
     * page is created with an empty filter.
     */
    private List<String> orderStatus = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<Integer> mBadgeCountList = new ArrayList<>();
    private ShareModel shareModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context, so container must not be null here.
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_sub_company_order_off_line, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        registerData();
        initData();
    }

    @OnClick(R.id.tv_order_more)
    public void onClick() {
        shareModel.getMoreStatusClick().setValue(true);
    }

    /**
     * Returns the key of the visible page, e.g. "all" on page 0 or "scheduled" on page 2.
     */
    public String getCurrentStatus() {
        return orderStatus.get(vpNoScroll.getCurrentItem());
    }

    private void initView() {
        // Keeps the lists from growing when the view is recreated on the same fragment instance;
        // the adapter and pager wiring below are redone each time.
        if (fragments.isEmpty()) {
            orderStatus.add("all");
            orderStatus.add("confirmed");
            orderStatus.add("scheduled");
            orderStatus.add("pendingDelivery");
            orderStatus.add("toBeReceived");
            orderStatus.add("end");
            Fragment allFragment = SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.OFF_LINE, "");
            Fragment confirmedFragment = SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.OFF_LINE, "confirmed");
            Fragment arrangeFragment = SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.OFF_LINE, "scheduled");
            Fragment storageFragment = SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.OFF_LINE, "pendingDelivery");
            Fragment deliverFragment = SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.OFF_LINE, "toBeReceived");
            Fragment backFragment = SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.OFF_LINE, "end");
            fragments.add(allFragment);
            fragments.add(confirmedFragment);
            fragments.add(arrangeFragment);
            fragments.add(storageFragment);
            fragments.add(deliverFragment);
            fragments.add(backFragment);
        }
        // Uses the child fragment manager so the pages are nested inside this fragment.
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        vpNoScroll.setAdapter(viewPagerAdapter);
        tLLayout.setupWithViewPager(vpNoScroll);
        // A limit equal to the page count keeps every page alive while tabs are switched.
        vpNoScroll.setOffscreenPageLimit(fragments.size());
        tLLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                //让viewpager不显示切换滑动效果
                vpNoScroll.setCurrentItem(tab.getPosition(), false);
                // Null during the first setup pass, because registerData runs after initView.
                if (shareModel != null) {
                    shareModel.getSubOfflineOrderStatus().setValue(orderStatus.get(tab.getPosition()));
                }
                // Tabs without a custom view return here, skipping both the styling and the
                // analytics below.
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView textView = view.findViewById(R.id.status);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                tab.setCustomView(view);
                // Only the first two tabs report analytics, and the first also passes through the
                // tracked method.
                switch (tab.getPosition()) {
                    case 0:
                        subCompanyOfflineAspect();
                        UmengUtils.setUmeng(requireActivity(), "2024");
                        break;
                    case 1:
                        UmengUtils.setUmeng(requireActivity(), "2025");
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Reverts the label to normal weight and the default color.
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view == null) {
                        return;
                    }
                    TextView textView = view.findViewById(R.id.status);
                    textView.setTypeface(null);
                    textView.setTextColor(getResources().getColor(R.color.color3));
                    tab.setCustomView(view);
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Draws the custom tab views once with a fresh count object, before real counts arrive
        // from ShareModel.
        initTabCount(new OrderListBean.OrderStatusNum());
    }

    private void bindEvent() {
    }

    // Empty on purpose: the AppFuncTrack aspect reports the event around this call
    @AppFuncTrack(buttonId = "27",module = 1)
    private void subCompanyOfflineAspect() {

    }

    private void initData() {
    }

    private void registerData() {
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // Each count update replaces all badges; null updates are ignored.
        shareModel.getOffLineOrderCount().observe(this, orderCount -> {
            if (orderCount != null) {
                initTabCount(orderCount);
            }
        });
        shareModel.getSubOfflineOrderStatus().observe(this, orderStatus -> {
            // indexOf gives -1 for an unknown key, which ViewPager clamps to the first page.
            // Setting the position a tab click has just chosen leaves the pager as it is, so the
            // two-way link does not loop.
            if (!TextUtils.isEmpty(orderStatus) && vpNoScroll != null) {
                int position = this.orderStatus.indexOf(orderStatus);
                vpNoScroll.setCurrentItem(position);
            }
        });
    }

    private void initTabCount(OrderListBean.OrderStatusNum orderCount) {
        mBadgeCountList.clear();
        // Pages 0 and 5 always get 0, so their badges stay hidden; only the four middle pages show
        // counts.
        mBadgeCountList.add(0);
        mBadgeCountList.add(orderCount.getConfirmedNum());
        mBadgeCountList.add(orderCount.getScheduledNum());
        mBadgeCountList.add(orderCount.getPendingDeliveryNum());
        mBadgeCountList.add(orderCount.getToBeReceivedNum());
        mBadgeCountList.add(0);
        initTabCountInfo();
    }

    private void initTabCountInfo() {
        // Does nothing while the tab layout is not bound, for example after unbind.
        if (this.tLLayout == null) return;
        for (int i = 0; i < fragments.size(); i++) {
            XTabLayout.Tab oldTab = this.tLLayout.getTabAt(i);
            if (oldTab != null) {
                View oldTabCustomView = oldTab.getCustomView();
                if (oldTabCustomView != null) {
                    // Detaches the old custom view from its parent before a replacement is set on
                    // the tab.
                    ViewParent parent = oldTabCustomView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(oldTabCustomView);
                    }
                }
                // Inflated with a null parent, so the item layout's root layout params are not
                // applied here.
                View view = LayoutInflater.from(requireActivity()).inflate(R.layout.order_tab_item, null);
                TextView countTextView = view.findViewById(R.id.count);
                TextView statusTextView = view.findViewById(R.id.status);
                if (mBadgeCountList.get(i) == 0) {
                    countTextView.setVisibility(View.GONE);
                } else {
                    countTextView.setVisibility(View.VISIBLE);
                }
                // Restyles the current page's label so the highlight survives the rebuild.
                if (i == vpNoScroll.getCurrentItem()) {
                    statusTextView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                    statusTextView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    statusTextView.setTypeface(null);
                    statusTextView.setTextColor(getResources().getColor(R.color.color3));
                }
                // Counts above 99 are capped for display, e.g. 150 shows "99+" while 42 shows
                // "42".
                if (mBadgeCountList.get(i) > 99) {
                    countTextView.setText("99+");
                } else {
                    countTextView.setText("" + String.valueOf(mBadgeCountList.get(i)));
                }
                statusTextView.setText(tabText[i]);
                oldTab.setCustomView(view);
            }
        }
    }

    /**
     * Refreshes the page at the pager's current position, which relies on fragments being in the
     * same order as the pager's pages.
     */
    public void setRefresh() {
        SubCompanyOrderFragment orderFragment = (SubCompanyOrderFragment) fragments.get(vpNoScroll.getCurrentItem());
        orderFragment.setRefresh();
    }
}
