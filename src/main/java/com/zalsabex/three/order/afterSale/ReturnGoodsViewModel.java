/*
 * Holds the paging, search and filter state for the refund-record list and merges successive pages
 * into one growing list. Setting currentPage drives the flow: switchMap issues a repository query
 * for that page using the current search and filter values, and the result is exposed as result.
 * listAll also listens to result; on success it clears the list for page 1, appends the page's
 * items and republishes the full list. Page arithmetic assumes a fixed page size of 10 on both the
 * query and the count calculations.
 */
package com.zalsabex.three.order.afterSale;

import androidx.annotation.Keep;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.ReturnGoodsBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsViewModel extends ViewModel {
    /**
     * The value is a trigger as well as a page number, because setting it, even to the same value,
     * makes switchMap run a new query.
     */
    MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);
    /**
     * Publishes only successful responses, with data.list replaced by the accumulated list of
     * every page loaded so far.
     */
    public MediatorLiveData<Resource<ReturnGoodsBean>> listAll = new MediatorLiveData<>();
    /**
     * Total number of matching records reported by the server on the latest success; used by
     * totalPage and hasMore.
     */
    private int totalCount;

    public MutableLiveData<String> searchKey = new MutableLiveData<>("");
    public MutableLiveData<String> searchStatus = new MutableLiveData<>("");
    public MutableLiveData<String> searchType = new MutableLiveData<>("");

    /**
     * Accumulated rows across pages; it is cleared only when a page-1 response succeeds.
     */
    List<ReturnGoodsBean.ListBean> list = new ArrayList<>();

    private void setCurrentPage(int index) {
        currentPage.setValue(index);
    }

    public void refresh() {
        setCurrentPage(1);
    }

    public void loadMore() {
        // The next page is derived from the rows held, not from currentPage's value; for example
        // 20 rows give currentPage() = 2, so page 3 is requested.
        setCurrentPage(currentPage() + 1);
    }

    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    /**
     * Rounds up to whole pages of 10; for example a totalCount of 25 gives 2 + 1 = 3, and 0 gives
     * 0.
     */
    public int totalPage() {
        if (totalCount % 10 == 0) {
            return totalCount / 10;
        }
        return totalCount / 10 + 1;
    }

    /**
     * Pages held, rounded up; for example 25 rows give 3, and 20 give 2.
     */
    public int currentPage() {
        if (list.size() % 10 == 0) {
            return list.size()  / 10;
        }
        return list.size() /10 + 1;
    }

    public final LiveData<Resource<ReturnGoodsBean>> result;

    final MutableLiveData<String> itemClicked = new MutableLiveData<>();

    public void setItemClicked(String id) {
        itemClicked.setValue(id);
    }

    final MutableLiveData<String> btnClicked = new MutableLiveData<>();

    public void setBtnClicked(String id) {
        btnClicked.setValue(id);
    }

    @Keep
    public ReturnGoodsViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public ReturnGoodsViewModel(OrderRepository repository) {
        result = Transformations.switchMap(currentPage, new Function<Integer, LiveData<Resource<ReturnGoodsBean>>>() {
            @Override
            public LiveData<Resource<ReturnGoodsBean>> apply(Integer input) {
                // Page size is fixed at 10 to match the page arithmetic above, and the filters are
                // read when the query runs, so they must be set before the page is set.
                return repository.refundRecords(currentPage.getValue(), 10, searchType.getValue(), searchStatus.getValue(), searchKey.getValue());
            }
        });
        listAll.addSource(result, listResource -> {
            if (listResource.status == Status.SUCCESS) {
                if (listResource.data != null) {
                    totalCount = listResource.data.getTotalCount();
                    // A page-1 success replaces the old rows, so refresh and filter changes start
                    // a fresh list, while later pages append.
                    if (currentPage.getValue() == 1) {
                        list.clear();
                    }
                    if (listResource.data.getList() != null) {
                        list.addAll(listResource.data.getList());
                    }
                    // The same list object is placed in the response, so observers see every page,
                    // not just the one just fetched.
                    listResource.data.setList(list);
                    listAll.setValue(new Resource<>(listResource.status, listResource.data,listResource.message));
                }
            }
        });
    }

    /**
     * Converts the filter positions from the shared model into the server's codes, then reloads
     * from page 1. Any unmatched value maps to an empty string, so that filter is sent empty. The
     * status codes 1, 3 and 4 and the type codes 0, 4, 7 and 1 are the same values the detail
     * screen labels.
     */
    public void refreshStatus(String status, String type) {
        String statusCode = "", typeCode = "";
        switch (status) {
            case "1":
                statusCode = "1";
                break;
            case "2":
                statusCode = "3";
                break;
            case "3":
                statusCode = "4";
                break;
            default:
                break;
        }

        switch (type) {
            case "1":
                typeCode = "0";
                break;
            case "2":
                typeCode = "4";
                break;
            case "3":
                typeCode = "7";
                break;
            case "4":
                typeCode = "1";
                break;
            default:
                break;
        }

        searchStatus.setValue(statusCode);
        searchType.setValue(typeCode);
        refresh();
    }
}
