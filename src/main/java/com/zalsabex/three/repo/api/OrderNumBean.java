/*
 * Holds four order counts as Strings with getters only, so each stays null unless the field is
 * filled, and callers must parse it before doing arithmetic.
 */
package com.zalsabex.three.repo.api;

public class OrderNumBean {

    private String payingNum;
    private String pendingReceivedNum;
    private String pendingDeliveryNum;
    private String pendingOrderNum;

    public String getPayingNum() {
        return payingNum;
    }

    public String getPendingReceivedNum() {
        return pendingReceivedNum;
    }

    public String getPendingDeliveryNum() {
        return pendingDeliveryNum;
    }

    public String getPendingOrderNum() {
        return pendingOrderNum;
    }

}
