/*
 * Holds one page of detail lines for account statements. The outer object carries the paging
 * counters and the list, and each ListBean is one line linking an order product to its delivered,
 * received and refunded quantities, areas and amounts. Unlike BillBean there is no summary block,
 * so any totals over the page have to be added up from the rows. All accessors are pass-through
 * reads and writes with no validation.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * Its nested ListBean has the same simple name as BillBean.ListBean but is an unrelated type. Code
 * using both must qualify the name, as in BillDetailsListBean.ListBean.
 */
public class BillDetailsListBean {

    /**
     * Paging counters are stored as given. totalPage is not recomputed from totalCount and
     * pageSize, and unset values read as 0.
     */
    private int currentPage;
    private int pageSize;
    private int totalPage;
    private int totalCount;
    /**
     * Null until set, and getList returns this same reference, so a caller changing the returned
     * list changes this bean.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One detail line. Quantities, areas, amounts, prices and times are all strings, so none of
     * them is parsed or cross-checked here.
     */
    public static class ListBean {

        /**
         * statementProductId, detailId, foreignId, orderId and orderProductId are ints that read 0
         * when never set, which a caller cannot tell from a genuine id of 0.
         */
        private int statementProductId;
        /**
         * An int here but a String in BillBean.ListBean and BillDetailsBean, so matching a detail
         * line to its bill needs a conversion; for example, Integer.parseInt("123") gives 123.
         */
        private int accountStatementId;
        private String accountStatementCode;
        private String orderCode;
        /**
         * statementAmount, repaymentAmount and waitRepaymentAmount are independent strings. A
         * line's outstanding amount is not recomputed when the repaid amount is set.
         */
        private String statementAmount;
        private String settleTime;//结清的回款时间
        private String type;//业务类型
        private String typeDesc;//业务类型描述
        private String materialCode;
        private String corrugatedType;
        private String productSize;
        private String repaymentAmount;//已还款金额
        private String waitRepaymentAmount;//待还款金额
        /**
         * Delivery, receipt and refund each carry a quantity, an area and an amount. Nothing
         * derives one stage from another, so for instance receipt minus refund is never computed
         * or checked here.
         */
        private String deliveryQuantity;
        private String deliveryArea;
        private String deliveryAmount;
        private String receiptQuantity;
        private String receiptArea;
        private String receiptAmount;
        private String refundQuantity;
        private String refundArea;
        private String refundAmount;
        private int detailId;
        private String recordTime;
        /**
         * actualDeliveryTime, recordTime, foreignRecordTime and settleTime are independent
         * strings, with no format enforced and no ordering checked between them.
         */
        private String actualDeliveryTime;//账单时间记录时间
        private String foreignRecordTime;//业务表记录时间
        private String foreignCode;//业务表code
        /**
         * The foreign fields are meant to point at one business-table row together, but nothing
         * checks that foreignId and foreignCode refer to the same row.
         */
        private int foreignId;//业务表id
        /**
         * orderProductQuantity is a String even though it holds a count, so numeric checks or sums
         * need parsing first.
         */
        private String orderProductQuantity;//订单商品数量
        private String orderProductAmount;//订单商品总价格
        private int orderId;//订单id
        /**
         * piecePrice and productPrice are separate unit prices, and transactionPrice is a total.
         * None is computed from the others, so quantity times a unit price is not checked against
         * orderProductAmount or transactionPrice.
         */
        private String piecePrice;//订单商品件数单价
        private String productPrice;//订单商品价格面积单价
        private String transactionPrice;//订单商品实际成交总价
        private int orderProductId;//订单商品id
        /**
         * A boolean that reads false until set, exposed through isSymbol and setSymbol rather than
         * a get-prefixed accessor.
         */
        private boolean symbol;
        private String buyerEnterpriseName;//买方名称
        /**
         * Accessors are grouped differently from the field declarations above. The order has no
         * effect, and each one reads or writes a single field directly.
         */
        public int getStatementProductId() {
            return statementProductId;
        }

        public void setStatementProductId(int statementProductId) {
            this.statementProductId = statementProductId;
        }

        public int getAccountStatementId() {
            return accountStatementId;
        }

        /**
         * Takes an int, so a String id from BillBean must be converted before it is set here.
         */
        public void setAccountStatementId(int accountStatementId) {
            this.accountStatementId = accountStatementId;
        }

        public String getAccountStatementCode() {
            return accountStatementCode;
        }

        public void setAccountStatementCode(String accountStatementCode) {
            this.accountStatementCode = accountStatementCode;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getProductSize() {
            return productSize;
        }

        public void setProductSize(String productSize) {
            this.productSize = productSize;
        }
        public int getForeignId() {
            return foreignId;
        }

        public void setForeignId(int foreignId) {
            this.foreignId = foreignId;
        }

        public String getForeignCode() {
            return foreignCode;
        }

        public void setForeignCode(String foreignCode) {
            this.foreignCode = foreignCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getForeignRecordTime() {
            return foreignRecordTime;
        }

        public void setForeignRecordTime(String foreignRecordTime) {
            this.foreignRecordTime = foreignRecordTime;
        }

        public String getActualDeliveryTime() {
            return actualDeliveryTime;
        }

        public void setActualDeliveryTime(String actualDeliveryTime) {
            this.actualDeliveryTime = actualDeliveryTime;
        }
        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(int orderProductId) {
            this.orderProductId = orderProductId;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getPiecePrice() {
            return piecePrice;
        }

        public void setPiecePrice(String piecePrice) {
            this.piecePrice = piecePrice;
        }


        public String getOrderProductQuantity() {
            return orderProductQuantity;
        }

        public void setOrderProductQuantity(String orderProductQuantity) {
            this.orderProductQuantity = orderProductQuantity;
        }

        public String getOrderProductAmount() {
            return orderProductAmount;
        }

        public void setOrderProductAmount(String orderProductAmount) {
            this.orderProductAmount = orderProductAmount;
        }

        public String getStatementAmount() {
            return statementAmount;
        }

        public void setStatementAmount(String statementAmount) {
            this.statementAmount = statementAmount;
        }

        public String getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(String repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public String getWaitRepaymentAmount() {
            return waitRepaymentAmount;
        }

        public void setWaitRepaymentAmount(String waitRepaymentAmount) {
            this.waitRepaymentAmount = waitRepaymentAmount;
        }
        public String getDeliveryQuantity() {
            return deliveryQuantity;
        }

        public void setDeliveryQuantity(String deliveryQuantity) {
            this.deliveryQuantity = deliveryQuantity;
        }

        public String getDeliveryArea() {
            return deliveryArea;
        }

        public void setDeliveryArea(String deliveryArea) {
            this.deliveryArea = deliveryArea;
        }

        public String getDeliveryAmount() {
            return deliveryAmount;
        }

        public void setDeliveryAmount(String deliveryAmount) {
            this.deliveryAmount = deliveryAmount;
        }

        public String getReceiptQuantity() {
            return receiptQuantity;
        }

        public void setReceiptQuantity(String receiptQuantity) {
            this.receiptQuantity = receiptQuantity;
        }

        public String getReceiptArea() {
            return receiptArea;
        }

        public void setReceiptArea(String receiptArea) {
            this.receiptArea = receiptArea;
        }

        public String getReceiptAmount() {
            return receiptAmount;
        }

        public void setReceiptAmount(String receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public String getRefundQuantity() {
            return refundQuantity;
        }

        public void setRefundQuantity(String refundQuantity) {
            this.refundQuantity = refundQuantity;
        }

        public String getRefundArea() {
            return refundArea;
        }

        public void setRefundArea(String refundArea) {
            this.refundArea = refundArea;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public int getDetailId() {
            return detailId;
        }

        public void setDetailId(int detailId) {
            this.detailId = detailId;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public void setSettleTime(String settleTime) {
            this.settleTime = settleTime;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getBuyerEnterpriseName() {
            return buyerEnterpriseName;
        }

        public void setBuyerEnterpriseName(String buyerEnterpriseName) {
            this.buyerEnterpriseName = buyerEnterpriseName;
        }

        /**
         * Uses the is prefix customary for boolean getters and returns false when setSymbol was
         * never called.
         */
        public boolean isSymbol() {
            return symbol;
        }

        public void setSymbol(boolean symbol) {
            this.symbol = symbol;
        }
    }


}
