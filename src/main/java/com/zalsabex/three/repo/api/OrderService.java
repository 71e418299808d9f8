/*
 * Declares the Retrofit HTTP endpoints the app calls for buyer orders, offline orders, logistics,
 * after-sale and refund records, bills and statements, invoices, payments, coupons and order
 * settings. Each method only describes a request: the annotation gives the verb and relative path,
 * @Path values fill the braces, @Query values become URL parameters, and @Body objects are
 * serialized by whatever converter the Retrofit instance is built with. Every method returns
 * LiveData of a Result wrapper, so the Retrofit instance that creates this interface must have a
 * call adapter that produces LiveData. Several methods hit the same path with different parameter
 * sets, so each caller sends only the filters its screen uses.
 */
package com.zalsabex.three.repo.api;

import androidx.lifecycle.LiveData;

import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.order.afterSale.AfterSaleDetailsNewBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {
    /**
     * Online order list page. Retrofit leaves out any query parameter whose value is null, so
     * passing null for a String filter such as startDate or corrugatedTypes drops the key rather
     * than sending an empty value. The int and boolean parameters are primitives and are always
     * sent; for example, branch=false appears in every request.
     */
    @GET("/order/buyer/order/app_product_list/v2")
    LiveData<Result<OrderListBean>> getOrderList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("orderStatus") String orderStatus,
                                                 @Query("proprietaryFlag") String proprietaryFlag, @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                 @Query("sizeX") String sizeX, @Query("sizeY") String sizeY, @Query("quantity") String quantity,
                                                 @Query("lineSizeInfo") String lineSizeInfo, @Query("branch") boolean branch, @Query("branchFactoryId") String branchFactoryId,
                                                 @Query("buyerUserName") String buyerUserName, @Query("apiVersion") String apiVersion, @Query("corrugatedTypes") String corrugatedTypes, @Query("differencePriceFlag") String differencePriceFlag);

    /**
     * Same endpoint as getOrderList, called with only the status, invoicing-status and paging
     * filters. No other method on this path sends invoicingStatus.
     */
    @GET("/order/buyer/order/app_product_list/v2")
    LiveData<Result<OrderListBean>> getApplyingOrderOrRecord(@Query("orderStatus") String orderStatus, @Query("invoicingStatus") String invoicingStatus,
                                                             @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("apiVersion") String apiVersion);

    /**
     * Filtered search on the same online list endpoint. Unlike getOrderList, it sends searchKey
     * and the box dimensions width, length, breadth and height, and it has no quantity,
     * lineSizeInfo or differencePriceFlag parameters.
     */
    @GET("/order/buyer/order/app_product_list/v2")
    LiveData<Result<OrderListBean>> onlineOrderSearchFilter(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("startDate") String startDate,
                                                            @Query("endDate") String endDate, @Query("searchKey") String searchKey, @Query("orderStatus") String orderStatus,
                                                            @Query("proprietaryFlag") String proprietaryFlag, @Query("branch") boolean branch, @Query("sizeX") String sizeX,
                                                            @Query("sizeY") String sizeY, @Query("width") String width, @Query("length") String length,
                                                            @Query("breadth") String breadth, @Query("height") String height, @Query("branchFactoryId") String branchFactoryId,
                                                            @Query("buyerUserName") String buyerUserName, @Query("corrugatedTypes") String corrugatedTypes, @Query("apiVersion") String apiVersion);

    /**
     * Keyword-only search on the online list path. Filters not declared here are not sent at all.
     */
    @GET("/order/buyer/order/app_product_list/v2")
    LiveData<Result<OrderListBean>> searchOrder(@Query("searchKey") String searchKey, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                @Query("branch") boolean branch, @Query("apiVersion") String apiVersion);

    /**
     * Offline counterpart of onlineOrderSearchFilter. It takes the same filter names except
     * buyerUserName and targets the offline list path.
     */
    @GET("/order/buyer/order/offline")
    LiveData<Result<OrderListBean>> offlineOrderSearchFilter(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate, @Query("searchKey") String searchKey, @Query("orderStatus") String orderStatus,
                                                             @Query("proprietaryFlag") String proprietaryFlag, @Query("branch") boolean branch, @Query("sizeX") String sizeX,
                                                             @Query("sizeY") String sizeY, @Query("width") String width, @Query("length") String length,
                                                             @Query("breadth") String breadth, @Query("height") String height, @Query("branchFactoryId") String branchFactoryId,
                                                             @Query("corrugatedTypes") String corrugatedTypes, @Query("apiVersion") String apiVersion);

    /**
     * Keyword search on the offline list, mirroring searchOrder for online orders. Here searchKey
     * is the first argument, while the offline filter methods start with the paging ints.
     */
    @GET("/order/buyer/order/offline")
    LiveData<Result<OrderListBean>> searchOrderOffLine(@Query("searchKey") String searchKey, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                       @Query("branch") boolean branch, @Query("apiVersion") String apiVersion);

    /**
     * Offline list page with the same size, quantity and lineSizeInfo filters as getOrderList. It
     * also takes searchKey, and it has no proprietaryFlag, buyerUserName or differencePriceFlag.
     */
    @GET("/order/buyer/order/offline")
    LiveData<Result<OrderListBean>> getOfflineOrderList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("startDate") String startDate,
                                                        @Query("endDate") String endDate, @Query("searchKey") String searchKey, @Query("orderStatus") String orderStatus,
                                                        @Query("sizeX") String sizeX, @Query("sizeY") String sizeY, @Query("quantity") String quantity,
                                                        @Query("lineSizeInfo") String lineSizeInfo, @Query("branch") boolean branch, @Query("branchFactoryId") String branchFactoryId,
                                                        @Query("apiVersion") String apiVersion, @Query("corrugatedTypes") String corrugatedTypes);

    /**
     * Logistics for one online order line, keyed by the order product id. The offline variant
     * below returns the same OrderLogisticsBean type but is keyed by the order id.
     */
    @GET("/order/buyer/order/product_logistics_details/{orderProductId}")
    LiveData<Result<OrderLogisticsBean>> getOrderLogistics(@Path("orderProductId") String orderProductId);

    @GET("/order/buyer/order/data_order_delivery_details/{orderId}")
    LiveData<Result<OrderLogisticsBean>> getOfflineOrderLogistics(@Path("orderId") String orderId);

    /**
     * The branch flag is a primitive, so it is always present in the query. The same flag is also
     * passed to getOfflineOrderDetail.
     */
    @GET("/order/buyer/order/product_detail/{orderProductId}")
    LiveData<Result<OrderDetailBean>> getOrderDetail(@Path("orderProductId") String orderProductId, @Query("branch") boolean branch);

    /**
     * Reads a photo record by record id. cancelRefuse further down uses the same
     * order_photo_record path family with a PUT.
     */
    @GET("/order/buyer/order/order_photo_record/{recordId}/app")
    LiveData<Result<OrderDetailsCameraBean>> orderphotoRecord(@Path("recordId") String recordId);

    @GET("/order/buyer/order/{orderId}/offline")
    LiveData<Result<OrderOfflineDetailBean>> getOfflineOrderDetail(@Path("orderId") String orderId, @Query("branch") boolean branch);


    @Deprecated
    @GET("/order/buyer/order/again_buy_quotation_order/{orderProductId}")
    LiveData<Result<BuyAgain>> buyAgainQuotations(@Path("orderProductId") String orderProductId);

    @POST("/order/buyer/order/again_buy_group_order/{orderId}")
    LiveData<Result<BuyAgain>> buyAgain( @Path("orderId") String orderId, @Query("version") String version);

    /**
     * The order product id in the path selects the line, while the cancellation details travel as
     * the request body. The response payload is a plain String.
     */
    @POST("/order/buyer/order/cancel_order_product/{orderProductId}")
    LiveData<Result<String>> cancelOrder(@Path("orderProductId") String orderProductId, @Body CancelOrderRequestBean cancelOrderRequestBean);

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. Paths that
     * start with a slash resolve from the host root instead, and the two styles only reach the
     * same URL when the base URL has no path beyond the host.
     */
    @GET("account/tl/{enterpriseId}/company/info")
    LiveData<Result<ChargeBean>> getChargeFeeRate(@Path("enterpriseId") String enterpriseId);

    /**
     * Paged list of subsidiary factories, filtered by keyword and wrapped in the generic
     * PageResultBean.
     */
    @GET("/user/buyer/list/slave_factory")
    LiveData<Result<PageResultBean<SubCompanyInfoBean>>> getSubCompanyList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    @GET("/order/buyer/order/status_num")
    LiveData<Result<OrderNumBean>> getNums();

    /**
     * Posts a ChargeBean and gets a ChargeBean back, the same type that getChargeFeeRate and
     * getBusinessChargeInfo return. checkPayStatus reads a status by payCode on the same
     * order/recharge path family.
     */
    @POST("order/recharge/pay")
    LiveData<Result<ChargeBean>> getChargePayInfo(@Body ChargeBean chargeBean);

    /**
     * isLedger, status and sellerId are Strings. A null value leaves the key out of the query,
     * while an empty string still sends the key with no value, for example status=.
     */
    @GET("/account/bill")
    LiveData<Result<BillBean>> listBill(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                        @Query("isLedger") String isLedger, @Query("searchKey") String searchKey,
                                        @Query("statementDateStart") String statementDateStart, @Query("statementDateEnd") String statementDateEnd,
                                        @Query("status") String status, @Query("sellerId") String sellerId);

    /**
     * Takes the same filter set as listBill plus the statementCode path segment.
     */
    @GET("/account/bill/detail/{statementCode}")
    LiveData<Result<BillDetailsBean>> listBillDetails(@Path("statementCode") String statementCode, @Query("currentPage") int currentPage,
                                                      @Query("pageSize") int pageSize, @Query("isLedger") String isLedger, @Query("searchKey") String searchKey,
                                                      @Query("statementDateStart") String statementDateStart, @Query("statementDateEnd") String statementDateEnd,
                                                      @Query("status") String status, @Query("sellerId") String sellerId);

    /**
     * statementCode fills the path, while billStatementCode is sent separately as a statementCode
     * query parameter. The two arguments are independent, so a caller passes the value twice if
     * both should match, and a null billStatementCode drops only the query key.
     */
    @GET("/account/account/statement/{statementCode}")
    LiveData<Result<BillDetailsListBean>> listBillDetailsList(@Path("statementCode") String statementCode, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("statementCode") String billStatementCode,
                                                              @Query("isBill") String isBill, @Query("searchKey") String searchKey, @Query("type") String type);

    /**
     * afterSalesSearchFilter shares this path but adds size, corrugated type and date filters and
     * maps the response to a different bean.
     */
    @GET("/order/buyer/after_sale_order/list/app")
    LiveData<Result<OrderAfterSaleListBean>> getAfterSaleList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey,
                                                              @Query("status") String status);

    /**
     * The argument named id fills the {orderId} segment.
     */
    @GET("/order/buyer/after_sale_order/optional_order_product_list/{orderId}")
    LiveData<Result<AfterSaleListBean>> getAfterSaleOrderList(@Path("orderId") String id);

    /**
     * The response type is the nested CalculateOrderInfoBean from the neworder package, not a bean
     * from this package.
     */
    @GET("order/place/order/buy/again/{orderProductId}")
    LiveData<Result<CalculationResultBean.CalculateOrderInfoBean>> getBuyAgainOrderInfo(@Path("orderProductId") String orderProductId);

    @GET("order/recharge/status")
    LiveData<Result<Boolean>> checkPayStatus(@Query("payCode") String payCode);

    /**
     * The argument named payCode fills the {orderId} path segment. isDifference is a primitive and
     * is always sent, for example isDifference=false.
     */
    @GET("order/buyer/order/order_payment/query_status/{orderId}")
    LiveData<Result<Boolean>> checkOrderPayStatus(@Path("orderId") String payCode, @Query("isDifference") boolean isDifference);

    /**
     * Both enterprise ids are Strings, so a null one is simply omitted from the query.
     */
    @GET("/order/place/order/byt_stop_order_verify")
    LiveData<Result<Boolean>> fakeOrderCheck(@Query("enterpriseId") String enterpriseId, @Query("sellerEnterpriseId") String sellerEnterpriseId);

    @POST("/order/place/order/payments")
    LiveData<Result<PaymentInfoBean>> getPaymentList(@Body PaymentsRequest paymentsRequest);

    @POST("/order/difference/app_payment")
    LiveData<Result<PaymentResultBean>> paymentDifferenceOrder(@Body PaymentRequestBean paymentRequestBean);

    /**
     * paymentOrder is overloaded. This version posts to the order-placement pay path with only a
     * body, and the next one posts to an app_payment path with the order id in the URL. Java picks
     * the overload by its arguments, so adding or removing the String argument changes which
     * endpoint is hit.
     */
    @POST("/order/place/order/pay")
    LiveData<Result<PaymentResultBean>> paymentOrder(@Body PaymentRequestBean paymentRequestBean);

    @POST("/order/buyer/order/app_payment/{orderId}")
    LiveData<Result<PaymentResultBean>> paymentOrder(@Body PaymentRequestBean paymentRequestBean, @Path("orderId") String orderId);

    /**
     * Difference payments use their own path family: paymentDifferenceOrder pays, and this call
     * reads a PaymentInfoBean with the order id sent as a query parameter rather than a path
     * segment.
     */
    @GET("/order/difference/app_query_payment")
    LiveData<Result<PaymentInfoBean>> getDifferencePaymentInfo(@Query("orderId") String orderId);

    /**
     * One save call serves both adding and modifying an invoice head, and the response is typed as
     * the same request bean.
     */
    @POST("account/invoice/title/save")
    LiveData<Result<InvoiceHeadRequestBean>> addOrModifyInvoiceHead(@Body InvoiceHeadRequestBean invoiceHeadRequestBean);

    /**
     * Returns a bare List rather than a paged bean, even though it takes pageSize and currentPage.
     */
    @GET("account/invoice/title/list")
    LiveData<Result<List<InvoiceHeadBean>>> getInvoiceHeadList(@Query("enterpriseId") String enterpriseId, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage);

    @POST("account/invoice/apply")
    LiveData<Result<ApplyInvoiceRequestBean>> applyInvoice(@Body ApplyInvoiceRequestBean applyInvoiceRequestBean);


    /**
     * Two detail calls take the same record id on different paths. This one returns
     * AfterSaleDetailsBean, and the next returns AfterSaleDetailsNewBean from the afterSale
     * package.
     */
    @GET("/order/buyer/after_sale_order/details/{recordId}")
    LiveData<Result<AfterSaleDetailsBean>> getAfterSaleDetailsList(@Path("recordId") String recordId);

    @GET("/order/buyer/after_sale_order/{recordId}/details/app")
    LiveData<Result<AfterSaleDetailsNewBean>> getAfterSaleDetailsListNew(@Path("recordId") String recordId);

    @GET("/order/buyer/sales_return_orders/app")
    LiveData<Result<ReturnRecordBean>> returnOrders(@Query("currentPage") int page, @Query("pageSize") int pageSize,
                                                    @Query("searchKey") String searchKey, @Query("salesReturnType") String salesReturnType);

    /**
     * Uses the same path as returnOrders plus a date range, but the response is read into
     * AfterSalesSearchFilterBean instead of ReturnRecordBean.
     */
    @GET("/order/buyer/sales_return_orders/app")
    LiveData<Result<AfterSalesSearchFilterBean>> salesReturnRecordSearchFilter(@Query("currentPage") int page, @Query("pageSize") int pageSize,
                                                                               @Query("searchKey") String searchKey, @Query("salesReturnType") String salesReturnType, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("/order/buyer/after_sale_order/list/app")
    LiveData<Result<AfterSalesSearchFilterBean>> afterSalesSearchFilter(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey,
                                                                        @Query("status") String status, @Query("sizeX") String sizeX, @Query("sizeY") String sizeY,
                                                                        @Query("width") String width, @Query("length") String length, @Query("breadth") String breadth,
                                                                        @Query("height") String height, @Query("corrugatedTypes") String corrugatedTypes,
                                                                        @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("/order/buyer/refund_records/app")
    LiveData<Result<ReturnGoodsBean>> refundRecords(@Query("currentPage") int page, @Query("pageSize") int pageSize,
                                                    @Query("searchKey") String searchKey, @Query("type") String type, @Query("status") String status);

    @GET("/order/buyer/refund_records/{recordId}/app")
    LiveData<Result<RecordsDetailsBean>> recordsDetails(@Path("recordId") String recordId);

    /**
     * Uses the same path as refundRecords with added date, corrugated type and size filters, and
     * reads the response into AfterSalesSearchFilterBean instead of ReturnGoodsBean.
     */
    @GET("/order/buyer/refund_records/app")
    LiveData<Result<AfterSalesSearchFilterBean>> refundRecordSearchFilter(@Query("currentPage") int page, @Query("pageSize") int pageSize,
                                                                          @Query("searchKey") String searchKey, @Query("type") String type,
                                                                          @Query("status") String status, @Query("startDate") String startDate,
                                                                          @Query("endDate") String endDate, @Query("corrugatedTypes") String corrugatedTypes,
                                                                          @Query("sizeX") String sizeX, @Query("sizeY") String sizeY, @Query("width") String width,
                                                                          @Query("length") String length, @Query("breadth") String breadth, @Query("height") String height);

    /**
     * times is an int path segment written as its decimal text; for example, 3 produces
     * /account/credit/signIn/3.
     */
    @GET("/account/credit/signIn/{times}")
    LiveData<Result<Integer>> signInLogin(@Path("times") int times);

    @GET("/order/buyer/after_sale_order/after_sale_order_log/{recordId}")
    LiveData<Result<AfterSaleLogBean>> getAfterSaleLogList(@Path("recordId") String id);

    @GET("/quotation/corrugate/all/corrugate")
    LiveData<Result<List<String>>> requestLenList(@Query("enterpriseId") String enterpriseId);

    /**
     * totalAmount is passed as a String, so it appears in the query exactly as the caller
     * formatted it.
     */
    @GET("account/citic/recharge/get/norm")
    LiveData<Result<Boolean>> amountLimitInvalidate(@Query("enterpriseId") String enterpriseId, @Query("sellerEnterpriseId") String sellerEnterpriseId, @Query("totalAmount") String totalAmount);

    /**
     * The argument named id is sent as the orderCode query parameter.
     */
    @GET("account/invoice/apply/get")
    LiveData<Result<ApplyInvoiceRequestBean>> getInvoiceRecordDetail(@Query("orderCode") String id, @Query("sellerEnterpriseId") String sellerEnterpriseId, @Query("enterpriseId") String enterpriseId);

    /**
     * EditDefaultValRequestBean is also the body of editSettingVal, which POSTs to the order
     * settings path. This call PUTs to the quotation path and returns an untyped Object.
     */
    @PUT("/quotation/corrugate/buy/edit_default_val")
    LiveData<Result<Object>> editDefaultVal(@Body EditDefaultValRequestBean editDefaultValRequestBean);

    /**
     * layerNum is a primitive int, so 0 is sent as layerNum=0 rather than omitted.
     */
    @GET("/quotation/corrugate/buy/query_corrugate_config")
    LiveData<Result<OrderRequestBean>> queryCorrugateConfig(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey, @Query("layerNum") int layerNum);

    /**
     * Unlike most enterprise ids in this interface, this one is an int, and the answer arrives as
     * a String rather than a Boolean.
     */
    @GET("/account/account/whether_set_pay_password/{enterpriseId}")
    LiveData<Result<String>> getWhetherPayPsd(@Path("enterpriseId") int enterpriseId);

    @GET("account/citic/transfer")
    LiveData<Result<ChargeBean>> getBusinessChargeInfo();

    @GET("/account/statement") //账单列表
    LiveData<Result<RefundRecordsBean>> statemetList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);


    @POST("/order/buyer/setting/edit")
    LiveData<Result<OrderSettingResultBean>> editSettingVal(@Body EditDefaultValRequestBean editDefaultValRequestBean);

    /**
     * This read and editSettingVal both return OrderSettingResultBean.
     */
    @GET("/order/buyer/setting/one")
    LiveData<Result<OrderSettingResultBean>> getOrderSetting();

    /**
     * A PUT with no body; only the record id in the path is sent.
     */
    @PUT("/order/buyer/order/order_photo_record/refuse/{recordId}")
    LiveData<Result<String>> cancelRefuse(@Path("recordId") String recordId);

    /**
     * billId is an int path segment here, while repaymentZd posts its repayment details as a body
     * under the /account/payment path.
     */
    @GET("/account/bill/repayment/{billId}")
    LiveData<Result<BillRepaymentInfoBean>> repaymentBillInfos(@Path("billId") int billId);

    @POST("/account/payment/bill/repayment")
    LiveData<Result<BillPayBean>> repaymentZd(@Body BillRepaymentRequestBean billRepaymentRequestBean);

    /**
     * Uses GET with the delivery code in the path and returns a String.
     */
    @GET("/order/buyer/delivery/customer_confirm_received/{orderDeliveryCode}")
    LiveData<Result<String>> submitDelivery(@Path("orderDeliveryCode") String orderDeliveryCode);

    /**
     * differencePriceFlag uses the same query name as on getOrderList.
     */
    @GET("/order/buyer/order/app/paying/list/group")
    LiveData<Result<GroupPaymentListBean>> getGroupMultiPayList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("differencePriceFlag") String differencePriceFlag);


    /**
     * The body is a PaymentAmountRequest built from a pay method and a list of order ids.
     */
    @POST("/order/place/order/pay/amount")
    LiveData<Result<PaymentAmountBean>> setPaymentAmount(@Body PaymentAmountRequest paymentAmountRequest);


    /**
     * A POST that carries only the coupon code in the path and no body.
     */
    @POST("/account/coupon/redeem/{couponCode}")
    LiveData<Result<Boolean>> exchangeCoupon(@Path("couponCode") String couponCode);

    @GET("/account/coupon/customer")
    LiveData<Result<ExchangeCouponBean>> getCouponCustomer(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * totalArea and orderAmount are Strings, so a null one is left out of the query, while
     * spendable is a primitive and is always sent.
     */
    @GET("/account/coupon/record/customer/spendableList")
    LiveData<Result<CouponBean>> getCustomerSpendableList(@Query("spendable") boolean spendable, @Query("totalArea") String totalArea, @Query("orderAmount") String orderAmount,
                                                          @Query("materialCode") String materialCode, @Query("corrugatedType") String corrugatedType,
                                                          @Query("addressName") String addressName);

}
