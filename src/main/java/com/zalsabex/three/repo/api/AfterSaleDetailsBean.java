/*
 * Holds the details of one after-sale record: ids and codes, party names, preformatted time and
 * status texts, free-text content, pictures and the products of the order. Every field has a plain
 * getter and setter with no checks, so any value, null included, is stored as given.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class AfterSaleDetailsBean {

    private String recordId;
    private String recordTimeText;
    private String overTimeText;
    private String buyerEnterpriseName;
    private String sellerName;
    private String orderCode;
    private String processTimeText;
    private String recordCode;
    private String content;
    /**
     * Pictures are kept in one String, not a list, and this class does no splitting of it.
     */
    private String pics;
    /**
     * The numeric status sits beside statusText, and each is set separately. Nothing here keeps
     * them in step, so changing one leaves the other as it was.
     */
    private int status;
    private String statusText;
    /**
     * Product lines reuse the nested ListBean type from AfterSaleListBean rather than a type of
     * their own.
     */
    private List<AfterSaleListBean.ListBean> orderProductList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordTimeText() {
        return recordTimeText;
    }

    public void setRecordTimeText(String recordTimeText) {
        this.recordTimeText = recordTimeText;
    }

    public String getOverTimeText() {
        return overTimeText;
    }

    public void setOverTimeText(String overTimeText) {
        this.overTimeText = overTimeText;
    }

    public String getBuyerEnterpriseName() {
        return buyerEnterpriseName;
    }

    public void setBuyerEnterpriseName(String buyerEnterpriseName) {
        this.buyerEnterpriseName = buyerEnterpriseName;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProcessTimeText() {
        return processTimeText;
    }

    public void setProcessTimeText(String processTimeText) {
        this.processTimeText = processTimeText;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AfterSaleListBean.ListBean> getOrderProductList() {
        return orderProductList;
    }

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setOrderProductList(List<AfterSaleListBean.ListBean> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
