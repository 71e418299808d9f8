/*
 * Holds an order message and the orders it concerns. OrderInfoBean serves both as such an order
 * and as a row of a multi-type adapter list. Its setters let a screen build head, line title and
 * separator rows, copying message fields such as time, delivery code and driver phone into them.
 * getItemType returns the row kind, which chooses how each row is shown.
 */
package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An order message: its type (1 scheduled, 2 delivered, else withdrawn), time, delivery code,
 * driver phone and the orders it is about.
 */
public class OrderMsgBean {
    /**
     * The message kind: 1 scheduled, 2 delivered, and any other value withdrawn.
     */
    private int type;
    private String recordTime;
    private String deliveryCode;
    private String driverPhone;
    /**
     * The orders carried by the message, which a detail screen turns into rows.
     */
    private List<OrderInfoBean> details;

    public int getType() {
        return type;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public List<OrderInfoBean> getDetails() {
        return details;
    }

    /**
     * An order of the message, or a row the detail screen makes from them: type 0 head, 1 line
     * title, 2 order, 3 separator. orderType 0 is an online order.
     */
    public static class OrderInfoBean implements MultiItemEntity {
        /**
         * The row kind that getItemType returns. It is not the same as msgType, which holds the
         * message kind copied from the outer bean.
         */
        private int type;
        /**
         * Copies the outer message type onto a row, so a row can be shown by message kind without
         * a link back to its message.
         */
        private int msgType;
        /**
         * Set on line title rows to name the production line the following orders belong to.
         */
        private String productionLine;
        private String size;
        private String recordTime;
        private String deliveryCode;
        private String driverPhone;
        /**
         * Only 0 means an online order, and every other value is not one.
         */
        private int orderType;
        private String orderId;
        private String orderProductId;
        private String orderCode;
        private String materialCode;
        private String corrugatedType;
        private String quantity;
        /**
         * A string beside quantity, for the amount arranged out of the amount ordered.
         */
        private String arrangeQuantity;
        private String cartonSize;
        private String lineSize;
        private String receiveTime;

        /**
         * Required by MultiItemEntity. The adapter picks the row layout from this value, so a row
         * left at the default type 0 is shown as a head.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public String getProductionLine() {
            return productionLine;
        }

        public void setProductionLine(String productionLine) {
            this.productionLine = productionLine;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getArrangeQuantity() {
            return arrangeQuantity;
        }

        public String getCartonSize() {
            return cartonSize;
        }

        public String getLineSize() {
            return lineSize;
        }

        public String getReceiveTime() {
            return receiveTime;
        }
    }
}
