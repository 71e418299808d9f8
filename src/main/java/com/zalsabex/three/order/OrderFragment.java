/*
 * Builds the order screen: a tab strip bound to a pager of order-list fragments that does not
 * scroll by swiping. Two tabs are always present, and two sub-company tabs are added only when a
 * stored flag marks the account as main company. onActivityCreated clears the activity-scoped
 * filter values, builds the page list, attaches the adapter, registers with EventBus and starts
 * tracking the selected page in type. The filter and search buttons read type to choose their
 * dialog or screen, and a successful filter result refreshes the page at that index. onViewAppear
 * resets the filters and retries adding the extra tabs each time the screen is shown.
 */
package com.zalsabex.three.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.ChangeAllOrderEvent;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.subcompany.SubCompanyOrderSearchFragment;
import com.zalsabex.three.order.subcompany.offline.FragmentSunCompanyOffLineOrderContent;
import com.zalsabex.three.order.subcompany.online.FragmentSubCompanyOnLineOrderContent;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment {

    /**
     * Page indexes; they must match the order pages are added to fragments and the order of
     * tabText, because type is used both as pager position and as list index.
     */
    public static final int ON_LINE = 0;
    public static final int OFF_LINE = 1;
    public static final int SUB_ON_LINE = 2;
    public static final int SUB_OFF_LINE = 3;
    @BindView(R.id.tv_filtrate2)
    ImageView tvFiltrate;
    @BindView(R.id.tb_layout)
    XTabLayout tbLayout;
    @BindView(R.id.tv_order_search)
    ImageView ivOrderSearch;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    CommViewPagerAdapter viewPagerAdapter;
    private String[] tabText = new String[]{"线上订单", "线下订单", "分厂线上", "分厂线下"};
    private List<Fragment> fragments;
    private OrderViewModel viewModel;
    private ShareModel shareModel;
    /**
     * Index of the selected page, written by onPageSelected and setChangeView; starts at ON_LINE.
     */
    int type = 0;

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }


    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_fragment, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity so filter values are shared with other fragments of the same
        // activity, while OrderViewModel belongs to this fragment alone.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);


        // Clear both the online and offline filter fields so a new instance starts unfiltered.
        shareModel.setDistanceDayOffLine(0);
        shareModel.setProprietaryFlag("");
        shareModel.setDistanceDay(0);
        shareModel.setStartTime("");
        shareModel.setEndTime("");
        shareModel.setInputHeight("");
        shareModel.setInputWidth("");
        shareModel.setCutuInfo("");
        shareModel.setInputNum("");

        shareModel.setStartTimeOffLine("");
        shareModel.setEndTimeOffLine("");
        shareModel.setInputHeightOffLine("");
        shareModel.setInputWidthOffLine("");
        shareModel.setCutuInfoOffLine("");
        shareModel.setInputNumOffLine("");

        fragments = new ArrayList<>();

        fragments.add(OrderOnlineFragment.newInstance());
        fragments.add(OrderOfflineListFragment.newInstance());
        // When the adapter has not been built yet, as on first creation, changeCount adds nothing
        // here; the sub-company pages are then added from onViewAppear once the adapter exists.
        subCompanyInit();


        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        // Keeps up to four neighbouring pages attached, enough for every tab, so switching tabs
        // does not recreate their views.
        viewpager.setOffscreenPageLimit(4);
        tbLayout.setupWithViewPager(viewpager);

        // The check avoids registering twice if this method runs again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first two tabs report a tracking call; sub-company tabs just update
                // type.
                type = position;
                if (position == ON_LINE) {
                    onLineOrderAspect();
                }
                if (position == OFF_LINE) {
                    offLineOrderAspect();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_filtrate2, R.id.tv_order_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filtrate2:
                // The current type tells the dialog which tab it filters; request code 1001 brings
                // its result back through onFragmentResult.
                showDialog(OrderFiltrateFragment.newInstance(type), 1001);
                UmengUtils.setUmeng(requireActivity(), "2026");
                if (type == ON_LINE) {
                    onLineOrderFilterAspect();
                }
                if (type == OFF_LINE) {
                    offLineOrderFilterAspect();
                }
                break;
            case R.id.tv_order_search:
                if (type == SUB_ON_LINE || type == SUB_OFF_LINE) {
                    // Sub-company tabs open their own search screen; type travels as a string,
                    // e.g. "2" for SUB_ON_LINE.
                    requireNavigationFragment().pushFragment(SubCompanyOrderSearchFragment.getInstance("" + type));
                } else {
                    requireNavigationFragment().pushFragment(OrderSearchFragment.newInstance(null, "" + type));
                    if (type == ON_LINE) {
                        onLineOrderSearchAspect();
                    } else {
                        offLineOrderSearchAspect();
                    }
                }
                break;
        }
    }

    /**
     * Handles only the first two positions; any other value just updates type. setCurrentItem also
     * fires onPageSelected when the page actually changes, which sets type again and tracks it.
     */
    private void setChangeView(int position) {
        this.type = position;
        if (position == ON_LINE) {
            viewpager.setCurrentItem(ON_LINE);
            tvFiltrate.setImageResource(R.mipmap.filter_order);
        } else if (position == OFF_LINE) {
            tvFiltrate.setImageResource(R.mipmap.filter_order);
            viewpager.setCurrentItem(OFF_LINE);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Refreshes only the page at the current index; each cast depends on the order in
            // which fragments were added, e.g. type 3 must find the offline sub-company page at
            // index 3.
            if (type == ON_LINE) {
                ((OrderOnlineFragment) fragments.get(ON_LINE)).setRefresh();
            } else if (type == OFF_LINE) {
                ((OrderOfflineListFragment) fragments.get(OFF_LINE)).setRefresh();
            } else if (type == SUB_ON_LINE) {
                ((FragmentSubCompanyOnLineOrderContent) fragments.get(SUB_ON_LINE)).setRefresh();
            } else if (type == SUB_OFF_LINE) {
                ((FragmentSunCompanyOffLineOrderContent) fragments.get(SUB_OFF_LINE)).setRefresh();
            }
        }
    }


    @Subscribe
    public void event(ChangeAllOrderEvent event) {
        // setChangeView moves the pager to index 0 first, so the current item read below is the
        // online fragment and the cast holds.
        setChangeView(ON_LINE);
        ((OrderOnlineFragment) fragments.get(viewpager.getCurrentItem())).setChangeAllOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so no events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        // Runs on every appearance, so filters chosen earlier are cleared whenever the user
        // returns to this screen.
        UmengUtils.setUmeng(requireActivity(), "1001");
        shareModel.resetAllOrderFilter();
        changeCount();
    }

    @Override
    public boolean isParentFragment() {
        return true;
    }

    // Tracking hooks: the AppFuncTrack aspect reports these calls
    @AppFuncTrack(buttonId = "7", module = 1)
    private void onLineOrderAspect() {
    }

    @AppFuncTrack(buttonId = "18", module = 1)
    private void offLineOrderAspect() {
    }

    @AppFuncTrack(buttonId = "8", module = 1)
    private void onLineOrderSearchAspect() {
    }

    @AppFuncTrack(buttonId = "19", module = 1)
    private void offLineOrderSearchAspect() {
    }

    @AppFuncTrack(buttonId = "9", module = 1)
    private void onLineOrderFilterAspect() {
    }

    @AppFuncTrack(buttonId = "20", module = 1)
    private void offLineOrderFilterAspect() {
    }


    private void subCompanyInit() {
        changeCount();
    }

    private void changeCount() {
        // The flag defaults to false when no value is stored, leaving only two tabs.
        boolean isMainComPany = KV.get("main_company_tag", false);
        // Adds the two sub-company pages at most once: a size of 4 blocks duplicates, and a null
        // adapter (before onActivityCreated finishes) defers the change. Scrollable mode lets four
        // tabs fit, and notifyDataSetChanged makes the pager reload its pages.
        if (!(fragments.size() == 4) && isMainComPany && viewPagerAdapter != null) {
            tbLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            fragments.add(new FragmentSubCompanyOnLineOrderContent());
            fragments.add(new FragmentSunCompanyOffLineOrderContent());
            viewPagerAdapter.notifyDataSetChanged();
        }
    }
}
