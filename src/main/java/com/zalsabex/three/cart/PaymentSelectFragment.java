/*
 * Shows the payment methods returned for a list of order codes and records the one the user picks.
 * onActivityCreated reads the codes that newInstance put in the arguments and binds the list
 * adapter. It then asks the activity-scoped PaymentModeViewModel to load. A successful, non-empty
 * result refills mResource and re-marks the method already stored in the activity-scoped
 * ShareModel. Choosing a list row or one of the three fixed views stores that method's code in
 * ShareModel, reports result 15 and pops this fragment.
 */
package com.zalsabex.three.cart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.PaymentSelectedAdapter;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.repo.api.PaymentInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentSelectFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the order codes under and onActivityCreated reads them
     * back from.
     */
    private static final String KEY_ORDER_LIST = "key_order_list";
    /**
     * The adapter gets this list object once, in initView, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<PaymentInfoBean.PayMent> mResource = new ArrayList<>();
    int ivPaymentWxImg;
    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    @BindView(R.id.iv_payment_wx)
    ImageView ivPaymentWx;
    @BindView(R.id.ll_payment_wx)
    LinearLayout llPaymentWx;
    @BindView(R.id.tv_account_balance_title)
    TextView tvAccountBalanceTitle;
    @BindView(R.id.tv_account_balance_hint)
    TextView tvAccountBalanceHint;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.iv_payment_month)
    ImageView ivPaymentMonth;
    @BindView(R.id.rl_payment_month)
    RelativeLayout rlPaymentMonth;
    @BindView(R.id.tv_bill_balance_title)
    TextView tvBillBalanceTitle;
    @BindView(R.id.tv_bill_balance_hint)
    TextView tvBillBalanceHint;
    @BindView(R.id.tv_bill_balance)
    TextView tvBillBalance;
    @BindView(R.id.iv_payment_bill)
    ImageView ivPaymentBill;
    @BindView(R.id.rl_payment_bill)
    RelativeLayout rlPaymentBill;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.rcv_payment)
    RecyclerView rcvPayment;
    int ivPaymentMonthImg;
    int ivPaymentBillImg;
    private PaymentSelectedAdapter paymentSelectedAdapter;

    private List<String> orderList;
    private ShareModel shareModel;
    private PaymentModeViewModel viewModel;

    public static PaymentSelectFragment newInstance(ArrayList<String> orderList) {
        PaymentSelectFragment paymentSelectFragment = new PaymentSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_ORDER_LIST, orderList);
        paymentSelectFragment.setArguments(bundle);
        return paymentSelectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_payment_select_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("选择支付方式");
        ivPaymentMonthImg = R.mipmap.comm_normal_page_no_money;
        // Both view models are taken from the host activity, so a choice written to shareModel is
        // still readable after this fragment is popped.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        viewModel = ViewModelProviders.of(requireActivity()).get(PaymentModeViewModel.class);
        // Expects the fragment to have been built through newInstance, the only place shown that
        // sets these arguments.
        orderList = getArguments().getStringArrayList(KEY_ORDER_LIST);
        initView();
        getData();
    }

    private void initView() {
        rcvPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentSelectedAdapter = new PaymentSelectedAdapter(R.layout.item_selected_payment_type, mResource);
        rcvPayment.setAdapter(paymentSelectedAdapter);
        // A click acts only on a row that is neither already selected nor disabled; it marks that
        // row, then stores its code and leaves the screen.
        paymentSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mResource.get(position).isSelected() && !mResource.get(position).isDisable()) {
                // The numeric payment code is turned into a string with + "" so it compares equal
                // to the string form kept in ShareModel.
                notifyPaymentSelected(mResource.get(position).getPayment() + "");
                setPayMethodResult(mResource.get(position).getPayment() + "");
            }
        });
    }

    /**
     * Replaces the rows with the loaded ones, then re-applies the method stored earlier so a
     * returning user sees the previous choice ticked.
     */
    private void fixPaymentResource(List<PaymentInfoBean.PayMent> payMentList) {
        mResource.clear();
        mResource.addAll(payMentList);
        notifyPaymentSelected(shareModel.getSelectPayMethod());
    }

    private void getData() {
        // The codes must be set before the trigger, because the view model reads them at the
        // moment the trigger fires.
        viewModel.setOrderCodeList(orderList);
        viewModel.getPaymentData();
        // Observing after the trigger is set still gets the result, since LiveData hands its
        // latest value to a new observer; the fragment is the lifecycle owner.
        viewModel.resultLists.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    // A null body, null list or empty list hides the loader and leaves the rows
                    // shown before unchanged.
                    if (resource.data != null && resource.data.getPayments() != null && resource.data.getPayments().size() != 0) {
                        fixPaymentResource(resource.data.getPayments());
                    }
                    break;
                // Any status other than LOADING or SUCCESS shows the resource's message.
                default:
                    showError(resource.message);
                    break;
            }
        });
    }

    /**
     * Sets the flag on each row whose code string equals payMethod and clears it on all others;
     * for example "9" ticks a row with payment 9 and unticks the rest. A null or empty payMethod
     * changes nothing.
     */
    private void notifyPaymentSelected(String payMethod) {
        if (TextUtils.isEmpty(payMethod)) {
            return;
        }
        for (PaymentInfoBean.PayMent payMent : mResource) {
            payMent.setSelected(payMethod.equals(payMent.getPayment() + ""));//选中
        }
        paymentSelectedAdapter.notifyDataSetChanged();
    }

    /**
     * The three fixed views pass fixed codes straight to setPayMethodResult, without the selected
     * or disabled check that list rows get.
     */
    @OnClick({R.id.ll_payment_wx, R.id.rl_payment_month, R.id.rl_payment_bill})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_payment_wx:
                setPayMethodResult("5");
                break;
            case R.id.rl_payment_month:
                setPayMethodResult("9");
                break;
            case R.id.rl_payment_bill:
                setPayMethodResult("10");
                break;
            default:
                break;
        }
    }

    /**
     * The code is written to the shared model before popping, so the screen shown next can read
     * it; the result code is 15 with no data.
     */
    private void setPayMethodResult(String payMethod) {
        shareModel.setSelectPayMethod(payMethod);
        setResult(15, null);
        requireNavigationFragment().popFragment();
    }
}
