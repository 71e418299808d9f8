/*
 * One page of refund records with paging numbers; each item's refund amount is a BigDecimal, so it
 * keeps exact decimal values.
 */
package com.zalsabex.three.repo.api;

import java.math.BigDecimal;
import java.util.List;

public class RefundRecordsBean {
  public int currentPage;
  public int totalPage;
  public int totalCount;
  public List<ListBean> list;

  public static class ListBean {
    public int recordId;//记录id
    public BigDecimal refundAmount;//退款金额（保证金）
    public String orderTime;//订单时间
    public int type;
    public int status;
  }
}
