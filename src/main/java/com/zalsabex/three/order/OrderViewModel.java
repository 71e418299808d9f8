/*
 * Exposes order counts from the repository and fetches them afresh each time setRefresh is called,
 * since every emission of the Void trigger makes switchMap request a new getOrderNums LiveData.
 */
package com.zalsabex.three.order;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderNumBean;
import com.zalsabex.three.vo.Resource;

public class OrderViewModel extends ViewModel {
    public LiveData<Resource<OrderNumBean>> res;
    private MutableLiveData<Void> refresh = new MutableLiveData<>();

    // keep for reflection
    @Keep
    public OrderViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public OrderViewModel(OrderRepository orderRepository) {
        // res carries no value until setRefresh is called for the first time, because refresh
        // starts out empty.
        res = Transformations.switchMap(refresh, input -> {
            return orderRepository.getOrderNums();
        });
    }

    public void setRefresh() {
        refresh.setValue(null);
    }
}
