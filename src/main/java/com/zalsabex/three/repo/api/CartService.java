/*
 * Declares the Retrofit endpoints for the cart: listing, counting and deleting lines, pricing
 * them, creating an order, listing payment methods, and reloading one line. Each method returns
 * LiveData wrapping a Result, which needs a LiveData call adapter registered on the Retrofit
 * instance. cartCreateOrder returns a PaymentsRequest, the same type getPaymentList takes as its
 * body.
 */
package com.zalsabex.three.repo.api;

import androidx.lifecycle.LiveData;

import com.zalsabex.three.neworder.CalculationResultBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartService {

    @GET("/order/place/order/carts")
    LiveData<Result<CartListBean>> getCartList(@Query("addressId") String addressId, @Query("payment") String payment);//获取购物车商品列表

    @POST("/order/place/order/cart/del")
    LiveData<Result<Object>> deleteCart(@Body List<String> cartIds);//删除购物车商品

    @GET("/order/place/order/cart/count")
    LiveData<Result<String>> getCartNum();//获取购物车数量

    @POST("/order/place/order/cart/calculate/price")
    LiveData<Result<CartCalcPriceResult>> cartCalcPrice(@Body CartCalcPriceRequest cartCalcPriceRequest);//获取购物车中商品的价格

    @POST("/order/place/order/create/order")
    LiveData<Result<PaymentsRequest>> cartCreateOrder(@Body CartCalcPriceRequest cartCalcPriceRequest);// 购物车生成订单以及支付方式

    @POST("/order/place/order/payments")
    LiveData<Result<PaymentInfoBean>> getPaymentList(@Body PaymentsRequest paymentsRequest);//支付方式列表

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * with a leading slash resolve from the host root, and the two agree only when the base URL
     * has no path.
     */
    @GET("order/place/order/cart/{cartId}")
    LiveData<Result<CalculationResultBean.CalculateOrderInfoBean>> getProductInfoByCardId(@Path("cartId") String cartId);//根据购物车id获取最新的商品信息
}
