/*
 * Response of setPaymentAmount, holding paymentAmount as an int and paymentAmountText as a
 * separate String. Nothing links the two, so each must be set on its own.
 */
package com.zalsabex.three.repo.api;

public class PaymentAmountBean {
    private int paymentAmount;
    private String paymentAmountText;

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentAmountText() {
        return paymentAmountText;
    }

    public void setPaymentAmountText(String paymentAmountText) {
        this.paymentAmountText = paymentAmountText;
    }
}
