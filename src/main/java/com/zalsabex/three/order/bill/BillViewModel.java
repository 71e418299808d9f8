/*
 * Loads the bill list page by page with a fixed page size of 10, filtered by the string LiveData
 * fields. Setting currentPage triggers a switchMap that calls billList with the page number and
 * the filter values read at that instant. listAll listens to that result and only republishes
 * successful pages that carry data. It clears the accumulated list on page 1, appends each page's
 * rows, and places the whole list back into the response. hasMore and loadMore count pages from
 * the number of rows accumulated, not from the currentPage value. refreshStatus sets a status
 * filter and restarts from page 1.
 */
package com.zalsabex.three.order.bill;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.BillBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class BillViewModel extends ViewModel {

    /**
     * Each setValue reruns the switchMap mapping and so starts a new request, even when the page
     * number is unchanged.
     */
    private MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);
    public MediatorLiveData<Resource<BillBean>> listAll=new MediatorLiveData<>();
    /**
     * Updated only from successful responses with data, and used by totalPage().
     */
    private int totalCount;
    public final LiveData<Resource<BillBean>> result;

    public MutableLiveData<String> statementDateStart=new MutableLiveData("");
    public MutableLiveData<String> statementDateEnd=new MutableLiveData("");
    public MutableLiveData<String> sellerId=new MutableLiveData("");
    /**
     * WAIT_REPAYMENT-待还款，SETTLED-已结清，OVERDUE-已逾期
     */
    public MutableLiveData<String> statusParamsLiveData=new MutableLiveData("");//全部 .已结清.待还款
    public MutableLiveData<String> searchKey=new MutableLiveData("");
    public MutableLiveData<String> isLedger=new MutableLiveData("true");

    /**
     * Holds rows across pages. Rows survive until a successful page-1 response clears them, so a
     * refresh keeps the old rows until the new first page arrives.
     */
    List<BillBean.ListBean> list = new ArrayList<>();

    @Keep
    public BillViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public BillViewModel(OrderRepository orderRepository) {
        result = Transformations.switchMap(currentPage, input -> {
            return orderRepository.billList(currentPage.getValue(), 10,isLedger.getValue(),searchKey.getValue(),statementDateStart.getValue(),statementDateEnd.getValue(),statusParamsLiveData.getValue(),sellerId.getValue());
        });

        listAll.addSource(result, billBeanResource -> {
            // Loading and error resources, and successes with null data, never reach listAll, so
            // its observers only see finished pages.
            if (billBeanResource.status== Status.SUCCESS) {
                if (billBeanResource.data != null) {
                    totalCount = billBeanResource.data.getTotalCount();
                    // Reads the page number as it stands when the response arrives, not when the
                    // request was made.
                    if (currentPage.getValue() == 1) {
                        list.clear();
                    }
                    if (billBeanResource.data.getList() != null) {
                        list.addAll(billBeanResource.data.getList());
                    }
                    billBeanResource.data.setList(list);
                    listAll.setValue(new Resource<>(billBeanResource.status, billBeanResource.data, billBeanResource.message));
                }
            }
        });
    }



    private void setCurrentPage(int newCurrentPage) {
        currentPage.setValue(newCurrentPage);
    }

    public void refresh() {
        setCurrentPage(1);
    }

    public void loadMore() {
        setCurrentPage(currentPage() + 1);
    }

    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    public int totalPage() {
        // Example: totalCount 25 gives 25 % 10 = 5, so 2 + 1 = 3 pages; 30 gives 3; 0 gives 0.
        if (totalCount % 10 == 0) {
            return totalCount / 10;
        }
        return totalCount / 10 + 1;
    }

    /**
     * Pages are inferred from the row count. For example, 23 rows give 3 and 20 rows give 2. With
     * 20 rows and totalCount 25, hasMore() is 2 < 3, and loadMore() asks for page 3.
     */
    public int currentPage() {
        int perPageForMore = 10;
        int startCount = list.size();
        if (startCount % perPageForMore == 0) {
            return startCount / perPageForMore;
        }
        return startCount / perPageForMore + 1;
    }



    /**
     * "1", "2" and "3" pick a status filter; any other value leaves the filter empty. A null
     * status throws NullPointerException at the switch, because Java switches on a String through
     * its hashCode.
     */
    public void refreshStatus(String status) {
        String statusParams="";// WAIT_REPAYMENT-待还款，SETTLED-已结清，OVERDUE-已逾期
        switch (status) {
            case "1":
                statusParams="WAIT_REPAYMENT";//待还款
                break;
            case "2":
                statusParams="OVERDUE";
                break;
            case "3":
                statusParams="SETTLED";//已结清
                break;
            default:
        }
        statusParamsLiveData.setValue(statusParams);
        refresh();
    }



    final MutableLiveData<String> itemClicked = new MutableLiveData<>();

    final MutableLiveData<String> btnClicked = new MutableLiveData<>();
}
