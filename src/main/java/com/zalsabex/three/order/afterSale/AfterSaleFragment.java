/*
 * Shows the after-sale management screen as a three-tab pager whose pages are a list fragment, a
 * refund-record fragment and a return-record fragment. After the activity is created it fetches an
 * activity-scoped view model, sets the title and builds the pager, attaching the tab bar to it.
 * Selecting a tab moves the pager to that page and stores its index. It also sends two usage
 * events: one through trackFunc, which builds a module-specific event and hands it to the app's
 * aspect manager, and one through the Umeng helper with a per-tab code.
 */
package com.zalsabex.three.order.afterSale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AbstractFuncEvent;
import com.zalsabex.three.aop.AppFuncAspectManager;
import com.zalsabex.three.aop.AppFuncModuleManager;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles are matched by index to the fragments list built in initTablayout, so both must
     * keep the same order and length.
     */
    private String[] tabText = {"售后列表", "退款记录", "退货记录"};

    private List<Fragment> fragments;


    CommViewPagerAdapter viewPagerAdapter;
    private ShareAfterSaleModel shareModel;

    private BaseRecyclerviewAdapter<OrderAfterSaleListBean.ListBean> adapter;
    public OrderAfterSaleListBean.ListBean bean;

    private static AfterSaleFragment instance;
    /**
     * Page indices 0 to 2 in the same order as the tabs; filterCall reacts only to the third.
     */
    public static final int KEY_AFTER_SALE_STATUS1 = 0;
    public static final int KEY_AFTER_SALE_STATUS2 = 1;
    public static final int KEY_AFTER_SALE_STATUS3 = 2;

    public static AfterSaleFragment newInstance() {
        return new AfterSaleFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.after_sale_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than this fragment, so any other fragment of the same
        // activity that asks for ShareAfterSaleModel gets this same instance and can share its
        // state.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareAfterSaleModel.class);
        setTitle("售后管理");
        // Calls methods on tabLayout and viewpager, so those bound fields must already be set when
        // this runs.
        initTablayout();
    }


    private void initTablayout() {
        fragments = new ArrayList<>();
        fragments.add(AfterSaleListFragment.newInstance());
        fragments.add(ReturnGoodsMoneyFragment.newInstance());
        fragments.add(ReturnRecordFragment.newInstance());
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // With three pages the limit is 3, more than the two pages that can ever lie away from the
        // current one, so every page stays created and keeps its state while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The position picks the tracking ids: 0 sends 37 and 2001, 1 sends 38 and 2002, 2
                // sends 39 and 2003; any other position only moves the pager and stores the index.
                currentPage = tab.getPosition();
                viewpager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        afterSaleListAspect();
                        UmengUtils.setUmeng(requireActivity(), "2001");
                        break;
                    case 1:
                        refundListAspect();
                        UmengUtils.setUmeng(requireActivity(), "2002");
                        break;
                    case 2:
                        refundGoodsListAspect();
                        UmengUtils.setUmeng(requireActivity(), "2003");
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    private int currentPage = 0;

    private void filterCall(int position) {
        switch (position) {
            case KEY_AFTER_SALE_STATUS3:
                refundGoodsListAspect();
                break;
        }

    }

    /**
     * Each of these three methods carries the tracking annotation and also calls trackFunc
     * directly, passing the same button id and module 3.
     */
    @AppFuncTrack(buttonId = "37", module = 3)
    private void afterSaleListAspect() {
        trackFunc("37", 3);
    }

    @AppFuncTrack(buttonId = "38", module = 3)
    private void refundListAspect() {
        trackFunc("38", 3);
    }

    @AppFuncTrack(buttonId = "39", module = 3)
    private void refundGoodsListAspect() {
        trackFunc("39", 3);
    }

    // Reports a function-usage event for the given button id to the module it belongs to
    private static void trackFunc(String buttonId, int module) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so either input
        // throws before any event is built.
        if (TextUtils.isEmpty(buttonId)) {
            throw new NullPointerException("buttonId  不能为空");
        }
        AbstractFuncEvent event;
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
            // A module outside 0 to 7 still sends an event, as an unknown event with its id.
            default:
                event = new AbstractFuncEvent.UnKnowFuncEvent(buttonId);
                break;
        }
        // Every branch of the switch, including default, assigns event, so each call that passes
        // the id check dispatches exactly one event through the singleton manager.
        AppFuncAspectManager.getInstance().callAppFuncAspect(event);
    }
}
