/*
 * Holds paging and request state for the order-request screens and turns input LiveData into
 * repository calls. Each setter posts a value into an input LiveData, and a switchMap on that
 * input issues the matching repository request. A request therefore reaches the repository only
 * while its result LiveData is observed. Page results from result are merged into one growing list
 * and republished through listAll. currentPage, totalPage and hasMore derive paging from that
 * list's size and the reported total, assuming 10 rows per page.
 */
package com.zalsabex.three.mine;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.EditDefaultValRequestBean;
import com.zalsabex.three.repo.api.OrderRequestBean;
import com.zalsabex.three.repo.api.OrderSettingResultBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class OrderRequestViewModel extends ViewModel {
    /**
     * Starts at 1; every setValue, even to the same page, triggers a new query through result.
     */
    MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);

    public MediatorLiveData<Resource<OrderRequestBean>> listAll = new MediatorLiveData<>();//处理过的数据 用于对外使用、

    @Keep
    public OrderRequestViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    private MutableLiveData<Integer> layerNum = new MediatorLiveData<>();
    private MutableLiveData<String> idLiveData = new MediatorLiveData<>();
    private MutableLiveData<EditDefaultValRequestBean> editData = new MediatorLiveData<>();
    private MutableLiveData<EditDefaultValRequestBean> newOrderRequestData = new MediatorLiveData<>();
    private MutableLiveData<Void> orderSettingData = new MediatorLiveData<>();
    private int totalCount;
    /**
     * Rows accumulated across pages; reset when page 1 arrives.
     */
    List<OrderRequestBean.ListBean> list = new ArrayList<>();

    public final LiveData<Resource<OrderRequestBean>> result;
    public final LiveData<Resource<Object>> resultSave;
    public final LiveData<Resource<OrderSettingResultBean>> resultNewOrderRequestSave;
    public final LiveData<Resource<OrderSettingResultBean>> orderSettingResult;//获取设置

    public OrderRequestViewModel(OrderRepository repository) {
        // The page size 10 here matches the divisor in currentPage and totalPage; the layer number
        // is read at query time, so it is null if setLayerNum was never called.
        result = Transformations.switchMap(currentPage, input -> repository.queryCorrugateConfig(currentPage.getValue(), 10, "", layerNum.getValue()));
        resultSave = Transformations.switchMap(editData, input -> repository.editDefaultVal(editData.getValue()));
        resultNewOrderRequestSave = Transformations.switchMap(newOrderRequestData, input -> repository.editSettingVal(newOrderRequestData.getValue()));
        orderSettingResult = Transformations.switchMap(orderSettingData, input -> repository.getOrderSetting());
        listAll.addSource(result, resource -> {
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    totalCount = resource.data.getTotalCount();
                    // Page 1 replaces the earlier rows and later pages append; after two pages of
                    // 10, a refresh leaves only the new 10.
                    if (resource.data.getCurrentPage() == 1) {
                        list.clear();
                    }
                    if (resource.data.getList() != null) {
                        list.addAll(resource.data.getList());
                    }
                    // The response's list is swapped for the shared accumulated list, so listAll
                    // observers see all pages, and the object on the result stream now holds that
                    // list too.
                    resource.data.setList(list);
                    listAll.setValue(new Resource<>(resource.status, resource.data, resource.message));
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
        // The next page comes from the rows held, not from the currentPage value: 20 rows gives
        // page 2, so loadMore requests page 3.
        setCurrentPage(currentPage() + 1);
    }

    public int currentPage() {
        // Rounds up: 25 rows count as 3 pages, and 0 rows as page 0.
        int size = list.size();
        if (size % 10 == 0) {
            return size / 10;
        }
        return (size / 10) + 1;
    }

    /**
     * 判断有没有更多了
     */
    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    /**
     * Uses the same rounding on the server total: 41 gives 5 pages.
     */
    public int totalPage() {
        if (totalCount % 10 == 0) {
            return totalCount / 10;
        }
        return (totalCount / 10) + 1;
    }

    public void setLayerNum(int layerNum) {
        this.layerNum.setValue(layerNum);
    }

    public void setId(String id) {
        idLiveData.setValue(id);
    }

    public void setRequestBean(EditDefaultValRequestBean bean) {
        editData.setValue(bean);
    }

    public void setNewRequestBean(EditDefaultValRequestBean bean) {
        newOrderRequestData.setValue(bean);
    }

    public void getOrderSetting() {
        // Setting any value, even null, fires the switchMap and requests the settings again.
        orderSettingData.setValue(null);
    }

}
