/*
 * Supplies the after-sale item list for an order and carries the Next-click selection: setOrderId
 * makes result switch to a new repository query, and setNextClicked publishes the chosen items to
 * the fragment's observer.
 */
package com.zalsabex.three.order;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.AfterSaleListBean;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class AfterSaleListViewModel extends ViewModel {
    /**
     * Starts as an empty string rather than null, so once result is observed it also queries once
     * before any id is set.
     */
    MutableLiveData<String> orderId = new MutableLiveData<>("");
    public LiveData<Resource<AfterSaleListBean>> result;
    MutableLiveData<List<AfterSaleListBean.ListBean>> nextClicked = new MutableLiveData<>();

    @Keep
    public AfterSaleListViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public AfterSaleListViewModel(OrderRepository repository) {
        result = Transformations.switchMap(orderId, orderId -> repository.getAfterSaleOrderList(this.orderId.getValue()));
    }

    public void setOrderId(String order) {
        orderId.setValue(order);
    }

    public void setNextClicked(List<AfterSaleListBean.ListBean> list) {
        nextClicked.setValue(list);
    }
}
