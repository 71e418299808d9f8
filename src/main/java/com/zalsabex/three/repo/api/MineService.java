/*
 * Declares Retrofit endpoints for account, wallet, invoice, employee, address, delivery, record
 * and proofing-file calls. Each method returns LiveData<Result<T>>, which needs a LiveData call
 * adapter on the Retrofit instance, so callers observe the result instead of executing a Call.
 * Paths without a leading slash resolve relative to the base URL's path, while those starting with
 * '/' resolve from the host root. Methods tagged with a url_name header (byt or proofing) send
 * that header, and the rest send none. Query parameters whose value is null are left out of the
 * URL, which is how the nullable filters ask for all records.
 */
package com.zalsabex.three.repo.api;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getProofingImgResource has three overloads, told apart by parameter types (ImageRequestBean,
 * String, or a multipart part plus map), and each one hits a different URL.
 */
public interface MineService {


    //合同个性化签署地址
    //invoiceItemData.signingClientType 0: 发票签署 1:企业认证签署 2:授信签署',
    //invoiceItemData.signUserType 0: 公司签署 1:个人签署',
    /** 签章回调状态，0:未授权 1:已授权",*/
    @POST("account/fd/contract/signature")
    LiveData<Result<XYTSignInvalidateBean>> getRulerSignUrl(@Body XYTSignInvalidateBean param);

    /**
     * Both values go as query strings; a null enterpriseId or contractType is left out rather than
     * rejected.
     */
    @GET("account/fd/get/contract")
    LiveData<Result<XYTSignInvalidateBean>> checkRulerSign(@Query("enterpriseId")String enterpriseId,
                                                           @Query("contractType")String contractType);


    /**
     * Paged search: currentPage and pageSize are ints and always sent, while a null searchKey is
     * dropped from the query.
     */
    @GET("account/citic/bank/list")
    LiveData<Result<BankSearchResultBean>> getBankCodeList(@Query("searchKey")String key,
                                                           @Query("currentPage")int currentPage,
                                                           @Query("pageSize")int pageSize);


    @POST("account/citic/card/bind")
    LiveData<Result<BindCardBean>> bindCard(@Body BindCardBean body);

    @POST("account/citic/card/unbind")
    LiveData<Result<BindCardBean>> unbindCard(@Body BindCardBean body);

    @POST("account/citic/buyer/withdraw")
    LiveData<Result<BindCardBean>> exchange(@Body BindCardBean body);

    /**
     * citicUserId is URL-encoded into the path segment, so a value containing '/' becomes %2F
     * instead of adding a segment.
     */
    @GET("account/citic/card/get/list/{citicUserId}")
    LiveData<Result<List<BindCardBean>>> getBandCardList(@Path("citicUserId")String citicUserId);


    @GET("account/citic/account/buyer/info")
    LiveData<Result<WalletUserInfoBean>> getWalletUserInfo(@Query("enterpriseId")String enterpriseId
            , @Query("sellerEnterpriseId")String sellerEnterpriseId);


    @POST("account/citic/account/apply")
    LiveData<Result<XYTWalletApplyBean>> applyOpenXYTWallet(@Body XYTWalletApplyBean body);


    /**
     * A leading '/' here and on later paths resolves against the host root, ignoring any path on
     * the base URL.
     */
    @POST("/order/invoice/add")
    LiveData<Result<String>> addInvoice(@Body InvoiceRequest request);

    @GET("/order/invoice/details")
    LiveData<Result<InvoiceRequest>> getInvoiceInfo(@Query("userId") int userId);

    @GET("/order/enterprise_config/vehicle_maximum_length/list")
    LiveData<Result<MaxLengthsBean>> getMaxLength();
    @POST("/account/payment/overdraw/repayment")
    LiveData<Result<PaymentResultBean>> getWX(@Body RepaymentRequest requestWX);

    /**
     * Sends the header url_name: proofing; this is the only endpoint with that value, and the
     * tagged ones below use byt.
     */
    @Headers("url_name:proofing")
    @POST("/image_process")
    LiveData<Result<ProofingBean>> getProofingImgResource(@Body ImageRequestBean body);


    @PUT("/user/v2/buyer/modify_mobile")
    LiveData<Result<String>> changeMobileByPw(@Body ConfirmPwBean data);

    @HTTP(method = "DELETE", path = "/user/buyer/address/{addressId}", hasBody = true)
    LiveData<Result<AddressListBean.AddressBean>> deleteAddress(@Path("addressId") String addressId, @Body AddressListBean.Request body);


    /**
     * current and size are the paging names for this byt endpoint, unlike the currentPage and
     * pageSize used elsewhere.
     */
    @Headers("url_name:byt")
    @GET("/api/qidian/mark/compare/app/getCoverageFiles")
    LiveData<Result<ProofingFolderBean>> getProofingFolderResource(@Query("current")int current, @Query("size")int size, @Query("searchKey")String key);



    /**
     * This overload of getProofingImgResource is chosen by its single String argument; a null id
     * is left out of the query.
     */
    @Headers("url_name:byt")
    @GET("/api/qidian/mark/compare/app/getFileRecords")
    LiveData<Result<ProofingFolderBean>> getProofingImgResource(@Query("coverageFileId")String id);

    @Headers("url_name:byt")
    @GET("/api/qidian/mark/compare/app/isUse")
    LiveData<Result<CompareUserBean>> getCompareUserResource(@Query("userName") String id, @Query("enterpriseName")String name);

    //使用此接口保存到自己图文覆盖中 或 普通校对后要保存
    @Headers("url_name:byt")
    @POST("/api/qidian/mark/compare/app/saveFileRecord")
    LiveData<Result<String>> saveFileResource(@Body ProofingSaveRequestBean body);



    @Headers("url_name:byt")
    @POST("/api/qidian/file/update")
    LiveData<Result<String>> editFileNameResource(@Body ProofingSaveRequestBean body);


    @Headers("url_name:byt")
    @GET("/api/qidian/dictData/getByType/SERVICE_TEL")
    LiveData<Result<List<ServiceTelBean>>> getServiceTelResource();



    @Headers("url_name:byt")
    @Multipart
    @POST("/api/qidian/file/upload")
    LiveData<Result<UploadProofingBean>> uploadProofingFile(@Part MultipartBody.Part file);


    /**
     * Sends the file part plus one extra part per map entry, each named by its key; Retrofit
     * rejects a null map.
     */
    @Headers("url_name:byt")
    @Multipart
    @POST("/api/qidian/file/upload/mark")
    LiveData<Result<ProofingBean>> getProofingImgResource( @Part MultipartBody.Part file,
                                                           @PartMap Map<String, RequestBody> params);


    @Headers("url_name:byt")
    @POST("/api/qidian/mark/compare/app/applyMore")
    LiveData<Result<ProofingApplyBean>> proofingApplyResource( @Body ProofingApplyRequestBean body);



    @Headers("url_name:byt")
    @PUT("/api/qidian/mark/compare/wechat/reduce_usable_count")
    LiveData<Result<String>> reduceUsableCountResource(@Body ReduceUsableCountRequestBean body);


    /**
     * Uses currentPage and pageSize for paging; a null searchKey is left out of the request.
     */
    @GET("/user/buyer/list_employee")
    LiveData<Result<EmployeeListBean>> getEmployeeList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey);

    @GET("/user/buyer/checkByMobile")
    LiveData<Result<EmployeeUserBean>> getEmployeeName(@Query("mobile")String mobile);

    @POST("/user/buyer/add_employee")
    LiveData<Result<String>> addEmployee(@Body AddEmployeeRequest request);
    @POST("/user/buyer/modify_employee")
    LiveData<Result<String>> modifyEmployeeStatus(@Body ModifyEmployeeRequest request);
    //校验密码 0=登录  1=停用账号  2=启用账号  3=更换手机号
    @POST("/user/buyer/password/check")
    LiveData<Result<Boolean>> confirmPwByType(@Body ConfirmPwBean data);

    @GET("/srm/public/resource")
    LiveData<Result<List<VideoResourceBean>>> getVideoResource(@Query("typeList")String typeList);

    /**
     * Returns a plain list inside Result, not a paged wrapper.
     */
    @GET("/order/order/list/spec/{transactionId}")
    LiveData<Result<List<OrderSpecBean>>> getOrderSpecBean(@Path("transactionId")String transactionId);


    @GET("/user/question_type/list_question_type_havevalue")
    LiveData<Result<ProblemBean>> getFAQ(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //修改员工状态
    @PUT("/user/buyer/{userId}/{status}")
    LiveData<Result<String>> compileStatus(@Path("userId")String userId, @Path("status")String status);

    /**
     * Eight filters plus paging: every String filter may be null, and each null one is dropped, so
     * only the filters actually set reach the server.
     */
    @GET("/order/buyer/delivery/delivery_list")
    LiveData<Result<DeliveryOrderBean.DeliveryOrderListBean>> getDeliveryOrders(
            @Query("currentPage")int currentPage,
            @Query("pageSize")int pageSize,
            @Query("searchKey") String searchKey,
            @Query("receiptStatus") String receiptStatus,
            @Query("deliveryStaTime") String deliveryStaTime,
            @Query("deliveryEndTime")String deliveryEndTime,
            @Query("receiptStaTime")String receiptStaTime,
            @Query("receiptEndTime")String receiptEndTime,
            @Query("materialCode") String materialCode);
    @GET("/order/order/receipt_order_detail")
    LiveData<Result<DeliveryOrderDetailBean>> getDeliverOrderDetail(@Query("orderDeliveryCode")String code);

    //企业认证
    @POST("account/fd/ca/certification")
    LiveData<Result<XYTSignInvalidateBean>> getRealNameSingUrl(@Body XYTSignInvalidateBean body);

    @GET("account/fd/get/info")
    LiveData<Result<XYTSignInvalidateBean>>  realNameSignInvalidate(@Query("enterpriseId")String enterpriseId);

    @GET("account/citic/account/enterprise")
    LiveData<Result<XYTWalletApplyBean>> getApplyCompanyInfo(@Query("enterpriseId") String enterpriseId);

    /**
     * enterpriseId is an int path value and sellerEnterpriseId a String; both are encoded as path
     * segments, and a null sellerEnterpriseId makes Retrofit throw because path values cannot be
     * null.
     */
    @GET("/account/wallet/buyer/{enterpriseId}/{sellerEnterpriseId}")
    LiveData<Result<WalletBean>> getWallet(@Path("enterpriseId") int enterpriseId, @Path("sellerEnterpriseId") String sellerEnterpriseId);


    @GET("/account/credit/getInfo")
    LiveData<Result<MineSignInfoBean>> getMineSignInfo();

    @GET("/account/credit/config/getConfig")
    LiveData<Result<SignInfoConfigBean>> getSignConfigInfo();
    /**
     * style and type are boxed Integers so they can be null and left out, while advanceId,
     * currentPage and pageSize are ints and always present.
     */
    @GET("/account/advance/account/app/record/recharge")
    LiveData<Result<RechargeRecordNewBean>> getRechargeRecord(
            @Query("advanceId") int advanceId,
            @Query("style") Integer style,//type=0主动提现 1被动提现
            @Query("type") Integer type,//type=0企业充值 1个人充值
            @Query("queryMonth") String queryMonth,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * type and status are boxed Integers and payType is a String, so passing null for any of them
     * drops it from the query, which the inline notes use to query everything.
     */
    @GET("/account/account_transaction_record/app/list_record")
    LiveData<Result<TradingRecordNewBean>> getRecordList(
            @Query("enterpriseId") int enterpriseId,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("type") Integer type,//0:收入1:充值2:预提3:取消余额4:授信申请5:提现6:采购7:退货 不传查全部
            @Query("payType") String payType,// 0:可用余额 1:冻结余额 2:授信金额 不传查全部
            @Query("status") Integer status,//0:待处理 1:待审核 2:已完成 3:已失效
            @Query("startTradeTime") String startTradeTime,
            @Query("endTradeTime") String endTradeTime,
            @Query("searchKey") String searchKey
    );

    /**
     * status is a primitive int and is always sent, so it cannot be left out here.
     */
    @GET("/account/coupon/record/customer/usageRecordList")
    LiveData<Result<ExchangeBean>> getExchangeRecordList(
            @Query("status") int status,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize
    );

    /**
     * The filters go in the POST body rather than in query parameters.
     */
    @POST("/account/credit/getTransactionDetails")
    LiveData<Result<PointBean>> filterIntegral(@Body PointsRequest request);

    //获取地址列表
    @GET("/user/buyer/address/supplier_add")
    LiveData<Result<AddressListBean>> getAddressList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //设置默认地址
    @PUT("/user/address/set_default/{addressId}/{status}")
    LiveData<Result<String>> setDefaultAddress(@Path("addressId")String addressId,@Path("status")int status);

    //银行名称
    @GET("/account/sina_account/query_bank_branch")
    LiveData<Result<BankNameBean>> getBankInfo(@Query("bankCode") String bankCode, @Query("province")String province, @Query("city") String city);
    //添加地址
    @POST("/user/buyer/address/add")
    LiveData<Result<AddressListBean.AddressBean>> insertAddress(@Body AddressRequest request);
    //更改地址
    @PUT("/user/buyer/modify_address")
    LiveData<Result<AddressListBean.AddressBean>> updateAddress(@Body AddressRequest request);


    /**
     * status and channel are Strings here, so null leaves them out, just as with the Integer
     * filters of the other record calls.
     */
    @GET("account/citic/recharge/list")
    LiveData<Result<RechargeRecordNewBean>> getXYTWalletRechargeRecord(@Query("citicUserId")String citicUserId,
                                                                       @Query("queryMonth")String queryMonth,
                                                                       @Query("status")String status,
                                                                       @Query("channel")String channel );

    @GET("/account/account_transaction_record/statistics/transaction/record")
    LiveData<Result<List<WalletStatisticsBean>>> getWalletStatistics(@Query("type") String type, @Query("queryMonth") String queryMonth);


    /**
     * The only method using the generic PageResultBean wrapper; the other paged calls return their
     * own list beans.
     */
    @GET("/order/transaction/consumption/ranking")
    LiveData<Result<PageResultBean<ConsumptionRankingBean>>> getConsumptionRanking(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("queryMonth") String queryMonth);

}
