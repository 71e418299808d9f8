/*
 * Request body for registration, filled once by the constructor. The fields have no getters or
 * setters, so nothing in this class reads them back.
 */
package com.zalsabex.three.repo.api;

public class RegisterRequest {
  private String mobile;
  private int sellerId;
  private String password;
  private String sellerEnterpriseId;
  private String customerId;

  public RegisterRequest(String mobile, int sellerId, String password, String sellerEnterpriseId, String customerId) {
    this.mobile = mobile;
    this.sellerId = sellerId;
    this.password = password;
    this.sellerEnterpriseId = sellerEnterpriseId;
    this.customerId = customerId;
  }
}
