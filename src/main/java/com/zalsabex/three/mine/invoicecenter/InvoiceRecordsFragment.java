/*
 * Shows a paged, pull-to-refresh list of invoice records and opens a detail screen when a row is
 * tapped. initView must run before initData because it assigns mViewModel, which initData and
 * onResume both use. Each request goes through setCurrentPageRecord with currentPage. Results come
 * back on two LiveData streams: getOrderListBean carries loading, success and error status, and
 * getResult carries the rows that showListContent either puts in place of the list or adds to its
 * end. The static needRefresh and lwReversion fields are shared state: the first forces a reload
 * on resume, and the second sets the dimension order the adapter prints.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.ImageUtil;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InvoiceRecordsFragment extends BaseFragment {
    @BindView(R.id.rcv_invoice_record)
    RecyclerView rcvInvoiceRecord;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private InvoiceRecordAdapter mAdapter;
    private ApplyInvoiceViewModel mViewModel;
    /**
     * The adapter is given this exact list instance, so the fragment changes it in place and calls
     * notifyDataSetChanged rather than reassigning it.
     */
    private List<OrderListBean.OrderBean> mRecords = new ArrayList<>();
    /**
     * Page numbering starts at 1. Load-more increments it before the request, and ERROR rolls it
     * back by one so the next load-more asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Public and static, so any code can set it. The next onResume clears it and reloads page 1.
     */
    public static boolean needRefresh = false;
    /**
     * Static, so every adapter instance reads the value from the latest successful response; rows
     * bound before it changes keep their old order until they are bound again.
     */
    private static boolean lwReversion;

    public static InvoiceRecordsFragment getInstance() {
        return new InvoiceRecordsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_invoice_record_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first since it creates mViewModel, which initData observes.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            currentPage = 1;
            mViewModel.setCurrentPageRecord(currentPage);
        }
    }


    private void initView() {
        mViewModel = ViewModelProviders.of(this).get(ApplyInvoiceViewModel.class);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            mViewModel.setCurrentPageRecord(currentPage);
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            mViewModel.setCurrentPageRecord(currentPage);
        });
        mAdapter = new InvoiceRecordAdapter(R.layout.item_invoice_record_layout, mRecords);
        rcvInvoiceRecord.setAdapter(mAdapter);
        loadingLayout.setOnClickListener(v -> {
            currentPage = 1;
            mViewModel.setCurrentPageRecord(currentPage);
        });
        // The position indexes mRecords directly, which is valid because the adapter shows that
        // same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> getNavigationFragment()
                .pushFragment(InvoiceApplyRecordDetailFragment.getInstance(mRecords.get(position).getOrderCode())));
    }


    /**
     * Static nested class, so it has no reference to the fragment; it can see lwReversion only
     * because that field is static.
     */
    private static class InvoiceRecordAdapter extends BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> {
        public InvoiceRecordAdapter(int layoutResId, @Nullable List<OrderListBean.OrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, OrderListBean.OrderBean item) {
            TextView tvOrderCode = holder.findView(R.id.tv_order_code);
            // A proprietary flag of exactly 1 picks the purchase icon; any other value picks the
            // group icon.
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    item.getProprietaryFlag() == 1 ? R.mipmap.order_purchase : R.mipmap.order_group);
            tvOrderCode.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.setText(R.id.tv_order_code, String.format("订单号：%s", item.getOrderCode()));
            holder.setText(R.id.tv_status, "1".equals(item.getInvoicingStatus()) ? "换开中" : "已换开");
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.carmea_placeholder)
                    .error(R.mipmap.carmea_placeholder);
            Glide.with(getContext())
                    .load(ImageUtil.convertImgUrl(item.getCorrugatedTypeImg()))
                    .apply(options)
                    .into((ImageView) holder.findView(R.id.iv_goods_pic));
            TextView tvStatus = holder.findView(R.id.tv_status);
            tvStatus.setTextColor(getContext().getResources().getColor("1".equals(item.getInvoicingStatus()) ? R.color.color_76b4ff : R.color.color3));
            holder.setText(R.id.tv_material_corrugate, String.format("%s(%s)",
                    item.getMaterialCode(), item.getCorrugatedType()));
            holder.setText(R.id.tv_price, String.format("¥%s", item.getTransactionPrice()));
            holder.setText(R.id.tv_order_count, String.format("订单数量：%s片", item.getQuantity()));
            // The JSON is parsed on every bind. When it is null or empty, the invoice text is
            // cleared.
            ApplyInvoiceRequestBean orderBean = !TextUtils.isEmpty(item.getInvoicingJson()) ?
                    new Gson().fromJson(item.getInvoicingJson(), ApplyInvoiceRequestBean.class) : null;
            if (orderBean != null) {
                // Invoice type "0" selects the special VAT invoice prefix; any other value,
                // including null, selects the ordinary invoice prefix.
                String prefix = "0".equals(orderBean.getInvoiceType()) ?
                        "增值税专用发票：" : "普通发票：";
                String finalGoodsName = orderBean.getContent();
                String finalTitle = "抬头名称：" + orderBean.getInvoiceTitle();
                String finalTime = "申请时间：" + orderBean.getApplyTime();
                holder.setText(R.id.tv_invoice_info, prefix + finalGoodsName + "\n" + finalTitle + "\n" + finalTime);
            } else {
                holder.setText(R.id.tv_invoice_info, "");
            }
            // Inch values take precedence when present; the millimetre size is then appended as a second line
            String dungX = TextUtils.isEmpty(item.getInLength()) ? item.getSizeX() : item.getInLength();
            // When doorWidthOrder is "1", the second dimension is labelled as door width and its
            // millimetre value comes from getDoorWidth instead of sizeY.
            String X = "1".equals(item.getDoorWidthOrder()) ? "幅宽" : "宽";
            String dungY = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() :
                    TextUtils.isEmpty(item.getInBreadth()) ?
                            item.getSizeY() : item.getInBreadth();
            // With door-width ordering, an inch breadth still overrides the door width, just as it
            // overrides sizeY in the other branch.
            if ("1".equals(item.getDoorWidthOrder()) && !TextUtils.isEmpty(item.getInBreadth())) {
                dungY = item.getInBreadth();
            }
            String mm = "";
            // Each unit is chosen on its own: "in" when that dimension has an inch value,
            // otherwise "mm".
            String len = TextUtils.isEmpty(item.getInLength()) ? "mm" : "in";
            String wid = TextUtils.isEmpty(item.getInBreadth()) ? "mm" : "in";
            // Example: inLength "40", empty inBreadth, sizeX "1016", sizeY "500", doorWidthOrder
            // "0", lwReversion false gives "长*宽(in*mm)：40*500" and then a second line
            // "长*宽(mm)：1016*500".
            if (!TextUtils.isEmpty(item.getInLength()) || !TextUtils.isEmpty(item.getInBreadth())) {
                String mmX = item.getSizeX();
                String mmY = "1".equals(item.getDoorWidthOrder()) ? item.getDoorWidth() : item.getSizeY();
                if (lwReversion) {
                    mm = String.format("\n%s*长(mm)：%s*%s", X, mmY, mmX);
                } else {
                    mm = String.format("\n长*%s(mm)：%s*%s", X, mmX, mmY);
                }
            }
            // When lwReversion is true, width is printed before length in the label, the units and
            // the values alike.
            if (lwReversion) {
                holder.setText(R.id.tv_length_width, X + "*长" + String.format("(%s*%s)", wid, len) + "：" + dungY + "*" + dungX + mm);
            } else {
                holder.setText(R.id.tv_length_width, "长*" + X + String.format("(%s*%s)", len, wid) + "：" + dungX + "*" + dungY + mm);
            }
        }
    }

    private void initData() {
        // Observed with this fragment as lifecycle owner. SUCCESS only hides loading and stores
        // lwReversion, because the rows themselves arrive through getResult.
        mViewModel.getOrderListBean().observe(this, res -> {
            switch (res.status) {
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (res.data != null) {
                        // Keeps the previous ordering when the success payload is null.
                        lwReversion = res.data.isLwReversion();
                    }
                    break;
                // Both refresh and load-more are finished because the failed request could have
                // come from either one. A failure on page 1 shows the empty layout.
                case ERROR:
                    hideLoading();
                    showError(res.message);
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    if (currentPage == 1) {
                        loadingLayout.showEmpty();
                    } else {
                        currentPage--;
                    }
                    break;
            }
        });
        mViewModel.getResult().observe(this, this::showListContent);
        // The first request, for page 1 unless currentPage has already been changed.
        mViewModel.setCurrentPageRecord(currentPage);
    }

    /**
     * On page 1, the list replaces mRecords; on later pages it is appended. An empty later page
     * marks load-more as exhausted, so no more load-more requests are made until a refresh.
     */
    private void showListContent(List<OrderListBean.OrderBean> list) {
        if (currentPage == 1) {
            smartRefresh.finishRefresh();
            if (list == null || list.size() == 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
                mRecords.clear();
                mRecords.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (list == null || list.size() == 0) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                smartRefresh.finishLoadMore();
                mRecords.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View contentView) {
        return null;
    }
}
