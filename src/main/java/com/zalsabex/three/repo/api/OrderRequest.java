/*
 * Builds an order submission body. Each constructor sets a different subset of fields and leaves
 * the rest null, or 0 for placeOrderType. version is always "v2" from its initializer, and no
 * method changes it.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class OrderRequest {

    /**
     * Package-private and set by none of the constructors, so it stays null until setRequestList
     * is called.
     */
    List<SpecificationDataRequest> requestList;
    private String specificationData;
    private int placeOrderType;
    private String cartProductIds;
    private String consigneeAddressId;
    private String sellerEnterpriseId;
    private String requirementOrderId;
    private String version = "v2";

    public OrderRequest(String specificationData) {
        this.specificationData = specificationData;
    }

    /**
     * The parameter order here is sellerEnterpriseId, requirementOrderId, consigneeAddressId,
     * which differs from the six-argument and four-String constructors. All three are Strings, so
     * a swapped argument compiles without error.
     */
    public OrderRequest(String specificationData, int placeOrderType, String sellerEnterpriseId, String requirementOrderId, String consigneeAddressId) {
        this.specificationData = specificationData;
        this.placeOrderType = placeOrderType;
        this.consigneeAddressId = consigneeAddressId;
        this.sellerEnterpriseId = sellerEnterpriseId;
        this.requirementOrderId = requirementOrderId;
    }

    public OrderRequest(String cartProductIds, String specificationData, int placeOrderType, String consigneeAddressId) {
        this.cartProductIds = cartProductIds;
        this.specificationData = specificationData;
        this.placeOrderType = placeOrderType;
        this.consigneeAddressId = consigneeAddressId;
    }

    public OrderRequest(String cartProductIds, String specificationData, int placeOrderType, String consigneeAddressId,String sellerEnterpriseId,String requirementOrderId) {
        this.cartProductIds = cartProductIds;
        this.specificationData = specificationData;
        this.placeOrderType = placeOrderType;
        this.consigneeAddressId = consigneeAddressId;
        this.requirementOrderId = requirementOrderId;
        this.sellerEnterpriseId = sellerEnterpriseId;
    }
    /**
     * Leaves placeOrderType at 0 and cartProductIds null.
     */
    public OrderRequest(String specificationData,String sellerEnterpriseId,String consigneeAddressId,String requirementOrderId) {
        this.specificationData = specificationData;
        this.sellerEnterpriseId = sellerEnterpriseId;
        this.consigneeAddressId = consigneeAddressId;
        this.requirementOrderId = requirementOrderId;
    }

    public List<SpecificationDataRequest> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<SpecificationDataRequest> requestList) {
        this.requestList = requestList;
    }
}
