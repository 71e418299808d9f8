/*
 * Shows a search-and-filter screen for after-sale records, where an integer type from the
 * arguments (0, 1 or 2) decides which filter sections are visible, the search hint and the list
 * spacing. The filter widgets write their choices into fields such as status, type,
 * salesReturnType, startTime and endTime. searchFilter reads those fields, the dimension inputs
 * and the selected corrugation labels, and hands one query to AfterSalesSearchFilterViewModel. The
 * ViewModel's LiveData streams drive the UI back: history fills a chip list, corrugation options
 * fill the label view, the result state toggles loading and the filter panel, and each result page
 * replaces or extends a list shared with the adapter. currentPage is the paging state shared by
 * the search entry points, refresh, load-more and the observers. onActivityCreated must call
 * registerData before initData, which uses the ViewModel that registerData obtains.
 */
package com.zalsabex.three.order.afterSale.searchfilter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.navigation.androidx.AppUtils;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.order.OrderFiltrateFragment;
import com.zalsabex.three.order.afterSale.AfterSaleDetailsFragment;
import com.zalsabex.three.order.afterSale.ReturnMoneyDetailsFragment;
import com.zalsabex.three.order.ordersearchfilter.SearchFilterHistoryAdapter;
import com.zalsabex.three.repo.api.AfterSalesSearchFilterBean;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.TimeUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.SpaceItemDecoration;
import com.zalsabex.three.view.SpaceItemNotLeftDecoration;
import com.zalsabex.three.view.XEditText;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleSearchFilterFragment extends BaseFragment {
    /**
     * Argument key under which getInstance stores the type; initView reads it back with -1 as the
     * default.
     */
    private static final String KEY_AFTER_SALE_TYPE = "key_after_sale_type";

    /**
     * The values 0, 1 and 2 each select a different set of filter sections and a different search
     * hint. With -1 (no argument) no section is hidden and the hint stays empty.
     */
    private int afterSaleType = -1;
    private AfterSalesSearchFilterViewModel afterSalesSearchFilterViewModel;

    @BindView(R.id.cl_filter)
    ConstraintLayout clFilter;
    @BindView(R.id.cl_search_history)
    ConstraintLayout clSearchHistory;
    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.search_input)
    XEditText searchInput;
    @BindView(R.id.ll_refund_content)
    LinearLayout llRefundContent;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R.id.tv_no_search_history)
    TextView tvNoSearchHistory;
    @BindView(R.id.tv_pressure_input_tip)
    TextView tvPressureInputTip;
    @BindView(R.id.cl_date_pick)
    ConstraintLayout clDatePick;
    @BindView(R.id.tv_date_pick)
    TextView tvDatePick;
    @BindView(R.id.rgb_date_pick)
    MyRadioGroup rgbDatePick;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_final_date_pick)
    LinearLayout llFinalDatePick;
    @BindView(R.id.rbt_time_today)
    RadioButton rbtTimeToday;
    @BindView(R.id.rbt_time3)
    RadioButton rbtTime3;
    @BindView(R.id.rbt_time7)
    RadioButton rbtTime7;
    @BindView(R.id.rbt_time30)
    RadioButton rbtTime30;
    @BindView(R.id.rbt_time_yestoday)
    RadioButton rbtTimeYestoday;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.edt_cardboard_length)
    XEditText edtCardboardLength;
    @BindView(R.id.edt_cardboard_width)
    XEditText edtCardboardWidth;
    @BindView(R.id.edt_cardboard_breath)
    XEditText edtCardboardBreath;
    @BindView(R.id.edt_carton_length)
    XEditText edtCartonLength;
    @BindView(R.id.edt_carton_breath)
    XEditText edtCartonBreath;
    @BindView(R.id.edt_carton_height)
    XEditText edtCartonHeight;
    @BindView(R.id.label)
    LabelsView labelsView;
    @BindView(R.id.cl_len)
    ConstraintLayout clLen;
    @BindView(R.id.tv_corrugate_all)
    TextView tvCorrugateAll;
    @BindView(R.id.order_reset)
    TextView orderReset;
    @BindView(R.id.order_btn)
    TextView orderBtn;
    @BindView(R.id.recycler_view)
    RecyclerView rcvAfterSalesContent;
    private SearchFilterHistoryAdapter searchHistoryAdapter;
    private AfterSalesSearchFilterAdapter afterSalesSearchFilterAdapter;

    /**
     * Backing list for searchHistoryAdapter, shared by reference. The history observer clears and
     * refills it in place, so the adapter sees the new items after notifyDataSetChanged.
     */
    private List<OrderKey> searchHistory = new ArrayList<>();
    /**
     * Corrugation option strings. Label positions in labelsView are indices into this list, so the
     * select-all logic and getSelectedCorrugate depend on it matching what was last passed to
     * setLabels.
     */
    private List<String> lenConfigList = new ArrayList<>();
    @BindView(R.id.tv_len)
    TextView tvLenShowHide;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.rgb_refund_type)
    MyRadioGroup rgbRefundType;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.rgb_refund_status)
    MyRadioGroup rgbRefundStatus;
    @BindView(R.id.rbt_refund_status_all)
    RadioButton rbtRefundStatusAll;
    @BindView(R.id.rbt_refund_status_be_refund)
    RadioButton rbtRefundStatusBeRefund;
    @BindView(R.id.rbt_refund_status_refund_fail)
    RadioButton rbtRefundStatusRefundFail;
    @BindView(R.id.rbt_refund_status_refund_success)
    RadioButton rbtRefundStatusRefundSuccess;
    @BindView(R.id.cl_sales_return_type)
    ConstraintLayout clSalesReturnType;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_sale_return_type)
    LinearLayout llSaleReturnType;
    @BindView(R.id.rgb_sales_return_type)
    MyRadioGroup rgbSalesReturnRefundType;
    @BindView(R.id.rbt_sale_return_all)
    RadioButton rbtSaleReturnAll;
    @BindView(R.id.rbt_sale_return_need)
    RadioButton rbtSaleReturnNeed;
    @BindView(R.id.rbt_sales_return_after_sale)
    RadioButton rbtSalesReturnAfterSale;
    @BindView(R.id.cl_refund_type)
    ConstraintLayout clRefundType;
    @BindView(R.id.ll_refund_status)
    LinearLayout llRefundStatus;
    @BindView(R.id.cl_refund_status)
    ConstraintLayout clRefundStatus;
    @BindView(R.id.rbt_refund_all)
    RadioButton rbtRefundAll;
    @BindView(R.id.rbt_refund_order)
    RadioButton rbtRefundOrder;
    @BindView(R.id.rbt_refunding)
    RadioButton rbtRefunding;
    @BindView(R.id.rbt_pay_refund)
    RadioButton rbtPayRefund;
    @BindView(R.id.rbt_need_refund)
    RadioButton rbtNeedRefund;
    @BindView(R.id.rbt_after_refund)
    RadioButton rbtAfterRefund;
    @BindView(R.id.cl_after_sales_status)
    ConstraintLayout clAfterSalesStatus;
    @BindView(R.id.rgb_after_sales_status)
    RadioGroup rgbAfterSalesStatus;
    @BindView(R.id.rbt_all)
    RadioButton rbtAll;
    @BindView(R.id.rbt_be_done)
    RadioButton rbtBeDone;
    @BindView(R.id.rbt_finish)
    RadioButton rbtFinish;
    @BindView(R.id.ll_material_info)
    LinearLayout llMaterialInfo;
    @BindView(R.id.ll_cou_first)
    LinearLayout llCouFirst;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_sale_return_type)
    TextView tvSaleReturnType;


    /**
     * Page number sent with each query, starting at 1. Fresh searches reset it to 1 and load-more
     * increments it. A failed load-more decrements it, so the next attempt asks for the same page
     * again.
     */
    private int currentPage = 1;
    private boolean filterContentShowing = true;
    /**
     * The start and end bounds hold the text shown in tvStartTime and tvEndTime. They are set by
     * the quick range buttons or the date picker results, and reset clears them to empty strings.
     */
    private String startTime;
    private String endTime;
    /**
     * Day offset of the chosen quick range. It is set to 0 when a date is picked by hand, and it
     * is read only as the argument to getOldDate in the quick range listener.
     */
    private int dateDistance;
    /**
     * Status code sent with the query, where an empty string means no status filter. Both the
     * refund status group and the after-sales status group write this one field.
     */
    private String status = "";
    private String type = "";
    private String salesReturnType = "";
    /**
     * Results list shared by reference with afterSalesSearchFilterAdapter. The list observer
     * replaces it for page 1 and appends to it for later pages.
     */
    private List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean> searchFilterResourceList = new ArrayList<>();


    /**
     * Stores the type in the fragment arguments rather than in a field, so the value is still
     * there when the framework recreates the fragment.
     */
    public static AfterSaleSearchFilterFragment getInstance(int afterSaleType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AFTER_SALE_TYPE, afterSaleType);
        AfterSaleSearchFilterFragment fragment = new AfterSaleSearchFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_after_sale_search_filter_layout, container, false);
        View searchBar = view.findViewById(R.id.search_bar);

        // When the status bar is translucent, the search bar gets padding for the status bar so
        // its content is not drawn under it.
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(searchBar);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        bindEvent();
        registerData();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Precondition: the fragment must have arguments, as getInstance provides; otherwise
        // getArguments returns null and this line throws.
        afterSaleType = getArguments().getInt(KEY_AFTER_SALE_TYPE, -1);
        llLoading.setEmptyImage(R.mipmap.empty_group_list);
        llLoading.setEmptyText("未找到相关信息，请调整搜索内容");

        // Only type 2 hides the pressure input tip; the other types keep it visible.
        if (afterSaleType == 2) {
            tvPressureInputTip.setVisibility(View.GONE);
        }
        initFilterContent();

        ivLeft.setVisibility(View.VISIBLE);

        String searchHint = "";
        // Types 0 and 1 share the longer hint that lists material fields, and type 2 gets a
        // shorter one. Any other value leaves the hint empty.
        if (afterSaleType == 0 || afterSaleType == 1) {
            searchHint = "材质/楞型/售后单号/订单号/订单数量/压线信息";
        } else if (afterSaleType == 2) {
            searchHint = "售后单号/订单号";
        }
        searchInput.setHint(searchHint);
        // Clearing the search text reopens the filter panel, so emptying the field after a search
        // brings the filters back without another touch.
        searchInput.addTextChangedListener(new SimpleTextChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    showFilterContent();
                }
            }
        });

        // 按下输入框时显示筛选内容
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the edit text, which keeps its normal
                // focus and cursor handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showFilterContent();
                }
                return false;
            }
        });

        // 设置键盘动作监听器
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is consumed. Every other action returns false and
            // keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 点击了键盘上的搜索按钮
                currentPage = 1;
                hideKeyboard(searchInput);
                searchFilter(searchInput.getText().toString().trim(), false);
                return true;
            }
            return false;
        });

        // Pull-to-refresh repeats the current query from page 1. The list observer then ends the
        // refresh and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                searchFilter(searchInput.getText().toString().trim(), false);
            }
        });

        // Load-more asks for the next page using the same text and filters. If the request fails,
        // the error observer steps currentPage back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage = currentPage + 1;
                searchFilter(searchInput.getText().toString().trim(), false);
            }
        });


        // A wrapping row flexbox lets history chips of different widths flow onto as many lines as
        // needed.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rcvSearchHistory.setLayoutManager(manager);

        searchHistoryAdapter = new SearchFilterHistoryAdapter(R.layout.item_order_search_filter_history, searchHistory);
        rcvSearchHistory.setAdapter(searchHistoryAdapter);

        rcvAfterSalesContent.setLayoutManager(new LinearLayoutManager(getContext()));

        // Types 1 and 2 use a spacing decoration without left space, and every other type uses the
        // plain 12dp spacing.
        if (afterSaleType == 1 || afterSaleType == 2) {
            rcvAfterSalesContent.addItemDecoration(new SpaceItemNotLeftDecoration(AppUtils.dp2px(requireActivity(), 12)));
        }else {
            rcvAfterSalesContent.addItemDecoration(new SpaceItemDecoration(AppUtils.dp2px(requireActivity(), 12)));
        }

        // Item callbacks push a detail screen. A normal item click opens after-sale details with
        // the record id and status, and a refund click opens refund details with the record id
        // only.
        afterSalesSearchFilterAdapter = new AfterSalesSearchFilterAdapter(searchFilterResourceList, new AfterSalesSearchFilterAdapter.OnAfterSalesEventCallBack() {
            @Override
            public void onEventCallBack(int eventType, AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean listBean) {
                switch (eventType) {
                    case AfterSalesSearchFilterAdapter.OnAfterSalesEventCallBack.EVENT_AFTER_SALES_ITEM_CLICK:
                        requireNavigationFragment().pushFragment(AfterSaleDetailsFragment.newInstance(listBean.getRecordId(), listBean.getStatus()));
                        break;
                    case AfterSalesSearchFilterAdapter.OnAfterSalesEventCallBack.EVENT_REFUND_ITEM_CLICK:
                        requireNavigationFragment().pushFragment(ReturnMoneyDetailsFragment.newInstance(listBean.getRecordId()));
                        break;
                }
            }
        });
        rcvAfterSalesContent.setAdapter(afterSalesSearchFilterAdapter);

    }

    private void bindEvent() {
        // Keeps the select-all toggle in sync with manual picks. It becomes selected only when the
        // selected count equals the option count, e.g. 5 of 5, and turns off at 4 of 5.
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                List<Integer> labels = labelsView.getSelectLabels();
                tvCorrugateAll.setSelected(labels.size() == lenConfigList.size());
            }
        });

        // A history chip fills the search box with its text and searches from page 1 with the
        // current filters still applied.
        searchHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                currentPage = 1;
                String searchKey = searchHistory.get(position).text;
                searchInput.setText(searchKey);
                hideKeyboard(searchInput);
                searchFilter(searchKey, false);
            }
        });

        // Each quick range sets startTime and endTime from day offsets passed to getOldDate. For
        // example, the 7-day button uses offset -6 for the start and 0 for the end. The today and
        // yesterday buttons use a single date for both ends.
        rgbDatePick.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_time_today:
                        dateDistance = 1;
                        startTime = OrderFiltrateFragment.getOldDate(0);
                        endTime = startTime;
                        break;

                    case R.id.rbt_time3:
                        dateDistance = -2;
                        startTime = OrderFiltrateFragment.getOldDate(dateDistance);
                        endTime = OrderFiltrateFragment.getOldDate(0);
                        break;
                    case R.id.rbt_time7:
                        dateDistance = -6;
                        startTime = OrderFiltrateFragment.getOldDate(dateDistance);
                        endTime = OrderFiltrateFragment.getOldDate(0);
                        break;
                    case R.id.rbt_time30:
                        dateDistance = -29;
                        startTime = OrderFiltrateFragment.getOldDate(dateDistance);
                        endTime = OrderFiltrateFragment.getOldDate(0);
                        break;
                    case R.id.rbt_time_yestoday:
                        dateDistance = -1;
                        startTime = OrderFiltrateFragment.getOldDate(dateDistance);
                        endTime = startTime;
                        break;
                }

                // Mirrors the new range into the two date text views, which is also what the
                // picker reads as its initial value.
                setSelectedTime2Pick();
            }
        });

        // Selecting all stores an empty string, which removes the status filter. The other buttons
        // store fixed codes that searchFilter passes on unchanged.
        rgbRefundStatus.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbt_refund_status_all:
                        status = "";
                        break;
                    case R.id.rbt_refund_status_be_refund:
                        status = "1";
                        break;
                    case R.id.rbt_refund_status_refund_fail:
                        status = "4";
                        break;
                    case R.id.rbt_refund_status_refund_success:
                        status = "3";
                        break;
                }
            }
        });

        // Same scheme for the refund type: empty for all, otherwise a fixed code. An id that
        // matches no case leaves type unchanged.
        rgbRefundType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbt_refund_all:
                        type = "";
                        break;
                    case R.id.rbt_refund_order:
                        type = "0";
                        break;
                    case R.id.rbt_pay_refund:
                        type = "4";
                        break;
                    case R.id.rbt_after_refund:
                        type = "1";
                        break;
                    case R.id.rbt_need_refund:
                        type = "7";
                        break;
                    case R.id.rbt_need_refund_type:
                        type = "8";
                        break;
                }
            }
        });

        // The sales return type uses symbolic codes instead of numbers, and an empty string again
        // means no filter.
        rgbSalesReturnRefundType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbt_sale_return_all:
                        salesReturnType = "";
                        break;
                    case R.id.rbt_sale_return_need:
                        salesReturnType = "LESS_SIGN";
                        break;
                    case R.id.rbt_sales_return_after_sale:
                        salesReturnType = "AFTER_SALE";
                        break;
                }
            }
        });

        // This group writes the same status field as the refund status group. The result is
        // unambiguous only because initFilterContent never leaves both sections visible for types
        // 0, 1 and 2.
        rgbAfterSalesStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_all:
                        status = "";
                        break;
                    case R.id.rbt_be_done:
                        status = "0";
                        break;
                    case R.id.rbt_refunding:
                        status = "3";
                        break;
                    case R.id.rbt_finish:
                        status = "2";
                        break;
                }
            }
        });

    }

    private void registerData() {
        // The ViewModel is scoped to this fragment, so its LiveData outlives configuration changes
        // and the observers below receive the latest values again.
        afterSalesSearchFilterViewModel = ViewModelProviders.of(this).get(AfterSalesSearchFilterViewModel.class);

        // A null or empty history shows the placeholder text and hides the clear button. Otherwise
        // the chips are shown with the clear button.
        afterSalesSearchFilterViewModel.getSearchHistory().observe(this, searchHistoryList -> {
            searchHistory.clear();
            if (searchHistoryList == null || searchHistoryList.size() == 0) {
                tvClearHistory.setVisibility(View.GONE);
                tvNoSearchHistory.setVisibility(View.VISIBLE);
            } else {
                searchHistory.addAll(searchHistoryList);
                tvClearHistory.setVisibility(View.VISIBLE);
                tvNoSearchHistory.setVisibility(View.GONE);
            }

            searchHistoryAdapter.notifyDataSetChanged();

        });

        afterSalesSearchFilterViewModel.getLenConfigList().observe(this, lenConfigListResource -> {
            // A null resource is ignored. On success, a null or empty list keeps the previous
            // options, but the labels are still rebuilt.
            if (lenConfigListResource == null) return;

            switch (lenConfigListResource.status) {
                case SUCCESS:

                    if (lenConfigListResource.data != null && lenConfigListResource.data.size() != 0) {
                        lenConfigList.clear();
                        lenConfigList.addAll(lenConfigListResource.data);
                    }

                    initLenContent();
                    break;
                case ERROR:
                    // A failed options load only shows the message, and the label view keeps
                    // whatever it had.
                    showError(lenConfigListResource.message);
                    break;
            }
        });

        // Loading shows a progress message. Success closes it and hides the filter panel. Errors
        // are shown through showError and end the refresh or load-more; a failed load-more steps
        // the page back.
        afterSalesSearchFilterViewModel.getSearchFilterResult().observe(this, filterInfoResource -> {
            switch (filterInfoResource.status) {
                case LOADING:
                    showLoading("查找中...");
                    break;
                case SUCCESS:
                    // The meta flag is forwarded to the adapter only when both the body and its
                    // meta are present. Otherwise the adapter keeps its previous setting.
                    if (filterInfoResource.data != null && filterInfoResource.data.getMeta() != null){
                        afterSalesSearchFilterAdapter.setLwReversion(filterInfoResource.data.getMeta().isLwReversion());
                    }
                    hideLoading();
                    hideFilterContent();
                    break;
                case ERROR:
                    showError(filterInfoResource.message);
                    // For example, a failed request for page 3 sets currentPage to 2 and ends the
                    // load-more, so the next load-more asks for page 3 again. A failure on page 1
                    // only ends the refresh.
                    if (currentPage == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        currentPage = currentPage - 1;
                        refreshLayout.finishLoadMore();
                    }
                    break;
            }
        });

        // Every delivered list reloads the search history and hides the filter panel, whichever
        // page it belongs to.
        afterSalesSearchFilterViewModel.getSearchFilterList().observe(this, beanList -> {

            afterSalesSearchFilterViewModel.searchHistoryEventAction();

            hideFilterContent();
            // Page 1 replaces the whole list and switches the loading layout to its empty or
            // content view. Later pages append instead.
            if (currentPage == 1) {
                refreshLayout.finishRefresh();

                searchFilterResourceList.clear();

                if (beanList != null && beanList.size() != 0) {
                    searchFilterResourceList.addAll(beanList);
                }

                if (beanList == null || beanList.size() == 0) {
                    llLoading.showEmpty();
                }else {
                    llLoading.showContent();
                }

                afterSalesSearchFilterAdapter.notifyDataSetChanged();

            } else {
                // An empty later page ends paging without touching the list or the adapter.
                if (beanList == null || beanList.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                searchFilterResourceList.addAll(beanList);
                afterSalesSearchFilterAdapter.notifyDataSetChanged();

                // Fewer than 10 items marks the last page. For example, page 3 returning 7 items
                // stops further load-more, while 10 items leaves it enabled.
                if (beanList.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initData() {
        // The ViewModel receives the type before history is first requested.
        afterSalesSearchFilterViewModel.setItemStyleType(afterSaleType);
        afterSalesSearchFilterViewModel.searchHistoryEventAction();
    }

    private void initFilterContent(){
        // Each type hides the sections it doesn't use. Type 0 keeps the after-sales status but
        // drops the refund and sales-return sections. Type 1 keeps the refund type and status.
        // Type 2 keeps the sales-return type and date sections but drops the material, corrugation
        // and status sections.
        if (afterSaleType == 0){
            clSalesReturnType.setVisibility(View.GONE);
            clRefundType.setVisibility(View.GONE);
            clRefundStatus.setVisibility(View.GONE);
        } else if (afterSaleType == 1){
            clSalesReturnType.setVisibility(View.GONE);
            clAfterSalesStatus.setVisibility(View.GONE);
        } else if (afterSaleType == 2){
            llMaterialInfo.setVisibility(View.GONE);
            clRefundType.setVisibility(View.GONE);
            clRefundStatus.setVisibility(View.GONE);
            clLen.setVisibility(View.GONE);
            clAfterSalesStatus.setVisibility(View.GONE);
        }
    }

    private void initLenContent() {
        // The toggle state picks the line cap passed to LabelsView: 0 when selected and 3
        // otherwise. A tv_len click flips the state and calls this method again.
        labelsView.setMaxLines(tvLenShowHide.isSelected() ? 0 : 3);
        // Labels show the option strings unchanged, in list order, so each label position equals
        // its index in lenConfigList.
        labelsView.setLabels(lenConfigList, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    /**
     * Selects every index from 0 to size minus 1, e.g. indices 0, 1 and 2 for three options.
     */
    private void selectedAllCorrugate() {
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < lenConfigList.size(); i++) {
            data.add(i);
        }

        labelsView.setSelects(data);
    }

    private void resetAllCorrugate() {
        labelsView.clearAllSelect();
    }

    private void setSelectedTime2Pick() {
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }


    private void showFilterContent() {
        filterContentShowing = false;
        clFilter.setVisibility(View.VISIBLE);
    }

    private void hideFilterContent() {
        filterContentShowing = false;
        clFilter.setVisibility(View.GONE);
    }

    private void showClearSearchHistoryDialog() {
        // The clear runs from the dialog callback rather than at once, so history changes only
        // after the user acts in the dialog.
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确定清空搜索历史?", "取消", "确定", view -> afterSalesSearchFilterViewModel.clearSearchHistory()).show();
    }

    /**
     * Clears every input, both date bounds and all filter codes, and puts each radio group back on
     * its all option. No new search is sent until the user searches again.
     */
    private void resetFilterConfig() {
        searchInput.setText("");
        edtCartonLength.setText("");
        edtCartonBreath.setText("");
        edtCartonHeight.setText("");
        edtCardboardLength.setText("");
        edtCardboardBreath.setText("");
        edtCardboardWidth.setText("");
        labelsView.clearAllSelect();
        rgbDatePick.clearCheck();
        tvCorrugateAll.setSelected(false);
        status = "";
        type = "";
        salesReturnType = "";
        rgbRefundStatus.check(R.id.rbt_refund_status_all);
        rgbRefundType.check(R.id.rbt_refund_all);
        rgbAfterSalesStatus.check(R.id.rbt_all);
        rgbSalesReturnRefundType.check(R.id.rbt_sale_return_all);
        startTime = "";
        endTime = "";
        tvStartTime.setText("");
        tvEndTime.setText("");
    }

    /**
     * Returns an empty string when nothing is selected. Otherwise it maps the selected indices
     * back to their option strings, and LenConvertUtils turns those strings into the key sent with
     * the query.
     */
    private String getSelectedCorrugate() {
        List<String> fullLenList = new ArrayList<>();
        List<Integer> selectItem = labelsView.getSelectLabels();
        if (selectItem == null || selectItem.size() == 0) {
            return "";
        }

        for (Integer integer : selectItem) {
            fullLenList.add(lenConfigList.get(integer));
        }

        return LenConvertUtils.convertLen2Key(fullLenList);

    }

    /**
     * With clearSearchInfo set, only the page and text are sent and every filter is blank. Every
     * call in this fragment passes false, so the current filters apply to every search.
     */
    private void searchFilter(String searchInfo, boolean clearSearchInfo) {
        String queryKey = searchInfo;

        if (clearSearchInfo) {
            afterSalesSearchFilterViewModel.setSearchFilterConfig(currentPage, queryKey, "", "", "", "",
                    "", "", "", "", "", "", "", "");
            return;
        }

        // The inputs are trimmed, and an empty field is sent as an empty string, which means that
        // dimension is not filtered.
        String cardboardLength = edtCardboardLength.getText().toString().trim();
        String cardboardBreath = edtCardboardBreath.getText().toString().trim();
        String cardboardWidth = edtCardboardWidth.getText().toString().trim();
        String cartonLength = edtCartonLength.getText().toString().trim();
        String cartonBreath = edtCartonBreath.getText().toString().trim();
        String cartonHeight = edtCartonHeight.getText().toString().trim();
        String corrugate = getSelectedCorrugate();

        // The arguments are positional, and the cardboard values go as length, breath, width.
        // Swapping any two strings would still compile but would send the wrong filters.
        afterSalesSearchFilterViewModel.setSearchFilterConfig(currentPage, queryKey, status, cardboardLength, cardboardBreath, cardboardWidth,
                cartonLength, cartonBreath, cartonHeight, corrugate, startTime, endTime, type, salesReturnType);
    }

    @OnClick({R.id.iv_left, R.id.order_btn, R.id.tv_end_time, R.id.tv_start_time, R.id.tv_len, R.id.tv_corrugate_all, R.id.order_reset, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                requireNavigationFragment().popFragment();
                break;
            case R.id.order_btn:
                currentPage = 1;
                searchFilter(searchInput.getText().toString().trim(), false);
                break;
            // Picking the end date by hand clears the quick range and zeroes dateDistance. The
            // picker opens on the shown end date, or on TimeUtils.getDateYmm when that is empty,
            // and its result returns under code 1002.
            case R.id.tv_end_time:
                dateDistance = 0;
                rgbDatePick.clearCheck();
                String lastTime = tvEndTime.getText().toString();
                showDialog(DatetimeFragment.newInstance(TextUtils.isEmpty(lastTime) ? TimeUtils.getDateYmm() : lastTime,
                        "", "", true), 1002);
                break;

            // Same flow for the start date, with its result returned under code 1001.
            case R.id.tv_start_time:
                dateDistance = 0;
                rgbDatePick.clearCheck();
                String selectTime = tvStartTime.getText().toString();
                showDialog(DatetimeFragment.newInstance(TextUtils.isEmpty(selectTime) ? TimeUtils.getDateYmm() : selectTime,
                        "", "", true), 1001);
                break;

            case R.id.tv_len:
                tvLenShowHide.setSelected(!tvLenShowHide.isSelected());
                initLenContent();
                break;

            // The toggle state flips first and is then applied to every label, or cleared from all
            // of them.
            case R.id.tv_corrugate_all:
                tvCorrugateAll.setSelected(!tvCorrugateAll.isSelected());
                if (tvCorrugateAll.isSelected()) {
                    selectedAllCorrugate();
                } else {
                    resetAllCorrugate();
                }
                break;
            case R.id.order_reset:
                resetFilterConfig();
                break;
            case R.id.tv_clear_history:
                showClearSearchHistoryDialog();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled result or missing data is ignored. Both request codes read the picked value
        // from the start_time key and format it with TimeUtils.getDateYYYYMMDD before storing and
        // showing it.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        String selectedTime = data.getString("start_time");
        switch (requestCode) {
            case 1001:
                startTime = TimeUtils.getDateYYYYMMDD(selectedTime);
                tvStartTime.setText(startTime);
                break;
            case 1002:
                endTime = TimeUtils.getDateYYYYMMDD(selectedTime);
                tvEndTime.setText(endTime);
                break;
        }

    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }
}
