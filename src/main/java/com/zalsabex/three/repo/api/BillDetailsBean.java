/*
 * Holds the full record of a single bill as plain fields with pass-through accessors. Nothing is
 * computed, defaulted or checked beyond Java's own defaults of 0 for ints and null for strings.
 * Its fields mirror BillBean.ListBean one for one, so the same status values and caveats apply to
 * both.
 */
package com.zalsabex.three.repo.api;

/**
 * Shares no supertype with BillBean.ListBean, so a row from a list cannot be passed where this
 * type is expected. Converting one into the other means copying every property, and a field added
 * to one class must be added to the other by hand.
 */
public class BillDetailsBean{


        /**
         * Reads 0 when never set, which is indistinguishable from a real id of 0.
         */
        private int billId;//账单id
        /**
         * A String, whereas the detail rows in BillDetailsListBean carry accountStatementId as an
         * int. Joining the two needs a conversion; for example, String.valueOf(123) gives "123".
         */
        private String accountStatementId;//账期账单id
        private String accountStatementCode;//账期单号
        private int enterpriseId;//卖方企业id

        private String enterpriseName;//卖方企业名称
        private int sellerEnterpriseId;//发货方
        private String sellerEnterpriseName;//发货方名称
        /**
         * All money fields are strings, so arithmetic needs parsing first. BigDecimal keeps 0.1 +
         * 0.2 at exactly 0.3, whereas double yields 0.30000000000000004.
         */
        private String statementAmount;//赊销金额

        private String receiptAmount;//收货金额 单位自定
        private String refundAmount;//退货金额 单位自定
        /**
         * Date and time values are kept as raw text, with no format imposed here.
         */
        private String statementDate;//账单日期 日期类型
        private String invoiceTime;//结清时间 日期类型

        private String repaymentTime;//还款时间 日期类型
        private String timingTime;//计时时间 日期类型
        /**
         * The values listed match the constants in BillBean, but any string, or null, is accepted.
         */
        private String status;//账单当前状态 WAIT_REPAYMENT待还款 OVERDUE 已逾期 SETTLED已清算
        private String statusDesc;//账单当前状态描述
        /**
         * Outstanding and repaid amounts are stored independently. No code here keeps their sum
         * equal to statementAmount or any other figure.
         */
        private String waitRepaymentAmount;//待还款金额

        private String repaymentAmount;//已还款金额
        private String lateFeeAmount;//已缴逾期金额 自定单位
        /**
         * Paid and outstanding late fees are separate strings, and neither is derived from
         * overdueDay.
         */
        private String waitLateFeeAmount;//待缴逾期金额 自定单位
        private String editAmount;//编辑金额

        private String waitEditAmount;//待编辑金额
        /**
         * settleTime and invoiceTime are separate strings, and nothing here ties either one to
         * status SETTLED.
         */
        private String settleTime;//清算时间 日期类型
        /**
         * An int, so 0 covers both a bill that is not overdue and a value never supplied.
         */
        private int overdueDay;//逾期天数
        private int sellerId;//卖方id

        private String sellerName;//卖方姓名
        private String sellerNo;//卖方编号

        /**
         * buyerId and sellerId are ints defaulting to 0, while the matching names and numbers
         * default to null. A partly filled record can therefore show an id of 0 beside a null
         * name.
         */
        private int buyerId;//买方id
        private String buyerName;//买方姓名
        private String buyerNo;//买方编号

        /**
         * Each accessor from here on reads or writes one field directly, with no validation or
         * copying.
         */
        public int getBillId() {
            return billId;
        }

        public void setBillId(int billId) {
            this.billId = billId;
        }

        public String getAccountStatementId() {
            return accountStatementId;
        }

        public void setAccountStatementId(String accountStatementId) {
            this.accountStatementId = accountStatementId;
        }

        public String getAccountStatementCode() {
            return accountStatementCode;
        }

        public void setAccountStatementCode(String accountStatementCode) {
            this.accountStatementCode = accountStatementCode;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getSellerEnterpriseId() {
            return sellerEnterpriseId;
        }

        public void setSellerEnterpriseId(int sellerEnterpriseId) {
            this.sellerEnterpriseId = sellerEnterpriseId;
        }

        public String getSellerEnterpriseName() {
            return sellerEnterpriseName;
        }

        public void setSellerEnterpriseName(String sellerEnterpriseName) {
            this.sellerEnterpriseName = sellerEnterpriseName;
        }

        public String getStatementAmount() {
            return statementAmount;
        }

        public void setStatementAmount(String statementAmount) {
            this.statementAmount = statementAmount;
        }

        public String getReceiptAmount() {
            return receiptAmount;
        }

        public void setReceiptAmount(String receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getStatementDate() {
            return statementDate;
        }

        public void setStatementDate(String statementDate) {
            this.statementDate = statementDate;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public void setInvoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public String getRepaymentTime() {
            return repaymentTime;
        }

        public void setRepaymentTime(String repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public String getTimingTime() {
            return timingTime;
        }

        public void setTimingTime(String timingTime) {
            this.timingTime = timingTime;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Leaves statusDesc unchanged, so set both together to keep the description in step with
         * the status.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getWaitRepaymentAmount() {
            return waitRepaymentAmount;
        }

        public void setWaitRepaymentAmount(String waitRepaymentAmount) {
            this.waitRepaymentAmount = waitRepaymentAmount;
        }

        public String getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(String repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public String getLateFeeAmount() {
            return lateFeeAmount;
        }

        public void setLateFeeAmount(String lateFeeAmount) {
            this.lateFeeAmount = lateFeeAmount;
        }

        public String getWaitLateFeeAmount() {
            return waitLateFeeAmount;
        }

        public void setWaitLateFeeAmount(String waitLateFeeAmount) {
            this.waitLateFeeAmount = waitLateFeeAmount;
        }

        public String getEditAmount() {
            return editAmount;
        }

        public void setEditAmount(String editAmount) {
            this.editAmount = editAmount;
        }

        public String getWaitEditAmount() {
            return waitEditAmount;
        }

        public void setWaitEditAmount(String waitEditAmount) {
            this.waitEditAmount = waitEditAmount;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public int getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(int overdueDay) {
            this.overdueDay = overdueDay;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerNo() {
            return sellerNo;
        }

        public void setSellerNo(String sellerNo) {
            this.sellerNo = sellerNo;
        }

        public int getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(int buyerId) {
            this.buyerId = buyerId;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerNo() {
            return buyerNo;
        }

        public void setBuyerNo(String buyerNo) {
            this.buyerNo = buyerNo;
        }



}
