/*
 * Shows HTML text from the intent extra htmlContent inside a WebView, under an action bar whose
 * back text closes the screen.
 */
package com.zalsabex.three.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsabex.three.R;

public class VersionUpdateExtrasInfoActivity extends AppCompatActivity {

  @BindView(R.id.cls_action_bar)
  ConstraintLayout clsActionBar;
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.tv_back)
  TextView tvBack;

  private String htmlContent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_version_update_extras_info);
    // This fills the @BindView fields, so it must follow setContentView and come before tvBack or
    // webView is used.
    ButterKnife.bind(this);

    tvBack.setOnClickListener( view -> finish() );

    htmlContent = getIntent().getStringExtra("htmlContent");

    // The settings are applied before loading so they govern this page. A wide viewport with
    // overview mode fits the page to the screen width, and LOAD_NO_CACHE fetches the resources the
    // page refers to from the network instead of the cache.
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
    webSettings.setDefaultTextEncodingName("UTF-8");
    webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
    webSettings.setAppCacheEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setAllowFileAccess(true); // 是否允许WebView使用File协议,默认true
    webSettings.setDomStorageEnabled(true);

    // loadDataWithBaseURL takes the markup itself, not a URL.
    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
  }

}
