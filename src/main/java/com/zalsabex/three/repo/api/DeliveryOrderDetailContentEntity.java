/*
 * Represents one row of a multi-type list for a delivery order's detail, with getItemType
 * returning currentType so the list adapter can choose a layout per row. One class carries the
 * fields for all three row types: order code, product entry and driver details. A row can
 * therefore leave the fields it does not use at null or 0.
 */
package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeliveryOrderDetailContentEntity implements MultiItemEntity {
    public static final int TYPE_ORDER_ID = 0;
    public static final int TYPE_ORDER_CONTENT = 1;
    public static final int TYPE_ORDER_DRIVER_INFO = 2;
    /**
     * Defaults to 0, the same value as TYPE_ORDER_ID, so a row whose type is never set is reported
     * as an order-id row.
     */
    private int currentType;
    // 发货单号
    private String orderDeliveryCode;
    private String driver;
    private String driverPhoneNumber;
    private String truckNumber;
    // 收货状态
    private int receiptStatus;
    private DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean orderProduct;

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public String getOrderDeliveryCode() {
        return orderDeliveryCode;
    }

    public void setOrderDeliveryCode(String orderDeliveryCode) {
        this.orderDeliveryCode = orderDeliveryCode;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean getOrderProduct() {
        return orderProduct;
    }

    public void setOrderProduct(DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean orderProduct) {
        this.orderProduct = orderProduct;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Returns the stored type as is, so values outside the three constants pass through unchecked.
     */
    @Override
    public int getItemType() {
        return currentType;
    }
}
