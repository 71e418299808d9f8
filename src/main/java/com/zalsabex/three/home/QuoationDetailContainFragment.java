/*
 * Shows a quotation detail screen with two pager tabs, built from an integer class type and an
 * enterprise id that newInstance stores in the fragment arguments. The class type picks both an
 * activity-scoped shared ViewModel and the kind of child fragment created for each tab, so the
 * container and its tabs meet through that ViewModel. Search text, the corrugated filter and the
 * class type are pushed into it, while loading state and the cart count are observed back from it.
 * onActivityCreated must build the toolbar search bar first, because setEdit, initTablayout and
 * setObserver use the views it assigns. Clicks handle back navigation, opening the cart and a
 * corrugated-type popup, and the empty static methods carry @AppFuncTrack annotations and are
 * called at those user actions.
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
import com.zalsabex.three.home.basicsquoation.BasicsQuoationDetailFragment;
import com.zalsabex.three.home.basicsquoation.ShareBaseQuoationDetailContainModel;
import com.zalsabex.three.home.fixationquoation.FixationQuotationsDetailsFragment;
import com.zalsabex.three.home.fixationquoation.ShareFixQuoationDetailContainModel;
import com.zalsabex.three.home.originalquotation.OriginalQuotationDetailFragment;
import com.zalsabex.three.home.paper.SharePaperQuoationDetailContainModel;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.view.CorrugatedPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Container fragment that also acts as the click listener for the toolbar's left and right icons
 * and the corrugated label.
 */
public class QuoationDetailContainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values stored under CLASS_TYPE; any other value makes getViewModel and getFragment fall
     * through to null.
     */
    public static final int TYPE_BASE = 0;
    public static final int TYPE_FIX = 1;
    public static final int TYPE_PAPER = 2;
    public OrderAfterSaleListBean.ListBean bean;

    /**
     * Both values go into the bundle from FragmentHelper.getArguments, and every later read in
     * this class fetches the bundle the same way.
     */
    public static QuoationDetailContainFragment newInstance(int classType, String enterpriseId) {
        QuoationDetailContainFragment fragment = new QuoationDetailContainFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_ID, enterpriseId);
        bundle.putInt(CLASS_TYPE, classType);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_basics_quoation_d_contain_fragment, container, false);
    }

    /**
     * One of three subclasses chosen by class type, obtained from the activity's provider so the
     * tab fragments can share the same instance.
     */
    private ShareQuoationDetailContainModel shareQuoationDetailContainModel;
    private ShareModel shareModel;

    private TextView tv_shop_cart_count;
    @BindView(R.id.tv_corrugated)
    TextView tv_corrugated;
    @BindView(R.id.shade)
    View shade;
    private EditText search_input;
    private CorrugatedPopupWindow popupWindow;
    /**
     * Index of the corrugated option last picked in the popup; 0 is sent as an empty key, which
     * clears the filter.
     */
    private int selectPosition = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(Color.WHITE);
        }
        // Must come before any use of the model below, since updateShoppingCartCount, setEdit and
        // setObserver all read this field.
        shareQuoationDetailContainModel = getViewModel();
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        // Inflated with the toolbar only for layout params and not attached, then added with
        // MATCH_PARENT params so the search bar fills the toolbar.
        View rightView = LayoutInflater.from(requireContext()).inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        tv_shop_cart_count = rightView.findViewById(R.id.tv_shop_cart_count);

        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getAwesomeToolbar().addView(rightView, layoutParams);
        // The default left buttons are removed because iv_left in the custom bar takes over back
        // navigation through onClick.
        getAwesomeToolbar().clearLeftButtons();
        View ivRight = rightView.findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);

        View ivLeft = rightView.findViewById(R.id.iv_left);
        search_input = rightView.findViewById(R.id.search_input);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(this);
        tv_corrugated.setOnClickListener(this);
        // The count requested here reaches the badge through the shoppingCartNumber observer;
        // LiveData hands its latest value to an observer registered afterwards, so the call order
        // still works.
        shareQuoationDetailContainModel.updateShoppingCartCount();
        initTablayout();
        setEdit();
        setObserver();
    }


    /**
     * Uses the same class-type switch as getFragment, so the shared model and the tab fragments
     * always belong to the same quotation kind.
     */
    private ShareQuoationDetailContainModel getViewModel() {
        Bundle bundle = FragmentHelper.getArguments(this);
        int classType = bundle.getInt(CLASS_TYPE, 0);
        switch (classType) {
            case TYPE_BASE:
                return ViewModelProviders.of(requireActivity()).get(ShareBaseQuoationDetailContainModel.class);
            case TYPE_FIX:
                return ViewModelProviders.of(requireActivity()).get(ShareFixQuoationDetailContainModel.class);
            case TYPE_PAPER:
                return ViewModelProviders.of(requireActivity()).get(SharePaperQuoationDetailContainModel.class);
        }
        return null;
    }

    public static final String IS_ALWAYS = "is_always";
    public static final String KEY_ID = "enterprise_id";
    public static final String CLASS_TYPE = "class_type";

    /**
     * Tab titles in pager order: index 0 is the full list (isShow false), index 1 the frequently
     * bought list (isShow true).
     */
    private static final String[] tabText = {"全部", "常购"};
    private ArrayList<Fragment> fragments;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Both resource streams share one loading indicator: LOADING shows it, SUCCESS hides it, and
     * any other status leaves it unchanged.
     */
    private void setObserver() {
        shareQuoationDetailContainModel.paperboardConfig.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载中");
                    break;
                case SUCCESS:
                    hideLoading();
                    break;
                default:
                    break;
            }
        });

        shareQuoationDetailContainModel.searchCurrugatedType.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载中");
                    break;
                case SUCCESS:
                    hideLoading();
                    break;
                default:
                    break;
            }
        });

        // Examples: null or 0 hides the badge (INVISIBLE keeps its space), 7 shows "7", and 150
        // shows "99+".
        shareQuoationDetailContainModel.shoppingCartNumber.observe(this, number -> {
            tv_shop_cart_count.setVisibility(number == null || number == 0 ? View.INVISIBLE : View.VISIBLE);
            if (number != null && number != 0) {
                tv_shop_cart_count.setText(number > 99 ? "99+" : String.valueOf(number));
            }
        });
    }

    private void setEdit() {
        // The class type is copied into the model before checkType(0), because setTitleHint and
        // isShowCorrugated read it back from there.
        shareQuoationDetailContainModel.setClassType(FragmentHelper.getArguments(this).getInt(CLASS_TYPE));
        checkType(0);
        search_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    QuoationDetailContainFragment.onQuotationSearchAspect();
                }
            }
        });
        // The search is sent only on the Enter key-down, and returning false lets the EditText go
        // on handling the key.
        search_input.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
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
                // Clearing the box resets the search to "" at once without Enter; a partial edit
                // starts no search.
                if (s.length() == 0) {
                   searchMaterial("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchMaterial(String key) {
        shareQuoationDetailContainModel.setSearchKey(key);
    }

    private void searchCorrugate(String key) {
        shareQuoationDetailContainModel.setCorrugatedSearchKey(key);
    }

    private CommViewPagerAdapter viewPagerAdapter;

    /**
     * Builds one child fragment per tab from the same enterprise id, with the offscreen limit set
     * to the list size so both tabs stay alive while swiping.
     */
    private void initTablayout() {
        fragments = new ArrayList<>();
        String key = FragmentHelper.getArguments(this).getString(KEY_ID);
        if (!TextUtils.isEmpty(key)) {
            shareQuoationDetailContainModel.setEnterpriseIdTrigger(null);
        }
        fragments.add(getFragment(key, false));
        fragments.add(getFragment(key, true));
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setOffscreenPageLimit(fragments.size());
        // On each selection the pager moves, the tab-click hook runs, and the search hint and
        // corrugated label are updated for the new index.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                QuoationDetailContainFragment.onQuotationTable();
                checkType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void checkType(int index) {
        isShowCorrugated(index);
        setTitleHint(index);
    }

    private void setTitleHint(int index) {
        //原纸报价单除常购外搜索框提示为："材质/克重",其他为："材质/楞型/克重"
        if (shareQuoationDetailContainModel.getClassType() == TYPE_PAPER && index != 1) {
            search_input.setHint("材质/克重");
        } else {
            search_input.setHint("材质/楞型/克重");
        }
    }

    /**
     * Only the paper type changes visibility, for example index 0 gives GONE and index 1 gives
     * VISIBLE; other types keep the layout's setting.
     */
    private void isShowCorrugated(int index) {
        if (shareQuoationDetailContainModel.getClassType() == TYPE_PAPER) {
            if (index != 1) {
                tv_corrugated.setVisibility(View.GONE);
            } else {
                tv_corrugated.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * isShow is passed to the child fragment, and initTablayout sets it false for tab 0 and true
     * for tab 1.
     */
    private Fragment getFragment(String key, boolean isShow) {
        Bundle bundle = FragmentHelper.getArguments(this);
        int classType = bundle.getInt(CLASS_TYPE, 0);
        switch (classType) {
            case TYPE_BASE:
                return BasicsQuoationDetailFragment.newInstance(key, isShow);
            case TYPE_FIX:
                return FixationQuotationsDetailsFragment.newInstance(key, isShow);
            case TYPE_PAPER:
                return OriginalQuotationDetailFragment.newInstance(key, isShow);
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                getNavigationFragment().popFragment();
                break;
            case R.id.iv_right:
                onQuotation2ShoppingCart();
                // Fires the cart tracking hook first and then pushes the cart screen onto the
                // navigation stack.
                getNavigationFragment().pushFragment(CartFragment.newInstance(1));
                break;
            case R.id.tv_corrugated:
                onQuotationTable();
                showCorrugatedPopupWindow();
                break;
            default:
        }
    }


    /**
     * Works as a toggle: a click while the popup is showing dismisses it and returns without
     * reopening it.
     */
    private void showCorrugatedPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        List<String> strings = null;
        // Options come from the latest searchCurrugatedType value; if there is no value or no data
        // yet, the click shows nothing.
        if (shareQuoationDetailContainModel.searchCurrugatedType.getValue() != null) {
            strings = shareQuoationDetailContainModel.searchCurrugatedType.getValue().data;
        }

        if (strings != null) {
            // Built with the application context and the current selectPosition, then dropped
            // below the label with the shade shown behind it.
            popupWindow = new CorrugatedPopupWindow(MainApplication.getInstance(), strings, selectPosition);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(tv_corrugated);
            shade.setVisibility(View.VISIBLE);
            // The lambda needs an effectively final reference, and strings is reassigned above, so
            // it is copied here.
            List<String> finalStrings = strings;
            popupWindow.setOnSelectChangeListener(position -> {
                selectPosition = position;
                // Position 0 sends an empty corrugated key, while the label still shows the text
                // at that position.
                searchCorrugate(position == 0 ? "" : finalStrings.get(selectPosition));
                tv_corrugated.setText(finalStrings.get(selectPosition));
                tv_corrugated.setTextColor(getResources().getColor(R.color.color_4295f8));
                tv_corrugated.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            });

            // Hides the shade whenever the popup closes, whether by a selection, an outside touch,
            // the toggle or onStop.
            popupWindow.setOnDismissListener(() -> {
                if (!popupWindow.isShowing()) {
                    shade.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Empty tracking hook called when the search box gains focus; only its annotation's ids set it
     * apart from the other hooks.
     */
    @AppFuncTrack(buttonId = "64", module = 7)
    public static void onQuotationSearchAspect() {
    }
    /**
     * Empty tracking hook called just before the cart screen is pushed.
     */
    @AppFuncTrack(buttonId = "65", module = 7)
    public static void onQuotation2ShoppingCart() {
    }
    @AppFuncTrack(buttonId = "66", module = 7)
    public static void onQuotationShowHideAll() {
    }
    @AppFuncTrack(buttonId = "67", module = 7)
    public static void onQuotationBuyNow() {
    }
    /**
     * Empty tracking hook called on tab selection and when the corrugated label is clicked.
     */
    @AppFuncTrack(buttonId = "68", module = 7)
    public static void onQuotationTable() {
    }

    @Override
    public void onStop() {
        // Dismissing here keeps the popup from outliving the visible fragment, and the dismiss
        // listener hides the shade as well.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onStop();
    }
}
