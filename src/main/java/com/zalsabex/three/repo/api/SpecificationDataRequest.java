/*
 * Wraps an order id, a supplier id and a list of SizeBean rows into one request object.
 */
package com.zalsabex.three.repo.api;

import java.util.ArrayList;
import java.util.List;

public class SpecificationDataRequest {
    /**
     * 订单id
     */
    public String requirementOrderId;

    /**
     * 数据收集明细列表
     */
    private List<SizeBean> datalist;    private int sellerEnterpriseId;//供应商id


    /**
     * Returns a new empty ArrayList when the list is null; that list is not stored, so items added
     * to it are lost.
     */
    public List<SizeBean> getDatalist() {
        return this.datalist == null ? new ArrayList<>() : datalist;
    }

    public int getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public SpecificationDataRequest(List<SizeBean> datalist, int sellerEnterpriseId) {
        this.datalist = datalist;
        this.sellerEnterpriseId = sellerEnterpriseId;
    }
}
