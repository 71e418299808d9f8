/*
 * Turns ids pushed in by the fragment into repository requests. Each id holder is mapped with
 * switchMap, so every new value replaces the earlier request with a new one: the order id gives
 * the regular logistics query, the offline id gives the offline query, and the delivery id gives
 * the receipt submission. A footer row is only relayed through its own LiveData to the fragment.
 */
package com.zalsabex.three.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.LogisticsSelfBean;
import com.zalsabex.three.repo.api.OrderLogisticsBean;
import com.zalsabex.three.vo.Resource;

public class OrderLogisticsViewModel extends ViewModel {
    private MutableLiveData<String> orderId = new MutableLiveData<>();
    private MutableLiveData<String> offlineOrderId = new MutableLiveData<>();
    private MutableLiveData<String> orderDeliveryId = new MutableLiveData<>();

    /**
     * Relay from the adapter's footer buttons to the fragment, which opens the dialog; it is not
     * mapped to any request.
     */
    MutableLiveData<LogisticsSelfBean> logisticsSelfBeanMutableLiveData = new MutableLiveData<>();

    LiveData<Resource<String>> submitResult;
    LiveData<Resource<OrderLogisticsBean>> result;
    LiveData<Resource<OrderLogisticsBean>> offlineResult;

    public OrderLogisticsViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public OrderLogisticsViewModel(OrderRepository orderRepository) {
        // Setting a value, even one equal to the current one, starts a new request, and the
        // fragment's reload after a submit relies on this. The lambda reads getValue, which holds
        // the same id it was given.
        submitResult = Transformations.switchMap(orderDeliveryId, id -> orderRepository.submitDelivery(orderDeliveryId.getValue())
        );
        result = Transformations.switchMap(orderId, id ->
                orderRepository.getOrderLogistics(orderId.getValue())
        );

        offlineResult = Transformations.switchMap(offlineOrderId, id -> orderRepository.getOfflineOrderLogistics(offlineOrderId.getValue()));

    }

    /**
     * Must be called on the main thread, because setValue is used.
     */
    public void setOfflineOrderId(String offlineOrderId) {
        this.offlineOrderId.setValue(offlineOrderId);
    }

    public void setOrderId(String orderId) {
        this.orderId.setValue(orderId);
    }

    void setOrderDeliveryId(String orderDeliveryId) {
        this.orderDeliveryId.setValue(orderDeliveryId);
    }

    void setLogisticsSelfBean(LogisticsSelfBean logisticsSelfBean){
        logisticsSelfBeanMutableLiveData.setValue(logisticsSelfBean);
    }

}
