/*
 * Request body with a count and an enterprise id; nothing here checks that the count is positive
 * or the id non-empty.
 */
package com.zalsabex.three.repo.api;

public class ReduceUsableCountRequestBean {
  private int count;
  private String enterpriseId;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getEnterpriseId() {
    return enterpriseId;
  }

  public void setEnterpriseId(String enterpriseId) {
    this.enterpriseId = enterpriseId;
  }
}
