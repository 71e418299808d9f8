/*
 * Shows a paged list of orders the user can tick for an invoice request, keeps a running selected
 * count and amount, and pushes the selection on to the next screen. Setting a page number on
 * ApplyInvoiceViewModel starts a fetch. The fetch's status drives the loading and error UI in
 * initData, while the list itself arrives separately through getResult into showListContent, which
 * replaces the list on page 1 and appends to it otherwise. Selection lives on each OrderBean in
 * orderList, which the adapter shares, and calculationAmount recomputes the totals and the
 * select-all toggle from it after each change. The static needRefresh flag asks for a reload from
 * page 1 on the next onResume, and static lwReversion, taken from each successful response,
 * switches the size text between length-first and width-first.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.LoadingLayoutV2;
import com.zalsabex.three.vo.Status;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 订单列表
 */
public class ApplyInvoiceOrdersFragment extends BaseFragment {

    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayoutV2 loadingLayout;
    @BindView(R.id.tv_selected_all)
    TextView tvSelectedAll;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    private OrderListAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is only ever cleared or appended in place
     * and then followed by a notify call; replacing the reference would leave the adapter showing
     * the old list.
     */
    private List<OrderListBean.OrderBean> orderList = new ArrayList<>();
    private ApplyInvoiceViewModel mViewModel;
    /**
     * Cached by calculationAmount and handed to the next screen by submitData; both stay empty
     * strings until the first calculation runs.
     */
    private String selectedAmount = "";
    private String selectedCount = "";
    /**
     * One-based page of the order list. Load-more raises it before the request, and the ERROR
     * branch in initData lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Static so the static OrderListAdapter can read it while binding; it is overwritten by every
     * successful order-list response.
     */
    private static boolean lwReversion;
    /**
     * Public and static so other code can ask for a reload. onResume clears it before reloading,
     * so each request triggers exactly one reload.
     */
    public static boolean needRefresh;

    public static ApplyInvoiceOrdersFragment getInstance() {
        return new ApplyInvoiceOrdersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_apply_invoice_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.title_enter_invoice_info));
        initView();
        initData();
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }

    @OnClick({R.id.tv_selected_all, R.id.tv_tip, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selected_all:
                // 全选
                if (orderList == null || orderList.size() == 0) {
                    showError("暂无可勾选的订单");
                }
                allSelectedClick();
                break;
            case R.id.tv_tip:
                // 提示
                showApplyTip();
                break;
            case R.id.tv_apply:
                // 去换开
                submitData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            currentPage = 1;
            mViewModel.setCurrentPageOrder(currentPage);
        }
    }

    private void initView() {
        // Scoped to this fragment, so the page triggers and results survive configuration changes
        // but are not shared with other fragments.
        mViewModel = ViewModelProviders.of(this).get(ApplyInvoiceViewModel.class);

        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            mViewModel.setCurrentPageOrder(currentPage);
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; if that page fails, the ERROR case decrements it so the
            // next load-more asks for the same page again.
            currentPage++;
            mViewModel.setCurrentPageOrder(currentPage);
        });

        mAdapter = new OrderListAdapter(R.layout.item_invoice_order_layout, orderList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips the flag on the shared bean; calculationAmount then updates the totals and
            // turns select-all on or off to match.
            orderList.get(position).setSelect(!orderList.get(position).isSelect());
            mAdapter.notifyItemChanged(position);
            calculationAmount();
        });
        loadingLayout.setOnClickListener(view -> {
            // Taps only retry while the empty state is shown, which is also what a failed first
            // page leaves behind.
            if (!loadingLayout.isShowEmpty()) {
                return;
            }
            currentPage = 1;
            mViewModel.setCurrentPageOrder(currentPage);
        });

        rcvOrder.setAdapter(mAdapter);
    }

    private void initData() {
        mViewModel.getOrderListBean().observe(this, listResource -> {
            // Resources without data are skipped, except errors, which never carry data.
            if (listResource.data == null && listResource.status != Status.ERROR) return;
            switch (listResource.status) {
                case SUCCESS:
                    lwReversion = listResource.data.isLwReversion();
                    hideLoading();
                    break;
                case LOADING:
                    showLoading("");
                    break;
                case ERROR:
                    hideLoading();
                    showError(listResource.message);
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // The refresh and load-more spinners are stopped here because a failed request
                    // never reaches showListContent. A failed first page shows the empty view,
                    // which can be tapped to retry; a failed later page rolls the page number
                    // back.
                    if (currentPage == 1) {
                        loadingLayout.showEmpty();
                    } else {
                        currentPage--;
                    }
                    break;
            }
        });
        mViewModel.getResult().observe(this, this::showListContent);
        // First request, for page 1; the observers above are already registered.
        mViewModel.setCurrentPageOrder(currentPage);
    }

    private void showListContent(List<OrderListBean.OrderBean> data) {
        // Page 1 comes from the initial load, a pull-to-refresh, a retry or needRefresh, and
        // replaces the whole list; any other page is appended.
        if (currentPage == 1) {
            smartRefresh.finishRefresh();
            if (data == null || data.size() == 0) {
                orderList.clear();
                mAdapter.notifyDataSetChanged();
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
                orderList.clear();
                orderList.addAll(data);
                // When select-all is on, which calculationAmount also sets once every loaded order
                // has been ticked by hand, the freshly loaded orders are selected too, so
                // select-all carries over refresh and load-more.
                if (tvSelectedAll.isSelected()) {
                    refreshOrLoadMoreAllSelected();
                }
                mAdapter.notifyDataSetChanged();
            }
            // Runs for an empty page 1 too, which resets the amount to ¥0.00, the count to 0 and
            // select-all to off.
            calculationAmount();
        } else {
            if (data == null || data.size() == 0) {
                // An empty later page is taken as the end of the data; the page number is not
                // rolled back here.
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                smartRefresh.finishLoadMore();
                orderList.addAll(data);
                if (tvSelectedAll.isSelected()) {
                    refreshOrLoadMoreAllSelected();
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void allSelectedClick() {
        if (orderList == null || orderList.size() == 0) {
            tvAmount.setText(String.format("¥%s", "0.00"));
            tvApply.setText(String.format("去换开(%s)", 0));
            return;
        }
        // Toggles the select-all view first and then copies its new state to every order, so
        // tapping it again deselects all.
        tvSelectedAll.setSelected(!tvSelectedAll.isSelected());
        selectedOrUnSelectedAll(tvSelectedAll.isSelected());
        calculationAmount();
    }

    private void refreshOrLoadMoreAllSelected() {
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        selectedOrUnSelectedAll(tvSelectedAll.isSelected());
        calculationAmount();
    }

    private void selectedOrUnSelectedAll(boolean selectedOrNo) {
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        for (OrderListBean.OrderBean orderBean : orderList) {
            orderBean.setSelect(selectedOrNo);
        }
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private void calculationAmount() {
        double sumAmount = 0;
        int sumCount = 0;
        for (OrderListBean.OrderBean orderBean : orderList) {
            if (orderBean.isSelect()) {
                sumCount++;
                // Each addition goes through BigDecimal, so decimal prices add without binary
                // drift: 0.1 plus 0.2 gives 0.3 here, where plain double addition gives
                // 0.30000000000000004. Prices that fail to parse go through
                // StringUtils.parseDouble.
                sumAmount = BigDecimal.valueOf(sumAmount).add(BigDecimal.valueOf(StringUtils.parseDouble(orderBean.getProductPrice()))).doubleValue();
            }
        }
        // Select-all is on only when every loaded order is selected; with an empty list it is off,
        // not trivially on.
        tvSelectedAll.setSelected(sumCount == orderList.size() && orderList.size() != 0);
        tvApply.setText(String.format("去换开(%s)", sumCount));
        selectedAmount = StringUtils.getFormatFloatWithTwo(String.valueOf(sumAmount));
        selectedCount = String.valueOf(sumCount);
        tvAmount.setText(String.format("¥%s", selectedAmount));
    }

    private void submitData() {
        // getSelectedOrder is built once for this check and again for the navigation call below.
        if (orderList == null || orderList.size() == 0 || getSelectedOrder().size() == 0) {
            showError(getString(R.string.tip_pls_selected_order));
            return;
        }
        enterApplyingInvoiceFragment(selectedCount, selectedAmount, getSelectedOrder());
    }

    private ArrayList<ApplyInvoiceRequestBean.OrderInfo> getSelectedOrder() {
        ArrayList<ApplyInvoiceRequestBean.OrderInfo> list = new ArrayList<>();
        if (orderList == null || orderList.size() == 0) {
            return list;
        }
        for (OrderListBean.OrderBean orderBean : orderList) {
            if (orderBean.isSelect()) {
                ApplyInvoiceRequestBean.OrderInfo orderInfo = new ApplyInvoiceRequestBean.OrderInfo();
                orderInfo.setOrderCode(orderBean.getOrderCode());
                orderInfo.setAmount(orderBean.getProductPrice());
                orderInfo.setOrderType("0");
                list.add(orderInfo);
            }
        }
        return list;
    }

    private void showApplyTip() {
        CommDialogUtils.showCommDialog(getContext(), "温馨提示", "您好！现展示的为订单预计开票金额，最终金额以发票实际开具为准", "我知道了", new CommDialogUtils.CommDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClickListener(View view) {

            }
        }, 1).gravityLeft(false).show();
    }

    private void enterApplyingInvoiceFragment(String selectedCount, String selectedAmount, ArrayList<ApplyInvoiceRequestBean.OrderInfo> selectedOrder) {
        // The next screen gets the cached count and amount strings together with the selected
        // orders as request items.
        getNavigationFragment().pushFragment(ApplyingInvoiceFragment.getInstance(selectedCount, selectedAmount, selectedOrder));
    }

    /**
     * Static nested class, so it has no reference to the fragment and reads lwReversion through
     * the static field.
     */
    private static class OrderListAdapter extends BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {

        public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.OrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, OrderListBean.OrderBean orderBean) {
            helper.findView(R.id.tv_selected_tag).setSelected(orderBean.isSelect());
            helper.setText(R.id.tv_order_code, orderBean.getOrderProductCode());
            ((TextView)helper.findView(R.id.tv_order_code)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), orderBean.getProprietaryFlag() == 1 ? R.mipmap.order_purchase : R.mipmap.order_group), null, null, null);
            helper.setText(R.id.tv_order_status, orderBean.getStatusText());
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.carmea_placeholder)
                    .error(R.mipmap.carmea_placeholder);
            Glide.with(getContext())
                    .load(ImageUtil.convertImgUrl(orderBean.getCorrugatedTypeImg()))
                    .apply(requestOptions)
                    .into((ImageView) helper.findView(R.id.iv_goods_pic));
            helper.setText(R.id.tv_material_corrugate, String.format("%s(%s)", orderBean.getMaterialCode(), orderBean.getCorrugatedType()));
            helper.setText(R.id.tv_price, orderBean.getTransactionPrice());
            helper.setText(R.id.tv_order_count, String.format("订单数量：%s片", orderBean.getQuantity()));
            helper.setText(R.id.tv_amount_value, String.format("¥%s", orderBean.getProductPrice()));

            // Main size values prefer the inch fields when they are set and fall back to sizeX and
            // sizeY. When doorWidthOrder is "1", the width label becomes 幅宽 and its value becomes
            // doorWidth, unless inBreadth is set. Example: inLength "10", empty inBreadth, sizeX
            // "254", sizeY "300", doorWidthOrder "0", lwReversion false gives "长*宽(in*mm)：10*300"
            // followed by a second line "长*宽(mm)：254*300".
            String lenghOrBreadth = TextUtils.isEmpty(orderBean.getInLength()) ? orderBean.getSizeX() : orderBean.getInLength();
            String breadthOrLength = "1".equals(orderBean.getDoorWidthOrder()) ? "幅宽" : "宽";
            String wide = "1".equals(orderBean.getDoorWidthOrder()) ? orderBean.getDoorWidth() : (TextUtils.isEmpty(orderBean.getInBreadth()) ? orderBean.getSizeY() : orderBean.getInBreadth());
            if ("1".equals(orderBean.getDoorWidthOrder()) && !TextUtils.isEmpty(orderBean.getInBreadth())) {
                wide = orderBean.getInBreadth();
            }
            String sizeStr = "";
            // The extra millimetre line is added only when at least one inch value is present; it
            // always uses sizeX and, for width, doorWidth or sizeY.
            if (!TextUtils.isEmpty(orderBean.getInLength()) || !TextUtils.isEmpty(orderBean.getInBreadth())) {
                String lenghOrBreadth1 = orderBean.getSizeX();
                String breadthOrLength1 = "1".equals(orderBean.getDoorWidthOrder()) ? orderBean.getDoorWidth() : orderBean.getSizeY();
                if (lwReversion) {
                    sizeStr = String.format("\n%s*长(mm)：%s*%s", breadthOrLength, breadthOrLength1, lenghOrBreadth1);
                } else {
                    sizeStr = String.format("\n长*%s(mm)：%s*%s", breadthOrLength, lenghOrBreadth1, breadthOrLength1);
                }
            }
            // Each unit is chosen on its own, so one line can mix in and mm, as in the example
            // above.
            String lengthUnit = TextUtils.isEmpty(orderBean.getInLength()) ? "mm" : "in";
            String breadthUnit = TextUtils.isEmpty(orderBean.getInBreadth()) ? "mm" : "in";
            // When reversed, the width label and value come first in the label, units and values
            // alike.
            if (lwReversion) {
                helper.setText(R.id.tv_length_width, breadthOrLength + "*长" + String.format("(%s*%s)", breadthUnit, lengthUnit) + "：" + wide + "*" + lenghOrBreadth + sizeStr);
            } else {
                helper.setText(R.id.tv_length_width, "长*" + breadthOrLength + String.format("(%s*%s)", lengthUnit, breadthUnit) + "：" + lenghOrBreadth + "*" + wide + sizeStr);
            }
        }

    }
}
