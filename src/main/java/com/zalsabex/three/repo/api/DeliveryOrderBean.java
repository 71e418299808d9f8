/*
 * Describes one delivery order: seller and buyer summaries as nested beans, delivered and received
 * quantities, areas and amounts, driver and truck details, and status values, plus a wrapper that
 * holds a list of orders. Every member only stores and returns a value. Nothing checks one field
 * against another, such as received quantity against delivered quantity. Unset numbers read as 0
 * and unset references as null, except the wrapper's list, which starts as an empty immutable
 * list.
 */
package com.zalsabex.three.repo.api;

import java.util.Collections;
import java.util.List;

public class DeliveryOrderBean {

    /**
     * Nested seller summary; its enterpriseId and the outer sellerEnterpriseId are stored
     * separately, and nothing here keeps them equal.
     */
    private SellerBean seller;
    //  卖方企业ID
    private int sellerEnterpriseId;
    /**
     * Stored apart from buyer.userId, so setting one leaves the other unchanged.
     */
    private int userId;
    //  买方用户信息
    private BuyerBean buyer;

    //    收货时间
    private String receiveTime;
    //  卖方用户ID
    private int sellerId;
    //  车牌号
    private String truckNumber;
    //  发货数量
    private int deliverQuantity;
    /**
     * An int rather than a boolean, so any code set here is kept as given.
     */
    private int proprietaryFlag;
    //  收货状态
    private int receiptStatus;
    //   收货面积
    private double actReceiptArea;
    /**
     * The delivered amount is text while actReceiptAmount is a double, so comparing the two needs
     * parsing first.
     */
    private String deliverAmount;
    /**
     * The delivered and received areas are both doubles, so equality checks between them are
     * subject to floating-point rounding; for example, 0.1 + 0.2 is not exactly 0.3.
     */
    private double deliverArea;
    //  联系电话
    private String driverPhone;
    //  发货单号
    private String orderDeliveryCode;
    // 收货数量
    private int receiptQuantity;
    //  发货时间
    private String deliveryTime;
    //  司机名字
    private String driver;
    //  退款状态
    private String refundStatus;

    //  实收金额
    private double actReceiptAmount;

    /**
     * Returns 0.0 when unset, which cannot be told apart from a real zero amount.
     */
    public double getActReceiptAmount() {
        return actReceiptAmount;
    }

    public void setActReceiptAmount(double actReceiptAmount) {
        this.actReceiptAmount = actReceiptAmount;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    /**
     * Times are kept as the text given; deliveryTime and receiveTime are never parsed or compared
     * here.
     */
    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * A whole-number count with no link to deliverQuantity, so a receipt larger than the delivery
     * is stored as is.
     */
    public int getReceiptQuantity() {
        return receiptQuantity;
    }

    public void setReceiptQuantity(int receiptQuantity) {
        this.receiptQuantity = receiptQuantity;
    }

    public int getDeliverQuantity() {
        return deliverQuantity;
    }

    public void setDeliverQuantity(int deliverQuantity) {
        this.deliverQuantity = deliverQuantity;
    }

    /**
     * The refund status is text while receiptStatus is an int, so the two are compared in
     * different ways.
     */
    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(int sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public BuyerBean getBuyer() {
        return buyer;
    }

    public void setBuyer(BuyerBean buyer) {
        this.buyer = buyer;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getProprietaryFlag() {
        return proprietaryFlag;
    }

    public void setProprietaryFlag(int proprietaryFlag) {
        this.proprietaryFlag = proprietaryFlag;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public double getActReceiptArea() {
        return actReceiptArea;
    }

    public void setActReceiptArea(double actReceiptArea) {
        this.actReceiptArea = actReceiptArea;
    }

    public String getDeliverAmount() {
        return deliverAmount;
    }

    public void setDeliverAmount(String deliverAmount) {
        this.deliverAmount = deliverAmount;
    }

    public double getDeliverArea() {
        return deliverArea;
    }

    public void setDeliverArea(double deliverArea) {
        this.deliverArea = deliverArea;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getOrderDeliveryCode() {
        return orderDeliveryCode;
    }

    public void setOrderDeliveryCode(String orderDeliveryCode) {
        this.orderDeliveryCode = orderDeliveryCode;
    }

    /**
     * Returns 0 when unset, the same as a status code of 0.
     */
    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    /**
     * Buyer summary with names, head image, address and a user id; every value is set one by one
     * through setters and starts null or 0.
     */
    public static class BuyerBean {

        private String address;
        private String enterpriseShortName;
        private String headImage;
        private String fullName;
        private String userName;
        private int userId;
        private String enterpriseName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnterpriseShortName() {
            return enterpriseShortName;
        }

        public void setEnterpriseShortName(String enterpriseShortName) {
            this.enterpriseShortName = enterpriseShortName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }

    /**
     * Seller summary with enterprise names and id plus a user name but no user id, so the seller
     * user is identified only through the outer sellerId.
     */
    public static class SellerBean {

        private String enterpriseShortName;
        private int enterpriseId;
        private String userName;
        private String enterpriseName;

        public String getEnterpriseShortName() {
            return enterpriseShortName;
        }

        public void setEnterpriseShortName(String enterpriseShortName) {
            this.enterpriseShortName = enterpriseShortName;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }

    /**
     * Wrapper for a list of orders, with no count or paging fields.
     */
    public static class DeliveryOrderListBean {
        /**
         * Starts as Collections.emptyList(), so getList returns an empty list rather than null
         * before setList is called. Adding to that default throws UnsupportedOperationException,
         * and setList(null) still stores null.
         */
        private List<DeliveryOrderBean> list = Collections.emptyList();

        public List<DeliveryOrderBean> getList() {
            return list;
        }

        public void setList(List<DeliveryOrderBean> list) {
            this.list = list;
        }
    }
}
