/*
 * Exposes order, payment, after-sale, bill, coupon and invoice operations as LiveData of Resource,
 * each built by wrapping one OrderService call in an anonymous NetworkResource whose asLiveData()
 * is returned to the caller. Most wrappers leave saveCallResult empty, so the fetched value only
 * reaches the returned LiveData. The keyword-search wrappers use that hook to record search keys:
 * order searches go into OrderKeyDao under the stored user's id, and after-sale searches go into
 * AfterSalesHistoryUtils. getAllKeys and deleteAllKeys read and clear that per-user key history by
 * reaching the user on the disk executor. Several payment and invoice calls fill in the enterprise
 * id from UserDao and the supplier id from KV before calling the service.
 */
package com.zalsabex.three.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.order.afterSale.AfterSaleDetailsNewBean;
import com.zalsabex.three.repo.api.AfterSaleDetailsBean;
import com.zalsabex.three.repo.api.AfterSaleListBean;
import com.zalsabex.three.repo.api.AfterSaleLogBean;
import com.zalsabex.three.repo.api.AfterSalesSearchFilterBean;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;
import com.zalsabex.three.repo.api.BillBean;
import com.zalsabex.three.repo.api.BillDetailsBean;
import com.zalsabex.three.repo.api.BillDetailsListBean;
import com.zalsabex.three.repo.api.BillPayBean;
import com.zalsabex.three.repo.api.BillRepaymentInfoBean;
import com.zalsabex.three.repo.api.BillRepaymentRequestBean;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.CancelOrderRequestBean;
import com.zalsabex.three.repo.api.ChargeBean;
import com.zalsabex.three.repo.api.CouponBean;
import com.zalsabex.three.repo.api.EditDefaultValRequestBean;
import com.zalsabex.three.repo.api.ExchangeCouponBean;
import com.zalsabex.three.repo.api.GroupPaymentListBean;
import com.zalsabex.three.repo.api.InvoiceHeadBean;
import com.zalsabex.three.repo.api.InvoiceHeadRequestBean;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.OrderDetailsCameraBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.OrderLogisticsBean;
import com.zalsabex.three.repo.api.OrderNumBean;
import com.zalsabex.three.repo.api.OrderOfflineDetailBean;
import com.zalsabex.three.repo.api.OrderRequestBean;
import com.zalsabex.three.repo.api.OrderService;
import com.zalsabex.three.repo.api.OrderSettingResultBean;
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.PaymentAmountBean;
import com.zalsabex.three.repo.api.PaymentAmountRequest;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.PaymentRequestBean;
import com.zalsabex.three.repo.api.PaymentResultBean;
import com.zalsabex.three.repo.api.PaymentsRequest;
import com.zalsabex.three.repo.api.RecordsDetailsBean;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.api.ReturnGoodsBean;
import com.zalsabex.three.repo.api.ReturnRecordBean;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.repo.data.dao.OrderKeyDao;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.repo.data.entity.User;
import com.zalsabex.three.utils.AfterSalesHistoryUtils;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method builds a new anonymous NetworkResource and returns its asLiveData(). No
 * result is cached across calls, so calling a method twice creates two independent resources and
 * two separate service calls. createCall chooses the OrderService endpoint and its argument order.
 * saveCallResult is the only place for a local side effect on the fetched item.
 */
public class OrderRepository {
    /**
     * Passed into every NetworkResource. getAllKeys and deleteAllKeys also use its disk and
     * main-thread executors directly.
     */
    private final AppExecutors appExecutors;

    /**
     * Not final, because setOrderService can replace it. Each createCall reads this field only
     * when it runs. A replacement therefore also applies to resources already built whose
     * createCall has not yet run.
     */
    private OrderService orderService;

    /**
     * Gives the stored user through getUserSync. Callers check the result for null and then skip
     * key storage, send an empty enterprise id, or return a local re-login result.
     */
    private final UserDao userDao;

    /**
     * Stores search keys per user id. The search wrappers write to it; getAllKeys reads it and
     * deleteAllKeys clears it.
     */
    private final OrderKeyDao orderKeyDao;

    /**
     * Swaps the service used by every later createCall in this repository, including those of
     * resources already handed out.
     */
    public void setOrderService(OrderService orderService) {
        this.orderService = orderService;
    }

    /**
     * Dependencies are stored as given, with no null checks. A few invoice and payment methods
     * test userDao for null. The search and key-history methods dereference userDao and
     * orderKeyDao directly.
     */
    public OrderRepository(AppExecutors appExecutors, OrderService orderService, OrderKeyDao orderKeyDao, UserDao userDao) {
        this.appExecutors = appExecutors;
        this.orderService = orderService;
        this.orderKeyDao = orderKeyDao;
        this.userDao = userDao;
    }

    /**
     * Loads one page of online orders, with the page size fixed at 10. It targets the same
     * endpoint as getSubCompanyOnLineOrder but passes false for the multi-factory flag, empty
     * branch-factory and buyer-name values, and the caller's differencePriceFlag.
     */
    public LiveData<Resource<OrderListBean>> getOrderList(int currentPage, String queryStatus,
                                                          String proprietaryFlag, String startDate, String endDate,
                                                          String sizeX, String sizeY, String quantity,
                                                          String lineSizeInfo, String corrugatedTypes, String differencePriceFlag) {

        return new NetworkResource<OrderListBean>(appExecutors) {

            // The list page is not stored locally; this override does nothing with the item.
            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // Arguments are positional and must follow OrderService.getOrderList. The order
                // is: page, fixed size 10, the caller's filters, then false, "", "" for the
                // multi-factory flag, branch factory and buyer name, then the literal "v2", then
                // corrugatedTypes and differencePriceFlag.
                return orderService.getOrderList(currentPage, 10, queryStatus, proprietaryFlag, startDate,
                        endDate, sizeX, sizeY, quantity, lineSizeInfo, false, "", "", "v2", corrugatedTypes, differencePriceFlag);
            }
        }.asLiveData();
    }

    /**
     * Loads one page of offline orders, with the page size fixed at 10 and the multi-factory flag
     * false. Unlike the online list, the caller's branchFactoryId is still forwarded.
     * getSubCompanyOffLineOrder uses the same endpoint with true and a caller page size.
     */
    public LiveData<Resource<OrderListBean>> getOfflineOrderList(int currentPage, String startDate,
                                                                 String endDate, String searchKey,
                                                                 String orderStatus, String sizeX,
                                                                 String sizeY, String quantity,
                                                                 String lineSizeInfo,
                                                                 String branchFactoryId, String corrugatedTypes) {

        return new NetworkResource<OrderListBean>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // Positional order for getOfflineOrderList is: page, size 10, dates, search key,
                // status, size filters, false, branchFactoryId, "v2", corrugatedTypes.
                return orderService.getOfflineOrderList(currentPage, 10, startDate, endDate,
                        searchKey, orderStatus, sizeX, sizeY, quantity, lineSizeInfo, false, branchFactoryId, "v2", corrugatedTypes);
            }
        }.asLiveData();
    }

    /**
     * Searches online orders by keyword, 10 per page. When the fetched item reaches
     * saveCallResult, the keyword is added to the stored user's key history, which getAllKeys
     * later exposes.
     */
    public LiveData<Resource<OrderListBean>> searchOrder(String key, int currentPage, boolean isFilerOnMultiFactory) {
        return new NetworkResource<OrderListBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
                // TextUtils.isEmpty is true for both null and "", so a blank search never adds a
                // history entry.
                if (!TextUtils.isEmpty(key)) {
                    // The key is stored under the stored user's id. With no stored user the key is
                    // dropped, not saved without an owner.
                    User userSync = userDao.getUserSync();
                    if (userSync != null) {
                        // Every non-empty search adds an OrderKey. Whether repeated keywords
                        // collapse into one row is decided by OrderKeyDao and the OrderKey entity,
                        // not here.
                        orderKeyDao.addKey(new OrderKey(key, userSync.userId));
                    }
                }
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // isFilerOnMultiFactory is passed unchanged; the page size is fixed at 10 and the
                // literal "v2" is appended.
                return orderService.searchOrder(key, currentPage, 10, isFilerOnMultiFactory, "v2");
            }
        }.asLiveData();
    }

    /**
     * Uses the same history-recording flow as searchOrder, but against the offline search
     * endpoint. Both write to the same key table, so online and offline searches share one history
     * list per user.
     */
    public LiveData<Resource<OrderListBean>> searchOrderOffLine(String key, int currentPage, boolean isFilerOnMultiFactory) {
        return new NetworkResource<OrderListBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
                if (!TextUtils.isEmpty(key)) {
                    User userSync = userDao.getUserSync();
                    if (userSync != null) {
                        orderKeyDao.addKey(new OrderKey(key, userSync.userId));
                    }
                }
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                return orderService.searchOrderOffLine(key, currentPage, 10, isFilerOnMultiFactory, "v2");
            }
        }.asLiveData();
    }

    /**
     * Fetches one online order's detail. isJump is forwarded unchanged to the service.
     */
    public LiveData<Resource<OrderDetailBean>> getOrderDetail(String orderProductId, boolean isJump) {
        return new NetworkResource<OrderDetailBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderDetailBean>> createCall() {
                return orderService.getOrderDetail(orderProductId, isJump);
            }

            @Override
            protected void saveCallResult(@NonNull OrderDetailBean orderDetailBean) {

            }
        }.asLiveData();
    }

    /**
     * Requests payment info for a set of order product ids. getPaymentResult calls the same
     * endpoint but takes a request the caller has built.
     */
    public LiveData<Resource<PaymentInfoBean>> getPaymentInfo(List<String> orderProductIds) {
        return new NetworkResource<PaymentInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentInfoBean>> createCall() {
                // Both boolean flags are fixed to true here. A caller that needs other flag values
                // must build its own PaymentsRequest and use getPaymentResult.
                PaymentsRequest paymentsRequest = new PaymentsRequest(true, true, orderProductIds);
                return orderService.getPaymentList(paymentsRequest);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentInfoBean paymentInfo) {

            }
        }.asLiveData();
    }

    /**
     * Fetches payment info for a single order product id from the difference-payment endpoint.
     * setPaymentDifference is the matching submit call.
     */
    public LiveData<Resource<PaymentInfoBean>> getDifferencePaymentInfo(String orderProductId) {
        return new NetworkResource<PaymentInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentInfoBean>> createCall() {
                return orderService.getDifferencePaymentInfo(orderProductId);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentInfoBean paymentInfoBean) {

            }
        }.asLiveData();
    }

    /**
     * Offline counterpart of getOrderDetail, with the same two arguments sent to the offline
     * detail endpoint.
     */
    public LiveData<Resource<OrderOfflineDetailBean>> getOfflineOrderDetail(String orderProductId, boolean isJump) {
        return new NetworkResource<OrderOfflineDetailBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderOfflineDetailBean>> createCall() {
                return orderService.getOfflineOrderDetail(orderProductId, isJump);
            }

            @Override
            protected void saveCallResult(@NonNull OrderOfflineDetailBean orderDetailOffLineBean) {

            }
        }.asLiveData();

    }

    /**
     * Re-order request for one order product id. The literal "v2" is sent with it.
     */
    public LiveData<Resource<BuyAgain>> buyAgain(String orderProductId) {
        return new NetworkResource<BuyAgain>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BuyAgain>> createCall() {
                return orderService.buyAgain(orderProductId, "v2");
            }

            @Override
            protected void saveCallResult(@NonNull BuyAgain item) {

            }
        }.asLiveData();

    }

    /**
     * 历史订单公式重算, 已弃用
     */
    @Deprecated
    public LiveData<Resource<BuyAgain>> buyAgainQuotations(String orderId) {

        // Same shape as buyAgain, but keyed by order id and sent without the "v2" literal.
        return new NetworkResource<BuyAgain>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BuyAgain>> createCall() {
                return orderService.buyAgainQuotations(orderId);
            }

            @Override
            protected void saveCallResult(@NonNull BuyAgain item) {

            }
        }.asLiveData();
    }

    /**
     * Returns a MediatorLiveData at once and fills it asynchronously. A disk-executor task looks
     * up the user. It then either posts an empty list or hands off to the main thread, which
     * attaches the DAO's per-user key query as a source. Observers therefore see either one empty
     * list or every emission of that query.
     */
    public LiveData<List<OrderKey>> getAllKeys() {
        MediatorLiveData<List<OrderKey>> mediatorLiveData = new MediatorLiveData<>();


        // getUserSync is a blocking read, so it runs on the disk executor rather than on the
        // calling thread.
        appExecutors.diskIO().execute(() -> {
            User user = userDao.getUserSync();
            // With no stored user, observers receive an empty list rather than never getting a
            // value. postValue is used because this runs off the main thread.
            if (user == null) {
                mediatorLiveData.postValue(new ArrayList<>());
                return;
            }

            // MediatorLiveData.addSource must be called on the main thread, hence the hop from the
            // disk executor before attaching the query.
            appExecutors.mainThread().execute(() -> {
                // The query is scoped to this user's id, so keys recorded under another account
                // are not included.
                LiveData<List<OrderKey>> keys = orderKeyDao.getKeys(user.userId);
                // Each value of the query is forwarded to the mediator. Under LiveData rules the
                // source only delivers while the mediator has an active observer, and it stays
                // attached because it is never removed.
                mediatorLiveData.addSource(keys, value -> mediatorLiveData.postValue(value));
            });

        });
        // Returned before either lambda has run, so its value starts as null. Callers must observe
        // it rather than read getValue right away.
        return mediatorLiveData;
    }

    /**
     * Removes the stored user's search keys on the disk executor. It returns before the delete
     * runs and reports no outcome.
     */
    public void deleteAllKeys() {

        appExecutors.diskIO().execute(() -> {
            User user = userDao.getUserSync();
            // Without a stored user there is no id to delete by, so nothing is cleared.
            if (user == null) {
                return;
            }
            // Deletes by user id only, leaving other users' histories intact.
            orderKeyDao.clear(user.userId);
        });

    }

    /**
     * Fetches shipment tracking for one online order product id.
     */
    public LiveData<Resource<OrderLogisticsBean>> getOrderLogistics(String orderProductId) {
        return new NetworkResource<OrderLogisticsBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<OrderLogisticsBean>> createCall() {
                return orderService.getOrderLogistics(orderProductId);
            }

            @Override
            protected void saveCallResult(@NonNull OrderLogisticsBean item) {
            }
        }.asLiveData();
    }

    /**
     * Offline counterpart of getOrderLogistics, with the same argument sent to the offline
     * logistics endpoint.
     */
    public LiveData<Resource<OrderLogisticsBean>> getOfflineOrderLogistics(String orderProductId) {
        return new NetworkResource<OrderLogisticsBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<OrderLogisticsBean>> createCall() {
                return orderService.getOfflineOrderLogistics(orderProductId);
            }

            @Override
            protected void saveCallResult(@NonNull OrderLogisticsBean item) {

            }
        }.asLiveData();
    }

    /**
     * Sends the delivery code to the service. The service's String reply is the only result.
     */
    public LiveData<Resource<String>> submitDelivery(String orderDeliveryCode) {
        return new NetworkResource<String>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return orderService.submitDelivery(orderDeliveryCode);
            }

            @Override
            protected void saveCallResult(@NonNull String item) {

            }
        }.asLiveData();
    }

    /**
     * Lists after-sale entries belonging to one order id.
     */
    public LiveData<Resource<AfterSaleListBean>> getAfterSaleOrderList(String orderId) {
        return new NetworkResource<AfterSaleListBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<AfterSaleListBean>> createCall() {
                return orderService.getAfterSaleOrderList(orderId);
            }

            @Override
            protected void saveCallResult(@NonNull AfterSaleListBean afterSaleListBean) {

            }
        }.asLiveData();
    }

    /**
     * Paginated after-sale list. Unlike the order lists, the page size here comes from the caller.
     */
    public LiveData<Resource<OrderAfterSaleListBean>> getAfterSaleList(int currentPage, int pageSize, String searchKey, String status) {
        return new NetworkResource<OrderAfterSaleListBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderAfterSaleListBean>> createCall() {
                return orderService.getAfterSaleList(currentPage, pageSize,
                        searchKey, status);
            }

            @Override
            protected void saveCallResult(@NonNull OrderAfterSaleListBean afterSaleList) {
            }
        }.asLiveData();
    }

    /**
     * Fetches after-sale details for an order id as AfterSaleDetailsBean.
     */
    public LiveData<Resource<AfterSaleDetailsBean>> getAfterSaleDetailsList(String orderId) {
        return new NetworkResource<AfterSaleDetailsBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<AfterSaleDetailsBean>> createCall() {
                return orderService.getAfterSaleDetailsList(orderId);
            }

            @Override
            protected void saveCallResult(@NonNull AfterSaleDetailsBean afterSaleDetails) {

            }
        }.asLiveData();
    }

    /**
     * Calls a separate endpoint for the same order id and returns the AfterSaleDetailsNewBean type
     * from the afterSale package instead of AfterSaleDetailsBean.
     */
    public LiveData<Resource<AfterSaleDetailsNewBean>> getAfterSaleDetailsListNew(String orderId) {
        return new NetworkResource<AfterSaleDetailsNewBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<AfterSaleDetailsNewBean>> createCall() {
                return orderService.getAfterSaleDetailsListNew(orderId);
            }

            @Override
            protected void saveCallResult(@NonNull AfterSaleDetailsNewBean afterSaleDetailsBean) {

            }
        }.asLiveData();
    }

    /**
     * Fetches the after-sale log entries for an order id.
     */
    public LiveData<Resource<AfterSaleLogBean>> getAfterSaleLogList(String orderId) {
        return new NetworkResource<AfterSaleLogBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<AfterSaleLogBean>> createCall() {
                return orderService.getAfterSaleLogList(orderId);
            }

            @Override
            protected void saveCallResult(@NonNull AfterSaleLogBean afterSaleLogBean) {

            }
        }.asLiveData();
    }

    /**
     * Cancels one order product. The reason codes travel in a CancelOrderRequestBean body,
     * separate from the product id.
     */
    public LiveData<Resource<String>> cancelOrder(String orderProductId, List<Integer> cancelReason) {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return orderService.cancelOrder(orderProductId, new CancelOrderRequestBean(cancelReason));
            }

            @Override
            protected void saveCallResult(@NonNull String s) {
            }
        }.asLiveData();
    }

    /**
     * Fetches order counts as OrderNumBean. Takes no arguments, so any scoping is done by the
     * service.
     */
    public LiveData<Resource<OrderNumBean>> getOrderNums() {
        return new NetworkResource<OrderNumBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderNumBean>> createCall() {
                return orderService.getNums();
            }

            @Override
            protected void saveCallResult(@NonNull OrderNumBean s) {

            }
        }.asLiveData();
    }

    /**
     * Queries the service using the stored user's enterprise id and returns a String result.
     */
    public LiveData<Resource<String>> getWhetherPayPsd() {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                // When the DAO or the stored user is missing, no request is made. A LiveData
                // already holding a Result with the re-login message and code 1001 is returned
                // instead, and the observer receives it as soon as it attaches.
                if (userDao == null || userDao.getUserSync() == null) {
                    return new MutableLiveData<>(new Result("请重新登录", 1001));

                }
                // getUserSync is read a second time here. The enterprise id comes from this second
                // read, not from the null check above.
                return orderService.getWhetherPayPsd(userDao.getUserSync().enterpriseId);
            }

            @Override
            protected void saveCallResult(@NonNull String s) {

            }
        }.asLiveData();
    }

    /**
     * Submits a payment request as given. The PaymentResultBean reply is passed through unchanged.
     */
    public LiveData<Resource<PaymentResultBean>> setPayment(PaymentRequestBean paymentRequestBean) {
        return new NetworkResource<PaymentResultBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentResultBean>> createCall() {
                return orderService.paymentOrder(paymentRequestBean);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentResultBean paymentResultBean) {

            }
        }.asLiveData();
    }

    /**
     * Same request type as setPayment, but sent to the difference-payment endpoint.
     */
    public LiveData<Resource<PaymentResultBean>> setPaymentDifference(PaymentRequestBean paymentRequestBean) {
        return new NetworkResource<PaymentResultBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentResultBean>> createCall() {
                return orderService.paymentDifferenceOrder(paymentRequestBean);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentResultBean paymentResultBean) {

            }
        }.asLiveData();
    }

    /**
     * Sends the payment-amount request and returns the computed PaymentAmountBean.
     */
    public LiveData<Resource<PaymentAmountBean>> setPaymentAmount(PaymentAmountRequest paymentAmountRequest) {
        return new NetworkResource<PaymentAmountBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentAmountBean>> createCall() {
                return orderService.setPaymentAmount(paymentAmountRequest);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentAmountBean paymentAmountBean) {

            }
        }.asLiveData();
    }

    /**
     * Paginated refund records. The parameters are reordered for the service, with refundKeyword
     * moved ahead of refundType and refundStatus.
     */
    public LiveData<Resource<ReturnGoodsBean>> refundRecords(int currentPage, int pageSize, String refundType, String refundStatus, String refundKeyword) {
        return new NetworkResource<ReturnGoodsBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ReturnGoodsBean>> createCall() {
                // Service order is: page, size, keyword, type, status. Changing the method
                // signature does not change this order.
                return orderService.refundRecords(currentPage, pageSize,
                        refundKeyword, refundType, refundStatus);
            }

            @Override
            protected void saveCallResult(@NonNull ReturnGoodsBean returnGoodsBean) {

            }
        }.asLiveData();
    }

    /**
     * Paginated return orders. As in refundRecords, the keyword is sent before the type.
     */
    public LiveData<Resource<ReturnRecordBean>> returnOrders(int page, int pageSize, String refundType, String refundKeyword) {
        return new NetworkResource<ReturnRecordBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ReturnRecordBean>> createCall() {
                return orderService.returnOrders(page, pageSize, refundKeyword, refundType);
            }

            @Override
            protected void saveCallResult(@NonNull ReturnRecordBean returnRecordBean) {

            }
        }.asLiveData();
    }

    /**
     * Fetches the details of one return or refund record by id through the recordsDetails
     * endpoint.
     */
    public LiveData<Resource<RecordsDetailsBean>> goodsDetails(String id) {
        return new NetworkResource<RecordsDetailsBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<RecordsDetailsBean>> createCall() {
                return orderService.recordsDetails(id);
            }

            @Override
            protected void saveCallResult(@NonNull RecordsDetailsBean recordsDetailsBean) {

            }
        }.asLiveData();
    }

    /**
     * Paginated statement list. All eight filter values are forwarded in the same order they are
     * received.
     */
    public LiveData<Resource<BillBean>> billList(int page, int pageSize,
                                                 String isPerson, String name,
                                                 String statementDateStart, String statementDateEnd,
                                                 String statementStatus, String supplierId) {
        return new NetworkResource<BillBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BillBean>> createCall() {
                return orderService.listBill(page, pageSize, isPerson, name, statementDateStart, statementDateEnd,
                        statementStatus, supplierId);
            }

            @Override
            protected void saveCallResult(@NonNull BillBean paymentResultBean) {

            }
        }.asLiveData();
    }

    /**
     * Lists a statement's details with paging and the same filter set as billList. The only change
     * is that a keyword replaces the name filter.
     */
    public LiveData<Resource<BillDetailsBean>> billDetails(String statementCode, int page, int pageSize,
                                                           String isPerson, String keyword,
                                                           String statementDateStart, String statementDateEnd,
                                                           String statementStatus, String supplierId) {
        return new NetworkResource<BillDetailsBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BillDetailsBean>> createCall() {
                return orderService.listBillDetails(statementCode, page, pageSize, isPerson, keyword, statementDateStart, statementDateEnd,
                        statementStatus, supplierId);
            }

            @Override
            protected void saveCallResult(@NonNull BillDetailsBean paymentResultBean) {

            }
        }.asLiveData();
    }

    /**
     * Lists line items of one statement, with paging, bill flag, search key and type.
     */
    public LiveData<Resource<BillDetailsListBean>> billDetailsList(String statementCode, int page, int pageSize, String isBill,
                                                                   String searchKey, String type) {

        return new NetworkResource<BillDetailsListBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BillDetailsListBean>> createCall() {

                // statementCode fills two positions in listBillDetailsList's argument list. The
                // rest follow the method's own order.
                return orderService.listBillDetailsList(statementCode, page, pageSize, statementCode, isBill,
                        searchKey,type);
            }

            @Override
            protected void saveCallResult(@NonNull BillDetailsListBean paymentResultBean) {

            }
        }.asLiveData();
    }

    /**
     * Overload of billDetails that is chosen when a single int is passed. It returns repayment
     * info for that id, not a detail list.
     */
    public LiveData<Resource<BillRepaymentInfoBean>> billDetails(int id) {
        return new NetworkResource<BillRepaymentInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BillRepaymentInfoBean>> createCall() {
                return orderService.repaymentBillInfos(id);
            }

            @Override
            protected void saveCallResult(@NonNull BillRepaymentInfoBean paymentResultBean) {

            }
        }.asLiveData();
    }

    /**
     * Submits a statement repayment through the repaymentZd endpoint and returns the BillPayBean
     * reply.
     */
    public LiveData<Resource<BillPayBean>> billRepaymentsCommit(BillRepaymentRequestBean billRepaymentRequestBean) {
        return new NetworkResource<BillPayBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<BillPayBean>> createCall() {
                return orderService.repaymentZd(billRepaymentRequestBean);
            }

            @Override
            protected void saveCallResult(@NonNull BillPayBean paymentResultBean) {
            }
        }.asLiveData();
    }

    /**
     * Fetches the photo record for an order id.
     */
    public LiveData<Resource<OrderDetailsCameraBean>> orderphotorecord(String id) {
        return new NetworkResource<OrderDetailsCameraBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderDetailsCameraBean>> createCall() {
                return orderService.orderphotoRecord(id);
            }

            @Override
            protected void saveCallResult(@NonNull OrderDetailsCameraBean paymentResultBean) {
            }
        }.asLiveData();
    }

    /**
     * Sends the id to the cancelRefuse endpoint. The String reply is the result.
     */
    public LiveData<Resource<String>> orderphotorecordCancel(String id) {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return orderService.cancelRefuse(id);
            }

            @Override
            protected void saveCallResult(@NonNull String paymentResultBean) {
            }
        }.asLiveData();
    }

    /**
     * Customer coupon list, with the page size fixed at 10.
     */
    public LiveData<Resource<ExchangeCouponBean>> getCouponCustomer(int currentPage) {
        return new NetworkResource<ExchangeCouponBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ExchangeCouponBean>> createCall() {
                return orderService.getCouponCustomer(currentPage, 10);
            }

            @Override
            protected void saveCallResult(@NonNull ExchangeCouponBean exchangeListBean) {

            }
        }.asLiveData();
    }

    /**
     * Lists coupons usable for an order described by quantity, price, material, process types and
     * address. All values are forwarded as given.
     */
    public LiveData<Resource<CouponBean>> getCouponSpendableList(boolean isBuyNow, String quantity,
                                                                 String price, String materialNum,
                                                                 String processTypes, String addressNum) {
        return new NetworkResource<CouponBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<CouponBean>> createCall() {
                return orderService.getCustomerSpendableList(isBuyNow, quantity, price, materialNum,
                        processTypes, addressNum);
            }

            @Override
            protected void saveCallResult(@NonNull CouponBean exchangeListBean) {

            }
        }.asLiveData();
    }

    /**
     * Redeems a coupon code. The service answers with a Boolean.
     */
    public LiveData<Resource<Boolean>> exchangeCoupon(String couponCode) {
        return new NetworkResource<Boolean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Boolean>> createCall() {
                return orderService.exchangeCoupon(couponCode);
            }

            @Override
            protected void saveCallResult(@NonNull Boolean integerResult) {

            }
        }.asLiveData();
    }

    /**
     * Calls the sign-in endpoint with isContinuity forwarded as is, and returns the Integer it
     * replies with.
     */
    public LiveData<Resource<Integer>> signIn(int isContinuity) {
        return new NetworkResource<Integer>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Integer>> createCall() {
                return orderService.signInLogin(isContinuity);
            }

            @Override
            protected void saveCallResult(@NonNull Integer integerResult) {

            }
        }.asLiveData();
    }

    /**
     * 获取子公司订单列表
     */
    public LiveData<Resource<OrderListBean>> getSubCompanyOnLineOrder(int currentPage, int pageSize, String queryStatus,
                                                                      String proprietaryFlag, String startDate, String endDate,
                                                                      String sizeX, String sizeY, String quantity,
                                                                      String lineSizeInfo, String branchFactoryId,
                                                                      String userBuyerName, String corrugatedTypes) {

        // Uses the same endpoint as getOrderList but with a caller page size, the multi-factory
        // flag true, and real branch-factory and buyer-name values. The difference-price filter is
        // sent as "".
        return new NetworkResource<OrderListBean>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // The literal true in the eleventh position is what separates this call from the
                // plain online list.
                return orderService.getOrderList(currentPage, pageSize, queryStatus, proprietaryFlag, startDate,
                        endDate, sizeX, sizeY, quantity, lineSizeInfo, true, branchFactoryId, userBuyerName, "v2", corrugatedTypes, "");
            }
        }.asLiveData();
    }

    /**
     * Same endpoint as getOfflineOrderList, but with a caller page size and the multi-factory flag
     * true.
     */
    public LiveData<Resource<OrderListBean>> getSubCompanyOffLineOrder(int currentPage, int pageSize, String startDate,
                                                                       String endDate, String searchKey,
                                                                       String orderStatus, String sizeX,
                                                                       String sizeY, String quantity,
                                                                       String lineSizeInfo,
                                                                       String branchFactoryId, String corrugatedTypes) {

        return new NetworkResource<OrderListBean>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // The eleventh argument is true here, against false in getOfflineOrderList.
                return orderService.getOfflineOrderList(currentPage, pageSize, startDate, endDate,
                        searchKey, orderStatus, sizeX, sizeY, quantity, lineSizeInfo, true, branchFactoryId, "v2", corrugatedTypes);
            }
        }.asLiveData();
    }

    /**
     * 获取子公司列表
     */
    public LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> getSubCompanyList() {
        // Fetches a single fixed page of sub-companies; there is no paging parameter.
        return new NetworkResource<PageResultBean<SubCompanyInfoBean>>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull PageResultBean<SubCompanyInfoBean> item) {
            }

            @NonNull
            @Override
            protected LiveData<Result<PageResultBean<SubCompanyInfoBean>>> createCall() {
                // Page 1 with size 99 and an empty third argument. Sub-companies beyond the first
                // 99 the service returns on page 1 are never requested.
                return orderService.getSubCompanyList(1, 99, "");
            }
        }.asLiveData();
    }

    /**
     * Paginated group payment list, filtered by differenceFlag as given.
     */
    public LiveData<Resource<GroupPaymentListBean>> getGroupPaymentList(int page, int pageSize, String differenceFlag) {
        return new NetworkResource<GroupPaymentListBean>(appExecutors) {

            @NonNull
            @Override
            protected LiveData<Result<GroupPaymentListBean>> createCall() {
                return orderService.getGroupMultiPayList(page, pageSize, differenceFlag);
            }

            @Override
            protected void saveCallResult(@NonNull GroupPaymentListBean groupPaymentListBean) {

            }
        }.asLiveData();
    }

    /**
     * 获取当前订单的最新价格
     */

    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> getOrderBuyAgainInfo(String orderProductId) {
        // Fetches calculated order info for one order product id as
        // CalculationResultBean.CalculateOrderInfoBean.
        return new NetworkResource<CalculationResultBean.CalculateOrderInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<CalculationResultBean.CalculateOrderInfoBean>> createCall() {
                return orderService.getBuyAgainOrderInfo(orderProductId);
            }

            @Override
            protected void saveCallResult(@NonNull CalculationResultBean.CalculateOrderInfoBean calculateOrderInfoBean) {

            }
        }.asLiveData();

    }

    /**
     * Paginated corrugate configuration query, filtered by search key and an int layer count.
     */
    public LiveData<Resource<OrderRequestBean>> queryCorrugateConfig(int page, int pageSize, String searchKey, int layers) {
        return new NetworkResource<OrderRequestBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderRequestBean>> createCall() {
                return orderService.queryCorrugateConfig(page, pageSize, searchKey, layers);
            }

            @Override
            protected void saveCallResult(@NonNull OrderRequestBean orderRequestBean) {

            }
        }.asLiveData();
    }

    /**
     * Sends an EditDefaultValRequestBean to the setting-edit endpoint and returns the updated
     * OrderSettingResultBean.
     */
    public LiveData<Resource<OrderSettingResultBean>> editSettingVal(EditDefaultValRequestBean requestBean) {
        return new NetworkResource<OrderSettingResultBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderSettingResultBean>> createCall() {
                return orderService.editSettingVal(requestBean);
            }

            @Override
            protected void saveCallResult(@NonNull OrderSettingResultBean resultBean) {

            }
        }.asLiveData();
    }

    /**
     * Reads the current order settings in the same OrderSettingResultBean shape that
     * editSettingVal returns.
     */
    public LiveData<Resource<OrderSettingResultBean>> getOrderSetting() {
        return new NetworkResource<OrderSettingResultBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderSettingResultBean>> createCall() {
                return orderService.getOrderSetting();
            }

            @Override
            protected void saveCallResult(@NonNull OrderSettingResultBean resultBean) {

            }
        }.asLiveData();
    }

    /**
     * Takes the same request type as editSettingVal but sends it to the default-value endpoint.
     * The reply is typed only as Object.
     */
    public LiveData<Resource<Object>> editDefaultVal(EditDefaultValRequestBean requestBean) {
        return new NetworkResource<Object>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Object>> createCall() {
                return orderService.editDefaultVal(requestBean);
            }

            @Override
            protected void saveCallResult(@NonNull Object o) {

            }
        }.asLiveData();
    }

    /**
     * Fetches a list of strings for the given enterprise id, which the caller supplies rather than
     * this repository reading it from UserDao.
     */
    public LiveData<Resource<List<String>>> requestLenList(String enterPriceId) {
        return new NetworkResource<List<String>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<String>>> createCall() {
                return orderService.requestLenList(enterPriceId);
            }

            @Override
            protected void saveCallResult(@NonNull List<String> lens) {

            }
        }.asLiveData();
    }


    /**
     * 线上订单筛选接口
     */
    public LiveData<Resource<OrderListBean>> onlineOrderSearchFilter(int pageNum,
                                                                     int pageSize, String startTime, String endTime, String searchKey,
                                                                     String orderStatus, String proprietorFlag, boolean isFilterOnMultiFactory,
                                                                     String sizeX, String sizeY, String width, String length, String breadth, String height,
                                                                     String branchFactoryId, String buyerUserName, String processType) {
        // Filtered online order search. When the item reaches saveCallResult, the non-empty search
        // key is recorded in the same per-user history as searchOrder.
        return new NetworkResource<OrderListBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
                // A blank or null key is skipped, and with no stored user the key is dropped,
                // exactly as in searchOrder.
                if (!TextUtils.isEmpty(searchKey)) {
                    User userSync = userDao.getUserSync();
                    if (userSync != null) {
                        orderKeyDao.addKey(new OrderKey(searchKey, userSync.userId));
                    }
                }
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // Arguments are positional, ending with branch factory, buyer name, process type
                // and the literal "v2".
                return orderService.onlineOrderSearchFilter(pageNum, pageSize, startTime, endTime, searchKey,
                        orderStatus, proprietorFlag, isFilterOnMultiFactory, sizeX, sizeY, width, length, breadth, height,
                        branchFactoryId, buyerUserName, processType, "v2");
            }

        }.asLiveData();
    }

    /**
     * 线下订单搜索过滤
     */
    public LiveData<Resource<OrderListBean>> offlineOrderSearchFilter(int pageNum,
            int pageSize, String startTime, String endTime, String searchKey,
            String orderStatus, String proprietorFlag, boolean isFilterOnMultiFactory,
            String sizeX, String sizeY, String width, String length, String breadth, String height,
            String branchFactoryId, String processType) {

        // Offline filtered search with the same history recording. It has no buyer-name filter.
        return new NetworkResource<OrderListBean>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {
                // Same emptiness and stored-user checks as the online filter. Keys go into the
                // shared order-key table.
                if (!TextUtils.isEmpty(searchKey)) {
                    User userSync = userDao.getUserSync();
                    if (userSync != null) {
                        orderKeyDao.addKey(new OrderKey(searchKey, userSync.userId));
                    }
                }
            }

            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                // Same positional order as the online filter minus buyerUserName, again ending
                // with "v2".
                return orderService.offlineOrderSearchFilter(pageNum, pageSize, startTime, endTime, searchKey,
                        orderStatus, proprietorFlag, isFilterOnMultiFactory, sizeX, sizeY, width, length, breadth, height,
                        branchFactoryId, processType, "v2");
            }

        }.asLiveData();
    }


    /**
     * 售后订单搜索过滤
     */
    public LiveData<Resource<AfterSalesSearchFilterBean>> afterSalesSearchFilter(int pageNum,
            int pageSize, String searchKey, String reLevel,
            String sizex, String sizey, String minX, String minY,
            String maxX, String maxY, String processType, String sourceOrdertime, String completedTime) {


        // After-sale search. Keys are saved through the AfterSalesHistoryUtils singleton, not
        // OrderKeyDao, so they stay out of the order search history that getAllKeys returns.
        return new NetworkResource<AfterSalesSearchFilterBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull AfterSalesSearchFilterBean item) {
                // No emptiness or user check here. searchKey is passed as is, null or empty
                // included, and any filtering is up to saveAfterSalesSearchKey.
                AfterSalesHistoryUtils.getInstance().saveAfterSalesSearchKey(searchKey);
            }

            @NonNull
            @Override
            protected LiveData<Result<AfterSalesSearchFilterBean>> createCall() {

                // Forwards all thirteen arguments in the order the method receives them.
                return orderService.afterSalesSearchFilter(pageNum, pageSize, searchKey,
                        reLevel, sizex, sizey, minX, minY, maxX, maxY, processType,
                        sourceOrdertime, completedTime);
            }
        }.asLiveData();
    }


    /**
     * 退货记录搜索过滤
     * process 物料 ;size 尺寸
     */
    public LiveData<Resource<AfterSalesSearchFilterBean>> refundRecordSearchFilter(int pageNum,
            int pageSize, String searchKey, String reLevel, String reStatus, String reTimeStart,
            String reTimeEnd, String processType, String sizex, String sizey,
            String minX, String minY, String maxX, String maxY) {
        // Refund-record search. It records keys in the same after-sale history store as
        // afterSalesSearchFilter, so both searches share one list.
        return new NetworkResource<AfterSalesSearchFilterBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull AfterSalesSearchFilterBean item) {
                // As in afterSalesSearchFilter, the key is handed over unchecked.
                AfterSalesHistoryUtils.getInstance().saveAfterSalesSearchKey(searchKey);
            }

            @NonNull
            @Override
            protected LiveData<Result<AfterSalesSearchFilterBean>> createCall() {
                // Service order is keyword, level, status, time range, process type, then the size
                // and range bounds.
                return orderService.refundRecordSearchFilter(pageNum, pageSize, searchKey,
                        reLevel, reStatus, reTimeStart, reTimeEnd, processType, sizex, sizey, minX, minY, maxX, maxY);
            }
        }.asLiveData();
    }


    /**
     * 退货单搜索过滤
     */
    public LiveData<Resource<AfterSalesSearchFilterBean>> salesReturnRecordSearchFilter(int pageNum,
            int pageSize, String searchKey, String reLevel, String reTimeStart, String reTimeEnd) {
        // Return-order search, sharing the same after-sale key history as the two methods above.
        return new NetworkResource<AfterSalesSearchFilterBean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull AfterSalesSearchFilterBean item) {
                AfterSalesHistoryUtils.getInstance().saveAfterSalesSearchKey(searchKey);
            }

            @NonNull
            @Override
            protected LiveData<Result<AfterSalesSearchFilterBean>> createCall() {
                return orderService.salesReturnRecordSearchFilter(pageNum, pageSize,
                        searchKey, reLevel, reTimeStart, reTimeEnd);
            }
        }.asLiveData();
    }

    /**
     * Asks whether an order is paid. hasDiff is forwarded so the service can include the
     * difference payment.
     */
    public LiveData<Resource<Boolean>> checkOrderPayStatus(String orderId, boolean hasDiff) {
        return new NetworkResource<Boolean>(appExecutors) {
            @Override
            protected void saveCallResult(@NonNull Boolean item) {

            }

            @NonNull
            @Override
            protected LiveData<Result<Boolean>> createCall() {
                return orderService.checkOrderPayStatus(orderId, hasDiff);
            }
        }.asLiveData();
    }


    /**
     * Same endpoint as getPaymentInfo, but the caller supplies the whole PaymentsRequest, flags
     * included.
     */
    public LiveData<Resource<PaymentInfoBean>> getPaymentResult(PaymentsRequest body) {
        return new NetworkResource<PaymentInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentInfoBean>> createCall() {
                return orderService.getPaymentList(body);
            }

            @Override
            protected void saveCallResult(@NonNull PaymentInfoBean item) {

            }
        }.asLiveData();
    }

    /**
     * Fetches the fee rate for the supplier id stored in KV.
     */
    public LiveData<Resource<ChargeBean>> getChargeFeeRate() {
        return new NetworkResource<ChargeBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ChargeBean>> createCall() {
                // Unlike the other supplier_id reads, KV.get is given an empty-string second
                // argument here.
                return orderService.getChargeFeeRate(KV.get("supplier_id", ""));
            }

            @Override
            protected void saveCallResult(@NonNull ChargeBean item) {

            }
        }.asLiveData();
    }

    /**
     * Sends a ChargeBean and receives a ChargeBean back with the pay info.
     */
    public LiveData<Resource<ChargeBean>> getChargePayInfo(ChargeBean body) {
        return new NetworkResource<ChargeBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ChargeBean>> createCall() {
                return orderService.getChargePayInfo(body);
            }

            @Override
            protected void saveCallResult(@NonNull ChargeBean item) {

            }
        }.asLiveData();
    }

    /**
     * Polls payment status by transaction id and returns a Boolean.
     */
    public LiveData<Resource<Boolean>> checkPayStatus(String transactionId) {
        return new NetworkResource<Boolean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Boolean>> createCall() {
                return orderService.checkPayStatus(transactionId);
            }

            @Override
            protected void saveCallResult(@NonNull Boolean integerResult) {

            }
        }.asLiveData();
    }

    /**
     * Fetches business charge info; takes no arguments.
     */
    public LiveData<Resource<ChargeBean>> getBusinessChargeInfo() {
        return new NetworkResource<ChargeBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ChargeBean>> createCall() {
                return orderService.getBusinessChargeInfo();
            }

            @Override
            protected void saveCallResult(@NonNull ChargeBean integerResult) {

            }
        }.asLiveData();
    }

    /**
     * Calls fakeOrderCheck with the stored user's enterprise id and the stored supplier id. It
     * returns a local re-login result instead when there is no user.
     */
    public LiveData<Resource<Boolean>> fakerOrderInvalidate() {
        return new NetworkResource<Boolean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Boolean>> createCall() {
                // The id starts empty, so a missing user leads to the early return below rather
                // than a request.
                String enterpriseId = "";
                if (userDao.getUserSync() != null) {
                    enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                // setValue must run on the main thread, so this branch depends on createCall being
                // invoked there. getWhetherPayPsd instead seeds its LiveData through the
                // constructor, which has no thread check.
                if (TextUtils.isEmpty(enterpriseId)) {
                    MutableLiveData<Result<Boolean>> mutableLiveData = new MutableLiveData<>();
                    // Same message and code 1001 as getWhetherPayPsd, so callers can handle a
                    // missing login the same way for both.
                    mutableLiveData.setValue(new Result<>("请重新登录", 1001));
                    return mutableLiveData;
                }
                return orderService.fakeOrderCheck(enterpriseId, KV.get("supplier_id"));
            }

            @Override
            protected void saveCallResult(@NonNull Boolean integerResult) {

            }
        }.asLiveData();
    }

    /**
     * Same user check and early result as fakerOrderInvalidate, with the amount string sent as a
     * third argument.
     */
    public LiveData<Resource<Boolean>> amountLimitInvalidate(String amount) {
        return new NetworkResource<Boolean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Boolean>> createCall() {
                String enterpriseId = "";
                if (userDao.getUserSync() != null) {
                    enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                if (TextUtils.isEmpty(enterpriseId)) {
                    MutableLiveData<Result<Boolean>> mutableLiveData = new MutableLiveData<>();
                    mutableLiveData.setValue(new Result<>("请重新登录", 1001));
                    return mutableLiveData;
                }
                // Sends enterprise id, stored supplier id and the caller's amount, in that order.
                return orderService.amountLimitInvalidate(enterpriseId, KV.get("supplier_id"), amount);
            }

            @Override
            protected void saveCallResult(@NonNull Boolean integerResult) {

            }
        }.asLiveData();
    }


    /**
     * Lists orders by order and invoicing status. Note that pageSize comes before currentPage, and
     * "v2" is sent last.
     */
    public LiveData<Resource<OrderListBean>> getApplyingOrderOrRecord(String orderStatus, String invoicingStatus, int pageSize, int currentPage) {
        return new NetworkResource<OrderListBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<OrderListBean>> createCall() {
                return orderService.getApplyingOrderOrRecord(orderStatus, invoicingStatus, pageSize, currentPage, "v2");
            }

            @Override
            protected void saveCallResult(@NonNull OrderListBean item) {

            }
        }.asLiveData();
    }

    /**
     * Fills in the enterprise id on the caller's body and sends it. Unlike fakerOrderInvalidate, a
     * missing user does not stop the request; the id is set to "".
     */
    public LiveData<Resource<InvoiceHeadRequestBean>> addOrModifyInvoiceHead(InvoiceHeadRequestBean body) {
        return new NetworkResource<InvoiceHeadRequestBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<InvoiceHeadRequestBean>> createCall() {
                String enterpriseId = "";
                if (userDao != null && userDao.getUserSync() != null) {
                    enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                // Changes the caller's object in place, so the body still carries the enterprise
                // id after this call.
                body.setEnterpriseId(enterpriseId);
                return orderService.addOrModifyInvoiceHead(body);
            }

            @Override
            protected void saveCallResult(@NonNull InvoiceHeadRequestBean item) {

            }
        }.asLiveData();
    }

    /**
     * Fetches invoice heads for the stored user's enterprise id. An empty id is still sent when
     * there is no user.
     */
    public LiveData<Resource<List<InvoiceHeadBean>>> getInvoiceList(int pageSize, int currentPage) {
        return new NetworkResource<List<InvoiceHeadBean>>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<List<InvoiceHeadBean>>> createCall() {
                String enterpriseId = "";

                if (userDao != null && userDao.getUserSync() != null) {
                    enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                return orderService.getInvoiceHeadList(enterpriseId, pageSize, currentPage);
            }

            @Override
            protected void saveCallResult(@NonNull List<InvoiceHeadBean> item) {

            }
        }.asLiveData();
    }

    /**
     * Stamps both the buyer enterprise id from UserDao and the seller id from KV onto the caller's
     * body before submitting it.
     */
    public LiveData<Resource<ApplyInvoiceRequestBean>> applyInvoice(ApplyInvoiceRequestBean body) {
        return new NetworkResource<ApplyInvoiceRequestBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ApplyInvoiceRequestBean>> createCall() {
                String enterpriseId = "";

                if (userDao != null && userDao.getUserSync() != null) {
                    enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                // The seller id is read when createCall runs, so a supplier_id changed in between
                // is picked up.
                String sellerEnterpriseId = KV.get("supplier_id");
                body.setEnterpriseId(enterpriseId);
                body.setSellerEnterpriseId(sellerEnterpriseId);
                return orderService.applyInvoice(body);
            }

            @Override
            protected void saveCallResult(@NonNull ApplyInvoiceRequestBean item) {

            }
        }.asLiveData();
    }

    /**
     * Fetches one invoice application by code, scoped by the stored supplier id and the user's
     * enterprise id. The enterprise id is empty when no user is stored.
     */
    public LiveData<Resource<ApplyInvoiceRequestBean>> getInvoiceRecordDetail(String applyOrderCode) {
        return new NetworkResource<ApplyInvoiceRequestBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<ApplyInvoiceRequestBean>> createCall() {
                String sellerId = KV.get("supplier_id");
                String enterpriseId = "";
                if (userDao != null && userDao.getUserSync() != null) {
                    enterpriseId = String.valueOf(userDao.getUserSync().enterpriseId);
                }
                return orderService.getInvoiceRecordDetail(applyOrderCode, sellerId, enterpriseId);
            }

            @Override
            protected void saveCallResult(@NonNull ApplyInvoiceRequestBean item) {

            }
        }.asLiveData();
    }

}
