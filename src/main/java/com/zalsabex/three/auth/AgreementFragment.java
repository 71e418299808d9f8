/*
 * Shows the user agreement screen. It inflates a layout that holds a web view and, once the
 * activity exists, sets the title and loads a fixed page into that view.
 */
package com.zalsabex.three.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;

public class AgreementFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_agreement_fragment,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("箱易通用户协议");
        webView.loadUrl("http://cloud.example/buyerprotocol/protocol.html");
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
