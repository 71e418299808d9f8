/*
 * Holds the state behind an order detail screen and turns each setter call into a repository
 * request. Every request is a Transformations.switchMap over a trigger LiveData: the trigger's
 * change starts the call, but most inputs are read from other fields at that moment, so those
 * fields must be set before the trigger fires. Results are exposed as LiveData of Resource, and a
 * newer trigger replaces the previous request's stream. The seller getters only read whatever
 * detail result is currently held.
 */
package com.zalsabex.three.order;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.OrderDetailsCameraBean;
import com.zalsabex.three.repo.api.OrderOfflineDetailBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailViewModel extends ViewModel {

    /**
     * Online detail trigger. It starts as an empty string, and a MutableLiveData built with a
     * value delivers it on first observation, so observing result asks the repository with ""
     * before setOrderProductId is called. cancelRes and cancelResCarmea also read it as the order
     * to cancel.
     */
    MutableLiveData<String> orderProductId = new MutableLiveData<>("");
    MutableLiveData<String> orderProductIdOffline = new MutableLiveData<>("");
    /**
     * Read, not observed: resultEmtys takes the record id from here when
     * clickLivedataPhotorecordRecord changes, so set this first.
     */
    public MutableLiveData<String> orderphotorecordRecordId = new MutableLiveData<>("");
    public MutableLiveData<String> clickLivedataPhotorecordRecord = new MutableLiveData<>("");
    /**
     * Reassigned in the constructor to a switchMap, so the value built here is never observed.
     */
    public LiveData<Resource<OrderDetailsCameraBean>> resultEmtys = new MutableLiveData<>();
    /**
     * Passed along with the online and offline detail requests, but read only when the request
     * fires, so changing a flag has no effect until the matching id is set again.
     */
    private boolean onLineBranch = false;
    private boolean offLineBranch = false;
    public MutableLiveData<String> orderId = new MutableLiveData<>("");
    MutableLiveData<List<Integer>> cancelClicked = new MutableLiveData<>();
    /**
     * Void triggers: setValue(null) still counts as a new value, so each call re-runs its request.
     */
    MutableLiveData<Void> setCancelCarmeaClick = new MutableLiveData<>();
    public LiveData<Resource<OrderDetailBean>> result;
    public LiveData<Resource<OrderOfflineDetailBean>> resultOffline;
    public LiveData<Resource<String>> cancelRes;
    public LiveData<Resource<String>> cancelResCarmea;
    /**
     * Plain field read by buyAgain when triggerBuyAgain runs; it is null if setOrderProductIdReal
     * was never called.
     */
    private String orderProductIdReal;
    private MutableLiveData<Void> _buyAgain = new MutableLiveData<>();
    private final LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgain;
    private MutableLiveData<Integer> orderFlag = new MutableLiveData<>();
    private MutableLiveData<Void> paymentSure = new MutableLiveData<>();
    public LiveData<Resource<PaymentInfoBean>> resultPaymentInfo;
    private MutableLiveData<Void> differencePaymentSure = new MutableLiveData<>();
    public LiveData<Resource<PaymentInfoBean>> resultPaymentDifferenceInfo;

    public void setOnLineBranch(boolean onLineBranch) {
        this.onLineBranch = onLineBranch;
    }

    public void setOffLineBranch(boolean offLineBranch) {
        this.offLineBranch = offLineBranch;
    }

    @Keep
    public OrderDetailViewModel() {
        this(Injection.instance().getOrderRepository());
    }

    public OrderDetailViewModel(OrderRepository repository) {
        // The switchMap input is ignored; the lambda re-reads orderProductId, which holds that
        // same value during dispatch.
        result = Transformations.switchMap(orderProductId
                , input -> repository.getOrderDetail(orderProductId.getValue(), onLineBranch));
        resultOffline = Transformations.switchMap(orderProductIdOffline
                , input -> repository.getOfflineOrderDetail(orderProductIdOffline.getValue(), offLineBranch));
        // Pairs the current online id with the list from setCancel, e.g. setCancel([1, 2]) sends
        // the id held in orderProductId together with [1, 2].
        cancelRes = Transformations.switchMap(cancelClicked
                , list -> repository.cancelOrder(orderProductId.getValue(), cancelClicked.getValue()));

        // _buyAgain has no initial value, so nothing is requested until triggerBuyAgain is called.
        buyAgain = Transformations.switchMap(_buyAgain, v -> {

            return repository.getOrderBuyAgainInfo(orderProductIdReal);
        });

        resultPaymentInfo = Transformations.switchMap(paymentSure,v -> {
            // A null or empty orderId returns AbsentLiveData.create() instead of calling the
            // repository.
            if (TextUtils.isEmpty(orderId.getValue())) {
                return AbsentLiveData.create();
            }

            // getPaymentInfo takes a list, and here it always holds exactly the one orderId.
            List<String> orderProductIds = new ArrayList<>();
            orderProductIds.add(orderId.getValue());

            return repository.getPaymentInfo(orderProductIds);
        });

        resultPaymentDifferenceInfo = Transformations.switchMap(differencePaymentSure,v->{
            // No empty check here: whatever orderId holds, including its initial empty string,
            // goes straight to the repository.
            return repository.getDifferencePaymentInfo(orderId.getValue());
        });

        resultEmtys = Transformations.switchMap(clickLivedataPhotorecordRecord
                , input -> repository.orderphotorecord( orderphotorecordRecordId.getValue()));

        cancelResCarmea = Transformations.switchMap(setCancelCarmeaClick
                , v -> repository.orderphotorecordCancel(orderProductId.getValue()));
    }


    //在线订单入口
    public void setOrderProductId(String productId) {
        this.orderProductId.setValue(productId);
    }

    //离线订单入口
    public void setorderProductIdOffline(String productId) {
        this.orderProductIdOffline.setValue(productId);
    }

    public void setOrderId(String id) {
        orderId.setValue(id);
    }

    public void setOrderProductIdReal(String orderProductIdReal) {
        this.orderProductIdReal = orderProductIdReal;
    }

    /**
     * Returns the userName of the seller in the latest held detail, or null while nothing is
     * loaded or the seller is absent; it starts no request.
     */
    public String getSellerPhoneNumber() {
        Resource<OrderDetailBean> value = result.getValue();
        if (value != null && value.data != null) {
            OrderDetailBean.SellerBean seller = value.data.getSeller();
            if (seller != null) {
                return seller.userName;
            }
        }

        return null;
    }

    /**
     * Same lookup against the camera detail result, using the getter on its SellerBean.
     */
    public String getSellerPhoneNumberCamera() {
        Resource<OrderDetailsCameraBean> value = resultEmtys.getValue();
        if (value != null && value.data != null) {
            OrderDetailsCameraBean.SellerBean seller = value.data.getSeller();
            if (seller != null) {
                return seller.getUserName();
            }
        }

        return null;
    }

    public void setCancel(List<Integer> list) {
        cancelClicked.setValue(list);
    }
    public void setCancelCarmea() {
        setCancelCarmeaClick .setValue(null);
    }

    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> buyAgain() {
        return buyAgain;
    }

    public void triggerBuyAgain() {
        _buyAgain.setValue(null);
    }

    public void setProprietaryFlag(int  flag) {
         this.orderFlag.setValue(flag);
    }

    /**
     * Null until setProprietaryFlag has been called.
     */
    public Integer getProprietaryFlag() {
        return orderFlag.getValue();
    }

    public void setPaymentSure(){
        paymentSure.setValue(null);
    }

    public void setPaymentDifferenceSure(){
        differencePaymentSure.setValue(null);
    }
}
