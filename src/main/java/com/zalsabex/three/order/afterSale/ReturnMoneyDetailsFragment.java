/*
 * Loads one refund record by id and fills a detail screen with its order number, refund type,
 * status, times, amount and seller name. The id arrives through newInstance's argument bundle.
 * onActivityCreated reads it back, observes the view model's detail result and then sets the id,
 * which starts the load. Each successful result is passed to setAdapter, which converts the
 * numeric type and status codes into display labels.
 */
package com.zalsabex.three.order.afterSale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.RecordsDetailsBean;

import java.math.BigDecimal;

/**
 * 退款详情
 * */
public class ReturnMoneyDetailsFragment extends BaseFragment {
    /**
     * The id is stored under AfterSaleDetailsFragment's key, and onActivityCreated reads it back
     * with the same key.
     */
    public static ReturnMoneyDetailsFragment newInstance(String recordId) {
        ReturnMoneyDetailsFragment fragment = new ReturnMoneyDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AfterSaleDetailsFragment.strParams,recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.tv_ordernumber)
    TextView mTxtOrderNumber;
    @BindView(R.id.tvreturnType)
    TextView mTxtReturnType;
    @BindView(R.id.status)
    TextView mTxtstatus;
    @BindView(R.id.tvtimecreate)
    TextView mTxtCreateTime;
    @BindView(R.id.tv_timeupdate)
    TextView mTxtTimeCl;
    @BindView(R.id.algin_tv_ddh)
    TextView mTxtOrderTextSet;

    private String recordId;
    private AfterSaleDetailsNewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_returnmoney, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("退款详情");

        Bundle bundle = FragmentHelper.getArguments(this);
        recordId = bundle.getString(AfterSaleDetailsFragment.strParams);

        mViewModel = ViewModelProviders.of(this).get(AfterSaleDetailsNewModel.class);
        // The observer is registered before the id is set so it receives the loading state and the
        // result of that request.
        mViewModel.resultDetails.observe(getViewLifecycleOwner(), listResource -> {
            switch (listResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS: {
                    hideLoading();
                    setAdapter(listResource.data);
                }
                break;
                case ERROR:
                default:
                    showError(listResource.message);
                    break;
            }
        });
        // Setting the id is what starts the detail request.
        mViewModel.setRecordIdDetails(recordId);
    }

    private void setAdapter(RecordsDetailsBean data) {
        mTxtOrderNumber.setText(data.foreignCode);

        // Type codes 0, 1, 4, 7 and 8 map to labels; any other code clears the field.
        mTxtReturnType.setText(data.type == 0 ? "订单退款" :
                data.type == 1 ? "售后退款" :
                        data.type == 4 ? "结单退款" :
                                data.type == 7 ? "缺数退款" :
                        data.type == 8 ? "补差价退款" : "");

        // Only statuses 1, 3 and 4 have labels; any other value shows an empty status.
        mTxtstatus.setText(data.status == 1 ? "待退款" :
                data.status == 3 ? "退款成功" :
                        data.status == 4 ? "退款失败" : "");

        // For types 0 and 4 the reference label is switched to the order-number caption; other
        // types keep the caption set in the layout.
        if (data.type == 0 || data.type == 4) {
            mTxtOrderTextSet.setText("订单号");
        }

        mTxtCreateTime.setText(data.orderTime);
        mTxtTimeCl.setText(data.processTime);

        // An empty or null amount leaves the amount view as the layout set it.
        if (!TextUtils.isEmpty(data.refundAmount)) {
            BigDecimal bigDecimal = new BigDecimal(data.refundAmount);
            // The parsed BigDecimal is shown via its toString, which keeps the scale as written,
            // so "12.50" is displayed as "12.50".
            money.setText("" + bigDecimal);
        }

        tvtitle.setText(data.sellerEnterpriseName);
    }
}
