/*
 * Hosts the order list screen as a pager of two or four order pages, selected from a drop-down
 * with a type menu and a status menu. The type menu position doubles as the value of currentType
 * and as the pager index, so both menus, the pager and the refresh and search paths all index the
 * same page. Per-type status keys are kept in this fragment and mirrored through the
 * activity-scoped ShareModel. OrderMenuViewModel feeds the menu lists, and it is told the current
 * type and status before the status menu opens. The lifecycle order is EventBus registration, then
 * view setup, listener wiring, filter reset and LiveData observers.
 */
package com.zalsabex.three.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.OrderMenuAdapter;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.ChangeAllOrderEvent;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.order.ordersearchfilter.OrderSearchFilterFragment;
import com.zalsabex.three.order.subcompany.offline.FragmentSunCompanyOffLineOrderContent;
import com.zalsabex.three.order.subcompany.online.FragmentSubCompanyOnLineOrderContent;
import com.zalsabex.three.repo.api.OrderMenuBean;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.DropDownMenu;
import com.zalsabex.three.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOrderContentFragment extends BaseFragment {

    /**
     * Bound by ButterKnife; shows the label of the selected order type and opens the type menu
     * when tapped.
     */
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.dw_menu)
    DropDownMenu dropDownMenu;

    /**
     * Inflated in initView rather than found in the fragment layout, because it is handed to the
     * drop-down menu as its content view.
     */
    private NoScrollViewPager contentViewVp;
    private RecyclerView rcvOrderTypeMenu, rcvOrderStatus;
    /**
     * Order matters: index 0 is the type menu and index 1 the status menu, matching TYPE_MENU and
     * STATUS_MENU passed to openMenu.
     */
    private List<View> popupMenus = new ArrayList<>();
    private List<OrderMenuBean> orderTypeList = new ArrayList<>();
    private List<OrderMenuBean> orderStatusList = new ArrayList<>();
    private OrderMenuAdapter orderTpeAdapter, orderStatusAdapter;
    private CommViewPagerAdapter viewPagerAdapter;
    private OrderMenuViewModel orderMenuViewModel;
    //0 菜单选择  1  筛选选择
    private static final int TYPE_MENU = 0, STATUS_MENU = 1;
    /**
     * Also used directly as the pager index and as the clicked position in the type menu, so the
     * fragments list must be built in this same order.
     */
    private int currentType = 0; //0 线上   1 线下   2 子公司线上   3 子公司线下
    public static final int MAIN_ONLINE = 0, MAIN_OFFLINE = 1, SUB_ONLINE = 2, SUB_OFFLINE = 3;
    /**
     * Last selected status key per order type, each starting as "all"; a tap on the key already
     * stored only closes the menu.
     */
    private String onLineOrderStatus = "all", offLineOrderStatus = "all", subOnlineStatus = "all", subOfflineStatus = "all";
    /**
     * Holds two pages, or four when both sub-company flags in KV are true; each page's position
     * must equal its type constant.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //首次进入默认加载线上订单
    private boolean isFirstInit = false;
    private ShareModel shareModel;

    @Override
    protected @Nullable
    AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own context and does not attach; the view is returned for
        // the framework to attach.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_all_order, container, false);
        View statusBarPlaceHolder = view.findViewById(R.id.ll_toolbar);
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(statusBarPlaceHolder);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registration comes before initView, so event() can run while contentViewVp is still
        // null, which it checks for; initView must run before bindEvent, initData and registerData
        // because it creates the adapters and both view models they use.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        bindEvent();
        initData();
        registerData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Refreshes the visible page on RESULT_OK whatever the request code. The cast is chosen by
        // currentType, which only holds because the type menu also moves the pager to that same
        // index.
        if (resultCode == Activity.RESULT_OK) {
            if (currentType == MAIN_ONLINE) {
                ((OrderOnlineFragment) fragments.get(contentViewVp.getCurrentItem())).setRefresh();
            } else if (currentType == MAIN_OFFLINE) {
                ((OrderOfflineListFragment) fragments.get(contentViewVp.getCurrentItem())).setRefresh();
            } else if (currentType == SUB_ONLINE) {
                ((FragmentSubCompanyOnLineOrderContent) fragments.get(contentViewVp.getCurrentItem())).setRefresh();
            } else {
                ((FragmentSunCompanyOffLineOrderContent) fragments.get(contentViewVp.getCurrentItem())).setRefresh();
            }
        }
    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        UmengUtils.setUmeng(requireActivity(), "1001");
        // The first appearance publishes MAIN_ONLINE to the view model once; later appearances
        // skip this.
        if (!isFirstInit) {
            isFirstInit = true;
            orderMenuViewModel.currentOrderType(MAIN_ONLINE);
        }
        // Four pages means the sub-company pages already exist, so nothing more is added. With two
        // pages the flags are read again, and the pages are added only if both are now true.
        if (fragments.size() == 4) {
            return;
        }
        boolean mainCompanyTag = KV.get("main_company_tag", false);
        boolean mainHasSubCompany = KV.get("main_has_sub_company", false);
        if (mainCompanyTag && mainHasSubCompany) {
            fragments.add(new FragmentSubCompanyOnLineOrderContent());
            fragments.add(new FragmentSunCompanyOffLineOrderContent());
        }
        viewPagerAdapter.notifyDataSetChanged();
        // Republishes the current type so the view model matches the page that is showing after
        // the adapter refresh.
        orderMenuViewModel.currentOrderType(currentType);
    }

    /**
     * Appends the two sub-company pages when both KV flags are true and refreshes the adapter,
     * without first checking how many pages already exist.
     */
    private void initSubCompany() {
        boolean mainCompanyTag = KV.get("main_company_tag", false);
        boolean mainHasSubCompany = KV.get("main_has_sub_company", false);
        if (mainCompanyTag && mainHasSubCompany) {
            fragments.add(new FragmentSubCompanyOnLineOrderContent());
            fragments.add(new FragmentSunCompanyOffLineOrderContent());
        }
        viewPagerAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_filtrate, R.id.tv_order_search, R.id.tv_order_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_type:
                dropDownMenu.openMenu(TYPE_MENU);
                break;
            case R.id.tv_filtrate:
                // Only MAIN_ONLINE uses the online tracking hook; the other three types,
                // sub-company online included, use the offline one.
                if (currentType == MAIN_ONLINE) {
                    onLineOrderFilterAspect();
                } else {
                    offLineOrderFilterAspect();
                }
                // Opens the filter dialog for the current type with request code 1001; its OK
                // result comes back through onFragmentResult.
                showDialog(OrderFiltrateFragment.newInstance(currentType), 1001);
                break;
            case R.id.tv_order_search:
                if (currentType == MAIN_ONLINE) {
                    onLineOrderSearchAspect();
                } else {
                    offLineOrderSearchAspect();
                }
                int type;
                // Maps the four types onto the search screen's arguments. For example, SUB_OFFLINE
                // (3) gives type 1, isSubCompany true and isOnline false.
                if (currentType == MAIN_ONLINE || currentType == SUB_ONLINE) {
                    type = 0;
                } else {
                    type = 1;
                }
                boolean isSubCompany;
                if (currentType == SUB_ONLINE || currentType == SUB_OFFLINE) {
                    isSubCompany = true;
                } else {
                    isSubCompany = false;
                }
                boolean isOnline;
                if (currentType == MAIN_ONLINE || currentType == SUB_ONLINE) {
                    isOnline = true;
                } else {
                    isOnline = false;
                }
                // Takes the status from the page itself rather than from this fragment's fields.
                // It stays "" if the page is none of the four known classes.
                BaseFragment fragment = (BaseFragment) fragments.get(contentViewVp.getCurrentItem());
                String currentStatus = "";
                if (fragment instanceof OrderOnlineFragment) {
                    currentStatus = ((OrderOnlineFragment) fragment).getCurrentStatus();
                } else if (fragment instanceof OrderOfflineListFragment) {
                    currentStatus = ((OrderOfflineListFragment) fragment).getCurrentStatus();
                } else if (fragment instanceof FragmentSubCompanyOnLineOrderContent) {
                    currentStatus = ((FragmentSubCompanyOnLineOrderContent) fragment).getCurrentStatus();
                } else if (fragment instanceof FragmentSunCompanyOffLineOrderContent) {
                    currentStatus = ((FragmentSunCompanyOffLineOrderContent) fragment).getCurrentStatus();
                }
                requireNavigationFragment().pushFragment(OrderSearchFilterFragment.getInstance(currentStatus, type, isSubCompany, isOnline));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void event(ChangeAllOrderEvent event) {
        if (contentViewVp == null) {
            return;
        }
        // Only the main online page reacts to this event; on any other page it is ignored.
        Fragment current = fragments.get(contentViewVp.getCurrentItem());
        if (current instanceof OrderOnlineFragment) {
            ((OrderOnlineFragment) current).setChangeAllOrder();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvOrderType.setText("线上订单");
        orderMenuViewModel = ViewModelProviders.of(this).get(OrderMenuViewModel.class);
        // The ShareModel is scoped to the activity, so filter values set here are shared with the
        // other fragments that read it from the same activity.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        //进入时重置筛选
        shareModel.resetAllOrderFilter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_all_order_content_view, null, false);
        contentViewVp = view.findViewById(R.id.viewpager);
        //菜单
        View typeMenu = LayoutInflater.from(getContext()).inflate(R.layout.common_all_order_menu, null, false);
        rcvOrderTypeMenu = typeMenu.findViewById(R.id.rcv_menu);
        View statusMenu = LayoutInflater.from(getContext()).inflate(R.layout.common_all_order_menu, null, false);
        rcvOrderStatus = statusMenu.findViewById(R.id.rcv_menu);
        popupMenus.add(typeMenu);
        popupMenus.add(statusMenu);
        // The content view and both popups are handed to the drop-down together; the popups list
        // order fixes the menu indexes.
        dropDownMenu.setDropDownMenu(popupMenus, view);
        fragments.add(OrderOnlineFragment.newInstance());
        fragments.add(OrderOfflineListFragment.newInstance());
        boolean mainCompanyTag = KV.get("main_company_tag", false);
        boolean mainHasSubCompany = KV.get("main_has_sub_company", false);
        if (mainCompanyTag && mainHasSubCompany) {
            fragments.add(new FragmentSubCompanyOnLineOrderContent());
            fragments.add(new FragmentSunCompanyOffLineOrderContent());
        }
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), new String[]{}, fragments);
        contentViewVp.setAdapter(viewPagerAdapter);
        // The offscreen limit equals the page count, so the pager keeps every page alive beside
        // the visible one.
        contentViewVp.setOffscreenPageLimit(fragments.size());
        // Both menus lay out their items in a four-column grid.
        rcvOrderTypeMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvOrderStatus.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Both adapters wrap the list fields directly; registerData refills those same lists in
        // place and notifies them.
        orderTpeAdapter = new OrderMenuAdapter(R.layout.item_order_menu, orderTypeList);
        orderStatusAdapter = new OrderMenuAdapter(R.layout.item_order_menu, orderStatusList);
        rcvOrderTypeMenu.setAdapter(orderTpeAdapter);
        rcvOrderStatus.setAdapter(orderStatusAdapter);
    }

    private void bindEvent() {
        orderTpeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-tapping the active type only closes the menu. Otherwise the view model,
            // currentType, label and pager all move to the tapped position, for example position 2
            // shows the sub-company online page.
            if (currentType == position) {
                dropDownMenu.closeMenu();
                return;
            }
            orderMenuViewModel.currentOrderType(position);
            currentType = position;
            tvOrderType.setText(orderTypeList.get(position).getContent());
            dropDownMenu.closeMenu();
            contentViewVp.setCurrentItem(currentType);
            // As with search and filter, every type other than MAIN_ONLINE fires the offline
            // tracking hook.
            if (currentType == MAIN_ONLINE) {
                onLineOrderAspect();
            } else {
                offLineOrderAspect();
            }
        });
        orderStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
            String status;
            // Each type keeps its own status. A repeat of the stored key closes the menu with no
            // update. A new key is stored and posted to the matching ShareModel LiveData, whose
            // observer in registerData writes the same value back.
            if (currentType == MAIN_ONLINE) {
                if (onLineOrderStatus.equals(orderStatusList.get(position).getStatusKey())) {
                    dropDownMenu.closeMenu();
                    return;
                }
                onLineOrderStatus = orderStatusList.get(position).getStatusKey();
                shareModel.getOnlineOrderStatus().setValue(onLineOrderStatus);
            } else if (currentType == MAIN_OFFLINE) {
                if (offLineOrderStatus.equals(orderStatusList.get(position).getStatusKey())) {
                    dropDownMenu.closeMenu();
                    return;
                }
                offLineOrderStatus = orderStatusList.get(position).getStatusKey();
                shareModel.getOfflineOrderStatus().setValue(offLineOrderStatus);
            } else if (currentType == SUB_ONLINE) {
                if (subOnlineStatus.equals(orderStatusList.get(position).getStatusKey())) {
                    dropDownMenu.closeMenu();
                    return;
                }
                subOnlineStatus = orderStatusList.get(position).getStatusKey();
                shareModel.getSubOnlineOrderStatus().setValue(subOnlineStatus);
            } else {
                if (subOfflineStatus.equals(orderStatusList.get(position).getStatusKey())) {
                    dropDownMenu.closeMenu();
                    return;
                }
                subOfflineStatus = orderStatusList.get(position).getStatusKey();
                shareModel.getSubOfflineOrderStatus().setValue(subOfflineStatus);
            }
            // Reads back the field just updated for the current type, so the view model gets the
            // new key.
            if (currentType == MAIN_ONLINE) {
                status = onLineOrderStatus;
            } else if (currentType == MAIN_OFFLINE) {
                status = offLineOrderStatus;
            } else if (currentType == SUB_ONLINE) {
                status = subOnlineStatus;
            } else {
                status = subOfflineStatus;
            }

            // The view model is given both the status and the type, since the status keys are
            // stored per type.
            orderMenuViewModel.setCurrentStatus(status);
            orderMenuViewModel.setOrderType(currentType);
            dropDownMenu.closeMenu();
        });
    }

    private void initData() {
        // Runs after initView because clearData writes to shareModel, which initView creates.
        clearData();
    }

    /**
     * Empty bodies; only the AppFuncTrack annotations, with their button and module values, are
     * attached to these methods.
     */
    @AppFuncTrack(buttonId = "7", module = 1)
    private void onLineOrderAspect() {

    }

    @AppFuncTrack(buttonId = "18", module = 1)
    private void offLineOrderAspect() {
    }

    @AppFuncTrack(buttonId = "19", module = 1)
    private void offLineOrderSearchAspect() {
    }

    @AppFuncTrack(buttonId = "20", module = 1)
    private void offLineOrderFilterAspect() {
    }

    @AppFuncTrack(buttonId = "8", module = 1)
    private void onLineOrderSearchAspect() {
    }

    @AppFuncTrack(buttonId = "9", module = 1)
    private void onLineOrderFilterAspect() {
    }

    public void registerData() {
        // Each menu list is cleared and refilled in place, so the adapter built in initView keeps
        // its list reference.
        orderMenuViewModel.getOrderTypeList().observe(this, orderMenuBeans -> {
            orderTypeList.clear();
            orderTypeList.addAll(orderMenuBeans);
            orderTpeAdapter.notifyDataSetChanged();
        });
        orderMenuViewModel.getOrderStatusList().observe(this, orderMenuBeans -> {
            orderStatusList.clear();
            orderStatusList.addAll(orderMenuBeans);
            orderStatusAdapter.notifyDataSetChanged();
        });
        shareModel.getOnlineOrderStatus().observe(this, s -> {
            // Empty or null values are skipped, so the field keeps its previous key, which starts
            // as "all".
            if (TextUtils.isEmpty(s)) {
                return;
            }
            onLineOrderStatus = s;
        });
        shareModel.getOfflineOrderStatus().observe(this, s -> {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            offLineOrderStatus = s;
        });
        shareModel.getSubOnlineOrderStatus().observe(this, s -> {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            subOnlineStatus = s;
        });
        shareModel.getSubOfflineOrderStatus().observe(this, s -> {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            subOfflineStatus = s;
        });
        //更多 更多点击
        shareModel.getMoreStatusClick().observe(this, aBoolean -> {
            // Only a true value acts. The current type's stored status and the type are sent to
            // the view model before the status menu at index 1 opens.
            if (!aBoolean) {
                return;
            }
            String status;
            if (currentType == MAIN_ONLINE) {
                status = onLineOrderStatus;
            } else if (currentType == MAIN_OFFLINE) {
                status = offLineOrderStatus;
            } else if (currentType == SUB_ONLINE) {
                status = subOnlineStatus;
            } else {
                status = subOfflineStatus;
            }
            orderMenuViewModel.setCurrentStatus(status);
            orderMenuViewModel.setOrderType(currentType);
            dropDownMenu.openMenu(STATUS_MENU);
        });
    }

    /**
     * Resets the main online filter inputs and their offline counterparts to 0 or "" in the shared
     * model, so filters from an earlier visit are not applied again.
     */
    private void clearData() {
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
    }
}
