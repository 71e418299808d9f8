/*
 * Holds the state and LiveData streams behind the order search and filter screen. The user's
 * filters are stored in fields, and each public trigger method sets an event LiveData whose
 * switchMap reads those fields and asks OrderRepository for data. Search results pass through a
 * mediator that tags each order with an adapter item type before publishing the list. The
 * subcompany list flows through two mediators that add an "all" entry and then derive a parallel
 * list of names. Order or product ids must be set before firing the payment or buy-again events,
 * and all triggers use setValue, so they must run on the main thread.
 */
package com.zalsabex.three.order.ordersearchfilter;

import android.text.TextUtils;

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
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchFilterViewModel extends ViewModel {
    /**
     * The Void event streams carry no data; setting them to null is only a signal that restarts
     * the matching switchMap.
     */
    private MutableLiveData<Void> searchHistoryEvent = new MutableLiveData<>();
    private LiveData<List<OrderKey>> searchHistory;
    private LiveData<Resource<List<String>>> lenConfigList;
    private MediatorLiveData<List<SubCompanyInfoBean>> subCompanyList = new MediatorLiveData<>();
    private LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> subCompanyInfo;
    private MediatorLiveData<List<String>> subCompanyNameList = new MediatorLiveData<>();
    private MediatorLiveData<List<OrderListBean.OrderBean>> resultOrderInfo = new MediatorLiveData<>();
    private LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgainInfo;
    private MutableLiveData<String> orderProductId = new MutableLiveData<>();
    private MutableLiveData<String> buyAgainEvent = new MutableLiveData<>();
    private LiveData<Resource<OrderListBean>> orderSearchResult;
    private MutableLiveData<Void> searchEvent = new MutableLiveData<>();

    private LiveData<Resource<PaymentInfoBean>> normalPaymentInfo;
    private LiveData<Resource<PaymentInfoBean>> differentPaymentInfo;

    /**
     * Paging and filter state, copied in by orderSearchFilter and read by the search switchMap
     * when it fires; pageSize stays 10 because nothing here changes it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private String startDate;
    private String endDate;
    private String searchKey;
    private String orderStatus;
    private String proprietaryFlag;
    private String sizeX;
    private String sizeY;
    private String width;
    private String length;
    private String breadth;
    private String height;
    private String branchFactoryId;
    private String buyerUserName;
    private String corrugatedTypes;
    /**
     * onLine picks the online or offline search request; branch picks which adapter item types the
     * results get.
     */
    private boolean onLine;
    private boolean branch;

    private MutableLiveData<Void> normalPaymentEvent = new MutableLiveData<>();
    private MutableLiveData<Void> differentPaymentEvent = new MutableLiveData<>();
    /**
     * Read by both payment switchMaps when their events fire, so setOrderId must come first.
     */
    private String orderId;


    private OrderRepository orderRepository;

    public OrderSearchFilterViewModel() {
        orderRepository = Injection.instance().getOrderRepository();
        // Each setSearchHistoryEvent call runs getAllKeys again and replaces the previous source,
        // so the history reloads after clearSearchHistory.
        searchHistory = Transformations.switchMap(searchHistoryEvent, input -> {
            return orderRepository.getAllKeys();
        });
        // Both requests are made once, at construction. The supplier id is read from KV then, so a
        // value of another type fails here.
        lenConfigList = orderRepository.requestLenList(KV.get("supplier_id"));
        //获取子公司信息
        subCompanyInfo = orderRepository.getSubCompanyList();
        // Puts an extra first entry, id -1 and name 全部, ahead of the server's subcompanies; for
        // example, two subcompanies give three entries with the all entry at index 0. A null or
        // empty server list publishes nothing, so observers keep their previous value.
        subCompanyList.addSource(subCompanyInfo, voResource -> {
            if (voResource != null && voResource.data != null) {
                List<SubCompanyInfoBean> list = new ArrayList<>();
                if (voResource.data.getList() == null || voResource.data.getList().size() == 0) {
                    return;
                }
                SubCompanyInfoBean allListBean = new SubCompanyInfoBean();
                allListBean.setEnterpriseId(-1);
                allListBean.setShortName("全部");
                list.add(allListBean);
                list.addAll(voResource.data.getList());
                subCompanyList.setValue(list);
            }
        });

        // Names are copied in list order, so position i in the name list matches position i in
        // subCompanyList; the local list shadows the field, which is why the field is written
        // through the qualified this.
        subCompanyNameList.addSource(subCompanyList, subCompanyInfoBeans -> {
            if (subCompanyInfoBeans == null || subCompanyInfoBeans.size() == 0) {
                return;
            }
            List<String> subCompanyNameList = new ArrayList<>();
            for (SubCompanyInfoBean bean : subCompanyInfoBeans) {
                subCompanyNameList.add(bean.getShortName());
            }
            OrderSearchFilterViewModel.this.subCompanyNameList.setValue(subCompanyNameList);
        });

        // The product id is read when the event fires, so setOrderProductId must come first; with
        // no product id, AbsentLiveData takes the place of the request.
        buyAgainInfo = Transformations.switchMap(buyAgainEvent, input -> {
            if (TextUtils.isEmpty(orderProductId.getValue()) || TextUtils.isEmpty(input)) {
                return AbsentLiveData.create();
            } else {
                return orderRepository.getOrderBuyAgainInfo(orderProductId.getValue());
            }
        });

        // Filter fields are read only when searchEvent fires, which is why orderSearchFilter
        // writes all of them before setting the event. The offline request takes no buyerUserName,
        // so that filter only affects online searches.
        orderSearchResult = Transformations.switchMap(searchEvent, voidInput -> {
            if (onLine) {
                //线上订单搜索查询
                return orderRepository.onlineOrderSearchFilter(currentPage, pageSize, startDate, endDate, searchKey, orderStatus, proprietaryFlag, branch, sizeX, sizeY, width, length, breadth, height, branchFactoryId, buyerUserName, corrugatedTypes);
            } else {
                //线下订单搜索查询
                return orderRepository.offlineOrderSearchFilter(currentPage, pageSize, startDate, endDate, searchKey, orderStatus, proprietaryFlag, branch, sizeX, sizeY, width, length, breadth, height, branchFactoryId, corrugatedTypes);
            }
        });

        // Only SUCCESS results update the list; loading and error results leave the last published
        // list in place. The item types are set on the beans before the list is published, so
        // observers already see them.
        resultOrderInfo.addSource(orderSearchResult, listResource -> {
            if (listResource.status == Status.SUCCESS) {
                if (listResource.data == null) {
                    resultOrderInfo.setValue(null);
                } else {
                    orderSearchFilterResultListConvert(listResource.data.getList());
                    resultOrderInfo.setValue(listResource.data.getList());
                }
            }
        });

        //正常支付信息
        normalPaymentInfo = Transformations.switchMap(normalPaymentEvent, input -> {
            // With no order id, AbsentLiveData takes the place of the request; otherwise the
            // single id is wrapped in a one-element list, because getPaymentInfo takes a list.
            if (TextUtils.isEmpty(orderId)) {
                return AbsentLiveData.create();
            } else {
                List<String> idList = new ArrayList<>();
                idList.add(orderId);
                return orderRepository.getPaymentInfo(idList);
            }
        });

        //差额支付信息
        differentPaymentInfo = Transformations.switchMap(differentPaymentEvent, input -> {
            if (TextUtils.isEmpty(orderId)) {
                return AbsentLiveData.create();
            } else {
                return orderRepository.getDifferencePaymentInfo(orderId);
            }
        });
    }

    /**
     * Sets each order's adapter item type from the order's recordFlag and the branch flag stored
     * by the last orderSearchFilter call. Without branch, recordFlag false gives NORMAL_ITEM and
     * true gives CAMERA_ITEM; with branch, true gives SUB_CAMERA_ITEM and false gives
     * SUB_NORMAL_ITEM. Null or empty lists are left untouched.
     */
    private void orderSearchFilterResultListConvert(List<OrderListBean.OrderBean> beans) {
        if (beans == null || beans.size() == 0) {
            return;
        }
        //循环赋值订单类型
        for (OrderListBean.OrderBean bean :
                beans) {
            if (!branch) {
                bean.setType(!bean.recordFlag ? OrderSearchFilterAdapter.NORMAL_ITEM : OrderSearchFilterAdapter.CAMERA_ITEM);
            } else {
                bean.setType(bean.recordFlag ? OrderSearchFilterAdapter.SUB_CAMERA_ITEM : OrderSearchFilterAdapter.SUB_NORMAL_ITEM);
            }
        }

    }


    /**
     * Like the other switchMap results, this only queries the repository while it has an active
     * observer.
     */
    public LiveData<Resource<OrderListBean>> getOrderSearchResult() {
        return orderSearchResult;
    }

    public LiveData<List<OrderKey>> getSearchHistory() {
        return searchHistory;
    }

    public LiveData<Resource<List<String>>> getLenConfigList() {
        return lenConfigList;
    }

    public LiveData<List<SubCompanyInfoBean>> getSubCompanyList() {
        return subCompanyList;
    }

    public LiveData<List<String>> getSubCompanyNameList() {
        return subCompanyNameList;
    }

    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> getBuyAgainInfo() {
        return buyAgainInfo;
    }

    public LiveData<List<OrderListBean.OrderBean>> getOrderSearchList() {
        return resultOrderInfo;
    }

    //获取正常支付信息
    public LiveData<Resource<PaymentInfoBean>> getNormalPaymentInfo() {
        return normalPaymentInfo;
    }

    //获取差额支付信息
    public LiveData<Resource<PaymentInfoBean>> getDifferentPaymentInfo() {
        return differentPaymentInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setSearchHistoryEvent() {
        searchHistoryEvent.setValue(null);
    }

    public void setOrderProductId(String productId) {
        orderProductId.setValue(productId);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The value only has to be non-empty, so that it passes the empty check in the buyAgainInfo
     * switchMap.
     */
    public void buyAgainEvent() {
        buyAgainEvent.setValue("buyAgain");
    }

    /**
     * Deletes the stored keys and then fires the history event, so the switchMap queries the keys
     * again.
     */
    public void clearSearchHistory() {
        orderRepository.deleteAllKeys();
        setSearchHistoryEvent();
    }

    //获取普通支付信息
    public void normalPaymentEvent() {
        normalPaymentEvent.setValue(null);
    }

    //获取差额支付信息
    public void differentPaymentEvent() {
        differentPaymentEvent.setValue(null);
    }

    //订单搜索过滤
    public void orderSearchFilter(int currentPage, String startDate, String endDate, String searchKey, String orderStatus, String proprietaryFlag, String sizeX, String sizeY, String width, String length, String breadth, String height, String branchFactoryId, String buyerUserName, String corrugatedTypes, boolean onLine, boolean branch) {
        this.currentPage = currentPage;
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchKey = searchKey;
        this.orderStatus = orderStatus;
        this.proprietaryFlag = proprietaryFlag;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.width = width;
        this.length = length;
        this.breadth = breadth;
        this.height = height;
        this.branchFactoryId = branchFactoryId;
        this.buyerUserName = buyerUserName;
        this.corrugatedTypes = corrugatedTypes;
        this.onLine = onLine;
        this.branch = branch;
        searchEvent.setValue(null);
    }
}
