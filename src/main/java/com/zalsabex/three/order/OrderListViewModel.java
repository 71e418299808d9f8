/*
 * Holds the state for a paged order list, plus buy-again and payment lookups for one selected
 * order. Filter fields and a page number drive a switchMap that sends either the offline or the
 * regular repository query, chosen by orderType. Each response is copied into the shared orders
 * list, which is cleared when page 1 arrives, and the list is republished through result. Paging
 * math assumes ten orders per page and counts the rows already held. The buy-again and both
 * payment lookups read orderId when their trigger fires, so setOrderId has to come first.
 */
package com.zalsabex.three.order;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewModel extends ViewModel {

    /**
     * Each emission is the same orders list instance, so observers see all pages loaded so far
     * rather than just the newest page.
     */
    private final MediatorLiveData<List<OrderListBean.OrderBean>> result = new MediatorLiveData<>();
    private final MediatorLiveData<List<OrderListBean.OrderStatusNum>> statusNum = new MediatorLiveData<>();
    public LiveData<Resource<PaymentInfoBean>> resultPaymentInfo, resultPaymentDifferenceInfo;
    /**
     * Rows from every page received since the last page 1, changed in place by the request
     * observer and counted by currentPage.
     */
    public List<OrderListBean.OrderBean> orders = new ArrayList<>();

    /**
     * Replaced only when a page 1 response arrives; later pages keep the list from that first
     * page.
     */
    private List<OrderListBean.FrequentlyPurchasedOrder> frequentlyPurchasedOrders = new ArrayList<>();

    /**
     * Every value set here makes the switchMap send a new query; it stays null until refresh or
     * loadMore succeeds.
     */
    private MutableLiveData<Integer> page = new MutableLiveData<>();
    private int totalCount;

    private String queryStatus;
    private String staTime, endTime, sizeX, sizeY, quantity, lineSizeInfo, corrugatedTypes;
    private String proprietaryFlag;
    /**
     * 0 selects getOrderList; any other value selects getOfflineOrderList, which does not receive
     * proprietaryFlag or differencePriceFlag and gets empty strings in two argument slots.
     */
    private int orderType = 0;
    private String differencePriceFlag;

    /**
     * A Void trigger: setting null still notifies observers, so each triggerBuyAgain starts a new
     * lookup.
     */
    private MutableLiveData<Void> _buyAgain = new MutableLiveData<>();
    private final LiveData<Resource<OrderListBean>> request;
    private final LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgain;

    /**
     * Starts as an empty string, so the payment-info path returns absent data until an id is set.
     */
    MutableLiveData<String> orderId = new MutableLiveData<>("");
    private MutableLiveData<Integer> orderFlag = new MutableLiveData<>();

    private MutableLiveData<Void> paymentSure = new MutableLiveData<>();
    private MutableLiveData<Void> differencePaymentSure = new MutableLiveData<>();

    public LiveData<Resource<OrderListBean>> getRequest() {
        return request;
    }

    @Keep
    public OrderListViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public OrderListViewModel(OrderRepository repository) {
        // The filter fields are read when page changes, not when they are assigned. setQueryStatus
        // therefore assigns them all before calling refresh. switchMap stops listening to the
        // previous query, so a late reply to an older page is dropped.
        request = Transformations.switchMap(page, input -> {
            if (orderType != 0) {
                return repository.getOfflineOrderList(input, staTime, endTime, "", queryStatus, sizeX, sizeY, quantity, lineSizeInfo, "", corrugatedTypes);
            }
            return repository.getOrderList(input, queryStatus, proprietaryFlag, staTime, endTime, sizeX, sizeY, quantity, lineSizeInfo, corrugatedTypes, differencePriceFlag);
        });
        result.addSource(request, resourceData -> {
            // Responses without data, such as loading or error states, are skipped, and result
            // keeps its last value.
            if (resourceData != null && resourceData.data != null) {
                // The null check comes before unboxing to compare with 1. A page 1 response starts
                // a fresh list, so filter changes and pull-to-refresh replace the rows instead of
                // adding to them.
                if (page.getValue() != null && page.getValue() == 1) {
                    orders.clear();
                    frequentlyPurchasedOrders = resourceData.data.getFrequentlyPurchasedList();
                }
                // Each server row is copied field by field into a new bean whose view type follows
                // recordFlag. The beans are appended, so page 2 rows follow page 1 rows.
                for (int i = 0; i < resourceData.data.getList().size(); i++) {
                    OrderListBean.OrderBean bean;
                    // recordFlag chooses the bean type: TYPE_CAMERA when set, TYPE_SHOW otherwise.
                    if (resourceData.data.getList().get(i).recordFlag) {
                        bean = new OrderListBean.OrderBean(OrderListBean.OrderBean.TYPE_CAMERA);
                    } else {
                        bean = new OrderListBean.OrderBean(OrderListBean.OrderBean.TYPE_SHOW);
                    }
                    bean.setAmount(resourceData.data.getList().get(i).getAmount());
                    bean.setCorrugatedType(resourceData.data.getList().get(i).getCorrugatedType());
                    bean.setCorrugatedTypeImg(resourceData.data.getList().get(i).getCorrugatedTypeImg());
                    bean.setMaterialCode(resourceData.data.getList().get(i).getMaterialCode());
                    bean.setOrderCode(resourceData.data.getList().get(i).getOrderCode());
                    bean.setOrderId(resourceData.data.getList().get(i).getOrderId());
                    bean.setOrderProductCode(resourceData.data.getList().get(i).getOrderProductCode());
                    bean.setOrderProductId(resourceData.data.getList().get(i).getOrderProductId());
                    bean.setProductPrice(resourceData.data.getList().get(i).getProductPrice());
                    bean.setProprietaryFlag(resourceData.data.getList().get(i).getProprietaryFlag());
                    bean.setQuantity(resourceData.data.getList().get(i).getQuantity());
                    bean.setRecordTimeText(resourceData.data.getList().get(i).getRecordTimeText());
                    bean.setResourceIdList(resourceData.data.getList().get(i).getResourceIdList());
                    bean.setSizeX(resourceData.data.getList().get(i).getSizeX());
                    bean.setSizeY(resourceData.data.getList().get(i).getSizeY());
                    bean.setStatusText(resourceData.data.getList().get(i).getStatusText());
                    bean.setTotalArea(resourceData.data.getList().get(i).getTotalArea());
                    bean.setTransactionPrice(resourceData.data.getList().get(i).getTransactionPrice());
                    bean.setUnitFlag(resourceData.data.getList().get(i).getUnitFlag());
                    bean.setOrderStatusText(resourceData.data.getList().get(i).getOrderStatusText());
                    bean.setOrderStatus(resourceData.data.getList().get(i).getOrderStatus());
                    bean.setCartonParam(resourceData.data.getList().get(i).getCartonParam());
                    bean.setCanBuyAgain(resourceData.data.getList().get(i).isCanBuyAgain());
                    bean.setPayStatus(resourceData.data.getList().get(i).getPayStatus());
                    bean.setDoorWidthOrder(resourceData.data.getList().get(i).getDoorWidthOrder());
                    bean.setDoorWidth(resourceData.data.getList().get(i).getDoorWidth());
                    bean.setWidth(resourceData.data.getList().get(i).getWidth());
                    bean.setInLength(resourceData.data.getList().get(i).getInLength());
                    bean.setInBreadth(resourceData.data.getList().get(i).getInBreadth());
                    orders.add(bean);
                }
                // Overwritten by every response; totalPage reads it.
                totalCount = resourceData.data.getTotalCount();
                result.setValue(orders);
            }
        });
        // Reads orderId at trigger time and passes it on unchecked.
        buyAgain = Transformations.switchMap(_buyAgain, input -> repository.getOrderBuyAgainInfo(orderId.getValue()));
        resultPaymentInfo = Transformations.switchMap(paymentSure, input -> {
            // An empty or null id returns absent data without calling the repository; otherwise
            // the single id goes in a one-element list.
            if (TextUtils.isEmpty(orderId.getValue())) {
                return AbsentLiveData.create();
            } else {
                List<String> list = new ArrayList<>();
                list.add(orderId.getValue());
                return repository.getPaymentInfo(list);
            }
        });
        // Unlike the payment-info path, this has no empty check, so the id reaches the repository
        // whatever its value.
        resultPaymentDifferenceInfo = Transformations.switchMap(differencePaymentSure, input -> repository.getDifferencePaymentInfo(orderId.getValue()));
    }

    public LiveData<List<OrderListBean.OrderStatusNum>> getStatusNum() {
        return statusNum;
    }

    public LiveData<List<OrderListBean.OrderBean>> getResult() {
        return result;
    }

    public List<OrderListBean.FrequentlyPurchasedOrder> getFrequentlyPurchasedOrders() {
        return frequentlyPurchasedOrders;
    }

    // Pages are only requested once a supplier is known
    private void setPage(int page) {
        // With no supplier_id stored in KV, page is left unchanged, so refresh and loadMore send
        // no request at all.
        if (!TextUtils.isEmpty(KV.get("supplier_id"))) {
            this.page.setValue(page);
        }
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int totalPage() {
        // Ceiling division by ten: 25 gives 2 with remainder 5, so 3 pages; 20 gives exactly 2; 0
        // gives 0.
        return totalCount % 10 == 0 ? totalCount / 10 : (totalCount / 10) + 1;
    }

    public int currentPage() {
        // Based on the rows held, not on the last page requested: 20 rows gives 2, so loadMore
        // asks for page 3.
        int currentCount = orders.size();
        return currentCount % 10 == 0 ? currentCount / 10 : (currentCount / 10) + 1;
    }

    public void refresh() {
        setPage(1);
    }

    public void loadMore() {
        // With no rows yet, currentPage is 0, so this requests page 1, which also clears orders
        // when it arrives.
        setPage(currentPage() + 1);
    }

    public boolean hasMore() {
        // Example: 20 of 25 loaded gives 2 < 3, so true; once all 25 are held, 3 < 3 is false.
        return currentPage() < totalPage();
    }

    /**
     * Sets all ten filters, then restarts from page 1 through refresh.
     */
    public void setQueryStatus(String queryStatus, String proprietaryFlag, String staTime, String endTime, String sizeX, String sizeY, String quantity, String lineSizeInfo, String corrugatedTypes, String differencePriceFlag) {
        this.queryStatus = queryStatus;
        this.proprietaryFlag = proprietaryFlag;
        this.staTime = staTime;
        this.endTime = endTime;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.quantity = quantity;
        this.lineSizeInfo = lineSizeInfo;
        this.corrugatedTypes = corrugatedTypes;
        this.differencePriceFlag = differencePriceFlag;
        refresh();
    }

    /**
     * Leaves proprietaryFlag and differencePriceFlag at their earlier values, so filters from the
     * longer overload carry over into this query.
     */
    public void setQueryStatus(String queryStatus, String staTime, String endTime, String sizeX, String sizeY, String quantity, String lineSizeInfo, String corrugatedTypes) {
        this.queryStatus = queryStatus;
        this.staTime = staTime;
        this.endTime = endTime;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.quantity = quantity;
        this.lineSizeInfo = lineSizeInfo;
        this.corrugatedTypes = corrugatedTypes;
        refresh();
    }

    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgain() {
        return buyAgain;
    }

    public void triggerBuyAgain() {
        // Null still counts as a new value, so the switchMap reruns with the current orderId.
        _buyAgain.setValue(null);
    }

    public void setOrderId(String orderId) {
        this.orderId.setValue(orderId);
    }

    public String getOrderId() {
        return orderId.getValue();
    }

    public void setProprietaryFlag(int flag) {
        // Writes only orderFlag; the proprietaryFlag string sent with list queries is unaffected.
        orderFlag.setValue(flag);
    }

    public Integer getProprietaryFlag() {
        return orderFlag.getValue();
    }

    public void setPaymentSure() {
        // Each call reruns the payment-info switchMap with the current orderId.
        paymentSure.setValue(null);
    }

    public void setPaymentDifferenceSure() {
        // Each call sends a new difference-payment request for the current orderId.
        differencePaymentSure.setValue(null);
    }
}
