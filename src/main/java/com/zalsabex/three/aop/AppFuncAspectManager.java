/*
 * Process-wide singleton that forwards each click event to the tracking repository and attaches
 * the supplier id read from KV.
 */
package com.zalsabex.three.aop;

import com.zalsabex.three.data.KV;

public class AppFuncAspectManager {


    private static final Object mLock = new Object();
    private static volatile AppFuncAspectManager mInstance;

    private AppFuncAspectManager() {
    }

    public static AppFuncAspectManager getInstance() {
        if (null == mInstance) {
            synchronized (mLock) {
                if (null == mInstance) {
                    mInstance = new AppFuncAspectManager();
                }
            }
        }
        return mInstance;
    }

    private AppFuncRepository appFuncRepository;


    {
        appFuncRepository = AppFuncRequestManager.getInstance().getAppFuncRepository();
    }

    public void changeBaseUrl() {
        // This yields a new repository only if AppFuncRequestManager.clearRetrofitInstance ran
        // first. Otherwise the cached repository, built against the old base URL, comes back
        // again.
        appFuncRepository = null;
        appFuncRepository = AppFuncRequestManager.getInstance().getAppFuncRepository();
    }

    public void callAppFuncAspect(AbstractFuncEvent event) {
        // 供应商ID
        String supId = (String) KV.get("supplier_id");
        appFuncRepository.buttonAspectCall(event.getButtonId(), supId);
    }

}
