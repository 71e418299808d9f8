/*
 * Shows the amount owed to a supplier and starts a WeChat payment when the button is tapped.
 * Arguments from `newInstance` fill the screen and go to `RepaymentViewModel.setPay`, the button
 * calls `setClicked`, and a successful response hands the payment data to `PayUtils.pay`. The
 * payment outcome comes back as a `NotifyWxPaySuccess` EventBus event, which closes the screen
 * with `RESULT_OK` or shows a failure text.
 */
package com.zalsabex.three.mine.wallet;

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
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.envent.NotifyWxPaySuccess;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.PayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepaymentFragment extends BaseFragment {

    private static final String SCENE_ID = "sceneId";
    private static final String ENTERPRISE_ID = "enterpriseId";
    private static final String ENTERPRISE_NAME = "enterpriseName";
    private static final String SELLER_ENTERPRISE_ID = "sellerEnterpriseId";
    private static final String SELLER_ENTERPRISE_NAME = "sellerEnterpriseName";
    private static final String AMOUNT = "amount";

    private RepaymentViewModel mViewModel;

    @BindView(R.id.repayment_sellerEnterpriseName)
    TextView repaymentSellerEnterpriseName;
    @BindView(R.id.repayment_amount)
    TextView repaymentAmount;

    private String sceneId, enterpriseId, enterpriseName, sellerEnterpriseId, sellerEnterpriseName, amount;

    /**
     * All values travel as strings in the arguments bundle, so they are restored when the system
     * recreates the fragment.
     */
    public static RepaymentFragment newInstance(String sceneId, String enterpriseId, String enterpriseName, String sellerEnterpriseId, String sellerEnterpriseName, String amount) {
        RepaymentFragment fragment = new RepaymentFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString(SCENE_ID, sceneId);
        bundle.putString(ENTERPRISE_ID, enterpriseId);
        bundle.putString(ENTERPRISE_NAME, enterpriseName);
        bundle.putString(SELLER_ENTERPRISE_ID, sellerEnterpriseId);
        bundle.putString(SELLER_ENTERPRISE_NAME, sellerEnterpriseName);
        bundle.putString(AMOUNT, amount);
        return fragment;
    }

    public RepaymentFragment() {
        // Required empty public constructor
    }


    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // A transparent toolbar with white tint and title, so the toolbar shows over the page's
        // own background.
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setToolbarTintColor(Color.WHITE);
        style.setTitleTextColor(Color.WHITE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_repayment_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("还款");
        // Registered here and unregistered in `onDestroy`, so payment events arrive for the whole
        // life of the fragment.
        EventBus.getDefault().register(this);

        mViewModel = ViewModelProviders.of(this).get(RepaymentViewModel.class);

        Bundle bundle = FragmentHelper.getArguments(this);
        sceneId = bundle.getString(SCENE_ID);
        enterpriseId = bundle.getString(ENTERPRISE_ID);
        enterpriseName = bundle.getString(ENTERPRISE_NAME);
        sellerEnterpriseId = bundle.getString(SELLER_ENTERPRISE_ID);
        sellerEnterpriseName = bundle.getString(SELLER_ENTERPRISE_NAME);
        amount = bundle.getString(AMOUNT);

        repaymentSellerEnterpriseName.setText("供应商: " + sellerEnterpriseName);
        // An empty amount becomes "0.00" so `Double.valueOf` below does not throw and the screen
        // shows zero.
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
        }
        // Rounds the amount to two decimals, adds the currency sign and sizes the text with
        // `formatMoney`.
        repaymentAmount.setText(BigDecimalUtils.formatMoney("¥ " + BigDecimalUtils.getFinalData(Double.valueOf(amount), 2), 26, 40, 40));
        // Parameters must be stored before the first click, because the view model reads them only
        // when a click starts the request.
        mViewModel.setPay(enterpriseId, enterpriseName, sellerEnterpriseId, sellerEnterpriseName, amount, "APP");
        mViewModel.res.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载中...");
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
                case SUCCESS:
                    hideLoading();
                    // A success only receives the payment data; the repayment counts as done only
                    // when the payment event arrives.
                    PayUtils.pay(requireActivity(), resource.data.getWXPayBean());
                    break;
            }
        });
    }

    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                mViewModel.setClicked();
                break;
        }
    }

    @Subscribe
    public void event(NotifyWxPaySuccess notifyWxPaySuccess) {
        // Code 0 is treated as success; every other code leaves the screen open so the user can
        // try again.
        if (notifyWxPaySuccess.getCode() == 0) {
            setResult(Activity.RESULT_OK, null);
            requireNavigationFragment().popFragment();
        } else {
            showText("还款失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
