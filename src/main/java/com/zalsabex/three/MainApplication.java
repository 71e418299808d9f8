/*
 * Sets up process-wide state when the app starts. The static block registers default
 * SmartRefreshLayout settings, header and footer before any refresh layout is created. onCreate
 * records the singleton, starts Hawk, runs initSdk, and may post one diagnostic report. Most
 * third-party SDKs wait until the KV flag Constant.IS_FIRST is false, and the isSdkInit flag makes
 * them start at most once per process. accessInitSdk lets other code try again later. Both report
 * methods return early until the SDKs are up, because they post through Bugly's CrashReport, which
 * initBugly sets up.
 */
package com.zalsabex.three;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.orhanobut.hawk.Hawk;
import com.qipeng.captcha.QPCaptcha;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.utils.Storage;

public class MainApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application object is created.
     */
    private static MainApplication sInstance;
    /**
     * Set to true by initSdk just before the SDK calls. It makes later initSdk calls return early
     * and enables the two report methods.
     */
    private boolean isSdkInit = false;

    static {

        // These defaults apply to every SmartRefreshLayout created after class load: no
        // over-scroll drag, bounce on, a transparent primary colour and a dark gray accent.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> layout
                .setEnableOverScrollDrag(false)
                .setEnableOverScrollBounce(true)
                .setEnableScrollContentWhenRefreshed(true)
                .setPrimaryColorsId(android.R.color.transparent, android.R.color.darker_gray));

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            ClassicsHeader classicsHeader = new ClassicsHeader(context);
            // Hides the "last refreshed" time line in the default header.
            classicsHeader.setEnableLastTime(false);
            return classicsHeader;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter mClassicsFooter = new ClassicsFooter(context);
            mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
            return mClassicsFooter;
        });
    }

    public static MainApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, so code those calls trigger can already use getInstance.
        sInstance = this;
        initHawk();
        initSdk();
        /*--日志采集---*/
        reportEnterPriceIdEmpty();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        /*---内存过低，上报内存信息---*/
        reportLowMemory();
    }

    /*---低内存上报---*/
    private void reportLowMemory() {
        // Without SDK init, CrashReport was never initialised, so nothing is posted.
        if (!isSdkInit()) {
            return;
        }
        try {
            Storage storage = new Storage(this.getApplicationContext());
            // The message wraps the stored phone number in [[ ]] and adds
            // Constant.HEAD_SYSTEM_VERSION. Any exception is swallowed so the low-memory callback
            // never throws.
            CrashReport.postCatchedException(new LowMemoryException("[[" + storage.getItem("auth_repository_phone_number") + "]]----该账号手机内存不足，手机信息：" + Constant.HEAD_SYSTEM_VERSION + "   。尝试进行手机内存清理"));
        } catch (Exception e) {
            //ignore
        }
    }

    /*---登录状态未保存enterpriseId上报---*/
    private void reportEnterPriceIdEmpty() {
        if (!isSdkInit()) {
            return;
        }
        // Reports only when LOGIN_STATE is true and enterprise_id is missing or empty. supplier_id
        // falls back to a fixed placeholder text when absent.
        if (KV.get("LOGIN_STATE", false) &&
                TextUtils.isEmpty(KV.get("enterprise_id", ""))
        ) {
            try {
                Storage storage = new Storage(this.getApplicationContext());
                CrashReport.postCatchedException(
                        new LowMemoryException("[[" + storage.getItem("auth_repository_phone_number") +
                                "]]----该账号手机账号在登录状态未保存enterPriceId：" + Constant.HEAD_SYSTEM_VERSION +
                                " APP版本信息：" + Constant.SYSTEM_NAME +
                                " 二级厂id：" + KV.get("supplier_id", "未保存"))
                );
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /*---自定义上报异常---*/
    static class LowMemoryException extends Exception {

        /**
         * A message-only exception that both report methods use as the payload for
         * postCatchedException.
         */
        LowMemoryException(String message) {
            super(message);
        }
    }

    private void initBugly() {
        // The last argument turns Bugly debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initHawk() {
        Hawk.init(this)
                .build();
    }

    private void webViewInit() {
        // From Android P, processes cannot share one WebView data directory. Each process whose
        // name differs from the package name (the main process) gets its own suffix, set before
        // any WebView is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the entry for the current pid. Returns null when context is null or no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void qpInit() {
        // Runs on every initSdk call, ahead of the first-launch check, so the captcha is ready
        // even while the other SDKs are held back.
        QPCaptcha.getInstance().init(this, "YOUR_QPCAPTCHA_APP_ID");
    }

    public void accessInitSdk() {
        initSdk();
    }

    private void initSdk() {
        qpInit();
        // IS_FIRST defaults to true when the key is unset. While it stays true, only the captcha
        // is initialised, and accessInitSdk must be called again once it changes.
        if (KV.get(Constant.IS_FIRST, true)) {
            return;
        }
        if (isSdkInit) {
            return;
        }
        // Set before the SDK calls, so a re-entrant initSdk call cannot start them twice.
        isSdkInit = true;
        webViewInit();
        /*---友盟---*/
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        /*---友盟----*/
        /*---bugly---*/
        initBugly();
        /*----sophix----*/
        initSophix();
        /*---高德定位------*/
        initLocation();
        /*---极光相关------*/
        initJPush();
    }

    public boolean isSdkInit() {
        return isSdkInit;
    }

    //获取热更新信息
    private void initSophix() {
        // Asks Sophix to query for a hot-fix patch and load it.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void initLocation() {
        // Records that the location privacy notice was shown and accepted before any
        // AMapLocationClient is used.
        AMapLocationClient.updatePrivacyShow(this,true,false);
        AMapLocationClient.updatePrivacyAgree(this,true);
    }

    private void initJPush() {
        // Wake-up is turned off and collection consent granted before JPushInterface.init. The
        // registration id read afterwards is stored in KV under jpush_id.
        JCoreInterface.setWakeEnable(this, false);
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);
        String registrationId = JPushInterface.getRegistrationID(this);
        KV.put("jpush_id", registrationId);
        Log.d("wawa", "------------------initSdk" + registrationId);
    }

}
