/*
 * Declares the one POST that sends a tracking record as a Gson-serialized body to the user-log
 * path.
 */
package com.zalsabex.three.aop;

import com.zalsabex.three.repo.api.AppFuncRequestBean;
import com.zalsabex.three.repo.api.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppFuncService {

    @POST("/account-center/user_log")
    Call<Result<String>> appFuncAspect(@Body AppFuncRequestBean requestBean);
}
