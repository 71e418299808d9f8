/*
 * Request for a cart price calculation. The constructor sets the cart IDs, the address and the
 * payment, and does not assign orderIds.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class CartCalcPriceRequest {
    private List<String> cartIds;
    private String addressId;
    private String payment;
    private List<String> orderIds;

    public CartCalcPriceRequest(List<String> cartIds, String addressId, String payment) {
        this.cartIds = cartIds;
        this.addressId = addressId;
        this.payment = payment;
    }
}
