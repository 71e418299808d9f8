/*
 * Loads return records from OrderRepository ten per page and collects successive pages into one
 * list. Changing currentPage is the only thing that starts a request; the search status and key
 * are read at that moment. So searchKey and searchStatus must be set before refresh or loadMore,
 * and setting them alone fetches nothing. result passes on every state of each request, while
 * listAll passes on only successful responses, with the accumulated list attached.
 */
package com.zalsabex.three.order.afterSale;

import androidx.annotation.Keep;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.adapter.ReturnRecordAdapter;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.ReturnRecordBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class ReturnRecordModel extends ViewModel {

    public final LiveData<Resource<ReturnRecordBean>> result;

    /**
     * The page number to request, starting at 1. Different from the currentPage() method, which
     * works out the count of pages held from the list size.
     */
    MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);
    public MediatorLiveData<Resource<ReturnRecordBean>> listAll = new MediatorLiveData<>();

    public MutableLiveData<String> searchKey = new MutableLiveData<>("");
    public MutableLiveData<String> searchStatus = new MutableLiveData<>("");

    /**
     * Total record count from the last successful response; totalPage() and hasMore() depend on
     * it.
     */
    private int totalCount;

    List<ReturnRecordBean.ListBean> list = new ArrayList<>();


    final MutableLiveData<String> itemClicked = new MutableLiveData<>();

    final MutableLiveData<String> btnClicked = new MutableLiveData<>();

    @Keep
    public ReturnRecordModel() {
        this(Injection.instance().getOrderRepository());
    }

    public ReturnRecordModel(OrderRepository orderRepository) {
        result = Transformations.switchMap(currentPage, new Function<Integer, LiveData<Resource<ReturnRecordBean>>>() {
            @Override
            public LiveData<Resource<ReturnRecordBean>> apply(Integer input) {
                // Ignores input and reads currentPage again, which holds the same value. The page
                // size of 10 here must match the divisor used in totalPage() and currentPage().
                return orderRepository.returnOrders(currentPage.getValue(), 10, searchStatus.getValue(), searchKey.getValue());
            }
        });
        listAll.addSource(result, new Observer<Resource<ReturnRecordBean>>() {
            @Override
            public void onChanged(Resource<ReturnRecordBean> returnRecordBeanResource) {
                if (returnRecordBeanResource.status == Status.SUCCESS && returnRecordBeanResource.data != null) {
                    totalCount = returnRecordBeanResource.data.getTotalCount();
                    // Page 1 clears the list, so a refresh replaces the contents instead of adding
                    // to them.
                    if (currentPage.getValue() == 1) {
                        list.clear();
                    }
                    if (returnRecordBeanResource.data.getList() != null) {
                        list.addAll(returnRecordBeanResource.data.getList());
                    }
                    // Replaces the response's page list with the accumulated list, so listAll
                    // observers see every page loaded so far.
                    returnRecordBeanResource.data.setList(list);
                    listAll.setValue(new Resource<>(returnRecordBeanResource.status, returnRecordBeanResource.data, returnRecordBeanResource.message));
                }
            }
        });
    }

    private void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    public void refresh() {
        setCurrentPage(1);
    }

    public void loadMore() {
        // The next page comes from the list size, not from the currentPage LiveData. For example,
        // 15 records gives currentPage() 2, so page 3 is requested. An empty list gives 0, so page
        // 1 is requested.
        setCurrentPage(currentPage() + 1);
    }

    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    public int totalPage() {
        // Rounds up when dividing by 10: 23 records gives 3 pages, 20 gives 2, and 0 gives 0.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }

    public int currentPage() {
        int total = list.size();
        // Also rounds up, so a short last page still counts as a whole page: 25 records gives 3.
        return total % 10 == 0 ? total / 10 : total / 10 + 1;
    }

    public void setItemClicked(String itemKey) {
        itemClicked.setValue(itemKey);
    }

    public void setBtnClicked(String btnKey) {
        btnClicked.setValue(btnKey);
    }

    public void refreshStatus(String exitsales, String refundType) {
        // Maps the selected return filter to the search status and reloads
        String status = "";
        // exitsales must not be null, because a switch on a null String throws
        // NullPointerException. "1" and "2" pick the two ReturnRecordAdapter status constants; any
        // other value clears the status filter.
        switch (exitsales) {
            case "1":
                status = ReturnRecordAdapter.lesssing;
                break;
            case "2":
                status = ReturnRecordAdapter.aftersale;
                break;
            default:
                status = "";
                break;
        }
        searchStatus.setValue(status);
        refresh();
    }
}
