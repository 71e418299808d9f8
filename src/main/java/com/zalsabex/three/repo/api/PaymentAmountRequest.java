/*
 * Body for setPaymentAmount. The constructor stores the given list reference as is, and the class
 * has no getters.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class PaymentAmountRequest {

    private String payment;

    private String payMethod;
    private List<String> orderIds;

    public PaymentAmountRequest(String payMethod, List<String> orderIds) {
        this.payMethod = payMethod;
        this.orderIds = orderIds;
    }

}
