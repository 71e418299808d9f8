/*
 * Carries the body of a payment request. It always has a method and password, plus either a list
 * of order ids with an address category, or a single record id.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * 支付请求
 */
public class PaymentRequestBean {

    public String payPassword;  //支付密码

    public List<String> orderIdList;  //支付单号

    private String payMethod;       //支付方式

    private String addrCategory;
    private String recordId;    //账期额度申请单号

    public PaymentRequestBean(String payMethod, String payPassword, List<String> orderIdList, String addrCategory) {
        this.payMethod = payMethod;
        this.payPassword = payPassword;
        this.orderIdList = orderIdList;
        this.addrCategory = addrCategory;
    }

    /**
     * The record-id form leaves orderIdList and addrCategory null, and the other constructor
     * leaves recordId null.
     */
    public PaymentRequestBean(String payMethod, String payPassword, String recordId) {
        this.payMethod = payMethod;
        this.payPassword = payPassword;
        this.recordId = recordId;
    }
}
