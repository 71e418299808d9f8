/*
 * Holds one page of bill query results: the outer object keeps the paging counters, MetaBean keeps
 * aggregate amounts across the filtered bills, and each ListBean describes a single bill. Nothing
 * here computes or validates anything; every accessor stores or returns its field as is. Whoever
 * fills the object is therefore responsible for keeping page counts, totals and rows consistent.
 * The three status constants name the values that ListBean.status is documented to carry, so
 * callers can compare against them instead of repeating literals.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class BillBean {
    //状态类型
    public static final String WAIT_REPAYMENT = "WAIT_REPAYMENT";//待还款
    public static final String OVERDUE = "OVERDUE";//已逾期
    public static final String SETTLED = "SETTLED";//已清算

    /**
     * Stored without a range check, and an int field left unset reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int currentPage;
    private int pageSize;
    /**
     * Not derived from totalCount and pageSize. With totalCount 45 and pageSize 20 the implied
     * page count is 3, but this field holds only whatever value was set, even if it disagrees.
     */
    private int totalPage;
    private int totalCount;
    /**
     * Null until set, so code reading the totals needs a null check before calling into MetaBean.
     */
    private MetaBean meta;
    /**
     * Null until set, and getList hands back this same list reference, so edits made through the
     * returned list change this bean's contents.
     */
    private List<ListBean> list;


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary amounts for the current filter, all kept as strings with no parsing. None of the
     * totals is checked against another or against the rows in list.
     */
    public static class MetaBean {

        private String totalWaitRepaymentAmount;//待还款金额合计
        private String invoiceAmount;//根据筛选条件计算出的开票金额合计
        private String totalStatementAmount;//赊销金额合计
        private String totalRepaymentAmount;//已还金额合计
        private String remainingAmount;//剩余额度

        public String getTotalWaitRepaymentAmount() {
            return totalWaitRepaymentAmount;
        }

        public void setTotalWaitRepaymentAmount(String totalWaitRepaymentAmount) {
            this.totalWaitRepaymentAmount = totalWaitRepaymentAmount;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getTotalStatementAmount() {
            return totalStatementAmount;
        }

        public void setTotalStatementAmount(String totalStatementAmount) {
            this.totalStatementAmount = totalStatementAmount;
        }

        public String getTotalRepaymentAmount() {
            return totalRepaymentAmount;
        }

        public void setTotalRepaymentAmount(String totalRepaymentAmount) {
            this.totalRepaymentAmount = totalRepaymentAmount;
        }

        public String getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(String remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        /**
         * Declared after the accessors above. Field order has no effect on behavior, and these two
         * follow the same plain get/set pattern.
         */
        private String amountUsed;//已使用额度
        private String waitRepaymentAmount;//待还款

        public String getAmountUsed() {
            return amountUsed;
        }

        public void setAmountUsed(String amountUsed) {
            this.amountUsed = amountUsed;
        }

        public String getWaitRepaymentAmount() {
            return waitRepaymentAmount;
        }

        public void setWaitRepaymentAmount(String waitRepaymentAmount) {
            this.waitRepaymentAmount = waitRepaymentAmount;
        }
    }

    /**
     * One bill row, with the same field names and types as BillDetailsBean. The two are separate
     * classes, so a field added or retyped in one is not picked up by the other, and moving data
     * between them means copying each property.
     */
    public static class ListBean {
        /**
         * Defaults to 0 when never set, which reads the same as a bill whose id really is 0.
         */
        private int billId;//账单id
        /**
         * A String here, while BillDetailsListBean.ListBean declares accountStatementId as an int,
         * so matching a bill to its detail rows needs a conversion such as Integer.parseInt.
         */
        private String accountStatementId;//账期账单id
        private String accountStatementCode;//账期单号
        private int enterpriseId;//卖方企业id

        private String enterpriseName;//卖方企业名称
        private int sellerEnterpriseId;//发货方
        private String sellerEnterpriseName;//发货方名称
        /**
         * Amounts are strings, so comparing them as text misorders values: "10.5".compareTo("9.8")
         * is negative because '1' sorts before '9'. Parse them to numbers before comparing or
         * adding.
         */
        private String statementAmount;//赊销金额

        private String receiptAmount;//收货金额 单位自定
        private String refundAmount;//退货金额 单位自定
        /**
         * Date and time fields stay as unparsed strings with no format imposed by this class, so
         * any parsing has to cope with whatever text was stored.
         */
        private String statementDate;//账单日期 日期类型
        private String invoiceTime;//结清时间 日期类型

        private String repaymentTime;//还款时间
        private String timingTime;//计时时间 日期类型
        /**
         * Expected to match WAIT_REPAYMENT, OVERDUE or SETTLED above, but the setter accepts any
         * string, including null.
         */
        private String status;//账单当前状态 WAIT_REPAYMENT待还款 OVERDUE 已逾期 SETTLED已清算
        private String statusDesc;//账单当前状态描述
        private String waitRepaymentAmount;//待还款金额

        private String repaymentAmount;//已还款金额
        private String lateFeeAmount;//已缴逾期金额 自定单位
        private String waitLateFeeAmount;//待缴逾期金额 自定单位
        private String editAmount;//编辑金额

        private String waitEditAmount;//待编辑金额
        private String settleTime;//清算时间 日期类型
        /**
         * An int, so a bill that is not overdue and a bill whose value was never set both read as
         * 0.
         */
        private int overdueDay;//逾期天数
        private int sellerId;//卖方id

        private String sellerName;//卖方姓名
        private String sellerNo;//卖方编号
        private int buyerId;//买方id
        private String buyerName;//买方姓名

        private String buyerNo;//买方编号

        /**
         * Every accessor below is a direct read or write of one field, with no validation or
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
         * Changing status does not touch statusDesc, so the code and its description can disagree
         * unless both are set together.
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
}
