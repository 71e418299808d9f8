package com.zalsabex.three;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.utils.H5UrlUtil;

/**
 * A web page screen. Its arguments hold the page under "web_url" and the title under "web_title".
 * A page name such as "userPrivacy" is a page of the H5 site (H5UrlUtil.getBaseUrl() + name); a
 * full http(s) address is loaded as it is. Back goes back in the page history first.
 */
public class BaseWebFragment extends BaseFragment {

    @BindView(R.id.webView)
    protected WebView webView;

    public static BaseWebFragment newInstance(String url, String title) {
        BaseWebFragment fragment = new BaseWebFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString("web_url", url);
        args.putString("web_title", title);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_web, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = FragmentHelper.getArguments(this);
        setTitle(args.getString("web_title", ""));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        String url = pageUrl(args.getString("web_url", ""));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The address of a named H5 page, or the address itself when it is one. */
    static String pageUrl(String page) {
        if (TextUtils.isEmpty(page) || page.startsWith("http://") || page.startsWith("https://")
                || page.startsWith("file:")) {
            return page;
        }
        return H5UrlUtil.getBaseUrl() + page;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }
}
