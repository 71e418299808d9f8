/*
 * Row model for a multi-type list. One class carries the fields for header, content and footer
 * rows, and getItemType returns the type fixed in the constructor or later changed by setType, so
 * an adapter from the BaseRecyclerViewAdapterHelper library can pick the row layout. Most members
 * are plain getters and setters over nullable strings, boxed Integers and int totals, and no field
 * is checked against the row type. The one derived value is getActReceiptArea, which turns a
 * missing area into "0".
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * MultiItemEntity only requires getItemType, and the library groups rows by that int, so
 * TYPE_TITLE, TYPE_CONTENT and TYPE_BOTTOM must stay distinct from each other.
 */
public class LogisticsSelfBean implements MultiItemEntity {
    //title
    public static final int TYPE_TITLE = 1;
    //内容
    public static final int TYPE_CONTENT = 2;
    //脚
    public static final int TYPE_BOTTOM = 3;

    /**
     * Stored exactly as given, possibly null or empty; only the getter substitutes "0", and the
     * field itself keeps the raw value.
     */
    private String actReceiptArea;

    /**
     * Widths are kept as text, with no parsing or unit handling here, so callers convert them
     * themselves.
     */
    private String width;
    private String doorWidth;
    private String doorWidthOrder;

    private String deliverArea;
    private String transactionPrice;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getDoorWidth() {
        return doorWidth;
    }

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
     * Nested parameter object reused from OrderListBean; the getter returns the same reference, so
     * changes made to it show through this bean.
     */
    private OrderListBean.CartonParamBean cartonParam;
    public OrderListBean.CartonParamBean getCartonParam() {
        return cartonParam;
    }

    public void setCartonParam(OrderListBean.CartonParamBean cartonParam) {
        this.cartonParam = cartonParam;
    }
    /**
     * TextUtils.isEmpty is true for both null and "", so each comes back as "0": null → "0", "" →
     * "0", "12.5" → "12.5". A blank string such as " " is not empty and is returned unchanged.
     */
    public String getActReceiptArea() {
        return TextUtils.isEmpty(actReceiptArea)?"0":actReceiptArea;
    }

    public void setActReceiptArea(String actReceiptArea) {
        this.actReceiptArea = actReceiptArea;
    }

    public String getDeliverArea() {
        return deliverArea;
    }

    public void setDeliverArea(String deliverArea) {
        this.deliverArea = deliverArea;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    /**
     * Primitive totals default to 0 when never set, so a missing total reads the same as a real
     * zero.
     */
    private int totalOrderQuantity;
    public int getTotalOrderQuantity() {
        return totalOrderQuantity;
    }

    public void setTotalOrderQuantity(int totalOrderQuantity) {
        this.totalOrderQuantity = totalOrderQuantity;
    }

    private int totalDeliveryQuantity;
    public int getTotalDeliveryQuantity() {
        return totalDeliveryQuantity;
    }

    public void setTotalDeliveryQuantity(int totalDeliveryQuantity) {
        this.totalDeliveryQuantity = totalDeliveryQuantity;
    }

    private int totalWaitDeliveryQuantity;
    public int getTotalWaitDeliveryQuantity() {
        return totalWaitDeliveryQuantity;
    }

    public void setTotalWaitDeliveryQuantity(int totalWaitDeliveryQuantity) {
        this.totalWaitDeliveryQuantity = totalWaitDeliveryQuantity;
    }

    private int totalActReceiptQuantity;
    public int getTotalActReceiptQuantity() {
        return totalActReceiptQuantity;
    }

    public void setTotalActReceiptQuantity(int totalActReceiptQuantity) {
        this.totalActReceiptQuantity = totalActReceiptQuantity;
    }

    /**
     * 订单编号
     */
    private String orderProductCode;

    public String getOrderProductCode() {
        return orderProductCode;
    }

    public void setOrderProductCode(String orderProductCode) {
        this.orderProductCode = orderProductCode;
    }

    private String truckNumber;

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }
    private String driver;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    private String driverPhone;
    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    private String orderDeliveryCode;
    public String getOrderDeliveryCode() {
        return orderDeliveryCode;
    }

    public void setOrderDeliveryCode(String orderDeliveryCode) {
        this.orderDeliveryCode = orderDeliveryCode;
    }

    /**
     * The same list object is stored and returned, so edits made through either side are shared.
     */
    private List<String> resourceIdList;
    public List<String> getResourceIdList() {
        return resourceIdList;
    }

    public void setResourceIdList(List<String> resourceIdList) {
        this.resourceIdList = resourceIdList;
    }



    /**
     * This is the only constructor, so every instance gets a row type. Pass TYPE_TITLE,
     * TYPE_CONTENT or TYPE_BOTTOM, because any other int is handed back by getItemType unchanged.
     */
    public LogisticsSelfBean(int type) {
        this.type = type;
    }

    /**
     * Row kind reported by getItemType; setType can replace it after construction, which changes
     * what getItemType reports.
     */
    private int type;
    private String receiptStatusText;
    private String corrugatedType;

    public String getCorrugatedTypeImg() {
        return corrugatedTypeImg;
    }

    public void setCorrugatedTypeImg(String corrugatedTypeImg) {
        this.corrugatedTypeImg = corrugatedTypeImg;
    }

    private String corrugatedTypeImg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReceiptStatusText() {
        return receiptStatusText;
    }

    public void setReceiptStatusText(String receiptStatusText) {
        this.receiptStatusText = receiptStatusText;
    }


    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public void setDeliveryTimeText(String deliveryTimeText) {
        this.deliveryTimeText = deliveryTimeText;
    }

    private String deliveryTimeText;

    private String orderDeliveryId;

    public String getOrderDeliveryId() {
        return orderDeliveryId;
    }

    public void setOrderDeliveryId(String orderDeliveryId) {
        this.orderDeliveryId = orderDeliveryId;
    }

    private String receiveTimeText;

    public String getReceiveTimeText() {
        return receiveTimeText;
    }

    public void setReceiveTimeText(String receiveTimeText) {
        this.receiveTimeText = receiveTimeText;
    }

    private String sizeY;

    public String getSizeY() {
        return sizeY;
    }

    public void setSizeY(String sizeY) {
        this.sizeY = sizeY;
    }

    /**
     * Boxed, so null means no value; unboxing it into an int, for example in arithmetic, throws
     * NullPointerException when it is unset.
     */
    private Integer deliveryQuantity;

    public Integer getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(Integer deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    private String detailId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * Same null rule as deliveryQuantity: check for null before unboxing.
     */
    private Integer receivedQuantity;

    public Integer getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(Integer receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    /**
     * Kept as text, unlike the Integer received count above, so parse it before comparing or
     * summing.
     */
    private String accumulatedReceivedQuantity;

    public String getAccumulatedReceivedQuantity() {
        return accumulatedReceivedQuantity;
    }

    public void setAccumulatedReceivedQuantity(String accumulatedReceivedQuantity) {
        this.accumulatedReceivedQuantity = accumulatedReceivedQuantity;
    }

    private String unitFalg;

    public String getUnitFalg() {
        return unitFalg;
    }

    public void setUnitFalg(String unitFalg) {
        this.unitFalg = unitFalg;
    }

    /**
     * Text, while totalWaitDeliveryQuantity is a separate int; the two are not linked.
     */
    private String waitDeliveryQuantity;

    public String getWaitDeliveryQuantity() {
        return waitDeliveryQuantity;
    }

    public void setWaitDeliveryQuantity(String waitDeliveryQuantity) {
        this.waitDeliveryQuantity = waitDeliveryQuantity;
    }

    private String quantity;
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    private String materialCode;

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    private String sizeX;

    public String getSizeX() {
        return sizeX;
    }

    public void setSizeX(String sizeX) {
        this.sizeX = sizeX;
    }

    /**
     * These String totals are separate fields from the int totalDeliveryQuantity and
     * totalActReceiptQuantity, and setting one never updates another.
     */
    private String totalDeliverQuantity;
    private String totalReceivedQuantity;

    public String getTotalDeliverQuantity() {
        return totalDeliverQuantity;
    }

    public void setTotalDeliverQuantity(String totalDeliverQuantity) {
        this.totalDeliverQuantity = totalDeliverQuantity;
    }

    public String getTotalReceivedQuantity() {
        return totalReceivedQuantity;
    }

    public void setTotalReceivedQuantity(String totalReceivedQuantity) {
        this.totalReceivedQuantity = totalReceivedQuantity;
    }

    @Override
    public int getItemType() {
        return type;
    }


}
