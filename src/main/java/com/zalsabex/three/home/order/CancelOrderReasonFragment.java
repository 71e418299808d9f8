/*
 * Shows a fixed list of cancellation reasons as rows that can be toggled, and returns the numeric
 * flags of the checked rows. onActivityCreated builds the adapter before initData fills the shared
 * list. The row binder and the click handler both read that same list, so selection state lives on
 * the beans themselves. Tapping a row flips its bean's select flag and redraws the list. The
 * cancel button collects the checked flags into a bundle under CancelOrderReason, sets an OK
 * result and hides the dialog. The close icon hides the dialog without setting a result.
 */
package com.zalsabex.three.home.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.CancelOrderReasonBean;
import com.zalsabex.three.utils.recyclerview.BaseAdapterHelper;
import com.zalsabex.three.utils.recyclerview.BaseRecyclerviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderReasonFragment extends BaseFragment {

    /**
     * Bundle key under which the selected reason flags are returned.
     */
    public static final String CancelOrderReason = "CANCEL_ORDER_REASON";
    @BindView(R.id.reason_cancelRecyclerView)
    RecyclerView recyclerView;

    private BaseRecyclerviewAdapter<CancelOrderReasonBean> adapter;
    private List<CancelOrderReasonBean> list;
    /**
     * Holds the selected flags. It is created once in initData and appended to on every confirm,
     * and nothing in this class clears it.
     */
    private ArrayList<Integer> listReason;

    public static CancelOrderReasonFragment newInstance() {
        return new CancelOrderReasonFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_cancel_order_reason, container, false);
    }

    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        adapter = new BaseRecyclerviewAdapter<CancelOrderReasonBean>(requireActivity(), R.layout.comm_maxweight_item_layout) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CancelOrderReasonBean item, int position) {
                TextView textView = helper.getView(R.id.tv_text);
                ImageView imageView = helper.getView(R.id.iv_select);
                textView.setText(item.getCancelReason());
                helper.setOnClickListener(R.id.max_content, view -> {
                    // Looks up the fragment's list, not the bound item, using the position
                    // captured at bind time. notifyDataSetChanged then rebinds every row, so each
                    // row's check icon is redrawn to match its flag.
                    CancelOrderReasonFragment.this.list.get(position).setSelect(!CancelOrderReasonFragment.this.list.get(position).isSelect());
                    adapter.notifyDataSetChanged();
                });
                if (CancelOrderReasonFragment.this.list.get(position).isSelect()) {
                    imageView.setImageResource(R.mipmap.comm_cut_selected);
                } else {
                    imageView.setImageResource(R.mipmap.comm_normal_page_cut);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        listReason = new ArrayList<>();
        // Each bean pairs a numeric flag with its label, and the caller receives only the flags.
        list.add(new CancelOrderReasonBean(1, "材质选错"));
        list.add(new CancelOrderReasonBean(2, "规格填错"));
        list.add(new CancelOrderReasonBean(3, "数量填错"));
        list.add(new CancelOrderReasonBean(4, "压线错误"));
        list.add(new CancelOrderReasonBean(5, "无理由取消"));
        // Flag 7 is placed before flag 6, so the returned flags follow display order rather than
        // numeric order.
        list.add(new CancelOrderReasonBean(7, "订单重复提交"));
        list.add(new CancelOrderReasonBean(6, "其他"));
        adapter.setData(list);
    }

    @OnClick({R.id.reason_cancelBtn, R.id.iv_finish})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.reason_cancelBtn) {
            // Walks the rows in display order. For example, if the rows flagged 3 and 7 are
            // checked, the bundle carries [3, 7].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    listReason.add(list.get(i).getCancelReasonFlag());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList(CancelOrderReason, listReason);
            setResult(Activity.RESULT_OK, bundle);
            hideDialog();
        } else if (view.getId() == R.id.iv_finish) {
            hideDialog();
        }
    }
}
