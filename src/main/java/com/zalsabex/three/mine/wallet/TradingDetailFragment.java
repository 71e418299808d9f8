/*
 * Shows one trade's details: a header filled from the trade record held in the activity-scoped
 * ShareModel, then a list of order spec rows loaded through TradingDetailsViewModel. addHead reads
 * the record and passes its order code to the view model, and the observer registered afterwards
 * in onActivityCreated receives the loaded rows. The adapter is bound to the list field, so each
 * change is made to that list and followed by notifyDataSetChanged. When more than two rows
 * arrive, only the first two are shown and a footer lets the user expand to the full set kept in
 * allList.
 */
package com.zalsabex.three.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.OrderSpecAdapter;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.OrderSpecBean;
import com.zalsabex.three.repo.api.TradingRecordItemBean;
import com.zalsabex.three.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class TradingDetailFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TradingDetailsViewModel mViewModel;
    private ShareModel shareModel;
    private OrderSpecAdapter adapter;
    /**
     * The list the adapter was built with; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing it.
     */
    private List<OrderSpecBean> list;
    /**
     * Holds the full row set, filled only when more than two rows arrive, and copied into list
     * when the footer is tapped.
     */
    private List<OrderSpecBean> allList;
    private View footerView;
    private TextView tvMore;

    public static TradingDetailFragment newInstance() {
        return new TradingDetailFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_trading_detail_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("交易详情");
        // Both view models are scoped to the activity, so the ShareModel state held by the
        // activity is read here rather than a fresh copy.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        mViewModel = ViewModelProviders.of(requireActivity()).get(TradingDetailsViewModel.class);
        list = new ArrayList<>();
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter must exist before addHead and addFooter, which both use it, and addHead also
        // needs shareModel and mViewModel already set.
        adapter = new OrderSpecAdapter(list);
        addHead();
        addFooter();
        recyclerView.setAdapter(adapter);
        mViewModel.res.observe(this, listResource -> {
            switch (listResource.status) {
                case LOADING:
                    showLoading("正在加载中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (listResource.data != null) {
                        list.clear();
                        allList.clear();
                        // Example: with five rows, allList gets all five, list gets rows 0 and 1,
                        // and the footer is shown; with two rows or fewer, every row goes into
                        // list and there is no footer.
                        if (listResource.data.size() > 2) {
                            allList.addAll(listResource.data);
                            for (int i = 0; i < 2; i++) {
                                list.add(listResource.data.get(i));
                            }
                            // Any footer left from an earlier SUCCESS is removed before it is
                            // added again, so repeated results do not stack footers; errors from
                            // the removal are ignored.
                            try{
                                if (adapter.hasFooterLayout()) {
                                    adapter.removeFooterView(footerView);
                                }
                            }catch (Exception e){}
                            adapter.addFooterView(footerView);
                        } else {
                            list.addAll(listResource.data);
                            adapter.removeFooterView(footerView);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case ERROR:
                    showError(listResource.message);
                    break;
            }
        });
    }

    private void addFooter() {
        footerView = View.inflate(getContext(), R.layout.footer_mine_trading_detail_fragment, null);
        tvMore = footerView.findViewById(R.id.tv_more);
        // Expanding removes the footer and replaces list with allList, so the footer comes back
        // only on a later load with more than two rows.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeFooterView(footerView);
                list.clear();
                list.addAll(allList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addHead() {
        adapter.setHeaderWithEmptyEnable(true);
        View headView = View.inflate(getContext(), R.layout.head_mine_trading_detail_fragment, null);
        TextView tvName = headView.findViewById(R.id.trading_detail_name);
        TextView tvAmount = headView.findViewById(R.id.trading_detail_amount);
        TextView tvType = headView.findViewById(R.id.trading_detail_type);
        TextView tvWay = headView.findViewById(R.id.trading_detail_way);
        TextView tvStatus = headView.findViewById(R.id.trading_detail_status);
        TextView tvTime = headView.findViewById(R.id.trading_detail_time);
        TextView tvCode = headView.findViewById(R.id.trading_detail_code);
        TextView tvOrderCode = headView.findViewById(R.id.trading_detail_orderCode);
        TradingRecordItemBean bean = shareModel.getTradingBeanItem();
        tvName.setText(bean.getOtherEnterpriseName());
        tvAmount.setText(bean.getAmount());
        tvStatus.setText(bean.getStatusDesc());
        tvTime.setText(bean.getTradeTime());
        tvWay.setText(bean.getPayTypeDesc());
        tvCode.setText(bean.getTradeCode());
        tvOrderCode.setText(bean.getOrderCode());
        tvType.setText(bean.getTypeDesc());
        // Setting the order code starts the load in TradingDetailsViewModel; the rows reach the
        // observer that is attached after this method returns.
        mViewModel.setTransactionId(bean.getOrderCode());
        // The flag is set when the product detail starts with either of the two prefixes; both are
        // checked because the longer one does not begin with the shorter.
        adapter.setLwFlag(bean.getProductDetail().startsWith("宽") || bean.getProductDetail().startsWith("幅宽"));
        adapter.addHeaderView(headView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the fixed code to UmengUtils when this fragment is destroyed.
        UmengUtils.setUmeng(requireActivity(), "2023");
    }

}
