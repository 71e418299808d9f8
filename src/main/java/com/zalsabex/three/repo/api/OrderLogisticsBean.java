/*
 * Holds delivery data for an order: a Meta block of quantity totals and a list of ListBean
 * deliveries, each of which can hold DeliveryDetailListBean lines. Detail lines reuse
 * OrderListBean.CartonParamBean for carton dimensions. Unlike OrderListBean, no list here has a
 * default, so getList, getResourceIdList and getDeliveryDetailList return null until a list is
 * set. Two detail getters parse stored strings into numbers and throw on text that is not a plain
 * integer.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import java.util.List;

public class OrderLogisticsBean {

    /**
     * Only a getter exists, so the value stays false unless the field is filled by something other
     * than this class's methods.
     */
    private boolean lwReversion;
    /**
     * Null until filled, and there is no setter, so callers must check for null before reading its
     * totals.
     */
    private Meta meta;
    private List<ListBean> list;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Quantity totals as ints, each 0 by default, plus the product code they belong to; every
     * member is read through a getter only.
     */
    public static class Meta {
        private int totalOrderQuantity;
        private int totalDeliveryQuantity;
        private int totalWaitDeliveryQuantity;
        private int totalActReceiptQuantity;
        private String orderProductCode;

        public int getTotalOrderQuantity() {
            return totalOrderQuantity;
        }

        public int getTotalDeliveryQuantity() {
            return totalDeliveryQuantity;
        }

        public int getTotalWaitDeliveryQuantity() {
            return totalWaitDeliveryQuantity;
        }

        public int getTotalActReceiptQuantity() {
            return totalActReceiptQuantity;
        }

        public String getOrderProductCode() {
            return orderProductCode;
        }
    }

    /**
     * One delivery. It holds truck, driver and time text for the whole delivery, and each
     * DeliveryDetailListBean has its own driver, truck and delivery code fields; the two sets are
     * stored separately and nothing here keeps them equal.
     */
    public static class ListBean {
        private String orderDeliveryId;
        /**
         * Holds Strings here, while OrderListBean.OrderBean keeps Integer ids, so the two lists
         * cannot be swapped without conversion.
         */
        private List<String> resourceIdList;
        private String orderDeliveryCode;
        private String truckNumber;
        private String driver;
        private String driverPhone;
        private String deliveryTimeText;
        private String receiptStatusText;
        private String receiveTimeText;
        /**
         * No default value, so this is null until setDeliveryDetailList is called or the field is
         * filled; check for null before iterating.
         */
        private List<DeliveryDetailListBean> deliveryDetailList;


        public String getTruckNumber() {
            return truckNumber;
        }

        public void setTruckNumber(String truckNumber) {
            this.truckNumber = truckNumber;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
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

        public String getDeliveryTimeText() {
            return deliveryTimeText;
        }

        public void setDeliveryTimeText(String deliveryTimeText) {
            this.deliveryTimeText = deliveryTimeText;
        }

        public String getReceiptStatusText() {
            return receiptStatusText;
        }

        public void setReceiptStatusText(String receiptStatusText) {
            this.receiptStatusText = receiptStatusText;
        }

        public String getReceiveTimeText() {
            return receiveTimeText;
        }

        public void setReceiveTimeText(String receiveTimeText) {
            this.receiveTimeText = receiveTimeText;
        }

        public String getOrderDeliveryId() {
            return orderDeliveryId;
        }

        public void setOrderDeliveryId(String orderDeliveryId) {
            this.orderDeliveryId = orderDeliveryId;
        }

        public List<String> getResourceIdList() {
            return resourceIdList;
        }

        public void setResourceIdList(List<String> resourceIdList) {
            this.resourceIdList = resourceIdList;
        }

        public List<DeliveryDetailListBean> getDeliveryDetailList() {
            return deliveryDetailList;
        }

        public void setDeliveryDetailList(List<DeliveryDetailListBean> deliveryDetailList) {
            this.deliveryDetailList = deliveryDetailList;
        }

        /**
         * One line within a delivery. Quantities are stored as Strings. receivedQuantity and
         * deliveryQuantity have no setters and are exposed only as parsed Integers, while the
         * other quantities are returned as stored.
         */
        public static class DeliveryDetailListBean {
            private String detailId;
            private String corrugatedTypeImg;
            private String materialCode;
            private String corrugatedType;
            private String sizeX;
            private String sizeY;
            private String quantity;
            private String waitDeliveryQuantity;
            private String accumulatedReceivedQuantity;
            private String deliveryQuantity;
            private String receivedQuantity;
            private String driver;
            private String driverPhone;
            private String truckNumber;
            /**
             * A String here, while OrderBean.unitFlag is an int; the getter and setter keep this
             * field's spelling.
             */
            private String unitFalg;
            private String orderDeliveryCode;
            private String receiptStatusText;
            private String transactionPrice;
            private String actReceiptArea;
            private String deliverArea;
            /**
             * Typed as the inner class OrderListBean.CartonParamBean, so creating one to set here
             * needs an OrderListBean instance to attach it to.
             */
            private OrderListBean.CartonParamBean cartonParam;
            private String width;
            /**
             * Unlike OrderBean.getDoorWidth, getDoorWidth here returns the stored value with no
             * fallback to width, so it can be null or empty.
             */
            private String doorWidth;
            private String doorWidthOrder;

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

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            /**
             * Returned as stored, without the "0.00" fallback that OrderBean.getTransactionPrice
             * applies.
             */
            public String getTransactionPrice() {
                return transactionPrice;
            }

            public void setTransactionPrice(String transactionPrice) {
                this.transactionPrice = transactionPrice;
            }

            public OrderListBean.CartonParamBean getCartonParam() {
                return cartonParam;
            }

            public void setCartonParam(OrderListBean.CartonParamBean cartonParam) {
                this.cartonParam = cartonParam;
            }

            public String getActReceiptArea() {
                return actReceiptArea;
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

            public String getReceiptStatusText() {
                return receiptStatusText;
            }

            public void setReceiptStatusText(String receiptStatusText) {
                this.receiptStatusText = receiptStatusText;
            }

            public String getTruckNumber() {
                return truckNumber;
            }

            public void setTruckNumber(String truckNumber) {
                this.truckNumber = truckNumber;
            }

            public String getDriver() {
                return driver;
            }

            public void setDriver(String driver) {
                this.driver = driver;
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

            public String getSizeX() {
                return sizeX;
            }

            public void setSizeX(String sizeX) {
                this.sizeX = sizeX;
            }

            public String getCorrugatedTypeImg() {
                return corrugatedTypeImg;
            }

            public void setCorrugatedTypeImg(String corrugatedTypeImg) {
                this.corrugatedTypeImg = corrugatedTypeImg;
            }

            public String getCorrugatedType() {
                return corrugatedType;
            }

            public void setCorrugatedType(String corrugatedType) {
                this.corrugatedType = corrugatedType;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getWaitDeliveryQuantity() {
                return waitDeliveryQuantity;
            }

            public void setWaitDeliveryQuantity(String waitDeliveryQuantity) {
                this.waitDeliveryQuantity = waitDeliveryQuantity;
            }

            public String getUnitFalg() {
                return unitFalg;
            }

            public void setUnitFalg(String unitFalg) {
                this.unitFalg = unitFalg;
            }

            public String getAccumulatedReceivedQuantity() {
                return accumulatedReceivedQuantity;
            }

            public void setAccumulatedReceivedQuantity(String accumulatedReceivedQuantity) {
                this.accumulatedReceivedQuantity = accumulatedReceivedQuantity;
            }

            /**
             * Returns 0 when the stored string is null or has length zero, else Integer.parseInt
             * of it. Example: "7" gives 7 and "" gives 0, while " 7", "7.0" or a value beyond int
             * range throws NumberFormatException. The result is autoboxed from an int, so it is
             * never null.
             */
            public Integer getReceivedQuantity() {
                return TextUtils.isEmpty(receivedQuantity) ? 0 : Integer.parseInt(receivedQuantity);
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            /**
             * Same parsing rule as getReceivedQuantity: null or "" gives 0, "25" gives 25, and any
             * text that is not a plain int throws NumberFormatException.
             */
            public Integer getDeliveryQuantity() {
                return TextUtils.isEmpty(deliveryQuantity) ? 0 : Integer.parseInt(deliveryQuantity);
            }

            public String getMaterialCode() {
                return materialCode;
            }

            public void setMaterialCode(String materialCode) {
                this.materialCode = materialCode;
            }

            public String getSizeY() {
                return sizeY;
            }

            public void setSizeY(String sizeY) {
                this.sizeY = sizeY;
            }
        }
    }

}
