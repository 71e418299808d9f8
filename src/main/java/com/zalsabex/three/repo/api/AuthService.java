/*
 * Declares, for Retrofit to build into a client, the HTTP endpoints for verification codes,
 * registration, login, password and mobile changes, supplier binding, photo and after-sale
 * submissions, account cancellation and image upload. Every method returns LiveData wrapping
 * Result, so the Retrofit instance that creates this interface needs a call adapter that produces
 * LiveData. Paths that begin with a slash resolve against the host root and ignore any path in the
 * base URL. The few without a leading slash, such as user/buyer/modify_password, are appended to
 * the base URL's path.
 */
package com.zalsabex.three.repo.api;

import androidx.lifecycle.LiveData;

import com.zalsabex.three.repo.OrderSameBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthService {

    //获取验证码
    @GET("/user/verification_code")
    LiveData<Result<String>> getVerificationCode(@Query("mobileNumber") String mobileNumber, @Query("token") String token, @Query("authenticate") String authenticate);

    //获取验证码
    @GET("/user/verification_code/check_mobile")
    LiveData<Result<String>> getVerificationCodeMulti(@Query("mobileNumber") String mobileNumber);

    //获取手机号绑定验证码
    @GET("/user/verification_code/is_login")
    LiveData<Result<String>> getVerifyCodePutNewPhone(@Query("mobileNumber") String mobileNumber);

    //账号注册
    @POST("/user/v2/buyer/register")
    LiveData<Result<Login>> register(@Body RegisterRequest request);

    //完善信息
    @POST("/user/buyer/complete_enterprise")
    LiveData<Result<Login>> completeEnterprise(@Body CompleteRequest request);

    /**
     * <b>登录</b>
     */
    @POST("/user/v3/buyer/login")
    LiveData<Result<Login>> login(@Body Login.Request request);

    @FormUrlEncoded
    @POST("/user/login")
    LiveData<Result<Login>> login2(@Field("userName") String userName, @Field("password") String password, @Field("accessSource") String accessSource, @Field("platformType") String platformType);

    //企业名称查询企业信息
    @GET("user/buyer/list/findEnterpriseName")
    LiveData<Result<List<EnterpriseBean>>> getEnterpriseMsg(@Query("enterpriseName") String enterpriseName);

    //退出登录
    @DELETE("/user/buyer/logout/{userId}")
    LiveData<Result<String>> logout(@Path("userId") String userId);

    //修改密码
    @PUT("user/buyer/modify_password")
    LiveData<Result<String>> modifyPassword(@Body ForgotPwdBean forgotPwdBean);

    //修改密码--验证码
    @PUT("user/buyer/modify_password_by_verification")
    LiveData<Result<String>> modifyPasswordverification(@Body ForgotPwdBean forgotPwdBean);

    //忘记密码
    @POST("/account/account/forget_password")
    LiveData<Result<NullBean>> forgetPassword(@Body ForgetPasswordRequest request);

    //邀请码校验
    @GET("user/buyer/check/invite_code")
    LiveData<Result<BuyerInfoBean>> inviteCodeBuyer(@Query("inviteCode") String inviteCode);

    //校验验证码
    @GET("/user/buyer/check_verification_code")
    LiveData<Result<String>> checkPhone(@Query("mobile") String mobile, @Query("verificationCode") String verificationCode);

    //账户信息
    @GET("/account_center/sys_user/user/{userId}")
    LiveData<Result<UserInfoBean>> getUserInfo(@Path("userId") String userId, @Query("systemId") String systemId);

    //(变更)检验手机号
    @GET("/user/v3/buyer/check/mobile_exist")
    LiveData<Result<CheckMobileExistBean>> checkMobileExist(@Query("mobile") String mobile);

    //VC申请注册
    @PUT("user/buyer/check/register")
    LiveData<Result<CheckRegister>> register(@Body CheckRegister.Request request);

    /**
     * <b>支付验证码</b>
     */
    @GET("/user/verification_code_pay")
    LiveData<Result<String>> getVerificationPayCode(@Query("mobileNumber") String mobileNumber);

    //修改支付密码
    @POST("/account/account/update_pay_password")
    LiveData<Result<NullBean>> changePayPwd(@Body ChangePasswordRequest request);


    /**
     * 获取当前供应商
     */
    @GET("user/buyer/current_supplier")
    LiveData<Result<SupplierBean>> getSupplier(@Query("hasLogin") boolean hasLogin);

    /**
     * 变更供应商
     */
    @PUT("user/buyer/change_supplier/{supplierId}")
    LiveData<Result<SupplierChangeBean>> changeSupplier(@Path("supplierId") String supplierId);

    /**
     * <b>绑定手机号</b>
     */
    @PUT("/user/buyer/modify_mobile")
    LiveData<Result<String>> modifyMobile(@Body ModifyMobileRequest request);

    //供应商邀请
    @POST("user/buyer/supplier/bind/{saleId}")
    LiveData<Result<SupplierBean>> addSupplier(@Path("saleId") String saleId);

    /**
     * <b>上传七牛云配置</b>
     */
    @GET("/user/system_config")
    LiveData<Result<QiNiuBean>> systemConfigPic();

    //上传订单拍照记录
    @POST("/order/buyer/order/order_photo_record/app")
    LiveData<Result<UploadCameraRequest>> orderPhotoRecord(@Body UploadCameraRequest request);

    //申请售后
    @POST("/order/buyer/after_sale_order/apply_after_sale/{orderId}")
    LiveData<Result<UploadIssueRequest>> applyAfterSale(@Body UploadIssueRequest uploadIssueRequest, @Path("orderId") String orderId);

    //注销账号
    @Headers({"url_name:user_center"})
    @POST("/base/baseUserOffApply/apply")
    LiveData<Result<UnRegisterBean>> unRegisterAccount(@Body UnRegisterBean bean);

    //查询是否已申请注销
    @Headers({"url_name:user_center"})
    @GET("/base/baseUserOffApply/is/apply/{userId}")
    LiveData<Result<UnRegisterBean>> checkUnRegisterAccount(@Path("userId") String userId);

    //售后申请校验
    @GET("order/buyer/after_sale_order/apply/check/{orderId}")
    LiveData<Result<List<OrderSameBean>>> getOrderSame(@Path("orderId") String orderId);

    /**
     * 通过图片服务器上传图片接口定义
     */
    @Multipart
    @Headers({"url_name:upload"})
    @POST("/file-system/api/v2/upload")
    LiveData<Result<UploadResultBean>> uploadPic2Service(@Part("appId") RequestBody appId, @Part("orgId") RequestBody orgId,
                                                         @Part("userId") RequestBody userId, @Part("type") RequestBody type, @Part MultipartBody.Part image);

}
