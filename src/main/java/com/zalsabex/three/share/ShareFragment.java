package com.zalsabex.three.share;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.navigation.androidx.FragmentHelper;
import com.tencent.tauth.Tencent;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.ScreenshotUtils;

public class ShareFragment extends BaseFragment {
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.share_wx)
    LinearLayout shareWx;
    @BindView(R.id.share_wx1)
    LinearLayout shareWx1;
    @BindView(R.id.share_qq)
    LinearLayout shareQq;
    @BindView(R.id.share_poster)
    LinearLayout sharePoster;
    @BindView(R.id.screen)
    ScrollView screen;
    @BindView(R.id.icon_upglide)
    ImageView iconUpglide;
    @BindView(R.id.tv_upglide)
    TextView tvUpglide;
    @BindView(R.id.wb_view)
    WebView webView;
    String imagePath;
    Tencent mTencent;

/**
 * The path goes under the key "bitmap", the same key onActivityCreated reads, and the Bundle from
 * FragmentHelper.getArguments is set back as the fragment's arguments.
 */
public    static ShareFragment   newInstance(String imagePath) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("bitmap", imagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int preferredNavigationBarColor() {
        return style_2.getNavigationBarColor();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_fragment, container, false);
    }
    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M )
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The QQ share branch of onViewClicked uses mTencent, so it has to be created before any
        // click is handled.
        mTencent = Tencent.createInstance(Constant.Tencent_APP_KEY,getContext(),Constant.Tencent_Authorities);
        // With no "bitmap" key this yields null, which onViewClicked checks before acting.
        imagePath = getArguments().getString("bitmap");

        screen.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the content has scrolled more than 20 pixels down, the hint icon and text
                // are hidden; nothing here shows them again.
                if (scrollY > 20) {
                    iconUpglide.setVisibility(View.GONE);
                    tvUpglide.setVisibility(View.GONE);
                }

            }
        });


        // Loading starts only after imagePath is set, because chromClient reads it when progress
        // reaches 100.
        webLoadImage();
    }
    @OnClick({R.id.close, R.id.share_wx, R.id.share_wx1, R.id.share_qq, R.id.share_poster})
    public void onViewClicked(View view) {
        // A failed save hands no path over (ScreenshotUtils.saveImageToGallery returns null).
        if (imagePath == null && view.getId() != R.id.close) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.share_wx:
                // When WeChat is not installed the click does nothing and shows no message.
                if (ShareUtils.isWeixinAvilible(getContext())) {
                    ShareUtils.shareWX(getContext(), imagePath);
                }
                break;
            case R.id.share_wx1:
                ShareUtils.share(getContext(),imagePath);
                break;
            case R.id.share_qq:
                Bundle params = new Bundle();
                // share type 5: local image
                params.putInt("req_type", 5);
                // Uri.parse keeps the string it was given, so toString hands QQ the same text that
                // imagePath holds.
                params.putString("imageLocalUrl",Uri.parse(imagePath).toString());
                params.putString("appName",getContext().getResources().getString(R.string.app_name));
                // BaseUiListener ignores every result, so the user gets no feedback on the outcome
                // of the QQ share.
                mTencent.shareToQQ(getActivity(), params, new BaseUiListener() );

                break;
            case R.id.share_poster:

                // The return value of saveImageToGallery is not used; the toast always names
                // imagePath.
                ScreenshotUtils.saveImageToGallery(imagePath);
                ToastUtils.showShort("已保存至" + imagePath);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.clearHistory();
            // Passing true also removes the WebView's disk cache files, not only the in-memory
            // cache.
            webView.clearCache(true);
        }
        System.gc();
    }
    private void webLoadImage() {
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new chromClient());
        runWebView("file:///android_asset/local_image.html");
    }

    /**
     * Loads a page or javascript: URL on the UI thread; when the fragment has no activity the
     * request is dropped quietly.
     */
    private void runWebView(final String url) {
        Activity activity = getActivity();
        if (activity==null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Passes the image to the loaded page once loading completes.
     */
    private class chromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                String imageUrl = "file://"  + imagePath;
                String jsUrl = "javascript:aa('" + imageUrl + "')";
                runWebView(jsUrl);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
