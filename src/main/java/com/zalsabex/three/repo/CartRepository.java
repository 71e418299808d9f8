/*
 * Exposes each cart and payment request of CartService as a LiveData of Resource, built by a fresh
 * anonymous NetworkResource per call. Each returned LiveData starts as loading and later carries
 * one success, error or logout value taken from the single server reply. Nothing is written
 * locally, since every saveCallResult here has an empty body. The methods keep no state between
 * calls, so each can be called in any order.
 */
package com.zalsabex.three.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zalsabex.three.neworder.CalculationResultBean;
import com.zalsabex.three.repo.api.CartCalcPriceRequest;
import com.zalsabex.three.repo.api.CartCalcPriceResult;
import com.zalsabex.three.repo.api.CartListBean;
import com.zalsabex.three.repo.api.CartService;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.PaymentsRequest;
import com.zalsabex.three.repo.api.Result;
import com.zalsabex.three.repo.data.dao.TokenDao;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.utils.AppExecutors;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class CartRepository {
    private AppExecutors appExecutors;
    private CartService cartService;
    private UserDao userDao;
    private TokenDao tokenDao;

    public CartRepository(AppExecutors appExecutors, CartService cartService, UserDao userDao, TokenDao tokenDao) {
        this.appExecutors = appExecutors;
        this.cartService = cartService;
        this.userDao = userDao;
        this.tokenDao = tokenDao;
    }

    /**
     * Replaces the service used by later requests. Each createCall reads this field when it runs
     * on the disk-IO executor, not when the repository method is called, so a request started just
     * before this call may still use the new service.
     */
    public void setCartService(CartService cartService) {
        this.cartService = cartService;
    }

    /**
     * A new NetworkResource is built on every call, so each caller gets its own request and its
     * own loading-to-result sequence. addressId and payment are sent to the server unchanged.
     */
    public LiveData<Resource<CartListBean>> getCartLists(String addressId, String payment) {
        return new NetworkResource<CartListBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<CartListBean>> createCall() {
                return cartService.getCartList(addressId, payment);
            }

            @Override
            protected void saveCallResult(@NonNull CartListBean bean) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<String>> getCartNum() {
        return new NetworkResource<String>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<String>> createCall() {
                return cartService.getCartNum();
            }

            @Override
            protected void saveCallResult(@NonNull String s) {

            }
        }.asLiveData();
    }

    /**
     * Prices the chosen cart entries for the given address and payment. The three values are
     * packed into CartCalcPriceRequest exactly as cartCreateOrder packs them, so a price check and
     * a following order send matching request bodies.
     */
    public LiveData<Resource<CartCalcPriceResult>> cartCalcPrice(List<String> cartIdList, String addressId, String payment) {
        return new NetworkResource<CartCalcPriceResult>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<CartCalcPriceResult>> createCall() {
                return cartService.cartCalcPrice(new CartCalcPriceRequest(cartIdList, addressId, payment));
            }

            @Override
            protected void saveCallResult(@NonNull CartCalcPriceResult result) {

            }
        }.asLiveData();
    }

    /**
     * Sends the same request body as cartCalcPrice, but to the order-creation call, and returns
     * the server's reply typed as PaymentsRequest.
     */
    public LiveData<Resource<PaymentsRequest>> cartCreateOrder(List<String> cartIdList, String addressId, String payment) {
        return new NetworkResource<PaymentsRequest>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentsRequest>> createCall() {
                return cartService.cartCreateOrder(new CartCalcPriceRequest(cartIdList, addressId, payment));
            }

            @Override
            protected void saveCallResult(@NonNull PaymentsRequest request) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<Object>> deleteCart(List<String> deleteCartIdList) {
        return new NetworkResource<Object>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<Object>> createCall() {
                return cartService.deleteCart(deleteCartIdList);
            }

            @Override
            protected void saveCallResult(@NonNull Object o) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<PaymentInfoBean>> getPaymentList(List<String> orderCodes) {
        return new NetworkResource<PaymentInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<PaymentInfoBean>> createCall() {
                // A null list selects the two-argument PaymentsRequest built with false and true.
                // Any non-null list, even an empty one, selects the three-argument form built with
                // true, true and the codes.
                if (orderCodes != null) {
                    return cartService.getPaymentList(new PaymentsRequest(true, true, orderCodes));
                }
                    return cartService.getPaymentList(new PaymentsRequest(false, true));
            }

            @Override
            protected void saveCallResult(@NonNull PaymentInfoBean bean) {

            }
        }.asLiveData();
    }

    /**
     * Passes cartId unchanged to getProductInfoByCardId and returns the single order-info entry
     * from the reply.
     */
    public LiveData<Resource<CalculationResultBean.CalculateOrderInfoBean>> getProductInfo(String cartId) {
        return new NetworkResource<CalculationResultBean.CalculateOrderInfoBean>(appExecutors) {
            @NonNull
            @Override
            protected LiveData<Result<CalculationResultBean.CalculateOrderInfoBean>> createCall() {
                return cartService.getProductInfoByCardId(cartId);
            }

            @Override
            protected void saveCallResult(@NonNull CalculationResultBean.CalculateOrderInfoBean bean) {

            }
        }.asLiveData();
    }
}
