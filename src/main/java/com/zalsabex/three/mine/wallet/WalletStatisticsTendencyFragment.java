/*
 * Shows the wallet payment trend as a web page in a WebView and pushes the selected month into
 * that page through JavaScript. initView configures the WebView and builds the page URL from the
 * H5 base URL plus values read from KV storage (domain, enterprise id, login tag and token), then
 * loads it. After every finished page load and every NotifyWalletDateEvent, onDateChanged calls
 * the page's paymentTrendHandler with the current queryMonth. The WebViewClient callbacks show and
 * hide the loading and error UI. onDestroy destroys the WebView and unregisters from the bus.
 */
package com.zalsabex.three.mine.wallet;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.NotifyWalletDateEvent;
import com.zalsabex.three.utils.H5UrlUtil;
import com.zalsabex.three.utils.OnUrlOverwriteListener;
import com.zalsabex.three.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包流水 统计 按趋势
 */
public class WalletStatisticsTendencyFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    private WalletViewModel mViewModel;
    private String queryMonth;
    private OnUrlOverwriteListener listener;

    public static WalletStatisticsTendencyFragment newInstance(String queryMonth) {
        WalletStatisticsTendencyFragment fragment = new WalletStatisticsTendencyFragment();
        FragmentHelper.getArguments(fragment).putString("date", queryMonth);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_wallet_statistics_tendency_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Without a "date" argument, the month defaults to TimeUtils.getDateYm().
        queryMonth = FragmentHelper.getArguments(this).getString("date", TimeUtils.getDateYm());
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(mWebChromeClient);
        listener = new OnUrlOverwriteListener();
        WebSettings settings = webView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // mWebViewClient is a field initializer, so it already exists by the time initView runs.
        webView.setWebViewClient(mWebViewClient);

        String domainUrl = KV.get("https://zhiban.ininin.com", "https://zhiban.example");
        String enterpriseId = KV.get("supplier_id");
        String token = KV.get("current_user_token", "");

        String url = H5UrlUtil.getBaseUrl() + "payment_trend?" + "appType=8" +
                "&domainUrlStr=" + domainUrl +
                "&enterpriseId=" + enterpriseId +
                "&loginTag=" + KV.get("LOGIN_TAG") +
                "&token=" + token+"&temp=123456788";
        // 不在日志中输出 token
        Log.d("wawa","----------------"+H5UrlUtil.getBaseUrl() + "payment_trend");
        // The month is not part of this URL; onPageFinished delivers it through onDateChanged once
        // the page has loaded.
        webView.loadUrl(url);
    }
    private void onDateChanged() {
        if (webView != null) {
            // Runs the page's handler with the month passed as a single-quoted JavaScript string;
            // the null check covers a date event that arrives while no view is bound.
            webView.loadUrl(String.format("javascript: inWebkitHandler.paymentTrendHandler('%s')", queryMonth));
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are reloaded in this same WebView and reported as handled. Any
            // other scheme, and a null url (null scheme), returns false so the WebView handles it
            // itself.
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                webView.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The base implementation forwards to the String overload above, so both paths follow
            // the same scheme rule.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skips the loading indicator when the fragment is no longer attached to an activity.
            if (getActivity() == null) return;
            showLoading("");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The month is pushed after every finished load, so the page receives it once its
            // script exists, and again after any navigation inside the WebView.
            onDateChanged();
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is called for failed sub-resources as well as the main page, so any
            // failed resource shows the message.
            showError("加载失败，请稍后再试！");
        }

    };


    @Subscribe
    public void event(NotifyWalletDateEvent event) {
        if (event != null) {
            // The page is not reloaded; only its handler is called again with the new month.
            queryMonth = event.getDate();
            onDateChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy the WebView must not be used, so this runs in onDestroy, the last
        // callback.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
