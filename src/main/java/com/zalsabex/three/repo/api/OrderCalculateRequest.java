/*
 * Carries the inputs for an order price calculation. It is built through one of two constructors,
 * one for the cart/specification path and one for the quotation path. Each constructor fills only
 * the fields its path uses and leaves the others null or zero. The setters let a caller fill in or
 * replace any field afterwards.
 */
package com.zalsabex.three.repo.api;

import java.util.ArrayList;
import java.util.List;

public class OrderCalculateRequest {
  // 下单方式
  private int placeOrderType;
  private String cartProductIds;
  private String consigneeAddressId;
  private String requirementOrderId;
  private String sellerEnterpriseId;
  /**
   * Package-private rather than private, so code in the same package can read or replace these
   * lists without the accessors.
   */
  List<SpecificationDataRequest> requestList;
  List<SpecificationQuotationsDataRequest> quotations;

  /**
   * Cart/specification path: quotations stays null, so getQuotations returns null for a request
   * built here.
   */
  public OrderCalculateRequest(String cartProductIds, int placeOrderType,
      String consigneeAddressId, String requirementOrderId, String sellerEnterpriseId,
      List<SpecificationDataRequest> requestList) {
    this.cartProductIds = cartProductIds;
    this.placeOrderType = placeOrderType;
    this.consigneeAddressId = consigneeAddressId;
    this.requirementOrderId = requirementOrderId;
    this.sellerEnterpriseId = sellerEnterpriseId;
    this.requestList = requestList;
  }

  /**
   * Quotation path: cartProductIds, consigneeAddressId and requestList stay null, and
   * getRequestList hides the last of these.
   */
  public OrderCalculateRequest(
      List<SpecificationQuotationsDataRequest> quotations,
      int placeOrderType, String sellerEnterpriseId, String requirementOrderId) {
    this.placeOrderType = placeOrderType;
    this.requirementOrderId = requirementOrderId;
    this.sellerEnterpriseId = sellerEnterpriseId;
    this.quotations = quotations;
  }

  public List<SpecificationQuotationsDataRequest> getQuotations() {
    return quotations;
  }

  public void setQuotations(
      List<SpecificationQuotationsDataRequest> quotations) {
    this.quotations = quotations;
  }

  /**
   * When the field is null this returns a new empty list that is not stored, so items added to it
   * are lost; call setRequestList to keep them.
   */
  public List<SpecificationDataRequest> getRequestList() {
    return requestList == null ? new ArrayList<>() : requestList;
  }

  public void setRequestList(List<SpecificationDataRequest> requestList) {
    this.requestList = requestList;
  }

  public String getCartProductIds() {
    return cartProductIds;
  }

  public void setCartProductIds(String cartProductIds) {
    this.cartProductIds = cartProductIds;
  }

  public int getPlaceOrderType() {
    return placeOrderType;
  }

  public void setPlaceOrderType(int placeOrderType) {
    this.placeOrderType = placeOrderType;
  }

  public String getConsigneeAddressId() {
    return consigneeAddressId;
  }

  public void setConsigneeAddressId(String consigneeAddressId) {
    this.consigneeAddressId = consigneeAddressId;
  }

  public String getRequirementOrderId() {
    return requirementOrderId;
  }

  public void setRequirementOrderId(String requirementOrderId) {
    this.requirementOrderId = requirementOrderId;
  }

  public String getSellerEnterpriseId() {
    return sellerEnterpriseId;
  }

  public void setSellerEnterpriseId(String sellerEnterpriseId) {
    this.sellerEnterpriseId = sellerEnterpriseId;
  }
}
