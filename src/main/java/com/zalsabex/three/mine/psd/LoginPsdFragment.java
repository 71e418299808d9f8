/*
 * Shows a white login-password screen with two buttons: one pushes ChangeLoginPwdFragment and the
 * other pushes ResetLoginPasswordFragment onto the navigation stack. Each push, and each teardown
 * of the view, also reports an analytics event code through UmengUtils.setUmeng. Clicks reach
 * onViewClicked only through LoginPsdFragment_ViewBinding, which attaches listeners to both button
 * ids.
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
import com.zalsabex.three.auth.ResetLoginPasswordFragment;
import com.zalsabex.three.utils.UmengUtils;

/**
 * 登录密码
 */
public class LoginPsdFragment extends BaseFragment {

    private String isPayPsd ="1";

    public static LoginPsdFragment newInstance() {
        return new LoginPsdFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view itself. The
        // container is still passed so the layout root gets its layout params.
        return inflater.inflate(R.layout.mine_login_psd_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here rather than in onCreateView, once the hosting activity exists.
        setTitle("登录密码");
    }

    @OnClick({R.id.modify_pay_psd, R.id.forget_pay_psd})
    public void onViewClicked(View view) {
        // The switch dispatches on the clicked view's id. A bound id with no matching case is
        // ignored.
        switch (view.getId()) {
            case R.id.modify_pay_psd:
                requireNavigationFragment().pushFragment(ChangeLoginPwdFragment.newInstance());
                // The event is sent after the push and uses the hosting activity, which
                // requireActivity expects to be attached.
                UmengUtils.setUmeng(requireActivity(),"3016");
                break;
            case R.id.forget_pay_psd:
                requireNavigationFragment().pushFragment(ResetLoginPasswordFragment.newInstance());
                UmengUtils.setUmeng(requireActivity(),"3017");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event is sent after super runs, on every destruction of the view rather than only
        // when the fragment is finally removed.
        UmengUtils.setUmeng(requireActivity(),"3015");
    }

}
