/*
 * Shows the user agreement and privacy policy page in a WebView and keeps the confirm button
 * unclickable during a five-second countdown. onActivityCreated configures and loads the page,
 * links the activity-scoped agreement flag into the registration ViewModel and starts the timer.
 * Pressing the button after the countdown pushes SetPwdFragment with the four values newInstance
 * stored in the arguments. Back navigation is turned off, and the timer is cancelled in onDestroy.
 */
package com.zalsabex.three.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.utils.H5UrlUtil;

import java.util.Locale;

public class IntervalAgrementFragment extends BaseFragment {

    /**
     * Countdown length in seconds; it is multiplied by 1000 because CountDownTimer takes
     * milliseconds.
     */
    private static final long READ_TIME = 5;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.finishButton)
    Button finishButton;
    private AgreementViewModel agreementViewModel;
    private RegisterViewModel registerViewmodel;

    /**
     * Stores the arguments that onClick later forwards unchanged to SetPwdFragment.
     */
    public static IntervalAgrementFragment newInstance(int sellerId, String mobile, String customerId, String sellerEnterpriseId) {
        IntervalAgrementFragment fragment = new IntervalAgrementFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt("sellerId", sellerId);
        arguments.putString("mobile", mobile);
        arguments.putString("customerId", customerId);
        arguments.putString("sellerEnterpriseId", sellerEnterpriseId);
        return fragment;
    }

    private CountDownTimer timer;
    private AppExecutors appexecutors;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_agreement_limit_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("箱易通用户协议、隐私政策");
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load go to the network even though the app cache is enabled
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setDomStorageEnabled(true);
        String baseUrl = H5UrlUtil.getBaseUrl();
        webView.loadUrl(baseUrl + "userPrivacyAndAgreement");
        initData();

        intervalShowBtb();
        setBtnState(finishButton.isClickable());
    }

    private void initData() {
        // Both ViewModels are scoped to the activity, so their state is shared with other
        // fragments of that activity. Every change of the read-agreement flag is copied into the
        // registration ViewModel.
        agreementViewModel = ViewModelProviders.of(requireActivity()).get(AgreementViewModel.class);
        registerViewmodel = ViewModelProviders.of(requireActivity()).get(RegisterViewModel.class);
        agreementViewModel.getIsReadAgreement().observe(this, b -> {
            registerViewmodel.setAgreementClick(b);
        });
    }


    @OnClick(R.id.finishButton)
    public void onClick(View view) {
        if (view.getId() == R.id.finishButton) {
            // With no arguments the click does nothing. Missing entries fall back to 0 or empty
            // strings.
            if (getArguments() != null) {
                getNavigationFragment().pushFragment(SetPwdFragment.newInstance(getArguments().getInt("sellerId", 0),
                        getArguments().getString("mobile", ""),
                        getArguments().getString("customerId", ""),
                        getArguments().getString("sellerEnterpriseId", "")));
            }
        }
    }

    /**
     * Returning false here, together with hiding the back button below, leaves the confirm button
     * as the way out of this page.
     */
    @Override
    protected boolean isBackInteractive() {
        return false;
    }

    @Override
    protected boolean shouldHideBackButton() {
        return true;
    }

    public void intervalShowBtb() {
        //5秒内不可按
        finishButton.setClickable(false);
        // Ticks once a second over 5000 ms. Integer division rounds down, so the +1 keeps the
        // label counting 5 to 1; for example, 4998 ms left on the first tick shows 5.
        timer = new CountDownTimer(READ_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                finishButton.setText(String.format(Locale.CHINA, "我已阅读并同意(%d秒)", (int) (millisUntilFinished / 1000 + 1)));
            }

            @Override
            public void onFinish() {
                finishButton.setText("我已阅读并同意");
                finishButton.setBackgroundColor(Color.parseColor("#76B4FF"));
                finishButton.setClickable(true);
                // Called again now that the button is clickable; the first call in
                // onActivityCreated passed false.
                setBtnState(finishButton.isClickable());
            }
        };
        timer.start();
    }

    void setBtnState(boolean b) {
    }

    @Override
    public void onDestroy() {
        // Cancelling stops later onTick and onFinish calls, which touch finishButton, from running
        // after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
