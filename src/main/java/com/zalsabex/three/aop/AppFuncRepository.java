/*
 * Sends one tracking record per click to the user-log endpoint and only logs the outcome, so a
 * failed or rejected request is neither retried nor reported to the caller.
 */
package com.zalsabex.three.aop;

import android.util.Log;

import com.zalsabex.three.repo.api.AppFuncRequestBean;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.utils.AppExecutors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppFuncRepository {

    private static final String TAG = "AppFuncRepository";

    private final AppFuncService appFuncService;
    private final AppExecutors appExecutors;

    public AppFuncRepository(AppFuncService appFuncService, AppExecutors appExecutors) {
        this.appFuncService = appFuncService;
        this.appExecutors = appExecutors;
    }

    public void buttonAspectCall(final String buttonId, String supId) {
        Log.d(TAG, "buttonAspectCall: appButtonAspectCall:----------------" + buttonId);
        // enqueue queues the call, so this method returns at once. The bean carries the supplier
        // id, the button id and two fixed values, and the response body is never read.
        appFuncService.appFuncAspect(new AppFuncRequestBean(supId, buttonId, "8", "0")).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                Log.d(TAG, "onResponse: ---------------------" + buttonId);
            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                Log.d(TAG, "onFailure: ---------------------" + buttonId);
            }
        });
    }
}
