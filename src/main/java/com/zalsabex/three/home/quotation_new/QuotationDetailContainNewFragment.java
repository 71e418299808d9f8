/*
 * Builds a quotation detail screen: a toolbar search bar, two tabbed child pages and a drop-down
 * filter, all driving one activity-scoped ShareQuotationDetailContainNewModel. onActivityCreated
 * resets both search keys, adds the search bar, and then wires the tabs, the text box and the
 * observers in that order. Typed text and the popup selection become model keys; the model's
 * LiveData in turn drives the loading dialog, the cart badge and the popup's options. The
 * popupWindow field is the only record of whether the drop-down is open, so each path that closes
 * it also clears the field.
 */
package com.zalsabex.three.home.quotation_new;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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

public class QuotationDetailContainNewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_corrugated)
    TextView tv_corrugated;
    @BindView(R.id.shade)
    View shade;

    /**
     * Cart badge inside the inflated search bar; found by hand because it is not part of the
     * fragment's own layout.
     */
    TextView tv_shop_cart_count;
    private String[] tabText = {"全部", "常购"};
    private ArrayList<Fragment> fragments;
    /**
     * Shared with the child pages through the activity scope, so keys set here reach them without
     * direct calls.
     */
    private ShareQuotationDetailContainNewModel viewModel;
    private EditText search_input;
    CommViewPagerAdapter viewPagerAdapter;
    public static final String KEY_ID = "enterprise_id";
    public OrderAfterSaleListBean.ListBean bean;

    public static QuotationDetailContainNewFragment newInstance() {
        QuotationDetailContainNewFragment fragment = new QuotationDetailContainNewFragment();
        FragmentHelper.getArguments(fragment);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_basics_quoation_d_contain_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(Color.WHITE);
        }
        // The model outlives this fragment, so both keys are reset to "" here; otherwise a filter
        // left from an earlier visit would still apply.
        viewModel = ViewModelProviders.of(requireActivity()).get(ShareQuotationDetailContainNewModel.class);
        viewModel.setSearchKey("");
        viewModel.setCorrugatedSearchKey("");
        //搜索栏
        View searchBar = LayoutInflater.from(requireContext()).inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        tv_shop_cart_count = searchBar.findViewById(R.id.tv_shop_cart_count);
        getAwesomeToolbar().addView(searchBar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The default left button is removed because iv_left below does the back navigation with
        // popFragment.
        getAwesomeToolbar().clearLeftButtons();

        View iv_right = searchBar.findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);
        View iv_left = searchBar.findViewById(R.id.iv_left);
        search_input = searchBar.findViewById(R.id.search_input);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(this);
        tv_corrugated.setOnClickListener(this);
        viewModel.updateShoppingCartCount();

        // setObserver runs last, after every view it writes to has been set up.
        initTablayout();
        setEdit();
        setObserver();
    }

    private void setObserver() {
        // Both loading sources only toggle the shared loading dialog; any status other than
        // LOADING or SUCCESS leaves it as it is.
        viewModel.paperboardConfig.observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("正在加载中");
                    break;
                case SUCCESS:
                    hideLoading();
                    break;
            }
        });
        viewModel.searchCurrugatedType.observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading("正在加载中");
                    break;
                case SUCCESS:
                    hideLoading();
                    break;
            }
        });
        // Null or 0 hides the badge and leaves its text unchanged; 5 shows "5" and 150 shows
        // "99+".
        viewModel.shoppingCartNumber.observe(this, integer -> {
            tv_shop_cart_count.setVisibility(integer == null || integer == 0 ? View.INVISIBLE : View.VISIBLE);
            if (integer != null && integer != 0) {
                tv_shop_cart_count.setText(integer > 99 ? "99+" : integer + "");
            }
        });
    }


    private void setEdit() {
        search_input.setHint("材质/楞型/克重");
        search_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onQuotationSearchAspect();
                }
            }
        });

        // Enter on key-down submits the current text; returning false lets the box also handle the
        // key itself.
        search_input.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                searchMaterial(search_input.getText().toString());
            }
            return false;
        });

        search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the box resets the search to "" at once, without waiting for Enter.
                if (charSequence.length() == 0) {
                    searchMaterial("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void searchMaterial(String key) {
        viewModel.setSearchKey(key);
    }

    private void searchCorrugate(String key) {
        viewModel.setCorrugatedSearchKey(key);
    }


    private void initTablayout() {
        fragments = new ArrayList<>();
        // The two pages differ only by the flag given to newInstance, and they pair in order with
        // the two tabText labels.
        fragments.add(QuotationDetailNewFragment.newInstance(false));
        fragments.add(QuotationDetailNewFragment.newInstance(true));
        viewPagerAdapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragments);
        viewpager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // With a limit of 2, both pages stay alive when the user switches tabs, so neither is
        // rebuilt.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                onQuotationTable();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onClick(View view) {
        // iv_right reports the cart event before opening CartFragment; tv_corrugated reports the
        // tab event before toggling the popup.
        switch (view.getId()) {
            case R.id.iv_right:
                onQuotation2ShoppingCart();
                getNavigationFragment().pushFragment(CartFragment.newInstance(1));
                break;
            case R.id.iv_left:
                getNavigationFragment().popFragment();
                break;
            case R.id.tv_corrugated:
                onQuotationTable();
                showCorrugatedPopupWindow();
                break;
        }
    }

    /**
     * Index of the last popup choice, passed back in so a reopened popup starts on it.
     */
    private int selectPosition;
    private CorrugatedPopupWindow popupWindow;

    private void showCorrugatedPopupWindow() {
        // A second tap on tv_corrugated only closes the open popup and does not reopen it.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        List<String> value = null;
        if (viewModel.searchCurrugatedType.getValue() != null) {
            value = viewModel.searchCurrugatedType.getValue().data;
        }
        // Until the model has corrugated options, the tap does nothing.
        if (value != null) {
            popupWindow = new CorrugatedPopupWindow(MainApplication.getInstance(), value, selectPosition);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(tv_corrugated);
            shade.setVisibility(View.VISIBLE);
            List<String> finalValue = value;
            popupWindow.setOnSelectChangeListener(position -> {
                this.selectPosition = position;
                // Position 0 sends "" and clears the filter, but the label still shows entry 0;
                // position 2 sends and shows value[2].
                String key = position == 0 ? "" : finalValue.get(selectPosition);
                searchCorrugate(key);
                tv_corrugated.setText(finalValue.get(selectPosition));
                tv_corrugated.setTextColor(getResources().getColor(R.color.color_4295f8));
                tv_corrugated.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            });
            // Clearing the field here means a popup closed by an outside touch opens again on the
            // next tap.
            popupWindow.setOnDismissListener(() -> {
                if (!popupWindow.isShowing()) {
                    shade.setVisibility(View.GONE);
                }
                popupWindow = null;
            });
        }
    }

    @Override
    public void onStop() {
        // Closing the popup on stop keeps it from outliving the visible screen and leaves the
        // field null for the next tap.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onStop();
    }

    /**
     * Called when the search box gains focus; the body does nothing, and the annotation carries
     * buttonId 64 and module 7.
     */
    @AppFuncTrack(buttonId = "64", module = 7)
    public static void onQuotationSearchAspect() {
        //埋点
    }

    @AppFuncTrack(buttonId = "65", module = 7)
    public static void onQuotation2ShoppingCart() {
        //埋点
    }

    /**
     * Not called from this class; it carries buttonId 66 and module 7.
     */
    @AppFuncTrack(buttonId = "66", module = 7)
    public static void onQuotationShowHideAll() {
        //埋点
    }

    @AppFuncTrack(buttonId = "67", module = 7)
    public static void onQuotationBuyNow() {
        //埋点
    }

    /**
     * Called both when a tab is selected and when the corrugated label is tapped.
     */
    @AppFuncTrack(buttonId = "68", module = 7)
    public static void onQuotationTable() {
        //埋点
    }
}
