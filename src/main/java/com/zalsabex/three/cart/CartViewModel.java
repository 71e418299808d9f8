/*
 * Holds the cart screen's state and turns setter and trigger calls into repository requests. Void
 * triggers such as refresh, refreshCartNum and createOrder, and value holders such as
 * selectCartIdData and orderIdList, each feed a Transformations.switchMap whose result LiveData
 * the screen observes. The request lambdas read the current address, payment type and selected
 * cart ids at the moment they fire, so setAddressId and setPayment must come before the trigger
 * that should use them. Through switchMap, a new trigger replaces the previous request's LiveData,
 * and requests run only while their result is observed.
 */
package com.zalsabex.three.cart;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.repo.CartRepository;
import com.zalsabex.three.repo.api.CartCalcPriceResult;
import com.zalsabex.three.repo.api.CartListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.PaymentsRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class CartViewModel extends ViewModel {
    private MutableLiveData<Void> refresh = new MutableLiveData<>();
    private MutableLiveData<Void> refreshCartNum = new MutableLiveData<>();
    private MutableLiveData<Void> getPaymentData = new MutableLiveData<>();
    /**
     * While true, getCartList does nothing, so neither the list nor the count is reloaded.
     */
    private boolean isAllDelete = false;
    /**
     * These MediatorLiveData holders are only written with setValue and read with getValue; none
     * has sources added.
     */
    private MediatorLiveData<String> paymentData = new MediatorLiveData<>();
    private MediatorLiveData<String> addressIdData = new MediatorLiveData<>();
    private MediatorLiveData<List<String>> selectCartIdData = new MediatorLiveData<>();
    private MediatorLiveData<List<String>> deleteCartIdData = new MediatorLiveData<>();
    private MediatorLiveData<List<String>> deleteAllCartIdData = new MediatorLiveData<>();
    private MediatorLiveData<Integer> deletePositionData = new MediatorLiveData<>();
    private MediatorLiveData<Integer> deleteItemPositionData = new MediatorLiveData<>();
    private MutableLiveData<Void> createOrder = new MutableLiveData<>();
    private MutableLiveData<List<String>> orderIdList = new MutableLiveData<>();
    public final LiveData<Resource<CartListBean>> resultLists;
    public final LiveData<Resource<String>> resultCartNum;
    public final LiveData<Resource<Object>> resultDeleteCart;
    public final LiveData<Resource<Object>> resultDeleteAllCart;
    public final LiveData<Resource<PaymentsRequest>> resultCreateOrder;
    public final LiveData<Resource<PaymentInfoBean>> resultPaymentLists;
    public final LiveData<Resource<CartCalcPriceResult>> resultCalcPrice;
    private LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> resultProductInfo;
    public final LiveData<Resource<PaymentInfoBean>> paymentList;
    private MutableLiveData<String> cartId = new MutableLiveData<>();

    @Keep
    public CartViewModel() {
        this(Injection.instance().getCartRepository());
    }

    public CartViewModel(CartRepository cartRepository) {
        // The trigger value is ignored; address and payment are whatever was last set, and may be
        // null.
        resultLists = Transformations.switchMap(refresh, __ -> cartRepository.getCartLists(addressIdData.getValue(), getPayment()));
        resultCartNum = Transformations.switchMap(refreshCartNum, __ -> cartRepository.getCartNum());
        // Both delete results call the same deleteCart, each with its own id list, so a
        // single-item delete and a delete-all are observed separately.
        resultDeleteCart = Transformations.switchMap(deleteCartIdData, __ -> cartRepository.deleteCart(deleteCartIdData.getValue()));
        resultDeleteAllCart = Transformations.switchMap(deleteAllCartIdData, __ -> cartRepository.deleteCart(deleteAllCartIdData.getValue()));
        resultCreateOrder = Transformations.switchMap(createOrder, __ -> cartRepository.cartCreateOrder(selectCartIdData.getValue(), addressIdData.getValue(), getPayment()));
        resultPaymentLists = Transformations.switchMap(orderIdList, __ -> cartRepository.getPaymentList(orderIdList.getValue()));
        // Setting a new selection both records the ids for createOrder and at once recalculates
        // the price with the current address and payment.
        resultCalcPrice = Transformations.switchMap(selectCartIdData, __ -> cartRepository.cartCalcPrice(selectCartIdData.getValue(), addressIdData.getValue(), getPayment()));
        // A null or empty cart id yields AbsentLiveData instead of a repository call.
        resultProductInfo = Transformations.switchMap(cartId, input -> {
            if (TextUtils.isEmpty(input)) {
                return AbsentLiveData.create();
            }
            return cartRepository.getProductInfo(input);
        });
        // Unlike resultPaymentLists, this request passes null rather than order ids.
        paymentList = Transformations.switchMap(getPaymentData, __ -> cartRepository.getPaymentList(null));
    }

    public void setOrderId(List<String> list) {
        orderIdList.setValue(list);
    }

    public List<String> getOrderIdList() {
        return orderIdList.getValue();
    }

    public String getPayment() {
        return paymentData.getValue();
    }

    public void setPayment(String paymentType) {
        paymentData.setValue(paymentType);
    }

    public void setAddressId(String id) {
        addressIdData.setValue(id);
    }

    /**
     * The list is set first, which can start the delete request at once; the two positions are
     * stored right after and read back through getDeletePosition and getDeleteItemPosition.
     */
    public void setDeleteCartId(List<String> list, int position, int itemPositon ) {
        deleteCartIdData.setValue(list);
        deletePositionData.setValue(position);
        deleteItemPositionData.setValue(itemPositon);
    }

    public void setDeleteAllCartId(List<String> list) {
        deleteAllCartIdData.setValue(list);
    }

    public int getDeletePosition() {
        // Returns 0 when no delete position has been set yet.
        return deletePositionData.getValue() == null ? 0 : deletePositionData.getValue();
    }

    public int getDeleteItemPosition() {
        return deleteItemPositionData.getValue() == null ? 0 : deleteItemPositionData.getValue();
    }

    public void setSelectCartIdList(List<String> list) {
        selectCartIdData.setValue(list);
    }

    public void setAllDelete(boolean allDelete) {
        isAllDelete = allDelete;
    }

    public void getCartList() {
        if (!isAllDelete) {
            refresh.setValue(null);
            getCartNum();
        }
    }

    public void getCartNum() {
        refreshCartNum.setValue(null);
    }

    public void createOrder() {
        createOrder.setValue(null);
    }

    public void requestProductInfo(String id) {
        cartId.setValue(id);
    }

    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> getResultProductInfo() {
        return resultProductInfo;
    }

    public void getPaymentData() { getPaymentData.setValue(null); }
}
