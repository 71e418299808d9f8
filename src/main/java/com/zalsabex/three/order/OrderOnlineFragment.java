/*
 * Shows the online order list as nine ViewPager pages, one per order status, under a tab strip
 * whose custom tab views carry bold selection styling and count badges. onActivityCreated builds
 * the matching status, page and title lists, binds the pager to the tabs, and hooks the
 * activity-scoped ShareModel: status strings posted there move the pager, and tab taps post the
 * selected status back. Badge counts arrive as EventBus events, which rebuild the count list and
 * redraw every tab view. Selecting any of the first six tabs also reports a tracking event, built
 * from a static join point and the @AppFuncTrack annotation on a private method for that tab.
 */
package com.zalsabex.three.order;

import android.graphics.Color;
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
import com.lihang.ShadowLayout;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.batch.BatchPaymentFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderOnlineFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.cv_multi_pay)
    ShadowLayout cvMultiPay;

    CommViewPagerAdapter viewPagerAdapter;

    /**
     * Tab titles in page order. Index i names the page whose status key is orderStatus.get(i), and
     * setUpTabBage reads each tab's title from here.
     */
    private String tabText[] = {"全部 ", "待付款", "已提交", "已确认", "已排产", "已入库", "已发货", "已回签", "已取消"};

    private List<Fragment> fragments;
    /**
     * Status keys in page order, filled in onActivityCreated. getCurrentStatus and the ShareModel
     * observer use this list to convert between a key and a page index.
     */
    private List<String> orderStatus = new ArrayList<>();

    /**
     * Holds zeros until the first status event arrives. setUpTabBage reads one entry per tab, so the
     * list must hold nine entries before it runs.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();

    OrderListViewModel orderListViewModel;
    private OrderViewModel viewModel;

    private ShareModel shareModel;

    public static OrderOnlineFragment newInstance() {
        return new OrderOnlineFragment();
    }

    /**
     * Returns the status key of the visible page. It only works after onActivityCreated has filled
     * orderStatus and bound viewpager.
     */
    public String getCurrentStatus() {
        return orderStatus.get(viewpager.getCurrentItem());
    }

    @Override
    protected void onCustomStyle(@androidx.annotation.NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean isParentFragment() {
        return true;
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_order_online_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The ShareModel is activity-scoped, so other fragments of the activity share the same
        // instance. The two order models below are scoped to this fragment.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        orderListViewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);

        fragments = new ArrayList<>();

        orderStatus.add("all");
        orderStatus.add("paying");
        orderStatus.add("pendingOrder");
        orderStatus.add("confirmed");
        orderStatus.add("scheduled");
        orderStatus.add("pendingDelivery");
        orderStatus.add("toBeReceived");
        orderStatus.add("end");
        orderStatus.add("canceled");

        // Page order must match orderStatus and tabText index for index. The first page passes an
        // empty status, while its key in orderStatus is "all".
        fragments.add(OrderListFragment.newInstance(""));
        fragments.add(OrderListFragment.newInstance("paying"));
        fragments.add(OrderListFragment.newInstance("pendingOrder"));
        fragments.add(OrderListFragment.newInstance("confirmed"));
        fragments.add(OrderListFragment.newInstance("scheduled"));
        fragments.add(OrderListFragment.newInstance("pendingDelivery"));
        fragments.add(OrderListFragment.newInstance("toBeReceived"));
        fragments.add(OrderListFragment.newInstance("end"));
        fragments.add(OrderListFragment.newInstance("canceled"));

        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // Seeds one zero per tab so setUpTabBage can index every position before any count event
        // arrives. A list that already holds counts is kept.
        if (mBadgeCountList.isEmpty()) {
            for (int i = 0; i < tabText.length; i++) {
                mBadgeCountList.add(0);
            }
        }
        setUpTabBage();

        // A limit equal to the page count, nine, keeps every list page alive while the user
        // swipes.
        viewpager.setOffscreenPageLimit(fragments.size());

        // Pushes the batch-payment screen onto the navigation stack. The tab listener shows this
        // button only for the pending-payment tab and hides it otherwise.
        cvMultiPay.setOnClickListener(view -> requireNavigationFragment().pushFragment(BatchPaymentFragment.getInstance()));

        // Moves the pager to the page whose key matches a status posted to the shared model. An
        // unknown key gives -1, which ViewPager clamps to the first page. Tab taps post here too,
        // so a tap's own value comes back pointing at the page already shown.
        shareModel.getOnlineOrderStatus().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                if (viewpager != null) {
                    int indexOf = orderStatus.indexOf(s);
                    viewpager.setCurrentItem(indexOf);
                }
            }
        });
    }

    /**
     * Rebuilds every tab's custom view from mBadgeCountList and tabText, then installs the
     * selection listener. It reads mBadgeCountList.get(i) for each i below fragments.size(), so it
     * needs one count per tab.
     */
    private void setUpTabBage() {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View v = tab.getCustomView();
                if (v != null) {
                    // Detaches the old custom view from its parent, if it is still attached,
                    // before a fresh view is inflated and set on the tab.
                    ViewParent vp = v.getParent();
                    if (vp != null) {
                        ((ViewGroup) vp).removeView(v);
                    }
                }
                View tabView = LayoutInflater.from(requireActivity()).inflate(R.layout.order_tab_item, null);
                TextView badge = tabView.findViewById(R.id.count);
                TextView textView = tabView.findViewById(R.id.status);
                // A zero count hides the badge. For example, counts 0, 42 and 150 give a hidden
                // badge, "42" and "99+".
                if (mBadgeCountList.get(i) == 0) {
                    badge.setVisibility(View.GONE);
                } else {
                    badge.setVisibility(View.VISIBLE);
                }
                // Only the page shown now gets the bold theme-blue title. Later selection changes
                // are restyled by the listener below.
                if (i == viewpager.getCurrentItem()) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextColor(getResources().getColor(R.color.theme_blue_color));
                } else {
                    textView.setTypeface(null);
                    textView.setTextColor(getResources().getColor(R.color.color3));
                }
                if (mBadgeCountList.get(i) > 99) {
                    badge.setText("99+");
                } else {
                    badge.setText("" + String.valueOf(mBadgeCountList.get(i)));
                }
                textView.setText(tabText[i]);
                tab.setCustomView(tabView);
            }
        }

        // On selection the listener moves the pager, posts the tab's status key to ShareModel,
        // styles the tab, sends analytics and tracking events, and shows or hides the batch-pay
        // button.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = 0;
                if (tab == null) {
                    return;
                }
                // Switching without smooth scroll jumps straight to the chosen page, even when the
                // tabs are far apart.
                viewpager.setCurrentItem(tab.getPosition(), false);
                if (null != shareModel) {
                    shareModel.getOnlineOrderStatus().setValue(orderStatus.get(tab.getPosition()));
                }
                View v = tab.getCustomView();
                TextView textView = v.findViewById(R.id.status);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView) v.findViewById(R.id.status)).setTextColor(getResources().getColor(R.color.theme_blue_color));
                tab.setCustomView(v);
                position = tab.getPosition();
                // Only the first two tabs send a Umeng event, each with its own id.
                switch (position) {
                    case 0:
                        UmengUtils.setUmeng(requireActivity(), "2024");
                        break;
                    case 1:
                        UmengUtils.setUmeng(requireActivity(), "2025");
                        break;
                }

                // The batch-pay button shows only when the selected tab's text equals the
                // pending-payment title, tabText[1]. Any other tab hides it.
                if ("待付款".equals(tab.getText().toString())) {
                    cvMultiPay.setVisibility(View.VISIBLE);
                } else {
                    cvMultiPay.setVisibility(View.GONE);
                }

                // Positions 0 to 5 each report a tracking event; positions 6 to 8 report none.
                aspectCall(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                // Restores the normal typeface and gray color that setUpTabBage gives to
                // unselected tabs.
                View v = tab.getCustomView();
                ((TextView) v.findViewById(R.id.status)).setTypeface(null);
                ((TextView) v.findViewById(R.id.status)).setTextColor(getResources().getColor(R.color.color3));
                tab.setCustomView(v);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared model reports the order list as dirty, the pager returns to the
        // all-orders page without animation.
        if (shareModel.isOrderListDirty()) {
            viewpager.setCurrentItem(0, false);
        }
    }

    @OnClick(R.id.tv_more_status)
    public void onClick() {
        // Posts a click to the activity-scoped model, so any observer of getMoreStatusClick can
        // react to it.
        shareModel.getMoreStatusClick().setValue(true);
    }

    /**
     * The cast to OrderListFragment holds for every page, because all nine pages are created as
     * OrderListFragment.
     */
    public void setRefresh() {
        ((OrderListFragment) fragments.get(viewpager.getCurrentItem())).setRefresh();
    }

    public void setChangeAllOrder() {
        viewpager.setCurrentItem(0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusNum(OrderListBean.OrderStatusNum statusNum) {
        if (statusNum == null || statusNum.getType() != 0) {
            return;
        }
        // The list is rebuilt in tab order, so index i is the badge count of page i. It always
        // ends with nine entries, matching what setUpTabBage reads.
        mBadgeCountList.clear();
        // The all-orders tab has no count, and the last two tabs below are fixed at zero, so those
        // three badges stay hidden.
        mBadgeCountList.add(0);
        mBadgeCountList.add(statusNum.getPayingOrderNum());
        mBadgeCountList.add(statusNum.getPendingOrderNum());
        mBadgeCountList.add(statusNum.getConfirmedNum());
        mBadgeCountList.add(statusNum.getScheduledNum());
        mBadgeCountList.add(statusNum.getPendingDeliveryNum());
        mBadgeCountList.add(statusNum.getToBeReceivedNum());
        mBadgeCountList.add(0);//已回签
        mBadgeCountList.add(0);//已取消
        setUpTabBage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so count events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * --------------------自定义切面start---------------------
     */
    private void aspectCall(int i) {
        // Maps a tab position to its tracked method. Each method's @AppFuncTrack annotation holds
        // the button id that gets reported.
        switch (i) {
            case 0:
                onLineAll();
                break;
            case 1:
                onLineBePay();
                break;
            case 2:
                onLineBeInject();
                break;
            case 3:
                onLineBeSend();
                break;
            case 4:
                onLineBeReceipt();
                break;
            case 5:
                onLineFinish();
                break;
        }
    }

    /**
     * 待付款
     */
    @AppFuncTrack(buttonId = "11", module = 1)
    private void onLineBePay() {
        // Builds a runtime join point from the static part prepared at class load, with this
        // fragment as both this and target. trackAppFunc then finds the annotation through the
        // join point's method signature.
        JoinPoint point = Factory.makeJP(onLineBePayJp, this, this);
        trackAppFunc((ProceedingJoinPoint) point);
    }

    private static JoinPoint.StaticPart onLineAllJp;
    private static JoinPoint.StaticPart onLineBePayJp;
    private static JoinPoint.StaticPart onLineBeInjectJp;
    private static JoinPoint.StaticPart onLineBeSendJp;
    private static JoinPoint.StaticPart onLineBeReceiptJp;
    private static JoinPoint.StaticPart onLineFinishJp;

    /**
     * Creates one static part per tracked method. Each signature names the method, its declaring
     * class, no parameters and a void return, so getMethod can resolve it and read its annotation.
     */
    private static void initJoinPoints() {
        Factory factory;
        factory = new Factory("OrderOnlineFragment.java", OrderOnlineFragment.class);
        onLineAllJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLineAll", "com.zalsabex.three.order.OrderOnlineFragment", "", "", "", "void"), 299);
        onLineBePayJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLineBePay", "com.zalsabex.three.order.OrderOnlineFragment", "", "", "", "void"), 303);
        onLineBeInjectJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLineBeInject", "com.zalsabex.three.order.OrderOnlineFragment", "", "", "", "void"), 307);
        onLineBeSendJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLineBeSend", "com.zalsabex.three.order.OrderOnlineFragment", "", "", "", "void"), 311);
        onLineBeReceiptJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLineBeReceipt", "com.zalsabex.three.order.OrderOnlineFragment", "", "", "", "void"), 315);
        onLineFinishJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLineFinish", "com.zalsabex.three.order.OrderOnlineFragment", "", "", "", "void"), 319);
    }

    static {
        // The static fields above have no initializers, so the values set here at class load are
        // in place before any tracked method runs.
        initJoinPoints();
    }

    /**
     * Reads the @AppFuncTrack annotation of the tracked method and reports the matching event.
     */
    private static void trackAppFunc(ProceedingJoinPoint point) {
        // Resolves the reflected Method behind the join point and reads its annotation. A method
        // without @AppFuncTrack reports nothing.
        AppFuncTrack track = ((MethodSignature) point.getSignature()).getMethod().getAnnotation(AppFuncTrack.class);
        if (track == null) {
            return;
        }
        String buttonId = track.buttonId();
        int module = track.module();
        // A blank button id is rejected with an exception instead of being reported.
        if (TextUtils.isEmpty(buttonId)) {
            throw new NullPointerException("buttonId  不能为空");
        }
        AbstractFuncEvent event;
        // Each module constant selects its own event subclass, and every subclass carries the same
        // button id.
        switch (module) {
            case AppFuncModuleManager.MODULE_HOME:
                event = new AbstractFuncEvent.HomeFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_ORDER:
                event = new AbstractFuncEvent.OrderFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_MESSAGE:
                event = new AbstractFuncEvent.MessageFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_MINE:
                event = new AbstractFuncEvent.MineFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_PROBLEM:
                event = new AbstractFuncEvent.ProblemFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_TOOLS:
                event = new AbstractFuncEvent.ToolsFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_SHOPPING_CART:
                event = new AbstractFuncEvent.ShoppingCartFuncEvent(buttonId);
                break;
            case AppFuncModuleManager.MODULE_QUOTATION_LIST:
                event = new AbstractFuncEvent.QUOTATIONFuncEvent(buttonId);
                break;
            // A module outside 0 to 7 is still reported, as an unknown event with its id.
            default:
                event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                break;
        }
        // Passes the finished event to the singleton AppFuncAspectManager.
        AppFuncAspectManager.getInstance().callAppFuncAspect(event);
    }

    /**
     * 已提交
     */
    @AppFuncTrack(buttonId = "12", module = 1)
    private void onLineBeInject() {
        // Same pattern as onLineBePay, using its own static part and button id 12.
        JoinPoint point = Factory.makeJP(onLineBeInjectJp, this, this);
        trackAppFunc((ProceedingJoinPoint) point);
    }

    @AppFuncTrack(buttonId = "13", module = 1)
    private void onLineBeSend() {
        JoinPoint point = Factory.makeJP(onLineBeSendJp, this, this);
        trackAppFunc((ProceedingJoinPoint) point);
    }

    @AppFuncTrack(buttonId = "14", module = 1)
    private void onLineBeReceipt() {
        JoinPoint point = Factory.makeJP(onLineBeReceiptJp, this, this);
        trackAppFunc((ProceedingJoinPoint) point);
    }

    @AppFuncTrack(buttonId = "15", module = 1)
    private void onLineFinish() {
        JoinPoint point = Factory.makeJP(onLineFinishJp, this, this);
        trackAppFunc((ProceedingJoinPoint) point);
    }

    /**
     * 全部
     */
    @AppFuncTrack(buttonId = "10", module = 1)
    private void onLineAll() {
        // Same pattern as onLineBePay, using its own static part and button id 10.
        JoinPoint point = Factory.makeJP(onLineAllJp, this, this);
        trackAppFunc((ProceedingJoinPoint) point);
    }

    /**
     * --------------------自定义切面end---------------------
     */
}
