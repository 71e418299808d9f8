/*
 * Request body for a repayment, filled once by the constructor and never read back in this class.
 * Five of the six parameters are strings, so passing them in the wrong order still compiles. The
 * order is amount, enterprise id and name, seller enterprise id and name, then payment.
 */
package com.zalsabex.three.repo.api;

public class RepaymentRequest {
  private String amount;
  private String enterpriseId;
  private String enterpriseName;
  private String sellerEnterpriseId;
  private String sellerEnterpriseName;
  private String payment;

  public RepaymentRequest(
      String amount,
      String enterpriseId,
      String enterpriseName,
      String sellerEnterpriseId,
      String sellerEnterpriseName,
      String payment) {
    this.amount = amount;
    this.enterpriseId = enterpriseId;
    this.enterpriseName = enterpriseName;
    this.sellerEnterpriseId = sellerEnterpriseId;
    this.sellerEnterpriseName = sellerEnterpriseName;
    this.payment = payment;
  }
}
