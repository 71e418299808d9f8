/*
 * Holds one after-sale record as parsed data for display. It carries record-level times, status
 * codes and text, a content string, a picture string and a list of product lines in the nested
 * ProductsBean. Most members are plain getters and setters. A few getters normalize values
 * instead: null or empty times become "", null or empty apply quantity and amount become "0", door
 * width falls back to width, and a reason code is turned into label text. These defaults only hold
 * when callers go through the getters rather than reading fields directly.
 */
package com.zalsabex.three.order.afterSale;

import android.text.TextUtils;

import com.zalsabex.three.repo.api.SizeBean;

import java.util.List;

/**
 * Java zero-initializes fields, so status, afterSaleStatus and proprietaryFlag read as 0 and
 * lwReversion as false when never set; the meaning of these int codes is not defined here.
 */
public class AfterSaleDetailsNewBean {
    private String recordTime;
    private String processTime;
    private int status;
    private String content;
    private String pics;
    /**
     * May be null when never set; getProducts returns this reference as is, with no empty-list
     * default.
     */
    private List<ProductsBean> products;
    private int afterSaleStatus;
    private String refundProcessTime;
    private int proprietaryFlag;
    private String statusText;
    private String recordCode;
    private String orderProductCode;
    private boolean lwReversion;

    /**
     * Null and empty both come back as "", so callers can show or compare the result without a
     * null check; getRecordTime and getProcessTime follow the same rule.
     */
    public String getRefundProcessTime() {
        return TextUtils.isEmpty(refundProcessTime) ? "" : refundProcessTime;
    }

    public void setRefundProcessTime(String refundProcessTime) {
        this.refundProcessTime = refundProcessTime;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isLwReversion() {
        return lwReversion;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getOrderProductCode() {
        return orderProductCode;
    }

    public void setOrderProductCode(String orderProductCode) {
        this.orderProductCode = orderProductCode;
    }

    public int getProprietaryFlag() {
        return proprietaryFlag;
    }

    public void setProprietaryFlag(int proprietaryFlag) {
        this.proprietaryFlag = proprietaryFlag;
    }

    public String getRecordTime() {
        return  TextUtils.isEmpty(recordTime) ? "" : recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getProcessTime() {
        return TextUtils.isEmpty(processTime) ? "" : processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * One product line of the record. The first eight fields are public and can be read or written
     * directly, which bypasses the defaulting getters below; reading applyQuantity directly can
     * give null where getApplyQuantity gives "0".
     */
    public static class ProductsBean {
        public String serviceType;
        public String width;
        public String afterSaleReason;
        public String applyQuantity;
        public String applyAmount;
        public String cutNumber;
        public SizeBean.CartonParam cartonParam;
        public String productMetre;
        private String materialCode;
        private String corrugatedType;
        private String sizeX;
        private String sizeY;
        private int unitFlag;
        private int cuttingMode;
        private int lineMode;
        private int lineDepth;
        private String lineSize;
        private String transactionPrice;
        private String quantity;
        /**
         * Stored and returned by reference; may be null when never set.
         */
        private List<String> types;
        private String doorWidth;
        private String doorWidthOrder;
        private String corrugatedTypeImg;
        private String resultDesc;
        private String salesReturnAmount;
        private String salesReturnQuantity;
        private String processType;

        /**
         * Prefers doorWidth and falls back to the public width field when doorWidth is null or
         * empty, so doorWidth "" with width "1200" returns "1200". If both are empty, the result
         * is width itself, which can be null.
         */
        public String getDoorWidth() {
            return TextUtils.isEmpty(doorWidth) ? width : doorWidth;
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
         * A missing quantity reads as "0", so callers get a zero string rather than null; any
         * non-empty value, even a non-numeric one, is returned unchanged.
         */
        public String getApplyQuantity() {
            return TextUtils.isEmpty(applyQuantity) ? "0" : applyQuantity;
        }

        public void setApplyQuantity(String applyQuantity) {
            this.applyQuantity = applyQuantity;
        }

        /**
         * Same rule as getApplyQuantity: null or empty becomes "0", anything else passes through.
         */
        public String getApplyAmount() {
            return TextUtils.isEmpty(applyAmount) ? "0" : applyAmount;
        }

        public void setApplyAmount(String applyAmount) {
            this.applyAmount = applyAmount;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Returns label text, not the stored code; no getter exposes the raw code, though the
         * public field still holds it.
         */
        public String getAfterSaleReason() {
            return getAfterSaleReasonText(afterSaleReason);
        }

        /**
         * Maps exactly three codes, "1", "2" and "3", to fixed Chinese labels. Each comparison
         * puts the literal first, so a null reason falls through instead of throwing.
         */
        private String getAfterSaleReasonText(String reason) {
            if ("1".equals(reason)) {
                return "外观问题";
            } else if ("2".equals(reason)) {
                return "性能问题";
            } else if ("3".equals(reason)) {
                return "交付问题";
            }
            // Null, empty and any other code, such as "4" or " 1", give an empty label.
            return "";
        }

        public void setAfterSaleReason(String afterSaleReason) {
            this.afterSaleReason = afterSaleReason;
        }

        public String getResultDesc() {
            return resultDesc;
        }

        public void setResultDesc(String resultDesc) {
            this.resultDesc = resultDesc;
        }

        public String getSalesReturnAmount() {
            return salesReturnAmount;
        }

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public void setSalesReturnAmount(String salesReturnAmount) {
            this.salesReturnAmount = salesReturnAmount;
        }

        public String getSalesReturnQuantity() {
            return salesReturnQuantity;
        }

        public void setSalesReturnQuantity(String salesReturnQuantity) {
            this.salesReturnQuantity = salesReturnQuantity;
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

        public String getSizeX() {
            return sizeX;
        }

        public void setSizeX(String sizeX) {
            this.sizeX = sizeX;
        }

        public String getSizeY() {
            return sizeY;
        }

        public void setSizeY(String sizeY) {
            this.sizeY = sizeY;
        }

        public int getUnitFlag() {
            return unitFlag;
        }

        public void setUnitFlag(int unitFlag) {
            this.unitFlag = unitFlag;
        }

        public int getCuttingMode() {
            return cuttingMode;
        }

        public void setCuttingMode(int cuttingMode) {
            this.cuttingMode = cuttingMode;
        }

        public int getLineMode() {
            return lineMode;
        }

        public void setLineMode(int lineMode) {
            this.lineMode = lineMode;
        }

        public int getLineDepth() {
            return lineDepth;
        }

        public void setLineDepth(int lineDepth) {
            this.lineDepth = lineDepth;
        }

        public String getLineSize() {
            return lineSize;
        }

        public void setLineSize(String lineSize) {
            this.lineSize = lineSize;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }
    }

}
