/*
 * Public fields for one record's details; status and type are raw ints whose meanings are not
 * defined here.
 */
package com.zalsabex.three.repo.api;

public class RecordsDetailsBean {

  public String orderTime;//订单时间
  public String processTime;//审核时间
  public String sellerEnterpriseName;//卖方企业(公司)
  public String foreignCode;
  public String refundAmount;//退款金额（保证金）
  public int status;
  public int type;
}
