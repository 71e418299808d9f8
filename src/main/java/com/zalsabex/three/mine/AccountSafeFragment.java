/*
 * Account security screen with rows for the login password, the payment password and a phone
 * change. The payment row is shown only when CUSTOMER_BOSS_FLAG is true in KV. On creation it asks
 * PaymentSureViewModel whether a payment password exists and keeps the answer in isPayPsd. Tapping
 * the payment row then pushes either the change-password screen or the set-password screen. The
 * target screen depends on the latest answer received before the tap.
 */
package com.zalsabex.three.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.cart.PaymentSureViewModel;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.phone.ChangePhoneByPwFragment;
import com.zalsabex.three.mine.psd.ForgetPasswordFragment;
import com.zalsabex.three.mine.psd.LoginPsdFragment;
import com.zalsabex.three.mine.psd.PayPsdFragment;
import com.zalsabex.three.utils.UmengUtils;

public class AccountSafeFragment extends BaseFragment {

    @BindView(R.id.login_psd)
    TextView loginPsd;
    @BindView(R.id.rl_login_psd)
    RelativeLayout rlLoginPsd;
    @BindView(R.id.pay_psd)
    TextView payPsd;
    @BindView(R.id.rl_pay_psd)
    RelativeLayout rlPayPsd;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.setting_changePhone)
    RelativeLayout settingChangePhone;

    /**
     * Defaults to "1", so a tap before the answer arrives, or after an empty one, opens the
     * change-password screen.
     */
    private String isPayPsd="1";

    public static AccountSafeFragment newInstance() {
        return new AccountSafeFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_account_safe_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle("账号安全");

        PaymentSureViewModel viewModel = ViewModelProviders.of(this).get(PaymentSureViewModel.class);

        // A missing flag reads as false and hides the payment row.
        if(KV.get(Constant.CUSTOMER_BOSS_FLAG, false)) {
            rlPayPsd.setVisibility(View.VISIBLE);
        } else {
            rlPayPsd.setVisibility(View.GONE);
        }

        //判断是否已经设置过支付密码
        viewModel.whetherPayPsd();
        // Loading shows a spinner, success hides it and keeps a non-empty answer, and any other
        // status shows the error message.
        viewModel.whetherPayPsdResult.observe(this,resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    //1:支付密码已经存在
                    if (!TextUtils.isEmpty(resource.data)) {
                        // Any non-empty value other than "1" sends the payment row to the
                        // set-password screen.
                        isPayPsd = resource.data;
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
    }

    @OnClick({R.id.rl_login_psd, R.id.rl_pay_psd,R.id.setting_changePhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_psd:
                requireNavigationFragment().pushFragment(LoginPsdFragment.newInstance());
                // Reports a UmengUtils event with the id "3014" after pushing the login password
                // screen.
                UmengUtils.setUmeng(requireActivity(), "3014");
                break;
            case R.id.rl_pay_psd:
                if ("1".equals(isPayPsd)) {
                    //修改支付密码
                    requireNavigationFragment().pushFragment(PayPsdFragment.newInstance());
                } else{
                    //设置支付密码
                    requireNavigationFragment().pushFragment(ForgetPasswordFragment.newInstance("设置支付密码"));
                }
                break;
            case R.id.setting_changePhone:
                // The phone change screen is pushed whatever the payment password state.
                requireNavigationFragment().pushFragment(ChangePhoneByPwFragment.getInstance());
                break;
        }
    }
}
