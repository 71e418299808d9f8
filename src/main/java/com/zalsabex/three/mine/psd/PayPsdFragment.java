/*
 * Shows a white screen titled "支付密码" with two buttons. One pushes ChangePayPwdFragment; the other
 * pushes ForgetPasswordFragment created with an empty-string argument. Clicks reach onViewClicked
 * through PayPsdFragment_ViewBinding, which attaches listeners to both ids. Unlike
 * LoginPsdFragment, it reports no analytics events.
 */
package com.zalsabex.three.mine.psd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

/**
 * 支付密码
 */
public class PayPsdFragment extends BaseFragment {


    public static PayPsdFragment newInstance() {
        return new PayPsdFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view itself. The
        // container supplies layout params.
        return inflater.inflate(R.layout.mine_pay_psd_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set once the hosting activity exists, after the view was inflated.
        setTitle("支付密码");
    }

    @OnClick({R.id.modify_pay_psd,R.id.forget_pay_psd})
    public void onViewClicked(View view) {
        // The switch dispatches on view id. Ids without a case do nothing.
        switch (view.getId()) {
            case R.id.modify_pay_psd:
                requireNavigationFragment().pushFragment(ChangePayPwdFragment.newInstance());
                break;
            case R.id.forget_pay_psd:
                requireNavigationFragment().pushFragment(ForgetPasswordFragment.newInstance(""));
                break;
        }
    }



}
