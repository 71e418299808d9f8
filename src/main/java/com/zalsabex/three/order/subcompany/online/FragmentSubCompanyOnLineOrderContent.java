/*
 * Shows a sub-company's online orders as nine status tabs over a ViewPager, with one
 * SubCompanyOrderFragment page and one badge count per status. onActivityCreated first builds the
 * tabs and pages in initView, then connects to the activity-scoped ShareModel in registerData.
 * After that, order counts posted to the model redraw the tab badges, a status string posted to it
 * moves the pager, and selecting a tab writes its status string back. tabText, orderStatus,
 * fragments and mBadgeCountList are parallel lists indexed by tab position. Selecting the first
 * tab also sends a tracking event through the AppFuncTrack around-advice path at the end of the
 * file.
 */
package com.zalsabex.three.order.subcompany.online;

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
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspect;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.order.subcompany.SubCompanyOrderFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 子公司 线上-订单 列表展示子Fragment
 */
public class FragmentSubCompanyOnLineOrderContent extends BaseFragment {

    /**
     * Set by initJoinPoints from the static initializer, so it is ready before
     * subCompanyOnlineAspect first builds a join point from it.
     */
    private static JoinPoint.StaticPart subCompanyOnlineAspectPart;

    /**
     * Tab labels by position; initTabCountInfo reads tabText[i] for each fragment index i, so this
     * must stay aligned with orderStatus, fragments and mBadgeCountList.
     */
    private String[] tabText = {"全部 ", "待付款", "已提交", "已确认", "已排产", "已入库", "已发货", "已回签", "已取消"};
    /**
     * Status keys by tab position, filled in initView; the tab listener and getCurrentStatus read
     * them, and the ShareModel observer maps a key back to a position with indexOf.
     */
    private List<String> orderStatus = new ArrayList<>();


    CommViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.tL_layout)
    XTabLayout tLLayout;
    @BindView(R.id.vp_no_scroll)
    ViewPager vpNoScroll;
    /**
     * Survives view re-creation, so initView fills it only while empty and a rebuilt view reuses
     * the same page instances.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Null until registerData runs, which is after initView, so code reachable from initView
     * checks it first.
     */
    private ShareModel shareModel;
    /**
     * Badge numbers by tab position, rebuilt from scratch on each initTabCount call.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();

    static {
        initJoinPoints();
    }

    // Static join point describing the execution of subCompanyOnlineAspect()
    private static void initJoinPoints() {
        Factory factory = new Factory("FragmentSubCompanyOnLineOrderContent.java",
                FragmentSubCompanyOnLineOrderContent.class);
        // Describes an execution of subCompanyOnlineAspect with no parameters and a void return;
        // the around advice later resolves this signature to the Method in order to read its
        // AppFuncTrack annotation.
        subCompanyOnlineAspectPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "subCompanyOnlineAspect",
                        "com.zalsabex.three.order.subcompany.online.FragmentSubCompanyOnLineOrderContent", "", "", "", "void"),
                243);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_sub_company_order_on_line, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView creates the tabs and pages before registerData attaches the
        // observers that drive them; bindEvent and initData are empty.
        initView();
        bindEvent();
        registerData();
        initData();
    }

    @OnClick(R.id.tv_order_more)
    public void onClick(){
        // Only signals the shared model; whatever observes getMoreStatusClick handles the request.
        shareModel.getMoreStatusClick().setValue(true);
    }

    public String getCurrentStatus() {
        // Returns the key of the visible page, e.g. "all" for page 0 and "canceled" for page 8.
        return orderStatus.get(vpNoScroll.getCurrentItem());
    }

    private void initView() {
        // Cleared first so a repeated initView does not append a second set of keys.
        orderStatus.clear();
        orderStatus.add("all");
        orderStatus.add("paying");
        orderStatus.add("pendingOrder");
        orderStatus.add("confirmed");
        orderStatus.add("scheduled");
        orderStatus.add("pendingDelivery");
        orderStatus.add("toBeReceived");
        orderStatus.add("end");
        orderStatus.add("canceled");
        if (fragments.isEmpty()) {
            // The first page gets an empty status while orderStatus holds "all" at the same
            // position; every other page gets the same key as orderStatus.
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, ""));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "paying"));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "pendingOrder"));//待下单
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "confirmed"));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "scheduled"));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "pendingDelivery"));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "toBeReceived"));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "end"));
            fragments.add(SubCompanyOrderFragment.getInstance(SubCompanyOrderFragment.ON_LINE, "canceled"));
        }
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        vpNoScroll.setAdapter(viewPagerAdapter);
        tLLayout.setupWithViewPager(vpNoScroll);
        // A limit equal to the page count, nine here, keeps every page alive instead of recreating
        // pages on swipe.
        vpNoScroll.setOffscreenPageLimit(fragments.size());
        tLLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                if (tab == null){
                    return;
                }
                // Passing false switches the page without a smooth-scroll animation.
                vpNoScroll.setCurrentItem(tab.getPosition(), false);
                // Guards selections that arrive before registerData has set shareModel.
                if (shareModel != null){
                    shareModel.getSubOnlineOrderStatus().setValue(orderStatus.get(tab.getPosition()));
                }
                View view = tab.getCustomView();
                if (view == null){
                    return;
                }
                ((TextView)view.findViewById(R.id.status)).setTypeface(Typeface.DEFAULT_BOLD);
                ((TextView)view.findViewById(R.id.status)).setTextColor(getResources().getColor(R.color.theme_blue_color));
                tab.setCustomView(view);

                switch (tab.getPosition()){                                      //tab.getPosition()获取当前选中的position位置，根据位置值进行友盟上传
                    // Only positions 0 and 1 are reported; position 0 also goes through
                    // subCompanyOnlineAspect into the AppFuncAspect tracking path.
                    case 0:
                        UmengUtils.setUmeng(requireActivity(),"2024");
                        subCompanyOnlineAspect();
                        break;
                    case 1:
                        UmengUtils.setUmeng(requireActivity(),"2025");
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                if (tab == null) return;
                // Restores the unselected style that initTabCountInfo also applies to non-current
                // tabs.
                View view = tab.getCustomView();
                if (view == null){
                    return;
                }
                ((TextView)view.findViewById(R.id.status)).setTypeface(null);
                ((TextView)view.findViewById(R.id.status)).setTextColor(getResources().getColor(R.color.color3));
                tab.setCustomView(view);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Draws the custom tab views once from an empty count object, before any counts arrive
        // from ShareModel.
        initTabCount(new OrderListBean.OrderStatusNum());
    }

    private void registerData() {
        // Scoped to the activity, so other fragments of the same activity share these LiveData
        // values.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // With this fragment as lifecycle owner, delivery stops once its lifecycle is destroyed.
        shareModel.getOnLineOrderCount().observe(this, orderStatusNum -> {
            if (orderStatusNum == null){
                return;
            }
            initTabCount(orderStatusNum);
        });
        shareModel.getSubOnlineOrderStatus().observe(this, s -> {
            if (!TextUtils.isEmpty(s)){
                if (vpNoScroll != null){
                    // Maps the key back to its tab position, e.g. "confirmed" gives 3.
                    int index = orderStatus.indexOf(s);
                    vpNoScroll.setCurrentItem(index);
                }
            }
        });
    }

    //判断各项数据展示
    private void initTabCount(OrderListBean.OrderStatusNum orderStatusNum) {
        // Positions 0, 7 and 8 always get 0, so their badges stay hidden.
        mBadgeCountList.clear();
        mBadgeCountList.add(0);
        mBadgeCountList.add(orderStatusNum.getPayingOrderNum());
        mBadgeCountList.add(orderStatusNum.getPendingOrderNum());
        mBadgeCountList.add(orderStatusNum.getConfirmedNum());
        mBadgeCountList.add(orderStatusNum.getScheduledNum());
        mBadgeCountList.add(orderStatusNum.getPendingDeliveryNum());
        mBadgeCountList.add(orderStatusNum.getToBeReceivedNum());
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
        initTabCountInfo();
    }


    private void initTabCountInfo() {
        if (tLLayout == null) return;
        // Rebuilds each tab's custom view, so both the badge and the selected style are redrawn
        // from current state.
        for (int iCount = 0; iCount < fragments.size(); iCount++) {
            XTabLayout.Tab tab = tLLayout.getTabAt(iCount);
            // A tab that does not exist yet is skipped rather than failing.
            if (tab == null) continue;
            View view = tab.getCustomView();
            // Detaches the previous custom view from its parent before a fresh one is set for this
            // tab.
            if (view != null) {
                ViewParent p = view.getParent();
                if (p != null) {
                    ((ViewGroup) p).removeView(view);
                }
            }
            View convertView = LayoutInflater.from(requireActivity()).inflate(R.layout.order_tab_item, null);
            TextView tvCount = convertView.findViewById(R.id.count);
            TextView statusView = convertView.findViewById(R.id.status);
            // A zero count hides the badge rather than showing 0.
            if (mBadgeCountList.get(iCount) == 0) {
                tvCount.setVisibility(View.GONE);
            } else {
                tvCount.setVisibility(View.VISIBLE);
            }
            // Styles the current page's tab as selected, matching onTabSelected, because the new
            // view replaces one that may have carried that style.
            if (iCount == vpNoScroll.getCurrentItem()) {
                statusView.setTypeface(Typeface.DEFAULT_BOLD);
                statusView.setTextColor(getResources().getColor(R.color.theme_blue_color));
            } else {
                statusView.setTypeface(null);
                statusView.setTextColor(getResources().getColor(R.color.color3));
            }
            // Caps the label: 150 shows "99+", 42 shows "42".
            if (mBadgeCountList.get(iCount) > 99) {
                tvCount.setText("99+");
            } else {
                tvCount.setText("" + mBadgeCountList.get(iCount));
            }
            statusView.setText(tabText[iCount]);
            tab.setCustomView(convertView);
        }
    }

    public void setRefresh() {
        // Casts to SubCompanyOrderFragment, which every page built in initView is; only the
        // visible page is refreshed.
        SubCompanyOrderFragment orderFragment = (SubCompanyOrderFragment) fragments.get(vpNoScroll.getCurrentItem());
        orderFragment.setRefresh();
    }


    private void bindEvent() {
    }

    private void initData() {
    }

    /**
     * Marker method: the annotation values, buttonId "26" and module 1, are read back by the
     * around advice when tab 0 is selected.
     */
    @AppFuncTrack(buttonId = "26", module = 1)
    private void subCompanyOnlineAspect() {
        // Builds a runtime join point with this as both this and target and routes it through the
        // around advice; the cast works because the object makeJP returns also implements
        // ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(subCompanyOnlineAspectPart, this, this);
        subCompanyOnlineAspectAround(this, joinPoint, AppFuncAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    //Aspect的@Around环绕型切面，用来实现对特定函数的全局监控
    private static final Object subCompanyOnlineAspectAround(FragmentSubCompanyOnLineOrderContent content,
            JoinPoint joinPoint, AppFuncAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Reads AppFuncTrack from the reflected subCompanyOnlineAspect method named by the static
        // signature.
        AppFuncTrack appFuncTrack = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(AppFuncTrack.class);
        if (appFuncTrack != null) {
            String buttonId = appFuncTrack.buttonId();
            int module = appFuncTrack.module();
            // An empty buttonId aborts with an exception before any event is sent or the body
            // runs.
            if (TextUtils.isEmpty(buttonId)) {
                throw new NullPointerException("buttonId  不能为空");
            }
            AbstractFuncEvent event;
            // Picks the event subtype from the module constant; every subtype carries the same
            // buttonId.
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
                // Any module outside 0 to 7 is still reported, as an unknown event with its id.
                default:
                    event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                    break;
            }
            // Hands the event to the shared manager instance before the body runs.
            AppFuncAspectManager.getInstance().callAppFuncAspect(event);
        }
        // Without the annotation, the body still runs and nothing is reported.
        subCompanyOnlineAspectBody(content, proceedingJoinPoint);
        // The advised method returns void, so null is returned.
        return null;
    }

    // Original body of subCompanyOnlineAspect(), which does nothing itself
    private static final void subCompanyOnlineAspectBody(FragmentSubCompanyOnLineOrderContent content,
            JoinPoint joinPoint) {
    }



}
