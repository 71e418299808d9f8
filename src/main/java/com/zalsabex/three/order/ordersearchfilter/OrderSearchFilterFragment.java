/*
 * Provides an order search screen: a keyword box, a filter panel (date range, order type, carton
 * and cardboard sizes, corrugation grades, buyer, sub-company) and a paged result list with
 * pull-to-refresh and load-more. getInstance stores the order status, order type, branch flag and
 * online flag as arguments, and onActivityCreated wires the search input and then runs initView,
 * bindEvent, registerData and initData in that order. Each search goes through orderSearchFilter,
 * which reads the filter widgets and passes them to OrderSearchFilterViewModel; LiveData observers
 * then fill orderResource, replace or append rows, and drive the loading views. currentPage is
 * shared between the handlers that start a search and the observer that receives results, which
 * uses it to choose between replacing and appending. Row events from the result adapter either
 * open a detail screen through the activity-scoped ShareModel or start payment or buy-again
 * requests, whose observers navigate on success.
 */
package com.zalsabex.three.order.ordersearchfilter;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.labels.LabelsView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.PaymentSureFragment;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.camera.OrderDetailEmptyCameraFragment;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.neworder.MaterialCorrugatedAdapter;
import com.zalsabex.three.order.DatetimeFragment;
import com.zalsabex.three.order.OrderDetailFragment;
import com.zalsabex.three.order.OrderFiltrateFragment;
import com.zalsabex.three.order.OrderOfflineDetailFragment;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.TimeUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.MyRadioGroup;
import com.zalsabex.three.view.XEditText;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchFilterFragment extends BaseFragment {

  /**
   * Bundle keys written by getInstance and read back in initView and initData; each writer and
   * reader must use the same constant, because the string values do not all match the constant
   * names.
   */
  private static final String KEY_ORDER_STATUS = "key_order_status";
  private static final String KEY_CURRENT_TYPE = "key_current_type";
  private static final String KEY_BRANCH = "key_branch";
  private static final String KEY_ON_LINE_BOOLEAN = "key_branch_boolean";
  @BindView(R.id.cl_search_history) ConstraintLayout clSearchHistory;
  @BindView(R.id.cl_date_pick) ConstraintLayout clDatePick;
  @BindView(R.id.cl_filter) ConstraintLayout clFilter;
  @BindView(R.id.iv_left) ImageView ivLeft;
  @BindView(R.id.rcv_search_history) RecyclerView rcvSearchHistory;
  @BindView(R.id.ll_bottom) LinearLayout llBottom;
  @BindView(R.id.search_bar) LinearLayout searchBar;
  @BindView(R.id.search_input) XEditText searchInput;
  @BindView(R.id.tv_history) TextView tvHistory;
  @BindView(R.id.tv_start_time) TextView tvStartTime;
  @BindView(R.id.tv_end_time) TextView tvEndTime;
  @BindView(R.id.rbt_time_today) RadioButton rbtTimeToday;
  @BindView(R.id.rbt_time_yestoday) RadioButton rbtTimeYestoday;
  @BindView(R.id.rbt_time7) RadioButton rbtTime7;
  @BindView(R.id.rbt_time30) RadioButton rbtTime30;
  @BindView(R.id.rbt_time3) RadioButton rbtTime3;
  @BindView(R.id.rbt_all) RadioButton rbtAll;
  @BindView(R.id.rbt_quotation) RadioButton rbtQuotation;
  @BindView(R.id.rbt_group) RadioButton rbtGroup;
  @BindView(R.id.label) LabelsView labelsView;
  @BindView(R.id.cl_len) ConstraintLayout clLen;
  @BindView(R.id.tv_len) TextView tvLenShowHide;
  @BindView(R.id.edt_carton_length) XEditText edtCartonLength;
  @BindView(R.id.edt_carton_breath) XEditText edtCartonBreath;
  @BindView(R.id.edt_carton_height) XEditText edtCartonHeight;
  @BindView(R.id.edt_cardboard_length) XEditText edtCardboardLength;
  @BindView(R.id.edt_cardboard_breath) XEditText edtCardboardBreath;
  @BindView(R.id.edt_door_width) XEditText edtCardboardDoorWidth;
  @BindView(R.id.ll_cou_first) LinearLayout llCouFirst;
  @BindView(R.id.edt_buyer) EditText edtBuyer;
  @BindView(R.id.rgb_date_pick) MyRadioGroup rgbDatePick;
  @BindView(R.id.ll_final_date_pick) LinearLayout llFinalDatePick;
  @BindView(R.id.rg_order_type) RadioGroup rgOrderType;
  @BindView(R.id.recycler_view) RecyclerView rcvOrderSearchFilterResult;
  @BindView(R.id.ll_filter_content) LinearLayout llFilterContent;
  @BindView(R.id.tv_clear_history) TextView tvClearHistory;
  @BindView(R.id.tv_no_search_history) TextView tvNoSearchHistory;
  @BindView(R.id.order_reset) TextView orderReset;//重置條件
  @BindView(R.id.order_btn) TextView orderBtn;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_loading) LoadingLayout llLoading;
  @BindView(R.id.tv_corrugate_all) TextView tvCorrugateAll;
  @BindView(R.id.tv_company_filter) TextView tvCompanyFilter;
  @BindView(R.id.cl_order_filter_content) ConstraintLayout clOrderFilterContent;
  @BindView(R.id.tag) RadioButton tag;
  @BindView(R.id.cl_order_type) ConstraintLayout clOrderType;

  private boolean filterContentShowing = true;
  private boolean branch;
  private boolean onLine;
  //调用详情页
  private ShareModel shareModel;
  /**
   * Fragment-scoped view model that runs every request here and exposes the LiveData streams
   * observed in registerData; it also holds the order id that toPaymentSure reads back later.
   */
  private OrderSearchFilterViewModel searchFilterViewModel;
  private SearchFilterHistoryAdapter searchFilterHistoryAdapter;
  private OrderSearchFilterAdapter orderSearchFilterAdapter;

  /**
   * Backing list handed to OrderSearchFilterAdapter by reference, so it is changed in place:
   * cleared and refilled for page 1, appended to for later pages.
   */
  private List<OrderListBean.OrderBean> orderResource = new ArrayList<>();
  /**
   * The same list object is given to SearchFilterHistoryAdapter, so the history observer clears
   * and refills it and never replaces it.
   */
  private List<OrderKey> searchHistory = new ArrayList<>();
  /**
   * Names shown in the sub-company popup; a position in this list is also used as an index into
   * the view model's sub-company list when an item is picked.
   */
  private List<String> subCompanyNameList = new ArrayList<>();
  private ArrayWheelAdapter<String> shortNameAdapter;
  private MaterialCorrugatedAdapter subCompanyListAdapter;
  private ListPopupWindow subCompanyListPopupWindow;

  /**
   * Date bounds sent with each search: set by the quick-range radio buttons or by the date picker
   * results, and reset to empty strings; they stay null until one of those runs.
   */
  private String startTime;
  private String endTime;
  private int dateDistance;
  private String orderStatus;
  /**
   * Page counter: each new search resets it to 1, load-more adds one, and an error on a page above
   * 1 takes one away so the next load-more asks for the same page again.
   */
  private int currentPage = 1;
  /**
   * Corrugation labels from the view model; the LabelsView selections are indexes into this list,
   * so getSelectedCorrugate and selectedAllCorrugate rely on its order.
   */
  private List<String> lenConfigList = new ArrayList<>();
  private int currentType;

  public OrderSearchFilterFragment() {
  }

  //Instantiate an instance of the bundle incoming data
  public static OrderSearchFilterFragment getInstance(String orderStatus, int currentType,
      boolean branch, boolean onLine) {
    // Packs the four launch values; initView reads the type and branch flag, and initData reads
    // the status and online flag.
    Bundle bundle = new Bundle();
    bundle.putString(KEY_ORDER_STATUS, orderStatus);
    bundle.putInt(KEY_CURRENT_TYPE, currentType);
    bundle.putBoolean(KEY_BRANCH, branch);
    bundle.putBoolean(KEY_ON_LINE_BOOLEAN, onLine);
    OrderSearchFilterFragment fragment = new OrderSearchFilterFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout's search bar acts as the header, and it gets extra top padding when the status
    // bar is translucent so it is not drawn underneath it.
    View view = inflater.inflate(R.layout.fragment_order_search_filter_layout, container, false);
    View searchBar = view.findViewById(R.id.search_bar);
    if (isStatusBarTranslucent()) {
      appendStatusBarPadding(searchBar);
    }
    return view;
  }

  /**
   * Returning null means no AwesomeToolbar is created for this screen.
   */
  @Nullable @Override protected AwesomeToolbar onCreateAwesomeToolbar(View toolbarView) {
    return null;
  }

  @SuppressLint("ClickableViewAccessibility") @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ivLeft.setVisibility(View.VISIBLE);
    searchInput.setHint(getString(R.string.order_search_filter_input_hint));
    // Emptying the search box brings the filter panel back, so the user can adjust the filters
    // before searching again.
    searchInput.addTextChangedListener(new SimpleTextChangeListener() {
      @Override public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
          showFilterContent();
        }
      }
    });
    // A touch-down also reveals the filter panel; returning false lets the EditText still handle
    // the touch for focus and cursor placement.
    searchInput.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
          showFilterContent();
        }
        return false;
      }
    });
    searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
      // Enter from any other action is not consumed.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // A keyword search starts over at page 1, so the list observer replaces the rows instead
        // of appending.
        currentPage = 1;
        orderSearchFilter(currentPage, searchInput.getText().toString().trim(), false);
        //隐藏软件盘
        hideKeyboard(searchInput);
        return true;
      }
      return false;
    });

    // The order matters: initView builds the adapters that bindEvent attaches listeners to,
    // registerData creates shareModel and searchFilterViewModel, which the row callbacks and
    // handlers use, and initData triggers the first history load only after its observer exists.
    initView();
    bindEvent();
    registerData();
    initData();
  }

  private void initView() {
    // Empty-state image and message shown by llLoading.showEmpty when page 1 comes back with no
    // orders.
    llLoading.setEmptyImage(R.mipmap.empty_group_list);
    llLoading.setEmptyText("未找到相关信息，请调整搜索内容");

    refreshLayout.setEnableLoadMore(true);
    rcvOrderSearchFilterResult.setLayoutManager(new LinearLayoutManager(getContext()));

    // With row direction and wrapping, history entries are laid out side by side as chips and flow
    // onto new lines when a row is full.
    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
    searchFilterHistoryAdapter =
        new SearchFilterHistoryAdapter(R.layout.item_order_search_filter_history, searchHistory);
    rcvSearchHistory.setLayoutManager(flexboxLayoutManager);
    rcvSearchHistory.setAdapter(searchFilterHistoryAdapter);

    tvCompanyFilter.setText("全部");
    // The type and branch flag are read here, not in initData, because the result adapter
    // constructor and its callback need them now.
    Bundle args = getArguments();
    if (args != null) {
      currentType = args.getInt(KEY_CURRENT_TYPE, 0);
      branch = args.getBoolean(KEY_BRANCH, false);
    }
    // The callback receives an event constant and the row's order; the switch sends each event
    // either to a detail screen or to a view-model request.
    orderSearchFilterAdapter = new OrderSearchFilterAdapter(orderResource, currentType, branch,
        (int which, OrderListBean.OrderBean orderBean) -> {
          // In branch mode, only types 0 and 1 may open or act on an order. Other types show a
          // message and stop. branch and currentType are read from the arguments above.
          if (branch && currentType != 0 && currentType != 1) {
            showError(getString(R.string.order_search_filter_no_permission));
            return;
          }
          switch (which) {
            case OrderSearchFilterAdapter.OnOrderSearchFilterEventCallBack.EVENT_CAMERA_DETAIL:
              // The detail screens get only the branch flag, so the order identity is passed
              // through the activity-scoped ShareModel, which is set just before the push.
              shareModel.setOrderProductId(orderBean.getOrderId());
              requireNavigationFragment().pushFragment(
                  OrderDetailEmptyCameraFragment.newInstance(branch));
              break;
            case OrderSearchFilterAdapter.OnOrderSearchFilterEventCallBack.EVENT_NORMAL_DETAIL:
              shareModel.setOrderProductReal(orderBean.getOrderProductId());
              // Type 0 orders put orderProductId into the shared id and open the online detail
              // screen; every other type uses orderId and opens the offline detail screen.
              if (currentType == 0) {//线上订单
                shareModel.setOrderProductId(orderBean.getOrderProductId());
                requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance(branch));
              } else {
                shareModel.setOrderProductId(orderBean.getOrderId());
                requireNavigationFragment().pushFragment(
                    OrderOfflineDetailFragment.newInstance(branch));
              }
              break;
            case OrderSearchFilterAdapter.OnOrderSearchFilterEventCallBack.EVENT_PAY:
              // The order id must be stored before the payment request starts, because
              // toPaymentSure later reads it back through getOrderId to build the order id list.
              searchFilterViewModel.setOrderId(orderBean.getOrderId());
              searchFilterViewModel.normalPaymentEvent();
              break;
            case OrderSearchFilterAdapter.OnOrderSearchFilterEventCallBack.EVENT_PAY_DIFFERENT:
              searchFilterViewModel.setOrderId(orderBean.getOrderId());
              searchFilterViewModel.differentPaymentEvent();
              break;
            case OrderSearchFilterAdapter.OnOrderSearchFilterEventCallBack.EVENT_BUY_AGAIN:
              // Buy-again is keyed by the order product id, not the order id; the result arrives
              // through the getBuyAgainInfo observer.
              searchFilterViewModel.setOrderProductId(orderBean.getOrderProductId());
              searchFilterViewModel.buyAgainEvent();
              break;
          }
        });
    rcvOrderSearchFilterResult.setAdapter(orderSearchFilterAdapter);
  }

  private void bindEvent() {
    // Pull-to-refresh repeats the current keyword from page 1; a null text is sent as an empty
    // keyword.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refresh) {
        currentPage = 1;
        String searchContent =
            searchInput.getText() == null ? "" : searchInput.getText().toString().trim();
        orderSearchFilter(currentPage, searchContent, false);
      }
    });

    // Load-more asks for the next page with the same keyword; the list observer appends the rows
    // and decides whether more data remains.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refresh) {
        if (searchInput == null) {
          refresh.finishRefresh();
          return;
        }
        currentPage += 1;
        String searchContent =
            searchInput.getText() == null ? "" : searchInput.getText().toString().trim();
        orderSearchFilter(currentPage, searchContent, false);
      }
    });

    // Keeps the select-all toggle in step with manual picks: it is selected only when the count of
    // selected labels equals the label count, e.g. 5 of 5.
    labelsView.setOnLabelClickListener((label, data, position) -> {
      tvCorrugateAll.setSelected(
          labelsView.getSelectLabels().size() == lenConfigList.size());
    });

    // Maps the order-type buttons to the request flag: all gives an empty string, quotation gives
    // 1 and group gives 3. Clearing the check leaves the last value in place, and
    // resetFilterConfig sets the -1 sentinel.
    rgOrderType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rbt_all:
            proprietaryFlag = "";
            break;
          case R.id.rbt_quotation:
            proprietaryFlag = "1";
            break;
          case R.id.rbt_group:
            proprietaryFlag = "3";
            break;
        }
      }
    });

    // Quick ranges are day offsets from today passed to getOldDate: yesterday uses -1 for both
    // ends, 3 days runs -2 to 0, 7 days runs -6 to 0 and 30 days runs -29 to 0, so each range
    // includes today. Today uses offset 0 for both ends. The chosen dates are then copied into the
    // two date labels.
    rgbDatePick.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rbt_time_today:
            dateDistance = 1;
            startTime = OrderFiltrateFragment.getOldDate(0);
            endTime = startTime;
            break;
          case R.id.rbt_time_yestoday:
            dateDistance = -1;
            startTime = OrderFiltrateFragment.getOldDate(dateDistance);
            endTime = startTime;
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
          case R.id.rbt_time3:
            dateDistance = -2;
            startTime = OrderFiltrateFragment.getOldDate(dateDistance);
            endTime = OrderFiltrateFragment.getOldDate(0);
            break;
        }

        // Runs after every check change, including clearCheck; then no case matches, and the
        // labels show whatever startTime and endTime already hold.
        setSelectedTime2Pick();
      }
    });

    // Tapping a history entry copies its text into the box, hides the keyboard and searches from
    // page 1.
    searchFilterHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(@NonNull BaseQuickAdapter adapter,
          @NonNull View view, int position) {
        searchInput.setText(searchFilterHistoryAdapter.getData().get(position).text);
        //隐藏软件盘
        hideKeyboard(searchInput);
        currentPage = 1;
        orderSearchFilter(currentPage, searchInput.getText().toString().trim(), false);
      }
    });
  }

  private void registerData() {
    // ShareModel is scoped to the activity, so the detail fragments pushed from here share the
    // same instance; the search view model belongs to this fragment alone.
    shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
    searchFilterViewModel = ViewModelProviders.of(this).get(OrderSearchFilterViewModel.class);
    // Status stream of the search: SUCCESS only hides the loader and passes the isLwReversion flag
    // to the adapter, because the rows arrive through getOrderSearchList. ERROR undoes the page
    // increment and stops whichever animation, load-more or refresh, was running.
    searchFilterViewModel.getOrderSearchResult().observe(this, resource -> {
      switch (resource.status) {
        case LOADING:
          showLoading("查找中...");
          break;
        case SUCCESS:
          hideLoading();
          if (resource.data != null) {
            orderSearchFilterAdapter.setLwReversion(resource.data.isLwReversion());
          }
          break;
        case ERROR:
          hideLoading();
          if (currentPage > 1) {
            currentPage--;
            refreshLayout.finishLoadMore();
          } else {
            refreshLayout.finishRefresh();
          }
          showError(resource.message);
          break;
      }
    });

    // A null or empty history shows the no-history text and hides the clear button; otherwise the
    // entries are copied into searchHistory and the chips are redrawn.
    searchFilterViewModel.getSearchHistory().observe(this, resource -> {
      searchHistory.clear();
      if (resource == null || resource.size() == 0) {
        //搜索历史数据为空
        tvClearHistory.setVisibility(View.GONE);
        tvNoSearchHistory.setVisibility(View.VISIBLE);
      } else {
        tvClearHistory.setVisibility(View.VISIBLE);
        tvNoSearchHistory.setVisibility(View.GONE);
        searchHistory.addAll(resource);
      }
      searchFilterHistoryAdapter.notifyDataSetChanged();
    });

    // Labels are only appended and never cleared first, then the LabelsView is rebuilt from
    // lenConfigList; failed or empty results are ignored.
    searchFilterViewModel.getLenConfigList().observe(this, resource -> {
      if (resource.status == Status.SUCCESS) {
        if (resource.data != null && resource.data.size() != 0) {
          lenConfigList.addAll(resource.data);
          initLenContent();
        }
      }
    });

    // Names are replaced only when the new list has entries, so an empty result keeps the names
    // already shown in the popup.
    searchFilterViewModel.getSubCompanyNameList().observe(this, resource -> {
      if (resource != null && resource.size() != 0) {
        subCompanyNameList.clear();
        subCompanyNameList.addAll(resource);
      }
    });
    // Buy-again: success opens the order flow with the returned data, an error shows its message,
    // and any other status shows the loading text.
    searchFilterViewModel.getBuyAgainInfo().observe(this, resource -> {
      if (resource.status == Status.SUCCESS) {
        hideLoading();
        if (resource.data != null) {
          AppOrderFragmentEnter.enterOrderBuyAgain(requireNavigationFragment(), resource.data,
              null);
        }
      } else if (resource.status == Status.ERROR) {
        showError(resource.message);
      } else {
        showLoading("加载中...");
      }
    });

    // Both payment streams go through toPaymentSure; the type, 1 for normal and 2 for different
    // payment, is passed on to PaymentSureFragment.
    searchFilterViewModel.getNormalPaymentInfo()
        .observe(this, resource -> toPaymentSure(resource, 1));

    searchFilterViewModel.getDifferentPaymentInfo()
        .observe(this, resource -> toPaymentSure(resource, 2));

    // Each page reloads the search history and hides the filter panel. Page 1 replaces the rows
    // and shows either the empty state or the list. Later pages append, and a page with fewer than
    // 10 rows ends load-more; for example, 7 rows on page 3 mark no more data, and so does an
    // empty later page.
    searchFilterViewModel.getOrderSearchList().observe(this, resource -> {
      searchFilterViewModel.setSearchHistoryEvent();
      hideFilterContent();
      if (currentPage == 1) {
        refreshLayout.finishRefresh();
        orderResource.clear();
        if (resource != null && resource.size() != 0) {
          orderResource.addAll(resource);
        }
        if (resource == null || resource.size() == 0) {
          llLoading.showEmpty();
        } else {
          llLoading.showContent();
        }
        orderSearchFilterAdapter.notifyDataSetChanged();
      } else {
        if (resource == null || resource.size() == 0) {
          refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          orderResource.addAll(resource);
          orderSearchFilterAdapter.notifyDataSetChanged();
          if (resource.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            refreshLayout.finishLoadMore();
          }
        }
      }
    });
  }

  private void initData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // An order status of all is sent as an empty string, and a missing status defaults to an
      // empty string as well.
      orderStatus = bundle.getString(KEY_ORDER_STATUS, "");
      if ("all".equals(orderStatus)) {
        orderStatus = "";
      }
      onLine = bundle.getBoolean(KEY_ON_LINE_BOOLEAN, false);
      // Branch mode shows the extra filter block; the buyer field is shown only when online and is
      // otherwise INVISIBLE, so it still takes up its space in the layout.
      if (branch) {
        clOrderFilterContent.setVisibility(View.VISIBLE);
        edtBuyer.setVisibility(onLine ? View.VISIBLE : View.INVISIBLE);
      } else {
        clOrderFilterContent.setVisibility(View.GONE);
      }
    }
    // First history load, so the history area is filled when the screen opens.
    searchFilterViewModel.setSearchHistoryEvent();
  }

  private void setSelectedTime2Pick() {
    tvStartTime.setText(startTime);
    tvEndTime.setText(endTime);
  }

  private void initLenContent() {
    // Current selections are copied before setLabels and applied again afterwards, so rebuilding
    // the labels (for example when toggling expand) keeps the user's picks.
    List<Integer> selectId = labelsView.getSelectLabels();
    List<Integer> selectDefaultId = new ArrayList<>();
    if (selectId != null && selectId.size() != 0) {
      selectDefaultId.addAll(selectId);
    }
    // The selected state of tvLenShowHide chooses 0 or 3 as the LabelsView max line count; tv_len
    // flips that state and then calls this method.
    labelsView.setMaxLines(tvLenShowHide.isSelected() ? 0 : 3);
    labelsView.setLabels(lenConfigList, new LabelsView.LabelTextProvider<String>() {
      @Override public CharSequence getLabelText(TextView label, int position, String data) {
        return data;
      }
    });
    if (selectDefaultId.size() != 0) {
      labelsView.setSelects(selectDefaultId);
    }
  }

  /**
   * 全选楞别
   */
  private void selectedAllCorrugate() {
    // Selects every index from 0 to size - 1; with 4 labels the selection is 0, 1, 2 and 3.
    List<Integer> selectIds = new ArrayList<>();
    for (int i = 0; i < lenConfigList.size(); i++) {
      selectIds.add(i);
    }
    labelsView.setSelects(selectIds);
  }

  /**
   * 重置楞别
   */
  private void resetAllCorrugate() {
    labelsView.clearAllSelect();
  }

  //筛选内容
  private String proprietaryFlag = "-1";
  /**
   * The value -1 marks that nothing is chosen: orderSearchFilter sends it as an empty string, and
   * resetFilterConfig restores it for both this field and proprietaryFlag.
   */
  private String branchFactoryId = "-1";

  /**
   * With searchSql true, only the page, keyword and the online and branch flags are sent, and
   * every other filter is an empty string. Otherwise every filter widget is read at call time, so
   * the request always reflects what is on screen.
   */
  private void orderSearchFilter(int currentPage, String keyword, boolean searchSql) {
    if (searchSql) {
      searchFilterViewModel.orderSearchFilter(currentPage, "", "", keyword, "", "", "", "", "", "",
          "", "", "", "", "", onLine, branch);
    } else {
      // Each size field is trimmed, and an empty field is sent as an empty string.
      String cartonLength2Request = edtCartonLength.getText().toString().trim();
      String cartonBreath2Request = edtCartonBreath.getText().toString().trim();
      String cartonHeight2Request = edtCartonHeight.getText().toString().trim();
      String cardboardLength2Request = edtCardboardLength.getText().toString().trim();
      String cardboardBreath2Request = edtCardboardBreath.getText().toString().trim();
      String doorWidth2Request = edtCardboardDoorWidth.getText().toString().trim();
      String buyer2Request = edtBuyer.getText().toString().trim();
      String len2Request = getSelectedCorrugate();
      // The -1 sentinels become empty strings here, so the type and company filters are sent blank
      // until the user picks one.
      String proprietaryFlag2Request = "-1".equals(proprietaryFlag) ? "" : proprietaryFlag;
      String branchFactoryId2Request = "-1".equals(branchFactoryId) ? "" : branchFactoryId;
      searchFilterViewModel.orderSearchFilter(currentPage, startTime, endTime, keyword, orderStatus,
          proprietaryFlag2Request, cardboardLength2Request, cardboardBreath2Request,
          doorWidth2Request, cartonLength2Request, cartonBreath2Request,
          cartonHeight2Request, branchFactoryId2Request, buyer2Request, len2Request, onLine, branch);
    }
  }

  /**
   * Makes the filter panel visible again, letting the user edit the filters above the results.
   */
  private void showFilterContent() {
    filterContentShowing = false;
    clFilter.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the filter panel; the list observer calls this each time results arrive, leaving the
   * result list in view.
   */
  private void hideFilterContent() {
    filterContentShowing = false;
    clFilter.setVisibility(View.GONE);
  }

  /**
   * 返回楞别
   */
  private String getSelectedCorrugate() {
    // Turns the selected label indexes into label text through lenConfigList, then LenConvertUtils
    // builds the request value; with no selection the result is an empty string.
    List<String> corrugates = new ArrayList<>();
    List<Integer> selectIds = labelsView.getSelectLabels();
    if (selectIds == null || selectIds.size() == 0) {
      return "";
    } else {
      for (Integer id : selectIds) {
        String len = lenConfigList.get(id);
        corrugates.add(len);
      }
      return LenConvertUtils.convertLen2Key(corrugates);
    }
  }

  /**
   * 展示公司列表
   */
  private void showSubCompanyListPopupWindow() {
    // The adapter and popup are built once, on the first tap, and reused; the adapter receives the
    // subCompanyNameList object that the name observer later refills.
    if (subCompanyListAdapter == null) {
      subCompanyListAdapter = new MaterialCorrugatedAdapter();
      subCompanyListAdapter.setMaterialCorrugatedList(subCompanyNameList, "");
    }
    if (subCompanyListPopupWindow == null) {
      subCompanyListPopupWindow = new ListPopupWindow(getContext());
      subCompanyListPopupWindow.setAnchorView(tvCompanyFilter);
      // The popup is as wide as the company label's measured width and 300 pixels tall.
      subCompanyListPopupWindow.setWidth(tvCompanyFilter.getMeasuredWidth());
      subCompanyListPopupWindow.setHeight(300);
      subCompanyListPopupWindow.setAdapter(subCompanyListAdapter);
      subCompanyListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The same position indexes both the name list and the view model's company list, so the
          // picked name and the enterprise id come from matching entries only while the two lists
          // share their order.
          String name = subCompanyNameList.get(position);
          branchFactoryId = searchFilterViewModel.getSubCompanyList().getValue().
              get(position).getEnterpriseId() + "";
          tvCompanyFilter.setText(name);
          subCompanyListPopupWindow.dismiss();
        }
      });
      // Clears the selected state that the tv_company_filter click set, whether the popup closes
      // through a pick or another dismiss.
      subCompanyListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override public void onDismiss() {
          tvCompanyFilter.setSelected(false);
        }
      });
    }
    // Returns early if the popup is already showing, so repeated taps do not open it again.
    if (subCompanyListPopupWindow.isShowing()) {
      return;
    }
    subCompanyListPopupWindow.show();
  }

  /**
   * 重置筛选条件
   */
  private void resetFilterConfig() {
    // Restores the initial filter state: every text field is emptied, both sentinels go back to
    // -1, both radio groups are cleared, and the dates become empty strings and not null.
    searchInput.setText("");
    edtCartonLength.setText("");
    edtCartonBreath.setText("");
    edtCartonHeight.setText("");
    edtCardboardLength.setText("");
    edtCardboardBreath.setText("");
    edtCardboardDoorWidth.setText("");
    labelsView.clearAllSelect();
    tvCompanyFilter.setText("全部");
    branchFactoryId = "-1";
    proprietaryFlag = "-1";
    edtBuyer.setText("");
    rgbDatePick.clearCheck();
    rgOrderType.clearCheck();

    startTime = "";
    endTime = "";
    tvStartTime.setText("");
    tvEndTime.setText("");
    tvCorrugateAll.setSelected(false);
  }

  @OnClick({
      R.id.iv_left, R.id.order_btn, R.id.order_reset, R.id.tv_clear_history,
      R.id.tv_len, R.id.tv_corrugate_all, R.id.tv_start_time, R.id.tv_end_time,
      R.id.tv_company_filter
  })
  public void onViewClicked(View view) {
    // Dispatches every bound click; only order_btn starts a search, always from page 1.
    switch (view.getId()) {
      case R.id.iv_left:
        requireNavigationFragment().popFragment();
        break;
      case R.id.order_btn:
        currentPage = 1;
        orderSearchFilter(currentPage, searchInput.getText().toString().trim(), false);
        break;
      case R.id.order_reset:
        resetFilterConfig();
        break;

      case R.id.tv_clear_history:
        showClearSearchHistoryDialog();
        break;

      case R.id.tv_len:
        tvLenShowHide.setSelected(!tvLenShowHide.isSelected());
        initLenContent();
        break;

      case R.id.tv_corrugate_all:
        tvCorrugateAll.setSelected(!tvCorrugateAll.isSelected());
        if (tvCorrugateAll.isSelected()) {
          selectedAllCorrugate();
        } else {
          resetAllCorrugate();
        }
        break;

      case R.id.tv_start_time:
        // Picking a date by hand clears the quick-range selection. The picker opens at the date
        // already shown, or at the current date if none is shown, and request code 1001 (start) or
        // 1002 (end) tells onFragmentResult which field to fill.
        dateDistance = 0;
        rgbDatePick.clearCheck();
        String start = tvStartTime.getText().toString();
        showDialog(DatetimeFragment.newInstance(
            TextUtils.isEmpty(start) ? TimeUtils.getDateYmm() : start, "", "", true), 1001);
        break;

      case R.id.tv_end_time:
        dateDistance = 0;
        rgbDatePick.clearCheck();
        String end = tvEndTime.getText().toString();
        showDialog(DatetimeFragment.newInstance(TextUtils.isEmpty(end) ? TimeUtils.getDateYmm() : end,
            "", "", true), 1002);
        break;

      case R.id.tv_company_filter:
        tvCompanyFilter.setSelected(true);
        showSubCompanyListPopupWindow();
        break;
    }
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Only an OK result with data is used; both request codes read the picked value under the
    // start_time key and pass it through TimeUtils.getDateYYYYMMDD before storing and showing it.
    if (resultCode == Activity.RESULT_OK && data != null) {
      String time = data.getString("start_time");
      switch (requestCode) {
        case 1001:
          startTime = TimeUtils.getDateYYYYMMDD(time);
          tvStartTime.setText(startTime);
          break;

        case 1002:
          endTime = TimeUtils.getDateYYYYMMDD(time);
          tvEndTime.setText(endTime);
          break;
      }
    }
  }

  /**
   * 清除搜索记录
   */
  private void showClearSearchHistoryDialog() {
    // History is cleared only when the confirm button of the dialog is pressed; cancel does
    // nothing.
    CommDialogUtils.showCommDialog(getActivity(), "提示", "确定清空搜索历史?",
            "取消", "确定", view -> {
              searchFilterViewModel.clearSearchHistory();
            }).show();
  }

  /**
   * Shared handler for both payment streams. On success it attaches the order id stored earlier by
   * the row callback as a one-item list and pushes PaymentSureFragment with the given type. Every
   * status other than LOADING and SUCCESS shows the resource message.
   */
  private void toPaymentSure(Resource<PaymentInfoBean> resource, int type) {
    switch (resource.status) {
      case LOADING:
        showLoading("正在加载...");
        break;
      case SUCCESS:
        hideLoading();
        if (resource.data != null) {
          PaymentInfoBean paymentInfoBean = resource.data;
          List<String> orderIds = new ArrayList<>();
          orderIds.add(searchFilterViewModel.getOrderId());
          paymentInfoBean.setOrderIdList(orderIds);
          requireNavigationFragment().pushFragment(PaymentSureFragment.newInstance(
              paymentInfoBean, type));
        }
        break;
      default:
        showError(resource.message);
        break;
    }
  }
}
