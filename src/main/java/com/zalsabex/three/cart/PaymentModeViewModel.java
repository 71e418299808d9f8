/*
 * Holds the order codes and a separate empty trigger, and exposes the payment info loaded for
 * those codes through resultLists. Call setOrderCodeList before getPaymentData, because the codes
 * are read only when the trigger fires, not when they change.
 */
package com.zalsabex.three.cart;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.CartRepository;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class PaymentModeViewModel extends ViewModel {
    private MutableLiveData<List<String>> orderCodes;
    private MutableLiveData<Void> getPaymentData;
    public final LiveData<Resource<PaymentInfoBean>> resultLists;

    @Keep
    public PaymentModeViewModel() {
        this(Injection.instance().getCartRepository());
    }

    public PaymentModeViewModel(CartRepository repository) {
        orderCodes = new MutableLiveData<>();
        getPaymentData = new MutableLiveData<>();
        // switchMap starts a new repository query on each trigger value and follows the latest
        // query's LiveData, so calling getPaymentData again reloads with whatever codes are
        // current then.
        resultLists = Transformations.switchMap(getPaymentData, (v) -> repository.getPaymentList(orderCodes.getValue()));
    }

    public void getPaymentData() {
        getPaymentData.setValue(null);
    }

    public void setOrderCodeList(List<String> list) {
        orderCodes.setValue(list);
    }
}
