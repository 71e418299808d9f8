/*
 * Holds the detail of a delivery order as three levels of plain data objects.
 * DeliveryOrderDetailBean keeps one OrderParamsBean and a list of OrderDeliveryListBean, and each
 * of those keeps a list of OrderProductListBean. Every accessor reads or writes one private field
 * directly, except OrderProductListBean.getDoorWidth, which returns width when doorWidth is null
 * or empty. No method validates, copies or recomputes anything, so nested objects and lists are
 * shared by reference with whoever supplied them, totals hold only what was stored, and unset
 * fields keep the Java defaults of null, 0, 0.0 or false. A few fields have a getter but no
 * setter, and many product fields are typed Object, so readers must check their runtime type
 * before use.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import java.util.List;

/**
 * Top-level holder that pairs a single OrderParamsBean with the list of OrderDeliveryListBean
 * entries. It computes nothing, so each getter hands back exactly the last stored reference or the
 * field's Java default.
 */
public class DeliveryOrderDetailBean {

    /**
     * Null until setOrderParams is called, so a chained read such as getOrderParams().getDriver()
     * throws NullPointerException on a bean whose parameter block was never set.
     */
    private OrderParamsBean orderParams;
    /**
     * May be null rather than an empty list when it was never set. Callers that loop over it need
     * a null check first, because an enhanced for loop over null throws NullPointerException.
     */
    private List<OrderDeliveryListBean> orderDeliveryList;
    /**
     * Defaults to false. This class offers isLwReversion but no setter, so the value only changes
     * if code outside these accessors writes the private field directly.
     */
    private boolean lwReversion;
    /**
     * Returns the stored object itself, so calling setters on the result changes the parameters
     * held by this bean as well.
     */
    public OrderParamsBean getOrderParams() {
        return orderParams;
    }

    /**
     * Keeps the given reference without copying it; passing null clears the block, and later
     * getOrderParams calls then return null.
     */
    public void setOrderParams(OrderParamsBean orderParams) {
        this.orderParams = orderParams;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding, removing or reordering entries
     * through the returned list changes this bean too.
     */
    public List<OrderDeliveryListBean> getOrderDeliveryList() {
        return orderDeliveryList;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list show up
     * here. Passing null makes the next getOrderDeliveryList call return null.
     */
    public void setOrderDeliveryList(List<OrderDeliveryListBean> orderDeliveryList) {
        this.orderDeliveryList = orderDeliveryList;
    }

    /**
     * Uses the is-prefix form for a boolean getter. Since no setter exists here, it reports false
     * unless the field was filled by means outside this class.
     */
    public boolean isLwReversion() {
        return lwReversion;
    }

    /**
     * Order-level block of mostly String values, with one double total and one List of String.
     * Fields such as consignee, driver, driverPhone, truckNumber, actualDeliveryTime and
     * consigneeAddress also exist on each OrderDeliveryListBean, and nothing here keeps those
     * copies equal, so the order-level text and a delivery's text can differ.
     */
    public static class OrderParamsBean {

        private String consignee;
        private String consigneePhone;
        private String driver;
        private String driverPhone;
        private String truckNumber;
        /**
         * List of String flags with a getter and no setter, so it stays null unless it is filled
         * from outside. Each OrderDeliveryListBean carries a single int proprietaryFlag instead,
         * and nothing in this class converts between the two forms.
         */
        private List<String> proprietaryFlags;
        /**
         * Kept as raw text. No parsing or format check happens here, so whatever layout the source
         * supplied, including an empty string, is passed through unchanged.
         */
        private String actualDeliveryTime;
        /**
         * Primitive double, so an unset value reads as 0.0 and cannot be told apart from a real
         * zero area.
         */
        private double totalDeliverArea;
        private String distributionEnterprise;
        private String consigneeAddress;

        /**
         * Declared above its field, which is legal because a method may refer to a field declared
         * later in the class body; the order of these lines has no effect. There is no setter, so
         * the value is null unless it is filled from outside this class.
         */
        public String getSellerEnterpriseName() {
            return sellerEnterpriseName;
        }

        private String sellerEnterpriseName;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        /**
         * Plain store with no trimming or null check, so null or an empty string is kept exactly
         * as passed.
         */
        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        private String enterpriseName;

        /**
         * Returns the stored list reference directly, which may be null. Modifying the returned
         * list changes this bean.
         */
        public List<String> getProprietaryFlags() {
            return proprietaryFlags;
        }

        public String getTruckNumber() {
            return truckNumber;
        }

        public void setTruckNumber(String truckNumber) {
            this.truckNumber = truckNumber;
        }

        /**
         * distributionEnterprise, enterpriseName and sellerEnterpriseName are three separate
         * String fields. Setting one never fills or clears another.
         */
        public String getDistributionEnterprise() {
            return distributionEnterprise;
        }

        public void setDistributionEnterprise(String distributionEnterprise) {
            this.distributionEnterprise = distributionEnterprise;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getActualDeliveryTime() {
            return actualDeliveryTime;
        }

        public void setActualDeliveryTime(String actualDeliveryTime) {
            this.actualDeliveryTime = actualDeliveryTime;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public double getTotalDeliverArea() {
            return totalDeliverArea;
        }

        /**
         * Any double is accepted, including negatives, NaN and infinity, because no check runs
         * here.
         */
        public void setTotalDeliverArea(double totalDeliverArea) {
            this.totalDeliverArea = totalDeliverArea;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }
    }

    /**
     * Per-delivery record holding identifiers, int status codes, party contacts, coordinates,
     * money totals and the nested OrderProductListBean list. Every member is a direct field
     * accessor, and no total is recomputed from orderProductList, so values such as totalPrice or
     * totalDeliveryQuantity hold only what was stored and can disagree with the sum of the product
     * rows.
     */
    public static class OrderDeliveryListBean {

        /**
         * Int-coded flag rather than a boolean, like the other Flag fields on this record. This
         * class attaches no meaning to particular values, so callers decide what 0, 1 or other
         * numbers mean, and an unset flag reads 0.
         */
        private int confirmFlag;
        /**
         * Coordinate pairs are split across declarations: this latitude pairs with
         * driverAddressLongitude further down, and the consignor and consignee pairs are split the
         * same way. An unset coordinate reads 0.0, which is itself a valid point, so callers need
         * their own check before treating it as a location.
         */
        private double driverAddressLatitude;
        private int activityId;
        /**
         * Held as text, while deliveryTime is an int and cancelTime a long. The three time-like
         * fields therefore need three different handlings, and nothing here converts between them.
         */
        private String actualDeliveryTime;
        private double capacity;
        /**
         * Money values in this class are doubles, which store binary fractions. For example, 0.1 +
         * 0.2 evaluates to 0.30000000000000004, so sums of prices should be rounded before display
         * or equality checks.
         */
        private double logisticsPrice;
        private int groupBuyingId;
        private String consignee;
        private String driver;
        /**
         * Separate from deliveryCode. Both are free text, and setting one leaves the other
         * untouched.
         */
        private String orderDeliveryCode;
        private int priceMarkupFlag;
        /**
         * deposit and balance are stored side by side with no relation enforced between them, so
         * balance is not derived from deposit or from any total.
         */
        private double deposit;
        private int receiptStatus;
        private double logisticsDistance;
        private String consigneePhone;
        private int orderDistributionType;
        private String driverLocateAddress;
        private int proprietaryFlag;
        /**
         * Stored as a bare int, unlike the String actualDeliveryTime. It is not formatted time
         * text, so callers must interpret the number themselves.
         */
        private int deliveryTime;
        private int orderType;
        /**
         * totalPrice, totalAmount, totalProductPrice and costTotalPrice are independent fields,
         * and none is derived from the others here. Updating one leaves the rest unchanged until
         * they are set too.
         */
        private double totalPrice;
        private double stevedorePrice;
        private String deliveryCode;
        private String driverPhone;
        private String truckNumber;
        private int payType;
        /**
         * The refund apply and confirm times are separate raw strings with no ordering check, so a
         * confirm time that sorts before the apply time is accepted as given.
         */
        private String refundConfirmTime;
        private String refundApplyTime;
        /**
         * Int status code with no range check, so any int, including negative values, can be
         * stored through setStatus.
         */
        private int status;
        private double totalReceiptAmount;
        /**
         * Identifiers on this record are int, so values above 2147483647 cannot be represented in
         * these fields.
         */
        private int orderId;
        private double transactionPrice;
        private double totalDifferencePrice;
        private int orderDeliveryId;
        private int sellerEnterpriseId;
        private double balance;
        private int proprietarySellerId;
        private int sellerId;
        private int productionStatus;
        private int unitFlag;
        private String actualReceiveTime;
        private int orderRefundType;
        private int activityOrderId;
        /**
         * confirmPrintCount and printCount are separate counters, and updating one never touches
         * the other.
         */
        private int confirmPrintCount;
        private double totalProductPrice;
        private double consignorAddressLatitude;
        private String consigneeAddress;
        private int stevedoreFlag;
        private String consignorPhone;
        private String sapOrderCode;
        private String truckModel;
        private double totalAmount;
        private String stevedoreContact;
        private String consignor;
        /**
         * loadWeight, capacity and deliveryWeight are three unrelated doubles. Nothing here
         * compares them, so deliveryWeight may exceed loadWeight or capacity without any error.
         */
        private double loadWeight;
        private int requirementFlag;
        /**
         * actualReceiveQuantity, totalReceivedQuantity, totalDeliveryQuantity and quantityDemand
         * are stored independently. None is computed from the others or from the product rows.
         */
        private double actualReceiveQuantity;
        private String specification;
        private int stevedoreNumber;
        private int userId;
        private double quantityDemand;
        private double totalReceivedQuantity;
        private String recordTime;
        private double consigneeAddressLatitude;
        /**
         * The only long-typed time on this record, so it can hold values beyond 2147483647. It is
         * not stored in a stated unit, and nothing here converts it to or from the String times.
         */
        private long cancelTime;
        private String orderCode;
        private int enterpriseId;
        /**
         * Nested product rows. The list is null when it was never set and is shared by reference
         * with whatever list was passed to setOrderProductList.
         */
        private List<OrderProductListBean> orderProductList;
        private int orderLabel;
        private String receiptRemark;
        private int dataFlag;
        private double deliveryWeight;
        private String signCredentials;
        private String consignorAddress;
        private String consignorAddressName;
        /**
         * Separate from specification. Both are free text, and neither is filled from the other.
         */
        private String specificationData;
        private String refundRemark;
        private int printCount;
        private int requirementOrderId;
        private String stevedoreContactPhone;
        private double totalDeliveryQuantity;
        private int consignorAddressId;
        private double consigneeAddressLongitude;
        private double totalReceivedArea;
        private int proprietaryEnterpriseId;
        /**
         * differencePrice and totalDifferencePrice are set independently, and the total is not
         * summed from per-row values here.
         */
        private double differencePrice;
        private double driverAddressLongitude;
        private double consignorAddressLongitude;
        private double costTotalPrice;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public double getTotalReceivedArea() {
            return totalReceivedArea;
        }

        public void setTotalReceivedArea(double totalReceivedArea) {
            this.totalReceivedArea = totalReceivedArea;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public double getTransactionPrice() {
            return transactionPrice;
        }

        public void setTransactionPrice(double transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public String getRefundConfirmTime() {
            return refundConfirmTime;
        }

        public void setRefundConfirmTime(String refundConfirmTime) {
            this.refundConfirmTime = refundConfirmTime;
        }

        public String getRefundApplyTime() {
            return refundApplyTime;
        }

        public void setRefundApplyTime(String refundApplyTime) {
            this.refundApplyTime = refundApplyTime;
        }

        public double getTotalDifferencePrice() {
            return totalDifferencePrice;
        }

        public void setTotalDifferencePrice(double totalDifferencePrice) {
            this.totalDifferencePrice = totalDifferencePrice;
        }

        public int getOrderDistributionType() {
            return orderDistributionType;
        }

        public void setOrderDistributionType(int orderDistributionType) {
            this.orderDistributionType = orderDistributionType;
        }

        public int getOrderDeliveryId() {
            return orderDeliveryId;
        }

        public void setOrderDeliveryId(int orderDeliveryId) {
            this.orderDeliveryId = orderDeliveryId;
        }

        public int getSellerEnterpriseId() {
            return sellerEnterpriseId;
        }

        public void setSellerEnterpriseId(int sellerEnterpriseId) {
            this.sellerEnterpriseId = sellerEnterpriseId;
        }

        public double getLogisticsPrice() {
            return logisticsPrice;
        }

        public void setLogisticsPrice(double logisticsPrice) {
            this.logisticsPrice = logisticsPrice;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getProprietaryFlag() {
            return proprietaryFlag;
        }

        public void setProprietaryFlag(int proprietaryFlag) {
            this.proprietaryFlag = proprietaryFlag;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        /**
         * Declared ahead of its field, which sits among the methods further down; the position
         * does not affect behaviour.
         */
        public int getLogisticsFlag() {
            return logisticsFlag;
        }

        public void setLogisticsFlag(int logisticsFlag) {
            this.logisticsFlag = logisticsFlag;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getProprietarySellerId() {
            return proprietarySellerId;
        }

        public void setProprietarySellerId(int proprietarySellerId) {
            this.proprietarySellerId = proprietarySellerId;
        }

        /**
         * Placed between accessors rather than with the other fields, but it is still an ordinary
         * private int that defaults to 0.
         */
        private int logisticsFlag;

        public int getProductionStatus() {
            return productionStatus;
        }

        public void setProductionStatus(int productionStatus) {
            this.productionStatus = productionStatus;
        }

        public int getUnitFlag() {
            return unitFlag;
        }

        public void setUnitFlag(int unitFlag) {
            this.unitFlag = unitFlag;
        }

        public String getActualDeliveryTime() {
            return actualDeliveryTime;
        }

        public void setActualDeliveryTime(String actualDeliveryTime) {
            this.actualDeliveryTime = actualDeliveryTime;
        }

        public int getOrderRefundType() {
            return orderRefundType;
        }

        public void setOrderRefundType(int orderRefundType) {
            this.orderRefundType = orderRefundType;
        }

        public int getActivityOrderId() {
            return activityOrderId;
        }

        public void setActivityOrderId(int activityOrderId) {
            this.activityOrderId = activityOrderId;
        }

        public int getConfirmPrintCount() {
            return confirmPrintCount;
        }

        public void setConfirmPrintCount(int confirmPrintCount) {
            this.confirmPrintCount = confirmPrintCount;
        }

        public double getTotalProductPrice() {
            return totalProductPrice;
        }

        public void setTotalProductPrice(double totalProductPrice) {
            this.totalProductPrice = totalProductPrice;
        }

        public double getConsignorAddressLatitude() {
            return consignorAddressLatitude;
        }

        public void setConsignorAddressLatitude(double consignorAddressLatitude) {
            this.consignorAddressLatitude = consignorAddressLatitude;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public String getTruckNumber() {
            return truckNumber;
        }

        public void setTruckNumber(String truckNumber) {
            this.truckNumber = truckNumber;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getStevedoreContactPhone() {
            return stevedoreContactPhone;
        }

        public void setStevedoreContactPhone(String stevedoreContactPhone) {
            this.stevedoreContactPhone = stevedoreContactPhone;
        }

        public double getTotalDeliveryQuantity() {
            return totalDeliveryQuantity;
        }

        public void setTotalDeliveryQuantity(double totalDeliveryQuantity) {
            this.totalDeliveryQuantity = totalDeliveryQuantity;
        }

        public int getConsignorAddressId() {
            return consignorAddressId;
        }

        public void setConsignorAddressId(int consignorAddressId) {
            this.consignorAddressId = consignorAddressId;
        }

        public double getLogisticsDistance() {
            return logisticsDistance;
        }

        public void setLogisticsDistance(double logisticsDistance) {
            this.logisticsDistance = logisticsDistance;
        }

        public String getReceiptRemark() {
            return receiptRemark;
        }

        public void setReceiptRemark(String receiptRemark) {
            this.receiptRemark = receiptRemark;
        }

        public int getDataFlag() {
            return dataFlag;
        }

        public void setDataFlag(int dataFlag) {
            this.dataFlag = dataFlag;
        }

        public int getStevedoreFlag() {
            return stevedoreFlag;
        }

        public void setStevedoreFlag(int stevedoreFlag) {
            this.stevedoreFlag = stevedoreFlag;
        }

        public double getStevedorePrice() {
            return stevedorePrice;
        }

        public void setStevedorePrice(double stevedorePrice) {
            this.stevedorePrice = stevedorePrice;
        }

        public String getConsignorPhone() {
            return consignorPhone;
        }

        public void setConsignorPhone(String consignorPhone) {
            this.consignorPhone = consignorPhone;
        }

        public String getSapOrderCode() {
            return sapOrderCode;
        }

        public void setSapOrderCode(String sapOrderCode) {
            this.sapOrderCode = sapOrderCode;
        }

        public String getTruckModel() {
            return truckModel;
        }

        public void setTruckModel(String truckModel) {
            this.truckModel = truckModel;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getDriverAddressLatitude() {
            return driverAddressLatitude;
        }

        public void setDriverAddressLatitude(double driverAddressLatitude) {
            this.driverAddressLatitude = driverAddressLatitude;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public double getDeliveryWeight() {
            return deliveryWeight;
        }

        public void setDeliveryWeight(double deliveryWeight) {
            this.deliveryWeight = deliveryWeight;
        }

        public int getPriceMarkupFlag() {
            return priceMarkupFlag;
        }

        public void setPriceMarkupFlag(int priceMarkupFlag) {
            this.priceMarkupFlag = priceMarkupFlag;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public int getReceiptStatus() {
            return receiptStatus;
        }

        public void setReceiptStatus(int receiptStatus) {
            this.receiptStatus = receiptStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getProprietaryEnterpriseId() {
            return proprietaryEnterpriseId;
        }

        public void setProprietaryEnterpriseId(int proprietaryEnterpriseId) {
            this.proprietaryEnterpriseId = proprietaryEnterpriseId;
        }

        public double getTotalReceiptAmount() {
            return totalReceiptAmount;
        }

        public void setTotalReceiptAmount(double totalReceiptAmount) {
            this.totalReceiptAmount = totalReceiptAmount;
        }

        public int getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(int deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public double getDriverAddressLongitude() {
            return driverAddressLongitude;
        }

        public void setDriverAddressLongitude(double driverAddressLongitude) {
            this.driverAddressLongitude = driverAddressLongitude;
        }

        public int getOrderLabel() {
            return orderLabel;
        }

        public void setOrderLabel(int orderLabel) {
            this.orderLabel = orderLabel;
        }

        public String getSignCredentials() {
            return signCredentials;
        }

        public void setSignCredentials(String signCredentials) {
            this.signCredentials = signCredentials;
        }

        public String getConsignorAddressName() {
            return consignorAddressName;
        }

        public void setConsignorAddressName(String consignorAddressName) {
            this.consignorAddressName = consignorAddressName;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public int getConfirmFlag() {
            return confirmFlag;
        }

        public void setConfirmFlag(int confirmFlag) {
            this.confirmFlag = confirmFlag;
        }

        public double getCapacity() {
            return capacity;
        }

        public void setCapacity(double capacity) {
            this.capacity = capacity;
        }

        public String getActualReceiveTime() {
            return actualReceiveTime;
        }

        public void setActualReceiveTime(String actualReceiveTime) {
            this.actualReceiveTime = actualReceiveTime;
        }

        public String getStevedoreContact() {
            return stevedoreContact;
        }

        public void setStevedoreContact(String stevedoreContact) {
            this.stevedoreContact = stevedoreContact;
        }

        public double getDifferencePrice() {
            return differencePrice;
        }

        public void setDifferencePrice(double differencePrice) {
            this.differencePrice = differencePrice;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public void setConsignorAddress(String consignorAddress) {
            this.consignorAddress = consignorAddress;
        }

        public double getConsigneeAddressLongitude() {
            return consigneeAddressLongitude;
        }

        public void setConsigneeAddressLongitude(double consigneeAddressLongitude) {
            this.consigneeAddressLongitude = consigneeAddressLongitude;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public void setRefundRemark(String refundRemark) {
            this.refundRemark = refundRemark;
        }

        public int getPrintCount() {
            return printCount;
        }

        /**
         * Replaces the count outright and nothing here increments it, so a caller tracking prints
         * must read the count, add one and set it back.
         */
        public void setPrintCount(int printCount) {
            this.printCount = printCount;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public int getRequirementOrderId() {
            return requirementOrderId;
        }

        public void setRequirementOrderId(int requirementOrderId) {
            this.requirementOrderId = requirementOrderId;
        }

        public String getConsignor() {
            return consignor;
        }

        public void setConsignor(String consignor) {
            this.consignor = consignor;
        }

        public String getSpecificationData() {
            return specificationData;
        }

        public void setSpecificationData(String specificationData) {
            this.specificationData = specificationData;
        }

        public double getLoadWeight() {
            return loadWeight;
        }

        public void setLoadWeight(double loadWeight) {
            this.loadWeight = loadWeight;
        }

        public int getRequirementFlag() {
            return requirementFlag;
        }

        public void setRequirementFlag(int requirementFlag) {
            this.requirementFlag = requirementFlag;
        }

        public double getActualReceiveQuantity() {
            return actualReceiveQuantity;
        }

        public void setActualReceiveQuantity(double actualReceiveQuantity) {
            this.actualReceiveQuantity = actualReceiveQuantity;
        }

        public String getDriverLocateAddress() {
            return driverLocateAddress;
        }

        public void setDriverLocateAddress(String driverLocateAddress) {
            this.driverLocateAddress = driverLocateAddress;
        }

        public double getCostTotalPrice() {
            return costTotalPrice;
        }

        public void setCostTotalPrice(double costTotalPrice) {
            this.costTotalPrice = costTotalPrice;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getStevedoreNumber() {
            return stevedoreNumber;
        }

        public void setStevedoreNumber(int stevedoreNumber) {
            this.stevedoreNumber = stevedoreNumber;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getQuantityDemand() {
            return quantityDemand;
        }

        public void setQuantityDemand(double quantityDemand) {
            this.quantityDemand = quantityDemand;
        }

        public double getTotalReceivedQuantity() {
            return totalReceivedQuantity;
        }

        public void setTotalReceivedQuantity(double totalReceivedQuantity) {
            this.totalReceivedQuantity = totalReceivedQuantity;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public double getConsigneeAddressLatitude() {
            return consigneeAddressLatitude;
        }

        public void setConsigneeAddressLatitude(double consigneeAddressLatitude) {
            this.consigneeAddressLatitude = consigneeAddressLatitude;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getOrderDeliveryCode() {
            return orderDeliveryCode;
        }

        public void setOrderDeliveryCode(String orderDeliveryCode) {
            this.orderDeliveryCode = orderDeliveryCode;
        }

        public double getConsignorAddressLongitude() {
            return consignorAddressLongitude;
        }

        public void setConsignorAddressLongitude(double consignorAddressLongitude) {
            this.consignorAddressLongitude = consignorAddressLongitude;
        }

        /**
         * Returns the live list, not a copy. Callers that sort or filter it in place change the
         * order seen by every other holder of this bean.
         */
        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public void setOrderProductList(List<OrderProductListBean> orderProductList) {
            this.orderProductList = orderProductList;
        }

        /**
         * One product row inside a delivery. Many fields are typed Object, so their setters accept
         * any value of any type, and callers must test the runtime type before casting, because a
         * wrong cast throws ClassCastException. Besides plain accessors, only the door-width read
         * applies a rule here.
         */
        public static class OrderProductListBean {

            /**
             * Typed Object, like many fields below. When it holds a number, a caller must check
             * instanceof before casting, because casting to the wrong wrapper type throws at run
             * time.
             */
            private Object tinhBienArea;
            private String valuationAreaType;
            private double quantity;
            /**
             * Kept as a String while transactionPrice below is a double, so comparing the two
             * means parsing this one first, for example with Double.parseDouble, which throws
             * NumberFormatException on non-numeric text. There is no setter in this class.
             */
            private String opTransactionPrice;
            private Object preCouponPrice;
            private Object preCouponPiecePrice;
            /**
             * Raw stored value. getDoorWidth does not always return it, because a null or empty
             * value here makes that getter return width instead.
             */
            private String doorWidth;
            /**
             * Independent of doorWidth and width, and no fallback applies to it, so its getter
             * returns null or empty text exactly as stored.
             */
            private String doorWidthOrder;
            /**
             * Stored next to piecePriceAccuracy, but nothing in this class rounds piecePrice to
             * that accuracy, so any rounding happens in callers.
             */
            private double piecePrice;
            private int piecePriceAccuracy;
            private double costPiecePrice;
            private double processCost;
            private int orderProductId;
            private double productPrice;
            private double transactionPrice;
            private double costPrice;
            private double costProductPrice;
            private Object groupPrice;
            private Object errorMessage;
            private double originalProductPrice;
            private String orderProductCode;
            private String corrugatedType;
            private String corrugatedTypeImg;
            private int status;
            private String specification;
            private String productSize;
            private String productRemark;
            private String returnDeliveryArea;
            private double additionalPiecePrice;
            private int layerNum;
            private int groupProductId;
            /**
             * sizeX and sizeY are getter-only Strings that stay null unless filled from outside
             * this class. productSize is a separate field and is not built from them.
             */
            private String sizeX;
            private String sizeY;
            private double netTotalArea;
            private int unitFlag;

            /**
             * Typed Object even though the name ends in List, so a caller cannot iterate it
             * without first checking that it is a List and casting.
             */
            private Object orderProductRuleChangeAmountList;
            /**
             * totalArea and netTotalArea, like pieceArea and netPieceArea, are stored separately.
             * None of them is computed here from quantity times a piece area, so they hold only
             * what was set.
             */
            private double totalArea;
            private double netPieceArea;
            private double pieceArea;
            /**
             * Int, while quantity and realQuantity are double. Mixing them in arithmetic promotes
             * the result to double, but dividing two int counts truncates, so 7 / 2 gives 3 rather
             * than 3.5.
             */
            private int deliveredQuantity;
            private int requirementProductId;
            private int serialNumber;
            private int requirementOrderId;
            private String sapItemNumber;
            private String supplierMaterialCode;
            private int orderId;
            /**
             * Numeric width, while width and doorWidth are Strings. Nothing converts between them,
             * so the numeric and text widths can differ.
             */
            private double productionWidth;
            /**
             * Product rows carry their own orderCode and orderId, separate from the enclosing
             * delivery's fields of the same names, and nothing checks that they match.
             */
            private String orderCode;
            private double addCostPiecePrice;
            private double addPiecePrice;
            private double additionalAmount;
            private double additionalPrice;
            private String articleNumber;
            private double cashPreferential;
            private double couponAmount;
            private Object couponMethod;
            private Object couponRecordId;
            private double creditAmountRate;
            private int creditFlag;
            private double deliveryArea;
            private Object deliveryFlag;
            /**
             * Object-typed, unlike the int receivedQuantity and the double receiveArea. None of
             * the three is filled from another.
             */
            private Object deliveryReceiveQuantity;
            private String deliveryRequirement;
            private int detailId;
            private String expectedDeliveryTime;
            private Object externalOrderCode;
            private int externalSyncStatus;
            private Object lastData;
            private Object markupAmount;
            private Object markupText;
            private String materialCode;
            private double monthlyAmount;
            private double monthlyStatementPremium;
            private double oneDeliveryAmount;
            private double oneDeliveryQuantity;
            private double originAmount;
            private Object originalOrderProductAmount;
            private Object patchOldOrderProductId;
            private Object patchType;
            private String poNo;
            private Object priceDownAmount;
            private Object priceDownPrice;
            private Object priceUpAmount;
            private Object priceUpPrice;
            private double productMetre;
            private Object productionData;
            private Object productionLogList;
            private double realQuantity;
            private double receiveAmount;
            private double receiveArea;
            private int receivedQuantity;
            private Object reducedAmount;
            private Object reducedText;
            private int requirementFlag;
            private Object resourceIdList;
            private Object statusText;
            private Object testOrderFlag;
            private Object transportAdditionalAmount;
            private Object transportAdditionalPrice;
            private Object transportDistanceAmount;
            private Object transportDistancePrice;
            private Object type;
            private Object undersignedAmount;
            private Object undersignedQuantity;
            private int updateFlag;
            /**
             * A long, so it can take values past the int limit of 2147483647. setVersion replaces
             * it outright, and nothing here increments it.
             */
            private long version;

            public String getOpTransactionPrice() {
                return opTransactionPrice;
            }

            // Falls back to width when no door width is set
            public String getDoorWidth() {
                // TextUtils.isEmpty is true only for null or zero-length text, so a doorWidth of a
                // single space is returned as it is. When doorWidth is empty, the result is
                // whatever width holds, which may itself be null. For example, doorWidth null and
                // width "1200" gives "1200", while doorWidth "" and width null gives null.
                return TextUtils.isEmpty(doorWidth) ? width : doorWidth;
            }

            /**
             * Storing null or an empty string does not make getDoorWidth return that value; the
             * getter then reports width. A cleared door width therefore shows only in the field,
             * not through any getter.
             */
            public void setDoorWidth(String doorWidth) {
                this.doorWidth = doorWidth;
            }

            public String getDoorWidthOrder() {
                return doorWidthOrder;
            }

            public void setDoorWidthOrder(String doorWidthOrder) {
                this.doorWidthOrder = doorWidthOrder;
            }

            /**
             * Returns a nested type of OrderListBean from the same package, by reference. It is
             * null until setCartonParam is called.
             */
            public OrderListBean.CartonParamBean getCartonParam() {
                return cartonParam;
            }

            public void setCartonParam(OrderListBean.CartonParamBean cartonParam) {
                this.cartonParam = cartonParam;
            }

            /**
             * Declared among the accessors, and its position has no effect. It holds a shared
             * reference, so edits made through the object returned by getCartonParam affect this
             * row.
             */
            private OrderListBean.CartonParamBean cartonParam;
            /**
             * Also the fallback source for getDoorWidth, so changing width changes what
             * getDoorWidth reports whenever doorWidth is null or empty.
             */
            private String width;

            public String getWidth() {
                return width;
            }

            /**
             * Besides updating getWidth, this changes the result of getDoorWidth for rows whose
             * doorWidth is null or empty.
             */
            public void setWidth(String width) {
                this.width = width;
            }

            public String getSizeX() {
                return sizeX;
            }

            public String getSizeY() {
                return sizeY;
            }

            public int getOrderProductId() {
                return orderProductId;
            }

            public void setOrderProductId(int orderProductId) {
                this.orderProductId = orderProductId;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderProductCode() {
                return orderProductCode;
            }

            public void setOrderProductCode(String orderProductCode) {
                this.orderProductCode = orderProductCode;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public int getGroupProductId() {
                return groupProductId;
            }

            public void setGroupProductId(int groupProductId) {
                this.groupProductId = groupProductId;
            }

            public int getRequirementProductId() {
                return requirementProductId;
            }

            public void setRequirementProductId(int requirementProductId) {
                this.requirementProductId = requirementProductId;
            }

            public int getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(int serialNumber) {
                this.serialNumber = serialNumber;
            }

            public int getRequirementOrderId() {
                return requirementOrderId;
            }

            public void setRequirementOrderId(int requirementOrderId) {
                this.requirementOrderId = requirementOrderId;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getProductSize() {
                return productSize;
            }

            public void setProductSize(String productSize) {
                this.productSize = productSize;
            }

            public double getProductionWidth() {
                return productionWidth;
            }

            public void setProductionWidth(double productionWidth) {
                this.productionWidth = productionWidth;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public double getRealQuantity() {
                return realQuantity;
            }

            public void setRealQuantity(double realQuantity) {
                this.realQuantity = realQuantity;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public double getTransactionPrice() {
                return transactionPrice;
            }

            public void setTransactionPrice(double transactionPrice) {
                this.transactionPrice = transactionPrice;
            }

            public double getCostProductPrice() {
                return costProductPrice;
            }

            public void setCostProductPrice(double costProductPrice) {
                this.costProductPrice = costProductPrice;
            }

            public int getCreditFlag() {
                return creditFlag;
            }

            public void setCreditFlag(int creditFlag) {
                this.creditFlag = creditFlag;
            }

            /**
             * Plain double with no range check, so any double, including negative numbers or NaN,
             * is accepted.
             */
            public double getCreditAmountRate() {
                return creditAmountRate;
            }

            public void setCreditAmountRate(double creditAmountRate) {
                this.creditAmountRate = creditAmountRate;
            }

            /**
             * Returns Object, so the caller decides how to read it. Casting to a specific wrapper
             * such as Double throws ClassCastException if another Number subtype was stored, while
             * an instanceof Number check followed by doubleValue() accepts any of them.
             */
            public Object getPreCouponPrice() {
                return preCouponPrice;
            }

            public void setPreCouponPrice(Object preCouponPrice) {
                this.preCouponPrice = preCouponPrice;
            }

            public Object getCouponRecordId() {
                return couponRecordId;
            }

            public void setCouponRecordId(Object couponRecordId) {
                this.couponRecordId = couponRecordId;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(double couponAmount) {
                this.couponAmount = couponAmount;
            }

            public Object getCouponMethod() {
                return couponMethod;
            }

            public void setCouponMethod(Object couponMethod) {
                this.couponMethod = couponMethod;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            public Object getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(Object groupPrice) {
                this.groupPrice = groupPrice;
            }

            public double getOriginalProductPrice() {
                return originalProductPrice;
            }

            public void setOriginalProductPrice(double originalProductPrice) {
                this.originalProductPrice = originalProductPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Object-typed text that is not derived from the int status, so changing status
             * through setStatus leaves statusText as it was.
             */
            public Object getStatusText() {
                return statusText;
            }

            public void setStatusText(Object statusText) {
                this.statusText = statusText;
            }

            public int getDeliveredQuantity() {
                return deliveredQuantity;
            }

            public void setDeliveredQuantity(int deliveredQuantity) {
                this.deliveredQuantity = deliveredQuantity;
            }

            public int getReceivedQuantity() {
                return receivedQuantity;
            }

            public void setReceivedQuantity(int receivedQuantity) {
                this.receivedQuantity = receivedQuantity;
            }

            public String getProductRemark() {
                return productRemark;
            }

            public void setProductRemark(String productRemark) {
                this.productRemark = productRemark;
            }

            public Object getLastData() {
                return lastData;
            }

            public void setLastData(Object lastData) {
                this.lastData = lastData;
            }

            public String getSapItemNumber() {
                return sapItemNumber;
            }

            public void setSapItemNumber(String sapItemNumber) {
                this.sapItemNumber = sapItemNumber;
            }

            public double getTotalArea() {
                return totalArea;
            }

            public void setTotalArea(double totalArea) {
                this.totalArea = totalArea;
            }

            public double getNetTotalArea() {
                return netTotalArea;
            }

            public void setNetTotalArea(double netTotalArea) {
                this.netTotalArea = netTotalArea;
            }

            public double getProductMetre() {
                return productMetre;
            }

            public void setProductMetre(double productMetre) {
                this.productMetre = productMetre;
            }

            public String getMaterialCode() {
                return materialCode;
            }

            public void setMaterialCode(String materialCode) {
                this.materialCode = materialCode;
            }

            public String getSupplierMaterialCode() {
                return supplierMaterialCode;
            }

            public void setSupplierMaterialCode(String supplierMaterialCode) {
                this.supplierMaterialCode = supplierMaterialCode;
            }

            public String getCorrugatedType() {
                return corrugatedType;
            }

            public void setCorrugatedType(String corrugatedType) {
                this.corrugatedType = corrugatedType;
            }

            public int getUpdateFlag() {
                return updateFlag;
            }

            public void setUpdateFlag(int updateFlag) {
                this.updateFlag = updateFlag;
            }

            public String getExpectedDeliveryTime() {
                return expectedDeliveryTime;
            }

            public void setExpectedDeliveryTime(String expectedDeliveryTime) {
                this.expectedDeliveryTime = expectedDeliveryTime;
            }

            public double getPieceArea() {
                return pieceArea;
            }

            public void setPieceArea(double pieceArea) {
                this.pieceArea = pieceArea;
            }

            public double getNetPieceArea() {
                return netPieceArea;
            }

            public void setNetPieceArea(double netPieceArea) {
                this.netPieceArea = netPieceArea;
            }

            public Object getPreCouponPiecePrice() {
                return preCouponPiecePrice;
            }

            public void setPreCouponPiecePrice(Object preCouponPiecePrice) {
                this.preCouponPiecePrice = preCouponPiecePrice;
            }

            public double getPiecePrice() {
                return piecePrice;
            }

            public void setPiecePrice(double piecePrice) {
                this.piecePrice = piecePrice;
            }

            public double getCostPiecePrice() {
                return costPiecePrice;
            }

            public void setCostPiecePrice(double costPiecePrice) {
                this.costPiecePrice = costPiecePrice;
            }

            public double getAddPiecePrice() {
                return addPiecePrice;
            }

            public void setAddPiecePrice(double addPiecePrice) {
                this.addPiecePrice = addPiecePrice;
            }

            public double getAddCostPiecePrice() {
                return addCostPiecePrice;
            }

            public void setAddCostPiecePrice(double addCostPiecePrice) {
                this.addCostPiecePrice = addCostPiecePrice;
            }

            public Object getTinhBienArea() {
                return tinhBienArea;
            }

            public void setTinhBienArea(Object tinhBienArea) {
                this.tinhBienArea = tinhBienArea;
            }

            /**
             * Reads a field declared at the very end of the class. unshippedQuantity is not
             * computed here from quantity and deliveredQuantity; it is only what was last set.
             */
            public double getUnshippedQuantity() {
                return unshippedQuantity;
            }

            public void setUnshippedQuantity(double unshippedQuantity) {
                this.unshippedQuantity = unshippedQuantity;
            }

            public Object getProductionData() {
                return productionData;
            }

            public void setProductionData(Object productionData) {
                this.productionData = productionData;
            }

            public Object getResourceIdList() {
                return resourceIdList;
            }

            public void setResourceIdList(Object resourceIdList) {
                this.resourceIdList = resourceIdList;
            }

            public String getCorrugatedTypeImg() {
                return corrugatedTypeImg;
            }

            public void setCorrugatedTypeImg(String corrugatedTypeImg) {
                this.corrugatedTypeImg = corrugatedTypeImg;
            }

            public double getCashPreferential() {
                return cashPreferential;
            }

            public void setCashPreferential(double cashPreferential) {
                this.cashPreferential = cashPreferential;
            }

            public double getOneDeliveryQuantity() {
                return oneDeliveryQuantity;
            }

            public void setOneDeliveryQuantity(double oneDeliveryQuantity) {
                this.oneDeliveryQuantity = oneDeliveryQuantity;
            }

            public double getOneDeliveryAmount() {
                return oneDeliveryAmount;
            }

            public void setOneDeliveryAmount(double oneDeliveryAmount) {
                this.oneDeliveryAmount = oneDeliveryAmount;
            }

            public Object getDeliveryReceiveQuantity() {
                return deliveryReceiveQuantity;
            }

            public void setDeliveryReceiveQuantity(Object deliveryReceiveQuantity) {
                this.deliveryReceiveQuantity = deliveryReceiveQuantity;
            }

            public double getDeliveryArea() {
                return deliveryArea;
            }

            public void setDeliveryArea(double deliveryArea) {
                this.deliveryArea = deliveryArea;
            }

            public String getReturnDeliveryArea() {
                return returnDeliveryArea;
            }

            public void setReturnDeliveryArea(String returnDeliveryArea) {
                this.returnDeliveryArea = returnDeliveryArea;
            }

            public double getReceiveArea() {
                return receiveArea;
            }

            public void setReceiveArea(double receiveArea) {
                this.receiveArea = receiveArea;
            }

            public double getReceiveAmount() {
                return receiveAmount;
            }

            public void setReceiveAmount(double receiveAmount) {
                this.receiveAmount = receiveAmount;
            }

            public double getMonthlyStatementPremium() {
                return monthlyStatementPremium;
            }

            public void setMonthlyStatementPremium(double monthlyStatementPremium) {
                this.monthlyStatementPremium = monthlyStatementPremium;
            }

            public double getMonthlyAmount() {
                return monthlyAmount;
            }

            public void setMonthlyAmount(double monthlyAmount) {
                this.monthlyAmount = monthlyAmount;
            }

            public Object getPriceUpPrice() {
                return priceUpPrice;
            }

            public void setPriceUpPrice(Object priceUpPrice) {
                this.priceUpPrice = priceUpPrice;
            }

            public Object getPriceUpAmount() {
                return priceUpAmount;
            }

            public void setPriceUpAmount(Object priceUpAmount) {
                this.priceUpAmount = priceUpAmount;
            }

            public Object getPriceDownPrice() {
                return priceDownPrice;
            }

            public void setPriceDownPrice(Object priceDownPrice) {
                this.priceDownPrice = priceDownPrice;
            }

            public Object getPriceDownAmount() {
                return priceDownAmount;
            }

            public void setPriceDownAmount(Object priceDownAmount) {
                this.priceDownAmount = priceDownAmount;
            }

            public Object getUndersignedQuantity() {
                return undersignedQuantity;
            }

            public void setUndersignedQuantity(Object undersignedQuantity) {
                this.undersignedQuantity = undersignedQuantity;
            }

            public Object getUndersignedAmount() {
                return undersignedAmount;
            }

            public void setUndersignedAmount(Object undersignedAmount) {
                this.undersignedAmount = undersignedAmount;
            }

            public int getUnitFlag() {
                return unitFlag;
            }

            public void setUnitFlag(int unitFlag) {
                this.unitFlag = unitFlag;
            }

            public int getRequirementFlag() {
                return requirementFlag;
            }

            public void setRequirementFlag(int requirementFlag) {
                this.requirementFlag = requirementFlag;
            }

            public Object getTransportAdditionalPrice() {
                return transportAdditionalPrice;
            }

            public void setTransportAdditionalPrice(Object transportAdditionalPrice) {
                this.transportAdditionalPrice = transportAdditionalPrice;
            }

            public Object getTransportAdditionalAmount() {
                return transportAdditionalAmount;
            }

            public void setTransportAdditionalAmount(Object transportAdditionalAmount) {
                this.transportAdditionalAmount = transportAdditionalAmount;
            }

            public Object getTransportDistancePrice() {
                return transportDistancePrice;
            }

            public void setTransportDistancePrice(Object transportDistancePrice) {
                this.transportDistancePrice = transportDistancePrice;
            }

            public Object getTransportDistanceAmount() {
                return transportDistanceAmount;
            }

            public void setTransportDistanceAmount(Object transportDistanceAmount) {
                this.transportDistanceAmount = transportDistanceAmount;
            }

            public String getValuationAreaType() {
                return valuationAreaType;
            }

            public void setValuationAreaType(String valuationAreaType) {
                this.valuationAreaType = valuationAreaType;
            }

            public Object getDeliveryFlag() {
                return deliveryFlag;
            }

            public void setDeliveryFlag(Object deliveryFlag) {
                this.deliveryFlag = deliveryFlag;
            }

            public int getDetailId() {
                return detailId;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public Object getProductionLogList() {
                return productionLogList;
            }

            public void setProductionLogList(Object productionLogList) {
                this.productionLogList = productionLogList;
            }

            public Object getExternalOrderCode() {
                return externalOrderCode;
            }

            public void setExternalOrderCode(Object externalOrderCode) {
                this.externalOrderCode = externalOrderCode;
            }

            public int getExternalSyncStatus() {
                return externalSyncStatus;
            }

            public void setExternalSyncStatus(int externalSyncStatus) {
                this.externalSyncStatus = externalSyncStatus;
            }

            public double getOriginAmount() {
                return originAmount;
            }

            public void setOriginAmount(double originAmount) {
                this.originAmount = originAmount;
            }

            public double getAdditionalPrice() {
                return additionalPrice;
            }

            public void setAdditionalPrice(double additionalPrice) {
                this.additionalPrice = additionalPrice;
            }

            public double getAdditionalAmount() {
                return additionalAmount;
            }

            public void setAdditionalAmount(double additionalAmount) {
                this.additionalAmount = additionalAmount;
            }

            public long getVersion() {
                return version;
            }

            public void setVersion(long version) {
                this.version = version;
            }

            public Object getTestOrderFlag() {
                return testOrderFlag;
            }

            public void setTestOrderFlag(Object testOrderFlag) {
                this.testOrderFlag = testOrderFlag;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getErrorMessage() {
                return errorMessage;
            }

            public void setErrorMessage(Object errorMessage) {
                this.errorMessage = errorMessage;
            }

            public String getPoNo() {
                return poNo;
            }

            public void setPoNo(String poNo) {
                this.poNo = poNo;
            }

            public String getArticleNumber() {
                return articleNumber;
            }

            public void setArticleNumber(String articleNumber) {
                this.articleNumber = articleNumber;
            }

            public String getDeliveryRequirement() {
                return deliveryRequirement;
            }

            public void setDeliveryRequirement(String deliveryRequirement) {
                this.deliveryRequirement = deliveryRequirement;
            }

            public Object getPatchType() {
                return patchType;
            }

            public void setPatchType(Object patchType) {
                this.patchType = patchType;
            }

            public Object getPatchOldOrderProductId() {
                return patchOldOrderProductId;
            }

            public void setPatchOldOrderProductId(Object patchOldOrderProductId) {
                this.patchOldOrderProductId = patchOldOrderProductId;
            }

            public int getPiecePriceAccuracy() {
                return piecePriceAccuracy;
            }

            public void setPiecePriceAccuracy(int piecePriceAccuracy) {
                this.piecePriceAccuracy = piecePriceAccuracy;
            }

            public Object getMarkupAmount() {
                return markupAmount;
            }

            public void setMarkupAmount(Object markupAmount) {
                this.markupAmount = markupAmount;
            }

            public Object getMarkupText() {
                return markupText;
            }

            public void setMarkupText(Object markupText) {
                this.markupText = markupText;
            }

            public Object getReducedAmount() {
                return reducedAmount;
            }

            public void setReducedAmount(Object reducedAmount) {
                this.reducedAmount = reducedAmount;
            }

            public Object getReducedText() {
                return reducedText;
            }

            public void setReducedText(Object reducedText) {
                this.reducedText = reducedText;
            }

            public double getAdditionalPiecePrice() {
                return additionalPiecePrice;
            }

            public void setAdditionalPiecePrice(double additionalPiecePrice) {
                this.additionalPiecePrice = additionalPiecePrice;
            }

            public Object getOriginalOrderProductAmount() {
                return originalOrderProductAmount;
            }

            public void setOriginalOrderProductAmount(Object originalOrderProductAmount) {
                this.originalOrderProductAmount = originalOrderProductAmount;
            }

            public double getProcessCost() {
                return processCost;
            }

            public void setProcessCost(double processCost) {
                this.processCost = processCost;
            }

            public int getLayerNum() {
                return layerNum;
            }

            public void setLayerNum(int layerNum) {
                this.layerNum = layerNum;
            }

            public Object getOrderProductRuleChangeAmountList() {
                return orderProductRuleChangeAmountList;
            }

            public void setOrderProductRuleChangeAmountList(Object orderProductRuleChangeAmountList) {
                this.orderProductRuleChangeAmountList = orderProductRuleChangeAmountList;
            }

            /**
             * Ordinary double field despite its position after the accessors, and it defaults to
             * 0.0.
             */
            private double unshippedQuantity;

        }
    }
}
