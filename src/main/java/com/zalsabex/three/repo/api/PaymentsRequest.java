/*
 * Holds request flags for payments, plus optional order ids. Each constructor sets a different
 * subset, and the fields it does not set keep false or null.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class PaymentsRequest {

    private List<String> orderIds;
    private boolean isPay;
    private boolean appPay;

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public boolean isAppPay() {
        return appPay;
    }

    public void setAppPay(boolean appPay) {
        this.appPay = appPay;
    }

    /**
     * orderIds stays null and rechargePay stays false with this constructor.
     */
    public PaymentsRequest(boolean isPay, boolean appPay) {
        this.isPay = isPay;
        this.appPay = appPay;

    }

    public PaymentsRequest(boolean isPay, boolean appPay,List<String> orderIds) {
        this.isPay = isPay;
        this.appPay = appPay;
        this.orderIds = orderIds;
    }

    /**
     * Set only by the third constructor; it has no getter or setter here and otherwise stays
     * false.
     */
    private boolean rechargePay;//是否是充值支付

    /**
     * This form leaves orderIds null; setOrderIds can add them later.
     */
    public PaymentsRequest(boolean isPay, boolean appPay, boolean rechargePay) {
        this.isPay = isPay;
        this.appPay = appPay;
        this.rechargePay = rechargePay;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }
}
