/*
 * Loads after-sale records page by page and keeps them in one growing list. Setting currentPage
 * triggers a switchMap that calls getAfterSaleList with that page, a page size of 10, and the
 * current searchKey and searchStatus. result exposes each raw response. listAll re-emits
 * successful responses whose data holds every record accumulated since page 1. hasMore, totalPage
 * and currentPage all assume that page size of 10.
 */
package com.zalsabex.three.order.afterSale;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderAfterSaleListBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleViewModel extends ViewModel {
    /**
     * Each setValue re-runs the switchMap function, even for the same page, and searchKey and
     * searchStatus are read only at that moment.
     */
    MutableLiveData<Integer> currentPage=new MutableLiveData<>(1);
    public MediatorLiveData<Resource<OrderAfterSaleListBean>> listAll=new MediatorLiveData<>();
    public MutableLiveData<String> searchKey=new MutableLiveData<>("");
    public MutableLiveData<String> searchStatus=new MutableLiveData<>("");
    /**
     * Records accumulated across pages; page 1 resets it.
     */
    List<OrderAfterSaleListBean.ListBean> list=new ArrayList<>();
    private int totalCount;
    final MutableLiveData<String> itemClicked = new MutableLiveData<>();
    final MutableLiveData<String> btnClicked = new MutableLiveData<>();


    public final LiveData<Resource<OrderAfterSaleListBean>> result;
    @Keep
    public AfterSaleViewModel(){
        this(Injection.instance()
                .getOrderRepository());
    }

    public AfterSaleViewModel(OrderRepository repository){
        // The lambda ignores its input and reads currentPage.getValue(), which holds the same page
        // number.
        result=Transformations.switchMap(currentPage, input -> repository.getAfterSaleList(currentPage.getValue(),10,searchKey.getValue(),searchStatus.getValue()));
        listAll.addSource(result,orderAfterSaleListBeanResource -> {
            if (orderAfterSaleListBeanResource.status==Status.SUCCESS){
                if (orderAfterSaleListBeanResource.data!=null){
                    totalCount=orderAfterSaleListBeanResource.data.getCount();
                    // Page 1 replaces the accumulated records and later pages append. For example,
                    // 10 records on page 1 followed by 4 on page 2 gives 14.
                    if (currentPage.getValue()==1){
                        list.clear();
                    }
                    if (orderAfterSaleListBeanResource.data.getList()!=null){
                        list.addAll(orderAfterSaleListBeanResource.data.getList());
                    }
                    // The response's list is replaced by the accumulated list before being
                    // re-emitted. Responses with null data, or a status other than SUCCESS, are
                    // never forwarded.
                    orderAfterSaleListBeanResource.data.setList(list);
                    this.listAll.setValue(new Resource<>(orderAfterSaleListBeanResource.status,orderAfterSaleListBeanResource.data,orderAfterSaleListBeanResource.message));
                }
            }
        });

    }

    private void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    public void refresh(){
        setCurrentPage(1);
    }
    public void loadMore(){
        // The next page is derived from the number of records held, not from the currentPage
        // LiveData. For example, 20 records give currentPage() 2, so page 3 is requested.
        setCurrentPage(currentPage()+1);
    }

    public boolean hasMore(){
        return currentPage() < totalPage();
    }

    /**
     * Ceiling of totalCount divided by 10: 25 gives 3, 20 gives 2, and 0 gives 0.
     */
    public int totalPage() {
        return (totalCount % 10 == 0)
                ? totalCount / 10
                : (totalCount / 10 + 1);
    }

    /**
     * Pages already loaded, counted from the list size: 14 records give 2, and 0 records give 0.
     */
    public int currentPage() {
        return (list.size() % 10 == 0)
                ? list.size() / 10
                : (list.size() / 10 + 1);
    }

    public void setItemClicked(String id) {
        this.itemClicked.setValue(id);
    }

    public void setBtnClicked(String id){
        this.btnClicked.setValue(id);
    }

    // Translates the shared filter value into the status code used by the list query
    public void refreshStatus(String value) {
        String status = "";
        // Maps "1" to "0", "2" to "3" and "3" to "2"; any other value clears the filter. Because
        // this switches on a String, a null value throws NullPointerException. After storing the
        // status, refresh re-queries from page 1.
        switch (value) {
            case "1":
                status = "0";
                break;
            case "2":
                status = "3";
                break;
            case "3":
                status = "2";
                break;
            default:
                break;
        }
        searchStatus.setValue(status);
        refresh();
    }
}
