/*
 * Loads one bill statement for the bill details screen: the header and a paged list of its
 * entries, both requested again whenever the page number changes. Page results are merged into one
 * running list that listAll republishes. The current page, and whether more pages exist, are
 * worked out from the size of that list and the reported total, at ten entries per page. refresh
 * restarts at page one, loadMore asks for the next page, and refreshStatus turns a filter choice
 * into an entry-type parameter before refreshing.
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
import com.zalsabex.three.repo.api.BillDetailsBean;
import com.zalsabex.three.repo.api.BillDetailsListBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsViewModel extends ViewModel {

    /**
     * Each new value, even a repeat of 1, triggers both the list request and the header request
     * through the switch maps below.
     */
    private MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);

    public MediatorLiveData<Resource<BillDetailsListBean>> listAll = new MediatorLiveData<>();
    /**
     * Total entry count from the latest successful page; totalPage is computed from it.
     */
    private int totalCount;
    public MutableLiveData<String> statementCode = new MutableLiveData<>("");
    public MutableLiveData<String> statementDateStart = new MutableLiveData<>("");
    public MutableLiveData<String> statementDateEnd = new MutableLiveData<>("");
    public MutableLiveData<String> sellerId = new MutableLiveData<>("");
    public MutableLiveData<String> statusParamsLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> searchKey = new MutableLiveData<>("");
    public MutableLiveData<String> isLedger = new MutableLiveData<>("true");

    /**
     * Entries accumulated across pages since the last page-one load; it is also the list handed
     * out through listAll.
     */
    List<BillDetailsListBean.ListBean> list = new ArrayList<>();
    public final LiveData<Resource<BillDetailsListBean>> result;

    final MutableLiveData<String> itemClicked = new MutableLiveData<>();
    final MutableLiveData<String> btnClicked = new MutableLiveData<>();

    public final LiveData<Resource<BillDetailsBean>> resultDetails;

    @Keep
    public BillDetailsViewModel() {
        this(Injection.instance().getOrderRepository());
    }


    public BillDetailsViewModel(OrderRepository orderRepository) {

        // The request reads the statement code, the page and the type filter from their LiveData
        // values at the moment the page changes, and asks for 10 entries per page.
        result = Transformations.switchMap(currentPage, input -> orderRepository
                .billDetailsList(statementCode.getValue(), currentPage.getValue(), 10, "true", "", statusParamsLiveData.getValue()));


        // Only successful results with data get through. A page-one result first empties the
        // running list, so a refresh or a filter change starts over. The page's data object then
        // has its list replaced by the running list before it is republished.
        listAll.addSource(result, result -> {
            if (result.status == Status.SUCCESS && result.data != null) {
                totalCount = result.data.getTotalCount();
                if (currentPage.getValue() == 1) {
                    list.clear();
                }
                if (result.data.getList() != null) {
                    list.addAll(result.data.getList());
                }
                result.data.setList(list);
                listAll.setValue(new Resource<>(result.status, result.data, result.message));
            }
        });

        //电子对账单详情
        resultDetails = Transformations.switchMap(currentPage, input -> orderRepository.billDetails(statementCode.getValue(), 1, 10, "true", "", "","","", ""));

    }

    private void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    public void refresh() {

        setCurrentPage(1);
    }

    public void loadMore() {
        setCurrentPage(currentPage() + 1);
    }

    /**
     * True while fewer pages are held than reported. For example, 15 entries held out of a total
     * of 30 gives page 2 of 3.
     */
    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    public int totalPage() {
        // Rounds up: a total of 25 or 30 gives 3 pages, and 0 gives 0.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }

    /**
     * Derived from the entries held rather than from the requested page, so after a page fails to
     * load, the next loadMore asks for that page again. For example, 20 entries give 2 and 21 give
     * 3.
     */
    public int currentPage() {
        int size = list.size();
        return size % 10 == 0 ? size / 10 : size / 10 + 1;
    }

    public void refreshStatus(String parmas) {


        String statusStr = "";
        // Codes 1 to 7 each select one entry type; any other code, such as the "0" the fragment
        // resets to, leaves the filter empty.
        switch (parmas) {
            case "1":
                statusStr = "SIGN";
                break;
            case "2":
                statusStr = "SALES_RETURN";
                break;
            case "3":
                statusStr = "ADJUSTMENT";
                break;
            case "4":
                statusStr = "LATE_FEE";
                break;
            case "5":
                statusStr = "LATE_FEE_DEDUCT";
                break;
            case "6":
                statusStr = "CUSTOMER_REPAYMENT";
                break;
            case "7":
                statusStr = "OFFLINE_REPAYMENT";
                break;

        }
        statusParamsLiveData.setValue(statusStr);
        // Restarts at page one so the new filter applies to the whole list.
        refresh();
    }


}
