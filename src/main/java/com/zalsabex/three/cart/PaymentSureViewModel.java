/*
 * Turns payment screen actions into repository calls. Each setter pushes a value into its own
 * trigger LiveData, and a switchMap built in the constructor maps that trigger to a fresh
 * repository LiveData, which is exposed as a result field. A switchMap calls the repository only
 * while its result has an active observer, and each new trigger value replaces the previous
 * repository source. The triggers use setValue, so the setters must run on the main thread. The
 * pay-status check is the one path that also reads shared state: the isDifference flag.
 */
package com.zalsabex.three.cart;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.PaymentAmountBean;
import com.zalsabex.three.repo.api.PaymentAmountRequest;
import com.zalsabex.three.repo.api.PaymentRequestBean;
import com.zalsabex.three.repo.api.PaymentResultBean;
import com.zalsabex.three.vo.Resource;

public class PaymentSureViewModel extends ViewModel {
    MutableLiveData<String> orderId = new MutableLiveData<>();
    private MutableLiveData<Void> whetherPayPsd = new MutableLiveData<>();
    private MutableLiveData<PaymentRequestBean> paymentRequestData = new MutableLiveData<>();
    private MutableLiveData<PaymentRequestBean> paymentDifferenceRequestData = new MutableLiveData<>();
    private MutableLiveData<PaymentAmountRequest> amountRequestData = new MutableLiveData<>();
    private MutableLiveData<String> beCheckOrderId = new MutableLiveData<>();
    public LiveData<Resource<String>> whetherPayPsdResult;
    public LiveData<Resource<PaymentResultBean>> paymentResult;
    public LiveData<Resource<PaymentResultBean>> paymentDifferenceResult;
    public LiveData<Resource<PaymentAmountBean>> paymentAmountResult;
    private LiveData<Resource<Boolean>> checkOrderPayStatus;
    private boolean isDifference = false;

    @Keep
    public PaymentSureViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    private PaymentSureViewModel(OrderRepository orderRepository) {
        this.whetherPayPsdResult = Transformations.switchMap(whetherPayPsd,
                input -> orderRepository.getWhetherPayPsd());

        // The lambda reads the trigger's current value instead of input, but both are the same
        // request, because switchMap passes the value that was just set.
        this.paymentResult = Transformations.switchMap(paymentRequestData,
                input -> orderRepository.setPayment(paymentRequestData.getValue()));

        this.paymentDifferenceResult = Transformations.switchMap(paymentDifferenceRequestData,
                input -> orderRepository.setPaymentDifference(paymentDifferenceRequestData.getValue()));

        this.paymentAmountResult = Transformations.switchMap(amountRequestData,
                input -> orderRepository.setPaymentAmount(amountRequestData.getValue()));

        this.checkOrderPayStatus = Transformations.switchMap(beCheckOrderId,
                input -> orderRepository.checkOrderPayStatus(input, isDifference));
    }

    public void setOrderId(String orderId) {
        this.orderId.setValue(orderId);
    }

    public void whetherPayPsd() {
        // Setting null still dispatches, so every call starts a new getWhetherPayPsd request.
        whetherPayPsd.setValue(null);
    }

    public void setPaymentRequest(PaymentRequestBean request) {
        paymentRequestData.setValue(request);
    }

    public void setPaymentDifferenceRequest(PaymentRequestBean request) {
        paymentDifferenceRequestData.setValue(request);
    }

    public void setPaymentAmountRequest(PaymentAmountRequest request) {
        amountRequestData.setValue(request);
    }

    /**
     * Stores the flag before setting the id, because the switchMap lambda reads isDifference when
     * the id arrives; reversing the two steps would send the previous flag.
     */
    public void checkOrderPayStatus(String orderId, boolean isDifference) {
        this.isDifference = isDifference;
        beCheckOrderId.setValue(orderId);
    }

    public LiveData<Resource<Boolean>> orderPayStatus() {
        return checkOrderPayStatus;
    }

}
