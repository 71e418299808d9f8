/*
 * Searches orders by keyword and shows either the saved search history or a paged list of matching
 * orders, from which the user can open order detail pages or buy again. The fragment reads the
 * keyword and trading scene from its arguments and passes them, and any later keyboard searches,
 * to OrderSearchViewModel. It then observes the view model's history, request status, result list
 * and buy-again LiveData to switch views and drive the refresh layout. The result adapter renders
 * the view model's own searchResultData list, so a result update only needs notifyDataSetChanged.
 * Tapping a history row sets the view model's key and writes the key into the shared static search
 * box.
 */
package com.zalsabex.three.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AppUtils;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.home.camera.OrderDetailEmptyCameraFragment;
import com.zalsabex.three.neworder.AppOrderFragmentEnter;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.SimpleTextChangeListener;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.SpaceItemDecoration;
import com.zalsabex.three.vo.Status;

import java.util.Collections;
import java.util.List;

public class OrderSearchFragment extends BaseFragment {
    private static final String KEY_SEARCH_KEY = "search_key";
    public static final String TRADINGSCENE = "tradingScene";
    public OrderDetailBean.OrderProductBean bean;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.search_history)
    RecyclerView searchHistoryRecyclerView;

    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.clear_search_history)
    ImageView clearSearchHistoryButton;
    @BindView(R.id.emptyviews)
    View emptyviews;
    /**
     * Static so that the static nested OrderSearchHistoryViewHolder can write a tapped history key
     * into the box; it holds the view created by the most recent onActivityCreated.
     */
    static EditText searchInput;
    OrderSearchViewModel viewModel;
    ShareModel shareModel;
    OrderSearchHistoryAdapter searchHistoryAdapter;
    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * Set from each successful search response; when true, the size line in result rows prints
     * width before length.
     */
    private boolean isLwFlag;

    /**
     * Either value may be null. A null trading scene is read back as "0", because Bundle.getString
     * with a default also returns the default for an explicitly stored null.
     */
    public static OrderSearchFragment newInstance(@Nullable String searchKey,@Nullable String tradingScene) {
        OrderSearchFragment fragment = new OrderSearchFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(KEY_SEARCH_KEY, searchKey);
        bundle.putString(TRADINGSCENE, tradingScene);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_search_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search bar is inflated into the toolbar, not the fragment layout, and stretched to
        // fill it.
        View searchView = LayoutInflater.from(requireContext()).inflate(R.layout.common_search_bar_enabled, getAwesomeToolbar(), false);
        getAwesomeToolbar().addView(searchView, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        searchInput = searchView.findViewById(R.id.search_input);
        searchInput.setHint("材质/楞型/订单号");
        searchInput.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings back the history panel and hides the results. The null
                // checks stop the listener from failing when it fires after the bound views have
                // been released.
                if (TextUtils.isEmpty(s)) {
                    if (null != searchHistoryLayout) {
                        searchHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    if (null != rlData) {
                        rlData.setVisibility(View.GONE);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action submits the current text, and returning true
            // consumes it; other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.setSearchKey(searchInput.getText().toString());
                return true;
            }
            return false;
        });
        ViewUtil.expandTouchArea(clearSearchHistoryButton);
        viewModel = ViewModelProviders.of(this).get(OrderSearchViewModel.class);
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        Bundle bundle = FragmentHelper.getArguments(this);
        String searchKey = bundle.getString(KEY_SEARCH_KEY);
        // Integer.parseInt reads this value below, so it must be a decimal integer string; a
        // non-numeric value throws NumberFormatException.
        String tradingScene=bundle.getString(TRADINGSCENE, "0");
        // An empty or missing keyword leaves the box blank and starts no search.
        if (!TextUtils.isEmpty(searchKey)) {
            searchInput.setText(searchKey);
            viewModel.setSearchKey(searchKey);
        }
        viewModel.setTradingScene(Integer.parseInt(tradingScene));
        searchHistoryAdapter = new OrderSearchHistoryAdapter(viewModel);
        searchHistoryRecyclerView.setAdapter(searchHistoryAdapter);
        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        searchResultRecyclerView.addItemDecoration(new SpaceItemDecoration(AppUtils.dp2px(requireContext(), 12.0f)));
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter wraps the view model's searchResultData list directly; the searchResult
        // observer only signals that this list has changed.
        recyclerViewAdapter = new RecyclerViewAdapter(viewModel.searchResultData);
        searchResultRecyclerView.setAdapter(recyclerViewAdapter);
        // Each history emission is converted to display keys and replaces the adapter's whole
        // list.
        viewModel.histories.observe(this, histories -> searchHistoryAdapter.setKeys(viewModel.convertKeys(histories)));
        viewModel.searchRequest.observe(this, it -> {
            if (null != it) {
                // LOADING shows the loader. ERROR shows the message and ends any refresh or
                // load-more in progress. Any other status is treated as success and reads the lw
                // flag from it.data. When hasMore is false, the footer switches to the
                // no-more-data state so that paging stops.
                if (it.status == Status.LOADING) {
                    showLoading("正在搜索，请稍后...");
                } else if (it.status == Status.ERROR) {
                    showError(it.message);
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore();
                } else {
                    isLwFlag = it.data.isLwReversion();
                    hideLoading();
                    refreshLayout.finishRefresh(500);
                    if (viewModel.hasMore()) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Any response that carries data, whatever its status, swaps the history panel for
                // the results panel.
                if (null != it.data) {
                    searchHistoryLayout.setVisibility(View.GONE);
                    rlData.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.searchResult.observe(this, data -> {
            // A null or empty result shows the empty view in place of the list.
            if (null != data && data.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyviews.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyviews.setVisibility(View.VISIBLE);
            }
            recyclerViewAdapter.notifyDataSetChanged();
            // Resetting the no-more-data state lets paging resume for a new query after the
            // request observer set that state for the previous one.
            if (viewModel.hasMore()) {
                refreshLayout.resetNoMoreData();
            }
        });
        // Any status other than SUCCESS or ERROR shows the loader.
        viewModel.buyAgain().observe(this, it -> {
            if (it.status == Status.SUCCESS) {
                hideLoading();
                // A success with null data only hides the loader; navigation to the buy-again
                // order flow happens only when data is present.
                if (null != it.data) {
                    AppOrderFragmentEnter.enterOrderBuyAgain(requireNavigationFragment(), it.data, null);
                }
            } else if (it.status == Status.ERROR) {
                showError(it.message);
            } else {
                showLoading("加载中...");
            }
        });
        // Pull-to-refresh is turned off, so load-more at the bottom is how further pages are
        // fetched; it does not fire while the list is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(v -> viewModel.refresh());
        refreshLayout.setOnLoadMoreListener(v -> viewModel.loadMore());
    }

    @OnClick(R.id.clear_search_history)
    public void clearSearchHistory() {
        // The history is cleared from the dialog's callback, not directly on the tap.
        CommDialogUtils.showCommDialog(getActivity(), "提示", "确定清空搜索历史?",
                "取消", "确定", view -> viewModel.clearSearchHistory()).show();
    }


    /**
     * Renders result rows with two layouts chosen by item type: camera entries and regular order
     * cards. convert also runs for recycled rows, so several views are reset before they are
     * conditionally changed.
     */
    public class RecyclerViewAdapter extends BaseMultiItemQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {
        private String corrugatedType;

        public RecyclerViewAdapter(List<OrderListBean.OrderBean> data) {
            super(data);
            addItemType(OrderListBean.OrderBean.TYPE_CAMERA, R.layout.include_orderlist_carema);
            addItemType(OrderListBean.OrderBean.TYPE_SHOW, R.layout.order_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.OrderBean item) {
            switch (item.getItemType()) {
                case OrderListBean.OrderBean.TYPE_SHOW:
                    helper.setText(R.id.order_item_orderId, "订单号: " + item.getOrderCode());
                    helper.setText(R.id.order_item_status, item.getStatusText());
                    helper.setText(R.id.order_total_price, BigDecimalUtils.formatMoney("¥" + item.getProductPrice(), 12, 18, 18));
                    // A tap records orderProductId as the real product id and then chooses the
                    // detail page by trading scene. Scene 0 or 2 opens the online detail keyed by
                    // orderProductId; any other scene opens the offline detail keyed by orderId.
                    helper.getView(R.id.order_item).setOnClickListener(v -> {
                        shareModel.setOrderProductReal(item.getOrderProductId());
                        if (viewModel.getTradingScene().getValue()==0||viewModel.getTradingScene().getValue()==2){
                            //线上单详情
                            shareModel.setOrderProductId(item.getOrderProductId());
                            requireNavigationFragment().pushFragment(OrderDetailFragment.newInstance());
                        }else {
                            //线下单详情
                            shareModel.setOrderProductId(item.getOrderId());
                            requireNavigationFragment().pushFragment(OrderOfflineDetailFragment.newInstance());
                        }
                    });
                    // Flag 1 or 3 picks a type icon. Any other flag hides the action button,
                    // shows iv_flag, and clears the icon.
                    helper.<TextView>getView(R.id.order_list_btn).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_flag).setVisibility(View.GONE);
                    if (1 == item.getProprietaryFlag()){
                        helper.setImageResource(R.id.order_item_type,R.mipmap.order_purchase);
                    }else if (3 == item.getProprietaryFlag()){
                        helper.setImageResource(R.id.order_item_type,R.mipmap.order_group);
                    }else {
                        helper.<TextView>getView(R.id.order_list_btn).setVisibility(View.GONE);
                        helper.setVisible(R.id.iv_flag, true);
                        helper.setImageDrawable(R.id.order_item_type, null);
                    }
                    // For example, material code M1 with corrugated type B prints as M1(B楞).
                    helper.setText(R.id.materialCode, item.getMaterialCode() + "("+ item.getCorrugatedType()+"楞)");
                    helper.setText(R.id.price, BigDecimalUtils.formatMoney("¥" + StringUtils.getFormatFloatWithTwo(item.getTransactionPrice()), 11, 14, 14));
                    helper.setText(R.id.count, "数量：" + StringUtils.getNotEndZero(item.getQuantity()) + "片");

                    String unit;
                    // A unitFlag of 0 labels sizes (mm) and any other value labels them (in); the
                    // carton size line below reuses the same label.
                    if ( item.getUnitFlag()==0 ){
                        unit = "(mm)";
                    }else {
                        unit = "(in)";
                    }
                    // For example, sizeX 1200 and sizeY 800 with unitFlag 0 print as
                    // 长*宽(mm)：1200*800, or as 宽*长(mm)：800*1200 when the last search response set
                    // the lw flag.
                    if (isLwFlag){
                        helper.setText(R.id.size, "宽*长" + unit + "：" + item.getSizeY() + "*" + item.getSizeX());
                    } else {
                        helper.setText(R.id.size, "长*宽" + unit + "：" + item.getSizeX() + "*" + item.getSizeY());
                    }
                    // The box-size line is hidden first so that a recycled row does not keep a
                    // previous order's carton size; it reappears only when carton parameters
                    // exist.
                    helper.getView(R.id.tv_box_size).setVisibility(View.GONE);
                    if (null!=item.getCartonParam()){
                        OrderListBean.CartonParamBean cartonParam = item.getCartonParam();
                        helper.setText(R.id.tv_box_size, "长*宽*高" + unit + "：" + cartonParam.getLength() + "*" + cartonParam.getBreadth() + "*" + cartonParam.getHeight());
                        helper.getView(R.id.tv_box_size).setVisibility(View.VISIBLE);
                    }
                    // Pay status "-1" or "1" labels the amount as still due; any other status,
                    // including null, labels it as paid.
                    helper.setText(R.id.tv_pay_title, "-1".equals(item.getPayStatus()) || "1".equals(item.getPayStatus()) ? "待付金额：" : "实付金额：");
                    ImageView imageView=helper.getView(R.id.content_head);
                    Glide.with(requireActivity()).load(item.getCorrugatedTypeImg()).into(imageView);
                    if ("1".equals(item.getProprietaryFlag())) {
                        helper.setImageResource(R.id.order_item_type,R.mipmap.order_purchase);
                    } else if ("3".equals(item.getProprietaryFlag())) {
                        helper.setImageResource(R.id.order_item_type,R.mipmap.order_group);
                    }

                    // Button label depends on the actions available for the order
                    TextView textView=helper.getView(R.id.order_list_btn);
                    textView.setBackground(getResources().getDrawable(R.drawable.shape_round_76b4ff_14));
                    textView.setTextColor(getResources().getColor(R.color.white));
                    // The button style is set on every bind. The label then follows the first
                    // match among resource ids 10, 54 and 39, checked in that order, so a list
                    // holding both 39 and 10 shows the pay label. Only the 39 branch attaches a
                    // click action, which stores the row's product id and triggers buy-again; the
                    // buyAgain observer handles the result.
                    if (item.getResourceIdList()!=null&&item.getResourceIdList().size()>0){
                        if (item.getResourceIdList().contains(10)){
                            textView.setText("立即付款");
                        }else if (item.getResourceIdList().contains(54)){
                            textView.setText("补差价");
                        }else if (item.getResourceIdList().contains(39)){
                            textView.setText("再次购买");
                            textView.setOnClickListener(v->{
                                viewModel.setOrderId(item.getOrderProductId());
                                viewModel.triggerBuyAgain();
                            });
                        }
                    }else {
                        // A null or empty resource list hides the button.
                        textView.setVisibility(View.GONE);
                    }
                    break;
                case OrderListBean.OrderBean.TYPE_CAMERA:
                    // Any exception while filling a camera row is printed and swallowed, and the
                    // tap handler below is still attached.
                    try {
                        ImageView imgCarmean=helper.getView(R.id.img_ioc);
                        // The same placeholder is shown while the image loads and when the load
                        // fails.
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.carmea_placeholder)
                                .error(R.mipmap.carmea_placeholder);
                        Glide.with(requireActivity()).load(item.getCorrugatedTypeImg()).apply(requestOptions).into(imgCarmean);
                        helper.setText(R.id.tv_ordername,"订单号: "+item.getOrderCode());
                        TextView btnCamera=helper.getView(R.id.order_list_btn);
                        btnCamera.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Camera rows open the empty camera detail keyed by orderId and do not record
                    // orderProductReal.
                    helper.getView(R.id.ioc_click).setOnClickListener(v->{
                        shareModel.setOrderProductId(item.getOrderId());
                        requireNavigationFragment().pushFragment(OrderDetailEmptyCameraFragment.newInstance());
                    });
                    break;
            }
        }
    }

    /**
     * Holds one history row. Because the class is static, it reaches the search box only through
     * the static searchInput field.
     */
    public static class OrderSearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View itemView;
        OrderSearchViewModel viewModel;

        public OrderSearchHistoryViewHolder(@NonNull View itemView, OrderSearchViewModel viewModel) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.text);
            this.itemView = itemView;
            this.viewModel = viewModel;
        }

        public void bind(String key) {
            textView.setText(key);
            // A tap both sets the view model's key and echoes the key into the search box, keeping
            // the input in step with the search.
            itemView.setOnClickListener(v -> {
                viewModel.setSearchKey(key);
                searchInput.setText(key);

            });
        }
    }

    /**
     * Shows history keys in the order given, keeping the list reference it receives without
     * copying it.
     */
    public static class OrderSearchHistoryAdapter extends RecyclerView.Adapter<OrderSearchHistoryViewHolder> {
        OrderSearchViewModel viewModel;
        /**
         * Starts empty so that getItemCount returns 0 before the first history emission.
         */
        private List<String> keys = Collections.emptyList();

        public OrderSearchHistoryAdapter(OrderSearchViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public void setKeys(List<String> keys) {
            this.keys = keys;
            // Every update redraws all rows, since no diff is computed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OrderSearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_search_history_item, parent, false);
            return new OrderSearchHistoryViewHolder(itemView, viewModel);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderSearchHistoryViewHolder holder, int position) {
            holder.bind(keys.get(position));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }
}
