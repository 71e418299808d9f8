/*
 * Declares the HTTP endpoints the app calls for its home page, buying and search pages,
 * quotations, orders, shopping cart, addresses, sub-companies, payments and version checks.
 * Retrofit turns each annotated method into a request. The method annotation gives the verb and
 * path, @Path values fill the braces in that path, @Query values become URL parameters, and a
 * @Body object is serialized as the request body. Every method returns a LiveData wrapping a
 * Result of the parsed response, so callers observe the outcome instead of blocking. Some paths
 * are reached by more than one method, such as the group buying list and the paper material check,
 * each sending its own set of parameters.
 */
package com.zalsabex.three.repo.api;

import androidx.lifecycle.LiveData;

import com.zalsabex.three.neworder.AppOrderCalculationParameter;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.neworder.RequestProductPriceBean;
import com.zalsabex.three.repo.data.entity.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeService {

    /**
     * app 首页
     */
    @GET("/activity/buyer/app_home_page")
    LiveData<Result<Home>> getAppHomeData(@Query("localAddress")String address);

    /**
     * app 购买页
     */
    @GET("/activity/buyer/app_global_search")
    LiveData<Result<BuyerOrder>> getBuyerOrderData(
            @Query("searchKey")String keyword,
            @Query("localAddress")String address);

    /**
     * 检查是否可以下单
     */
    @GET("/order/buyer/order/effective_time/check")
    LiveData<Result<String>> checkFixationUpdate(@Query("requirementOrderId") String orderID);

    /**
     * 计算订单
     */
    @POST("/order/buyer/order/calculate_order")
    LiveData<Result<CalcResult>> calculate(@Body OrderRequest request);

    /**
     * app-消息中心-首页 上传消息信息
     */
    @POST("/user/pc/user_info/open_record_user_info")
    LiveData<Result<String>> uploadInfo(@Body UploadInfoRequest requestParam);

    /**
     * 新报价页面请求
     * @param queryGroupType  分组活动类型(queryGroupType是活动类型),为空时查询是全部的活动
     * @param localAddress 本地ip地址
     * @param realIp 		用户真实ip
     * @param searchKey 	搜索内容
     */
    @Headers({"url_name:offer"})
    @GET("/quote-product/zhiban_api/quotes/app_list")
    LiveData<Result<ZhibanAppListBean>> getNewQuotations(
            @Query("queryGroupType") String queryGroupType,
            @Query("localAddress") String localAddress,
            @Query("realIp") String realIp,
            @Query("searchKey") String searchKey
    );

    /**
     * 常用材质统计列表
     */
    @GET("/order/statistic_order/list/{sellerEnterpriseId}/{enterpriseId}")
    LiveData<Result<List<AlwaysMaterial>>> getAlwaysMaterial(
            @Path("sellerEnterpriseId") String sellerEnterpriseId,
            @Path("enterpriseId") String enterpriseId);

    /**
     * 获取平台信息
     * @param sellerEnterpriseId 平台统一增id
     */
    @Headers({"url_name:offer"})
    @GET("/quote-merchant/zhiban_api/mch_info/{sellerEnterpriseId}")
    LiveData<Result<MerchantInfoBean>> getMerchantInfo(@Path("sellerEnterpriseId") String sellerEnterpriseId);

    /**
     * 购物车商品下单
     */
    @GET("/order/shopping_cart/place_an_order")
    LiveData<Result<ShoppingCart>> checkProduct(@Query("cartProductIds") String cartProductIds,
                                                @Query("shoppingCartStatus") int shoppingCartStatus,
                                                @Query("productIds") String productIds,
                                                @Query("sellerEnterpriseId") String sellerEnterpriseId);

    /**
     * 广告轮播
     */
    @GET("/srm/advertisement/on_line")
    LiveData<Result<List<Banner>>> getBanners(@Query("positionId") int positionId);

    /**
     * Fills the requirementOrderId placeholder from orderId and fetches the fixed quotation of
     * that order. orderId must not be null, because Retrofit rejects a null path value before
     * sending.
     */
    @GET("/quotation/buyer/quotation/{requirementOrderId}/fixed")
    LiveData<Result<QuotationsDetailsBean>> getBuyerOrderDetails(@Path("requirementOrderId") String orderId);

    /**
     * Uses the same order path as getBuyerOrderDetails with /materials appended, and returns a
     * list of the order's materials instead of the whole quotation. searchKey is sent as a query
     * parameter and is left out of the URL when it is null.
     */
    @GET("/quotation/buyer/quotation/{requirementOrderId}/fixed/materials")
    LiveData<Result<List<QuotationsDetailsBean.MaterialsBean>>> searchMaterialsData(
            @Path("requirementOrderId") String requirementId,
            @Query("searchKey") String searchKey
    );


    /**
     * 请求底纸价格
     */
    @GET("/quotation/buyer/quotation/{requirementOrderId}/basepaper")
    LiveData<Result<BasicsQuoationBean>> getOriginalQuotationDetail(@Path("requirementOrderId") String requirementOrderId);
    /**
     * 获取瓦楞T值
     */
    @GET("/order/platform/settings/enterprises/{enterpriseId}/transaction")
    LiveData<Result<PaperboardConfigBean>> getPaperboardConfig(@Path("enterpriseId") String enterpriseId, @Query("tempFlag") String tempFlag);

    /**
     *app基础询价单列表
     */
    @GET("/quotation/buyer/quotation/{enterpriseId}/basic")
    LiveData<Result<BasicsQuoationBean>> getBasicsQuoationDetail(@Path("enterpriseId") String enterpriseId);


    /**
     * 底纸询价单下单
     */
    @POST("/order/buyer/order/basepaper_requirement_order_batch_buy")
    LiveData<Result<FixationQuoationBean>> basicPaperMultiOrder(@Body OrderRequest request);


    /**
     * 获取弹窗信息
     */
    @POST("/srm/popup")
    LiveData<Result<DialogInfoBean>> getDialogInfo(@Body DialogInfoBean request);

    /**
     * 默认地址
     */
    @GET("/user/buyer/address/default")
    LiveData<Result<AddressListBean.AddressBean>> getAddressList(@Query("enterpriseId")String enterpriseId,
                                                                 @Query("supplierId")String supplierId);

    /**
     * 默认地址(旧接口)
     */
    @Deprecated
    @GET("/api/user/buyer/address/default")
    LiveData<Result<AddressListBean>> getDefaultAddress(@Query("sellerEnterpriseId") int sellerEnterpriseId,
                                                        @Query("userId") int userId);


    /**
     * 搜索对应的瓦楞类型
     */
    @GET("/quotation/buyer/quotation/{enterpriseId}/basic/corrugated_type")
    LiveData<Result<List<String>>> searchCorrugateedType(@Path("enterpriseId")String enterpriseId,
                                                         @Query("searchKey")String keyword,
                                                         @Query("enterpriseId")String enid);

    /**
     * 搜索对应的材质类型
     */
    @GET("/quotation/buyer/quotation/{enterpriseId}/basic/material_code")
    LiveData<Result<List<String>>> searchMaterial(@Path("enterpriseId")String enterpriseId,
                                                  @Query("searchKey")String keyword,
                                                  @Query("enterpriseId")String enid);

    /**
     * 搜索瓦楞下的所有的  材质
     */
    @GET("/order/buyer/quotation/{enterpriseId}/basic/materials")
    LiveData<Result<List<BasicsQuoationBean.Material>>> searchMaterials(@Path("enterpriseId")String enterpriseId,
                                                  @Query("searchKey")String keyword
    );

    /**
     * 业务员二维码
     */
    @GET("/user/supplier/sale/qrcode")
    LiveData<Result<QrCode>> qrcode();

    /**
     * 底纸常用材质
     */
    @GET("/quotation/buyer/{enterpriseId}/basepaper_frequently_purchased_material")
    LiveData<Result<PaperCommMaterialBean>> basepaperCommonMaterial(@Path("enterpriseId") String enterpriseId);


    /**
     *app基础询价单下单
     */
    @POST("/order/buyer/order/basic_requirement_order_batch_buy")
    LiveData<Result<FixationQuoationBean>> basicsBuyOrder(@Body OrderRequest request);

    /**
     * 团购下单
     */
    @POST("/order/buyer/order/group_order_batch_buy")
    LiveData<Result<FixationQuoationBean>> buyOrder(@Body OrderRequest request);


    /**
     * 图片记录
     */
    @GET("/order/buyer/order/order_photo_record/app")
    LiveData<Result<OrderPhotoRecordBean>> photoRecord(@Query("currentPage") int currentPage,
                                                       @Query("pageSize") int pageSize);

    /**
     * 搜索分组活动
     * @param	searchKey			关键字查询
     * @param	currentPage			当前页码
     * @param	pageSize			每页条数
     * @param	specificationTo		查询材质规格
     * @param	queryGroupType		分组活动类型(queryGroupType是活动类型)
     */
    @GET("/activity/buyer/group_buying_list/more")
    LiveData<Result<GroupActivityList>> searchGroupActivities(@Query("searchKey") String searchKey,
                                         @Query("currentPage") int currentPage,
                                         @Query("pageSize") int pageSize,
                                         @Query("fullCorrugatedTypes") String specificationTo,
                                         @Query("queryGroupType") String queryGroupType);

    /**
     * 获取分组活动
     * @param pageNo				当前页码
     * @param pageSize			每页条数
     * @param	queryGroupType		分组活动类型(queryGroupType是活动类型)
     * @param localAddress 本地ip地址
     */
    @GET("/activity/buyer/group_buying_list/more")
    LiveData<Result<GroupActivityList>> getGroupActivities(
            @Query("queryGroupType") String queryGroupType,
            @Query("currentPage") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("localAddress") String localAddress);

    /**
     * 获取分组活动
     * @param	searchKey			关键字查询
     * @param	currentPage			当前页码
     * @param	pageSize			每页条数
     * @param	specificationTo		查询材质规格
     * @param	queryGroupType		分组活动类型
     * @param localAddress 本地ip地址
     */
    @GET("/activity/buyer/group_buying_list/more")
    LiveData<Result<GroupActivityList>> getGroupActivities(@Query("searchKey") String searchKey,
                                                           @Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("fullCorrugatedTypes") String specificationTo,
                                                           @Query("queryGroupType") String queryGroupType,
                                                           @Query("localAddress") String localAddress);

    /**
     * 询价单下单
     */
    @POST("/order/buyer/order/{requirementOrderId}/quotation_order_batch_buy")
    LiveData<Result<FixationQuoationBean>> quotationBuyOrder(@Path("requirementOrderId") String requirementOrderId,
                                                             @Body OrderRequestNew orderRequest);

    /**
     * 批量将商品添加到购物车(新版本)
     * @param	orderCreateParams	商品参数
     */
    @POST("/order/place/order/cart")
    LiveData<Result<ArrayList<String>>> addToShoppingCart(@Body List<AppOrderCalculationParameter> orderCreateParams);

    /**
     * 规格类型计算价格
     * @param	orderCreateParams	商品参数
     */
    @POST("/order/place/order/calculate/price")
    LiveData<Result<CalculationResultBean>> specificationCalculation(@Body List<AppOrderCalculationParameter> orderCreateParams);

    /**
     * 查看分组详情
     * @param	queryFrom			平台类型(goods:商品端；buyer：采金端；supplier供应端；)
     */
    @GET("/activity/group/group_details")
    LiveData<Result<GroupDetailsBean>> groupDetails(@Query("groupId") String groupBuyingFilterId,
                                                    @Query("queryFrom") String queryFrom);

    /**
     * 检查购物车数量
     */
    @GET("order/place/order/cart/count")
    LiveData<Result<String >> shoppingCartShowCount();

    /**
     * 检查材质是否可用
     */
    @GET("/quotation/buyer/order/paper_quotation/check_material")
    LiveData<Result<com.zalsabex.three.neworder.BasePaperMaterialLayerBean>> checkBasicPaperMaterialEnable(
            @Query("requirementOrderId") String enterpriseId,
            @Query("materialCode") String materialCode
    );


    /**
     * 获取底纸材质层数
     */
    @GET("/quotation/buyer/order/paper_quotation/check_material")
    LiveData<Result<com.zalsabex.three.neworder.BasePaperMaterialLayerBean>> getBasePaperMaterialLayerNumber(
            @Query("requirementOrderId") String orderId,
            @Query("materialCode") String materialCode
    );

    /**
     * 获取技术报价单瓦楞类型
     */
    @Headers({"url_name:offer"})
    @GET("/quote-product/zhiban_api/quotes/corrugate_types")
    LiveData<Result<List<String>>> offerCorrugateTypeSearch(@Query("materialCode") String materialCode);

    /**
     * 获取技术报价单材质
     * @param searchKey 搜索内容
     */
    @Headers({"url_name:offer"})
    @GET("/quote-product/zhiban_api/quotes/material_codes")
    LiveData<Result<List<String>>> offerMaterialSearch(@Query("searchKey") String searchKey);

    /**
     * 行业标准价格(置办配件)
     * @param buyerEnterpriseId 采购商
     * @param requirementOrderType 询价单类型
     * @param orderCreateParams  询价单相关参数
     */
    @POST("/quotation/buyer/order/all_quotation_type/price")
    LiveData<Result<List<RequestProductPriceBean>>> requestProductPrice(@Query("buyerEnterpriseId") String buyerEnterpriseId,
                                                                        @Query("requirementOrderType") String requirementOrderType,
                                                                        @Body List<RequestProductPriceBean> orderCreateParams);


    /**
     * 置办配件、 置办基底纸 瓦楞选择
     **/
    @GET("/quote-product/zhiban_api/quotes/detail")
    @Headers({"url_name:offer"})
    LiveData<Result<QuotationDetailBean>> getQuotationDetail(
            @Query("corrugatedTypes") String corrugatedTypes,
            @Query("layerNums") String layerNums,
            @Query("searchKey") String searchKey,
            @Query("isFrequent") boolean flag
    );

    /**
     * app置办配件、app置办基底纸 材质规格选择 获取图例
     */
    @GET("/quote-product/zhiban_api/quotes/legend_detail")
    @Headers({"url_name:offer"})
    LiveData<Result<QuotationLegendDetailBean>> getQuotationLegendDetail();

    /**
     * 获取业务员
     */
    @GET("/user/buyer/sale/{buyerId}")
    LiveData<Result<User>> getSale(@Path("buyerId") int buyerId);

    /**
     * 创建子公司
     */
    @POST("/user/buyer/add/slave_factory")
    LiveData<Result<String>> createSubCompany(@Body SubCompanyPutBean subCompanyPutBean);


    /**
     * 子公司列表
     */
    @GET("/user/buyer/list/slave_factory")
    LiveData<Result<PageResultBean<SubCompanyInfoBean>>> getSubCompanyList(
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("keyword") String keyword);

    /**
     * 子公司详情
     */
    @GET("/user/buyer/slave_factory/detail/{userId}")
    LiveData<Result<SubCompanyInfoBean>> getSubCompanyInfo(@Path("userId") String userId);

    /**
     * 子公司修改
     */
    @PUT("/user/buyer/update/slave_factory")
    LiveData<Result<String>> subCompanyModify(@Body SubCompanyPutBean subCompanyPutBean);

    /**
     * 查询app单配置
     */
    @GET("/crm/operate/get_supplier_setting")
    LiveData<Result<SingleConfigBean>> getSingleConfig(@Query("enterpriseId") String enterpriseId,
                                                       @Query("key") String key);

    /**
     * 查询订单标签
     */
    @Headers({"url_name:user_center"})
    @POST("/base/baseOrgRefTag/org/list")
    LiveData<Result<List<OrderTagBean>>> getOrderTags(@Body SubCompanyPutBean subCompanyPutBean);

    /**
     * 多订单支付
     */
    @GET("/order/buyer/order/app_multiple_payment_information")
    LiveData<Result<PaymentInfoBean>> getPaymentInfo(@Query("orderIdList") String orderIdList);

    /**
     * 检查是否停止下单
     */
    @GET("/account/account/check/place/order/{sellerEnterpriseId}/{enterpriseId}")
    LiveData<Result<Boolean>> checkedStopOrder(@Path("sellerEnterpriseId") String sellerEnterpriseId,
                                               @Path("enterpriseId") String enterpriseId);

    /**
     * 获取版本
     */
    @GET("/srm/organization/find_latest_sys_version")
    LiveData<Result<VersionCodeBean>> getVersion(@Query("productLine") String productLine,
                                                 @Query("terminalType") String terminalType,
                                                 @Query("systemId") String systemId);

    /**
     * 获取瓦楞
     */
    @GET("/quotation/corrugate/all/corrugate")
    LiveData<Result<List<String>>> corrugate(@Query("enterpriseId") String enterpriseId);

    /**
     * 获取材质价格
     */
    @Headers({"url_name:offer"})
    @POST("/quote-product/zhiban_api/quotes/material/price")
    LiveData<Result<List<RequestProductPriceBean>>> offerGetMaterialPrice(@Body List<RequestProductPriceBean> productPrices);
}
