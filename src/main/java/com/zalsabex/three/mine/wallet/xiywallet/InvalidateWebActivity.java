package com.zalsabex.three.mine.wallet.xiywallet;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalsabex.three.R;
import com.zalsabex.three.utils.PicSelectUtils;

import java.util.List;

public class InvalidateWebActivity extends AppCompatActivity {

    private static final String TAG = InvalidateWebActivity.class.getSimpleName();

    /**
     * Intent extra key shared by startInvalidate, which writes it, and initView, which reads it;
     * if the extra is missing, the URL is null.
     */
    public static final String TAG_URL = "invalidate_url";

    private TextView tvBack, tvTitle;

    private WebView mWebView;
    /**
     * Set only by the two legacy openFileChooser overloads and read in onActivityResult; it is not
     * cleared after a value is delivered.
     */
    private ValueCallback<Uri> uploadCallBack;
    /**
     * Set only by onShowFileChooser and read in onActivityResult, like uploadCallBack.
     */
    private ValueCallback<Uri[]> uploadCallBackArray;

    //请求打开相册Code
    public static final int AMBLE_REQUEST_CODE = 1221;
    /**
     * Matched in onRequestPermissionsResult to tell this screen's permission request apart from
     * others.
     */
    public static final int PERMISSION_QUEST_FACE_VERIFY = 12;//请求打开相机权限

    //android 6.0以上动态请求打开相机的权限
    private AlertDialog.Builder builder = null;
    /**
     * Holds the shown rationale dialog so that askPermissionError can dismiss it before the screen
     * finishes.
     */
    private AlertDialog dialog;

    /**
     * Puts the URL into the intent under TAG_URL and starts this activity from the given context.
     */
    public static void startInvalidate(String url , Context context){
        Intent intent = new Intent(context , InvalidateWebActivity.class);
        intent.putExtra(TAG_URL , url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalidate_web_layout);

        tvBack = findViewById(R.id.tvBack);
        tvTitle = findViewById(R.id.tvtitle);
        mWebView = findViewById(R.id.webView);

        // initView uses tvBack, tvTitle and mWebView, so the three findViewById calls above must
        // run first.
        initView();

    }

    private void initView(){
        tvBack.setOnClickListener(view -> finish());

        // The permission request is asynchronous, so the page below loads whatever the user
        // answers; a later denial closes the screen through askPermissionError.
        askForPermission();
        // This URL is both loaded and captured by onPermissionRequest as the origin that page
        // permission requests are checked against.
        String url = getIntent().getStringExtra(TAG_URL);

        final WebChromeClient mWebChromeClient = new WebChromeClient() {
            // Copies each page title the WebView reports into the header text.
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // Answers every JavaScript confirm() with OK without showing a dialog, so the page
            // always sees true.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            // Grants everything the page asks for only when the requesting origin matches the
            // loaded URL by scheme, host and port, and denies it otherwise. The check is strictly
            // above LOLLIPOP, so on API 21 itself the request gets neither grant nor deny.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (isSameOrigin(request.getOrigin(), url)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            @TargetApi(8)
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            // Legacy chooser hook that older WebViews look up by name, hence no @Override. If the
            // SDK call returns true it has taken the callback; otherwise the callback is stored
            // and the picker opens.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, InvalidateWebActivity.this)){
                    return;
                }
                uploadCallBack = valueCallback;
                openAmble();
            }

            // Same handling as the two-argument overload; the capture argument is not used here.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, InvalidateWebActivity.this)){
                    return;
                }
                uploadCallBack = valueCallback;
                openAmble();
            }

            // For Android  >= 5.0
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true from onShowFileChooser commits this code to calling
                // filePathCallback later, either through the SDK or through onActivityResult.
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, InvalidateWebActivity.this, fileChooserParams)) {
                    return true;
                }
                uploadCallBackArray = filePathCallback;
                openAmble();
                return true;
            }
        };
        // Both clients and the SDK's settings are applied before loadUrl so that the first load
        // already uses them.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView , getApplicationContext());
        mWebView.loadUrl(url);
    }

    private static boolean isSameOrigin(Uri origin, String pageUrl) {
        if (origin == null || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && effectivePort(page) == effectivePort(origin);
    }

    /**
     * Uri.getPort gives -1 when no port is written, so a missing port falls back to 443 for https
     * or 80 for http. Any other scheme without a port yields -1, and two such URIs then count as
     * the same port.
     */
    private static int effectivePort(Uri uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    /**
     * 申请权限
     */
    private void askForPermission() {
        Log.d(TAG, "askForPermission()");
        String cameraPermission = Manifest.permission.CAMERA;
        String microphonePermission = Manifest.permission.RECORD_AUDIO;
        String readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE;
        String writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String readPhoneState = Manifest.permission.READ_PHONE_STATE;
        // The same four permissions appear here and in both request arrays, in the order camera,
        // microphone, write storage, phone state; onRequestPermissionsResult reads its results by
        // those indexes 0 to 3.
        boolean permissionGranted =
                ContextCompat.checkSelfPermission(this, cameraPermission)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, microphonePermission)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, writeExternalStorage)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, readPhoneState)
                        == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            Log.d(TAG, "checkSelfPermission is granted");
        } else {
            // App 需要动态申请权限
            Log.d(TAG, "checkSelfPermission is not granted");
            // The rationale flag is true after an earlier plain denial, so the dialog is shown
            // first. It is false on a first request or after "don't ask again", and then the
            // request goes straight to the system.
            boolean shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, cameraPermission)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, microphonePermission)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, readExternalStorage)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, readPhoneState);
            if (!shouldShowRequestPermissionRationale) {
                Log.d(TAG, "shouldShowRequestPermissionRationale is false");
                //禁止后不再询问为false，需要申请
                ActivityCompat.requestPermissions(this, new String[]{cameraPermission, microphonePermission, writeExternalStorage, readPhoneState},
                        PERMISSION_QUEST_FACE_VERIFY);

            } else {
                // Only creation is guarded; the title, message and buttons are set again on every
                // call.
                if (builder == null) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale is true");
                    //提示后选择禁止为true，需要重复提示弹框
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle("温馨提示")
                        .setMessage("完成H5刷脸需要相应权限哦")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Re-issues the same request with the same code, so its answer
                                // also reaches onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(InvalidateWebActivity.this, new String[]{cameraPermission, microphonePermission,
                                        writeExternalStorage, readPhoneState}, PERMISSION_QUEST_FACE_VERIFY);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancelling the rationale closes the screen; the isFinishing check
                            // stops a second finish call.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        });
                // show() builds and displays a new dialog each time, and the field keeps the
                // latest one.
                dialog = builder.show();
            }
        }
    }

    //打开相册
    private void openAmble(){
        // Opens the picker for a single item under AMBLE_REQUEST_CODE; the choice comes back in
        // onActivityResult.
        PicSelectUtils.onAddPicClick(this , 1 ,AMBLE_REQUEST_CODE );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty results array, which an interrupted request produces, is ignored. Otherwise the
        // first denied permission in request order leads to askPermissionError, which closes the
        // screen.
        if (PERMISSION_QUEST_FACE_VERIFY == requestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//相机权限
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {//录音权限
                    if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {//写入权限
                        if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {//电话状态权限
                            Log.d(TAG, "checkSelfPermission is granted");
                        } else {
                            //权限被拒
                            askPermissionError();
                        }
                    } else {
                        //权限被拒
                        askPermissionError();
                    }
                } else {
                    //权限被拒
                    askPermissionError();
                }
            } else {
                //权限被拒
                askPermissionError();
            }
        }
    }

    /**
     * Dismisses and drops the rationale dialog before finishing, so it is not left attached to a
     * closing activity.
     */
    private void askPermissionError() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK is given the result first; if it reports it handled the result, the picker
        // handling below is skipped.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return;
        }
        if(requestCode == AMBLE_REQUEST_CODE){
            if(resultCode == Activity.RESULT_OK){//成功
              List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
              // An empty selection is passed to the page as null, which tells the WebView that no
              // file was chosen.
              if(list == null || list.size() == 0){
                  if(uploadCallBack != null){
                      uploadCallBack.onReceiveValue(null);
                  }
                  if(uploadCallBackArray != null){
                      uploadCallBackArray.onReceiveValue(null);
                  }
                  return;
              }
              // Only the first item is used, matching the single-item limit that openAmble sets.
              LocalMedia localMedia = list.get(0);
              String path = localMedia.getPath();

                // Both callbacks are offered the path; the one that is not null depends on which
                // chooser hook stored it.
                if(uploadCallBackArray != null){
                    uploadCallBackArray.onReceiveValue(new Uri[]{Uri.parse(path)});
                }
                if(uploadCallBack != null){
                    uploadCallBack.onReceiveValue(Uri.parse(path));
                }
            }else {
                // A cancelled or failed pick also answers the page with null, so its file input is
                // not left waiting.
                if(uploadCallBack != null){
                    uploadCallBack.onReceiveValue(null);
                }
                if(uploadCallBackArray != null){
                    uploadCallBackArray.onReceiveValue(null);
                }
            }

        }
    }


    /**
     * Field initializer runs when the activity object is constructed, so the client already exists
     * when initView installs it.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (null == mWebView) {
                return false;
            }

            Log.d("wawa" , "----------invalidate:" + url);

            if (!TextUtils.isEmpty(url) && (url.startsWith("wg://back") || url.contains("wg://back"))) {

                setResult(1223 , new Intent());
                finish();

            }


            return super.shouldOverrideUrlLoading(view, url);
        }




        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if(InvalidateWebActivity.this == null){

            }
        }



        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only the error description is logged; the page is left as the WebView shows it.
            Log.d("wawa" , error.getDescription().toString());
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also deletes disk-cached files; after destroy() the WebView must not be
        // used again.
        if(mWebView != null){
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }
}
