/*
 * Carries one repayment request. The constructor fills all five public fields in parameter order,
 * and because they are public and non-final they can still be reassigned after construction.
 */
package com.zalsabex.three.repo.api;

public class BillRepaymentRequestBean {

    public int billId;
    public String realRepaymentAmount;
    public String payment;
    public String payPassword;
    public String openId;

    public BillRepaymentRequestBean(int billId, String realRepaymentAmount, String payment, String payPassword, String openId) {
        this.billId = billId;
        this.realRepaymentAmount = realRepaymentAmount;
        this.payment = payment;
        this.payPassword = payPassword;
        this.openId = openId;
    }
}
