/*
 * Dialog-style picker that chooses either a service type (type 0) or an after-sale cause (type 1)
 * for one after-sale item. newInstance stores the type and the item, as JSON, in the arguments.
 * onActivityCreated builds the adapter over an empty list, and initData then parses the item and
 * copies the matching option list into it. Tapping an option makes it the only selection and
 * writes its issue and type onto the item. Confirming requires a selection, stores the option list
 * back on the item and returns the item as a Parcelable with RESULT_OK.
 */
package com.zalsabex.three.order.afterSale;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.AfterSaleIssueAdapter;
import com.zalsabex.three.repo.api.AfterSaleIssueBean;
import com.zalsabex.three.repo.api.AfterSaleListBean;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleTypeFragment extends BaseFragment  {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.address_maxRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cl_cause)
    ConstraintLayout clCause;

    /**
     * Mode read from the arguments: 0 picks the service type, 1 picks the cause, and any other
     * value leaves the list empty.
     */
    private  int  type;
    private List<AfterSaleIssueBean> list;
    private AfterSaleIssueAdapter adapter;
    private AfterSaleListBean.ListBean bean;
    private int  causePosition;


    /**
     * data must be the JSON form of AfterSaleListBean.ListBean; initData parses it with Gson.
     */
    public static AfterSaleTypeFragment newInstance(int type, String data) {
        AfterSaleTypeFragment fragment=new AfterSaleTypeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comm_issuce_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run first, because it creates the list and adapter that initData fills.
        initAdapter();
        initData();
    }

    private void initData() {
        type = getArguments().getInt("type");
        String data=getArguments().getString("data");
        // If data is empty, bean stays null, and both the type 0 and type 1 branches below
        // dereference it. Callers therefore must pass the item's JSON.
        if (!TextUtils.isEmpty(data)){
            bean=new Gson().fromJson(data, AfterSaleListBean.ListBean.class);
        }

        if (type == 0) {
            tvTitle.setText("服务类型");
            // addAll copies references into the ArrayList, so later selection flags change the
            // same option objects that the bean holds.
            list.addAll(bean.getSaleTypeBeanList());
        }else if (type == 1) {
            tvTitle.setText("售后原因");
            list.addAll(bean.getSaleCauseBeanList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int preferredNavigationBarColor() {
        return Color.WHITE;
    }

    private void initAdapter() {
        list=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter=new AfterSaleIssueAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Keeps a single selection. For example, with options A, B and C and B selected,
                // tapping C clears all flags and sets only C. Tapping the already selected option
                // skips the reset, but its values are still written below.
                if (!list.get(position).isSelect()){
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                }
                // Mode 0 writes the service fields; any other mode writes the cause fields.
                if (type == 0) {
                    bean.setAfterSaleType(list.get(position).getIssue());
                    bean.setServiceType(list.get(position).getType());
                }else {
                    causePosition=position;
                    bean.setAfterSaleCause(list.get(position).getIssue());
                    bean.setAfterReasonType(list.get(position).getType());
                }
                AfterSaleTypeFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.address_maxBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.address_maxBtn) {
            boolean checkState = false;
            // Confirm proceeds only if at least one option is selected; otherwise a toast is shown
            // and the dialog stays open.
            for (AfterSaleIssueBean bean : list) {
                if (bean.isSelect()) {
                    checkState = true;
                    break;
                }
            }
            if (!checkState) {
                if (type == 0) {
                    ToastUtils.showShort("请选择服务类型");
                } else {
                    ToastUtils.showShort("请选择售后原因");
                }
                return;
            }

            Bundle bundle = new Bundle();
            if (type == 0) {
                // Stores the list with its selection flags on the item, so the returned item
                // carries which option was picked.
                bean.setSaleTypeBeanList(list);
            }else {
                bean.setSaleCauseBeanList(list);
            }
            // Requires ListBean to be Parcelable. The result is set before hideDialog closes the
            // screen.
            bundle.putParcelable("data", bean);
            setResult(Activity.RESULT_OK, bundle);
            hideDialog();
        } else {
            // iv_finish closes the dialog without setting any result.
            hideDialog();
        }
    }
}
