/*
 * Holds the after-sales search screen's state: saved search history, a length configuration list,
 * and paged search results. setSearchFilterConfig stores all filter fields and fires
 * searchFilterEvent. The switchMap then reads those fields and itemStyleType to pick one of three
 * repository queries, so setItemStyleType must be called first. Successful results are stamped
 * with itemStyleType and pushed to searchFilterList. History is reloaded from
 * AfterSalesHistoryUtils whenever searchHistoryEventAction fires.
 */
package com.zalsabex.three.order.afterSale.searchfilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.AfterSalesSearchFilterBean;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.AfterSalesHistoryUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 提交售后搜索页面ViewModel
 */
public class AfterSalesSearchFilterViewModel extends ViewModel {
    private MediatorLiveData<List<OrderKey>> searchHistory = new MediatorLiveData<>();
    /**
     * Trigger only: its null value carries no data, and setting it makes the history reload.
     */
    private MutableLiveData<Void> searchHistoryEvent = new MutableLiveData<>();
    /**
     * Requested once in the constructor with the stored supplier id; it is assigned nowhere else.
     */
    private LiveData<Resource<List<String>>> lenConfigList;

    private MediatorLiveData<List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean>> searchFilterList = new MediatorLiveData<>();
    private LiveData<Resource<AfterSalesSearchFilterBean>> searchFilterResult;
    /**
     * Trigger for a new search; the query parameters are read from the fields, not from this
     * value.
     */
    private MutableLiveData<Void> searchFilterEvent = new MutableLiveData<>();

    private OrderRepository orderRepository = Injection.instance().getOrderRepository();

    //分页配置项信息
    private int pageSize = 10;
    //当前页
    private int currentPage;
    //搜索关键字
    private String searchKey;
    private String status;//条目状态
    private String sizeX;//选择纸箱长度
    private String sizeY;//选择纸箱宽度
    private String width;//自定义宽度
    private String length;//自定义长度：
    private String breadth;//自定义宽
    private String height;//自定义高
    private String corrugatedTypes;
    //下单日期开始时间
    private String startDate;
    //下单日期结束时间
    private String endDate;
    private String type;
    private String salesReturnType;  //售后退货 AFTER_SALE





    public AfterSalesSearchFilterViewModel() {
        searchHistory.addSource(searchHistoryEvent, v -> {
            List<OrderKey> afterSalesSearchHistory = AfterSalesHistoryUtils.getInstance()
                    .getAfterSalesSearchHistory();
            searchHistory.setValue(afterSalesSearchHistory);
        });

        lenConfigList = orderRepository.requestLenList(KV.get("supplier_id"));

        // Runs each time searchFilterEvent fires and replaces the previous request's LiveData.
        // itemStyleType 0 queries after-sales records with all size filters, 1 queries refund
        // records and adds type, and 2 queries sales-return records with only the key,
        // salesReturnType and dates. Any other value gets AbsentLiveData. Every query uses the
        // fixed page size of 10.
        searchFilterResult = Transformations.switchMap(searchFilterEvent, v->{
            if ( itemStyleType == 0) {
                return orderRepository.afterSalesSearchFilter(
                        currentPage, pageSize, searchKey,
                        status, sizeX, sizeY, width, length,
                        breadth, height, corrugatedTypes,
                        startDate, endDate);
            } else if (itemStyleType == 1) {
                return orderRepository.refundRecordSearchFilter(currentPage, pageSize, searchKey,
                        type, status,
                        startDate, endDate,
                        corrugatedTypes, sizeX, sizeY, width, length, breadth, height);
            } else if(itemStyleType == 2) {
                return orderRepository.salesReturnRecordSearchFilter(currentPage, pageSize, searchKey,
                        salesReturnType,
                        startDate, endDate);
            }
            return AbsentLiveData.create();

        });

        // Only SUCCESS updates the list; loading or error resources leave the last list in place.
        // As a MediatorLiveData source, the search result is observed only while searchFilterList
        // itself has an active observer.
        searchFilterList.addSource(searchFilterResult, resource -> {

            if(resource == null){ return; }
            LiveData<List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean>> afterSalesSearchFilterBeanList = AbsentLiveData.create();
            switch (resource.status) {
                case SUCCESS:
                    List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean> list = new ArrayList<>();
                    // A missing body or list is posted as null rather than an empty list, while an
                    // empty list from the server is posted as it is.
                    if (resource.data != null && resource.data.getList() != null) {
                        list = resource.data.getList();
                        if (list.size() != 0) {
                            // Uses itemStyleType as it is when the result arrives, not as it was
                            // when the request was made.
                            for (AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean item: list) {
                                item.setItemStyleType(itemStyleType);
                            }
                        }
                    } else {
                        list = null;
                    }
                    searchFilterList.setValue(list);
                    break;
            }

        });
    }
    /**
     * 点击item类型
     */
    private int itemStyleType;


    public LiveData<List<OrderKey>> getSearchHistory() {
        return searchHistory;
    }

    public LiveData<Resource<List<String>>> getLenConfigList() {
        return lenConfigList;
    }

    public LiveData<Resource<AfterSalesSearchFilterBean>> getSearchFilterResult() {
        return searchFilterResult;
    }

    public LiveData<List<AfterSalesSearchFilterBean.AfterSalesSearchFilterListBean>> getSearchFilterList(){
        return searchFilterList;
    }

    /**
     * 设置点击item类型
     */
    public void setItemStyleType(int itemStyleType){
        // Must precede setSearchFilterConfig, because the query branch is chosen only when the
        // search event fires.
        this.itemStyleType = itemStyleType;
    }
    /**
     * 设置搜索配置项信息
     */
    public void setSearchFilterConfig(int currentPage, String searchKey,
                                      String status, String sizeX, String sizeY, String width, String length,
                                      String breadth, String height, String corrugatedTypes,
                                      String startDate, String endDate, String type,String salesReturnType) {

        // Every filter is overwritten on each call, so a caller that wants to keep a filter passes
        // its old value again. The final setValue starts the query and, like any LiveData
        // setValue, must run on the main thread.
        this.currentPage = currentPage;
        this.searchKey = searchKey;
        this.status = status;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.width = width;
        this.length = length;
        this.breadth = breadth;
        this.height = height;
        this.corrugatedTypes = corrugatedTypes;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type =type;
        this.salesReturnType = salesReturnType;

        searchFilterEvent.setValue(null);
    }


    /**
     * 访问searchHistory
     */
    public void searchHistoryEventAction() {
        // Must run on the main thread because it uses setValue.
        searchHistoryEvent.setValue(null);
    }


    /**
     * Clears the stored history first and then fires the reload, so observers receive the emptied
     * list from AfterSalesHistoryUtils.
     */
    public void clearSearchHistory() {
        AfterSalesHistoryUtils.getInstance().clearAfterSalesSearchHistory();
        searchHistoryEventAction();
    }
}
