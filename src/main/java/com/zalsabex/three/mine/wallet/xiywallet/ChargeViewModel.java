/*
 * Turns one-shot requests into repository calls for a charge and payment screen. Each public
 * trigger method writes into its own MutableLiveData. A switchMap built in the constructor maps
 * that value to a LiveData from OrderRepository, and the screen observes the matching getter to
 * receive Resource updates. switchMap only runs while its result has an active observer, so a
 * caller must observe the getter for a trigger to reach the repository. setValue must be called on
 * the main thread.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.ChargeBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.PaymentsRequest;
import com.zalsabex.three.vo.Resource;

public class ChargeViewModel extends ViewModel {
    /**
     * Taken from the Injection singleton in the constructor, before any switchMap lambda can run.
     */
    private OrderRepository orderRepository;
    private MutableLiveData<PaymentsRequest> paymentRequest = new MutableLiveData<>();
    /**
     * Void triggers carry no data; setValue(null) still counts as a new value, so each call fires
     * the mapped request again.
     */
    private MutableLiveData<Void> requestChargeFeeEvent = new MutableLiveData<>();
    private MutableLiveData<ChargeBean> payInfoRequest = new MutableLiveData<>();
    private MutableLiveData<String> payTranslationId = new MutableLiveData<>();
    private MutableLiveData<Void> businessChargeRequest = new MutableLiveData<>();
    private MutableLiveData<String> amountValue = new MutableLiveData<>();
    private LiveData<Resource<PaymentInfoBean>> paymentResult;
    private LiveData<Resource<ChargeBean>> chargeFeeRate;
    private LiveData<Resource<ChargeBean>> chargePayInfo;
    private LiveData<Resource<Boolean>> payResult;
    private LiveData<Resource<ChargeBean>> businessChargeInfo;
    private LiveData<Resource<Boolean>> amountLimitInvalidateResult;

    public ChargeViewModel() {
        orderRepository = Injection.instance().getOrderRepository();
        // When a new request arrives, switchMap drops the previous repository LiveData, so only
        // the latest request's results reach observers.
        paymentResult = Transformations.switchMap(paymentRequest, input -> orderRepository.getPaymentResult(input));
        chargeFeeRate = Transformations.switchMap(requestChargeFeeEvent, input -> orderRepository.getChargeFeeRate());
        chargePayInfo = Transformations.switchMap(payInfoRequest, inputO -> orderRepository.getChargePayInfo(inputO));
        payResult = Transformations.switchMap(payTranslationId, inputO -> orderRepository.checkPayStatus(inputO));
        businessChargeInfo = Transformations.switchMap(businessChargeRequest, input -> orderRepository.getBusinessChargeInfo());
        amountLimitInvalidateResult = Transformations.switchMap(amountValue, input -> orderRepository.amountLimitInvalidate(input));
    }

    public void getPayment() {
        // The three flags are passed unchanged to the repository's payment lookup through the
        // switchMap above.
        paymentRequest.setValue(new PaymentsRequest(false, true, true));
    }

    public LiveData<Resource<PaymentInfoBean>> getPaymentResult() {
        return paymentResult;
    }

    public void requestChargeFeeRate() {
        requestChargeFeeEvent.setValue(null);
    }

    public LiveData<Resource<ChargeBean>> getChargeFeeRate() {
        return chargeFeeRate;
    }

    public void payInfoRequest(ChargeBean input) {
        payInfoRequest.setValue(input);
    }

    public LiveData<Resource<ChargeBean>> getChargePayInfo() {
        return chargePayInfo;
    }

    /**
     * Every call re-queries the repository's checkPayStatus for the given id, because LiveData
     * dispatches each setValue, even a repeated one.
     */
    public void checkPayStatus(String input) {
        payTranslationId.setValue(input);
    }

    public LiveData<Resource<Boolean>> getPayResult() {
        return payResult;
    }

    public void requestBusinessPayInfo() {
        businessChargeRequest.setValue(null);
    }

    public LiveData<Resource<ChargeBean>> getBusinessChargeInfo() {
        return businessChargeInfo;
    }

    /**
     * The raw amount text goes to the repository's limit check; the Boolean outcome arrives
     * through getAmountLimitInvalidateResult.
     */
    public void startAmountLimitInvalidate(String input) {
        amountValue.setValue(input);
    }

    public LiveData<Resource<Boolean>> getAmountLimitInvalidateResult() {
        return amountLimitInvalidateResult;
    }
}
