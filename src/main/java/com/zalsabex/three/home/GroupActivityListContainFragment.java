/*
 * Hosts a four-tab group-buy list under a toolbar search bar, where each tab is a
 * GroupActivityListFragment for one group type. The search text, the corrugation-type filter, the
 * enterprise id and the cart count all go through a ShareGroupActivityListContainModel taken from
 * the activity, so any fragment of that activity that asks for the model gets the same instance.
 * onActivityCreated builds the toolbar and then calls initTablayout, setEdit and setObserver in
 * that order. The observers show the loading state and the cart badge. A popup picks the
 * corrugation type, and onDestroy clears both search keys so the shared model does not carry them
 * into the next visit.
 */
package com.zalsabex.three.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.aop.AppFuncTrack;
import com.zalsabex.three.cart.CartFragment;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.view.CorrugatedPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购 列表
 */
public class GroupActivityListContainFragment extends BaseFragment implements View.OnClickListener {
    public static final String QUERY_GROUP_TYPE = "queryGroupType";
    /**
     * These are the group type codes given to each tab page; the empty string stands for all
     * types.
     */
    public static final String GROUP_TYPE_ALL = "";// 全部
    public static final String GROUP_TYPE_ALWAYS = "1";// 常购团

    public static final String KEY_ID = "enterprise_id";
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_corrugated)
    TextView tv_corrugated;
    @BindView(R.id.shade)
    View shade;
    public OrderAfterSaleListBean.ListBean bean;
    private EditText search_input;
    /**
     * Holds the index last picked in the corrugation popup, where 0 is the all entry; it is passed
     * into each new popup.
     */
    private int selectPosition;
    /**
     * The titles line up with the pages initTablayout adds, in order: ALL, ALWAYS, PRICE, COUNT.
     */
    private String[] tabText = {"全部", "常购", "定价", "定量"};
    private ArrayList<Fragment> fragments;
    private TextView tv_shop_cart_count;
    private ShareGroupActivityListContainModel shareGroupActivityListContainModel;
    public static final String GROUP_TYPE_PRICE = "20";// 定价团
    public static final String GROUP_TYPE_COUNT = "21";// 定量团
    /**
     * Non-null only while a popup is open; showCorrugatedPopupWindow uses it as an open/close
     * toggle.
     */
    private CorrugatedPopupWindow popupWindow;

    /**
     * The enterprise id is stored in the arguments under KEY_ID, and initTablayout reads it back
     * from there.
     */
    public static GroupActivityListContainFragment newInstance(String enterprise_id) {
        GroupActivityListContainFragment fragment = new GroupActivityListContainFragment();
        final Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putString(KEY_ID, enterprise_id);
        return fragment;
    }

    CommViewPagerAdapter viewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_basics_quoation_d_contain_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView can be null at this point, so it is checked before the root is painted white.
        final View view = getView();
        if (view != null) {
            view.setBackgroundColor(Color.WHITE);
        }
        // The model must be fetched first, because the cart update, initTablayout and setObserver
        // below all use it.
        shareGroupActivityListContainModel = getViewModel();
        //搜索栏
        View rightContextView =
                LayoutInflater.from(requireContext())
                        .inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        getAwesomeToolbar()
                .addView(
                        rightContextView,
                        new Toolbar.LayoutParams(
                                Toolbar.LayoutParams.MATCH_PARENT,
                                Toolbar.LayoutParams.MATCH_PARENT,
                                Gravity.CENTER));
        // The default left buttons are removed; iv_left in the search bar takes over back
        // navigation in onClick.
        getAwesomeToolbar().clearLeftButtons();
        View btn = rightContextView.findViewById(R.id.iv_right);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(this);
        View iv_left = rightContextView.findViewById(R.id.iv_left);
        search_input = rightContextView.findViewById(R.id.search_input);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(this);
        tv_corrugated.setOnClickListener(this);
        tv_shop_cart_count = rightContextView.findViewById(R.id.tv_shop_cart_count);
        // This requests the cart count now; the badge is updated once the observer added in
        // setObserver receives the value.
        shareGroupActivityListContainModel.updateShoppingCartCount();
        initTablayout();
        setEdit();
        setObserver();
    }

    private ShareGroupActivityListContainModel getViewModel() {
        return ViewModelProviders.of(requireActivity()).get(ShareGroupActivityListContainModel.class);
    }

    private void setObserver() {
        // These observers take this fragment's view lifecycle as owner.
        shareGroupActivityListContainModel.paperboardConfig.observe(getViewLifecycleOwner(), listResource -> {
            // Only SUCCESS and LOADING are handled; any other status leaves the loading indicator
            // unchanged.
            switch (listResource.status) {
                case SUCCESS:
                    hideLoading();
                    break;
                case LOADING:
                    showLoading("正在加载中");
                    break;
            }
        });
        shareGroupActivityListContainModel.searchCurrugatedType.observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    hideLoading();
                    break;
                case LOADING:
                    showLoading("正在加载中");
                    break;
            }
        });
        //更新购物车数量
        shareGroupActivityListContainModel.shoppingCartNumber.observe(getViewLifecycleOwner(), number -> {
            // The badge is hidden for null or 0 and shown otherwise, with the text capped: 5 shows
            // "5" and 150 shows "99+".
            tv_shop_cart_count.setVisibility(number == null || number == 0 ? View.INVISIBLE : View.VISIBLE);
            if (number != null && number != 0) {
                tv_shop_cart_count.setText(number > 99 ? "99+" : number + "");
            }
        });
    }

    private void setEdit() {
        search_input.setHint("材质/楞型/克重");
        search_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus counts as a search-box use.
                if (hasFocus) {
                    groupSearchAspect();
                }
            }
        });
        // The search runs only on the key-down half of Enter, so one press searches once;
        // returning false lets the EditText still handle the key itself.
        search_input.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                searchMaterial(search_input.getText().toString());
            }
            return false;
        });

        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box resets the search to an empty key without waiting for Enter.
                if (s.length() == 0) {
                    searchMaterial("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 搜索材质
     *
     * @param s 搜索关键字
     */
    private void searchMaterial(String s) {
        shareGroupActivityListContainModel.setSearchKey(s);
    }

    /**
     * 按楞型搜索
     *
     * @param s 楞型，空串表示全部
     */
    private void searchCorrugate(String s) {
        shareGroupActivityListContainModel.setCorrugatedSearchKey(s);
    }


    private void initTablayout() {
        fragments = new ArrayList<>();
        // A null or empty id leaves the model's enterprise trigger unset.
        final String enterprise_id = FragmentHelper.getArguments(this).getString(KEY_ID);
        if (!TextUtils.isEmpty(enterprise_id)) {
            shareGroupActivityListContainModel.setEnterpriseIdTrigger(enterprise_id);
        }
        fragments.add(getFragment(GROUP_TYPE_ALL));
        fragments.add(getFragment(GROUP_TYPE_ALWAYS));
        fragments.add(getFragment(GROUP_TYPE_PRICE));
        fragments.add(getFragment(GROUP_TYPE_COUNT));
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // The limit equals the page count, so all four list pages stay alive while the user swipes
        // instead of being recreated.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index and records the tab use.
                viewpager.setCurrentItem(tab.getPosition());
                onGroupListTableAspect();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 获取对应团购类型的列表页
     *
     * @return 列表页
     */
    private Fragment getFragment(String type) {
        return GroupActivityListFragment.newInstance(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                getNavigationFragment().popFragment();
                break;
            case R.id.iv_right:
                //购物车
                getNavigationFragment().pushFragment(CartFragment.newInstance(1));
                shoppingCartAspect();
                break;
            case R.id.tv_corrugated://楞型选择
                onGroupListTableAspect();
                showCorrugatedPopupWindow();
                break;
        }
    }

    /**
     * A tap while the popup is open only closes it.
     */
    private void showCorrugatedPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        // Nothing opens until the corrugation types have loaded; with no value or null data the
        // method returns and popupWindow stays null.
        List<String> data = null;
        if (shareGroupActivityListContainModel.searchCurrugatedType.getValue() != null) {
            data = shareGroupActivityListContainModel.searchCurrugatedType.getValue().data;
        }
        if (data == null) {
            return;
        }
        final List<String> items = data;
        // The popup is built with the application context and the last selectPosition.
        popupWindow = new CorrugatedPopupWindow(MainApplication.getInstance(), items, selectPosition);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(tv_corrugated);
        shade.setVisibility(View.VISIBLE);

        popupWindow.setOnSelectChangeListener(index -> {
            selectPosition = index;
            // Index 0 is the all entry and filters by an empty key; for items [all, A, B], picking
            // 2 sets the key to B and the label to B.
            searchCorrugate(index == 0 ? "" : items.get(selectPosition));
            tv_corrugated.setText(items.get(selectPosition));
            // The label shows the chosen text, including the all entry's own text, in color_4295f8
            // at 16sp.
            tv_corrugated.setTextColor(getResources().getColor(R.color.color_4295f8));
            tv_corrugated.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        });
        popupWindow.setOnDismissListener(() -> {
            // When the popup goes away the shade is hidden, and the reference is cleared so the
            // next tap opens a fresh popup.
            if (!popupWindow.isShowing()) {
                shade.setVisibility(View.GONE);
            }
            popupWindow = null;
        });
    }

    @Override
    public void onStop() {
        // Closing the popup on stop keeps it from staying on screen after this page is no longer
        // visible.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is null if the fragment is destroyed before onActivityCreated runs; otherwise
        // both keys are reset because the activity-scoped model outlives this fragment.
        if (shareGroupActivityListContainModel != null) {
            shareGroupActivityListContainModel.setSearchKey("");
            shareGroupActivityListContainModel.setCorrugatedSearchKey("");
        }
    }

    @AppFuncTrack(buttonId = "54", module = 0)
    private void groupSearchAspect() {

    }

    @AppFuncTrack(buttonId = "56", module = 0)
    private void onGroupListTableAspect() {

    }

    @AppFuncTrack(buttonId = "55", module = 0)
    private void shoppingCartAspect() {
    }
}
