/*
 * Holds a quotation's data: start and end dates and times, order and update time text, an order
 * type, logistics and stevedore flags, and three material lists. The base-paper and material lists
 * use OfferMaterialBean. Frequent materials use the nested FrequentMaterialsDTO, which carries a
 * numeric price and minimum sale quantity instead of strings. No accessor validates or converts
 * anything, and toString builds a one-line text of most fields.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class QuotationsNewBean {
    /**
     * The *Str fields sit beside the raw date and time fields. Nothing here derives one from the
     * other, so each must be filled on its own by the data source or a caller.
     */
    private String orderDateStr;
    private String orderTimeStr;
    private String updateTimeStr;
    /**
     * basepaperInfos and materialInfos share the element type OfferMaterialBean, so code that
     * walks both can treat their rows alike.
     */
    private List<OfferMaterialBean> basepaperInfos;
    private String endDate;
    private String endTime;
    private List<FrequentMaterialsDTO> frequentMaterials;
    /**
     * Both flags are primitives and read false when the data omits them.
     */
    private boolean logisticsFlag;
    private List<OfferMaterialBean> materialInfos;
    private String requirementOrderType;
    private String startDate;
    private String startTime;
    private boolean stevedoreFlag;
    /**
     * updateTime and updateTimeStr have separate setters; changing one leaves the other as it was.
     */
    private String updateTime;

    public String getOrderDateStr() {
        return orderDateStr;
    }

    public void setOrderDateStr(String orderDateStr) {
        this.orderDateStr = orderDateStr;
    }

    public String getOrderTimeStr() {
        return orderTimeStr;
    }

    public void setOrderTimeStr(String orderTimeStr) {
        this.orderTimeStr = orderTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public List<OfferMaterialBean> getBasepaperInfos() {
        return basepaperInfos;
    }

    public void setBasepaperInfos(List<OfferMaterialBean> basepaperInfos) {
        this.basepaperInfos = basepaperInfos;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<FrequentMaterialsDTO> getFrequentMaterials() {
        return frequentMaterials;
    }

    public void setFrequentMaterials(List<FrequentMaterialsDTO> frequentMaterials) {
        this.frequentMaterials = frequentMaterials;
    }

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
    }

    public List<OfferMaterialBean> getMaterialInfos() {
        return materialInfos;
    }

    public void setMaterialInfos(List<OfferMaterialBean> materialInfos) {
        this.materialInfos = materialInfos;
    }

    public String getRequirementOrderType() {
        return requirementOrderType;
    }

    public void setRequirementOrderType(String requirementOrderType) {
        this.requirementOrderType = requirementOrderType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isStevedoreFlag() {
        return stevedoreFlag;
    }

    public void setStevedoreFlag(boolean stevedoreFlag) {
        this.stevedoreFlag = stevedoreFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Lists are rendered through their own toString, so element text comes from each element's
        // class. FrequentMaterialsDTO does not override toString, so its entries print as class
        // name and hash. A null string field prints as, for example, endDate='null', the same as
        // the literal text null.
        return "QuotationsNewBean{" +
                "basepaperInfos=" + basepaperInfos +
                ", endDate='" + endDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", frequentMaterials=" + frequentMaterials +
                ", logisticsFlag=" + logisticsFlag +
                ", materialInfos=" + materialInfos +
                ", requirementOrderType='" + requirementOrderType + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", stevedoreFlag=" + stevedoreFlag +
                ", updateTime='" + updateTime + '\'' +
                ", updateTimeStr='" + updateTimeStr + '\'' +
                ", orderTimeStr='" + orderTimeStr + '\'' +
                '}';
    }

    /**
     * One frequently bought material. price and minSaleQuantity are primitives, so an absent value
     * reads as 0 rather than null, and a zero price cannot be told apart from a missing one.
     */
    public static class FrequentMaterialsDTO {
        private String corrugatedType;
        private String materialCode;
        private int minSaleQuantity;
        private String minSaleUnit;
        private double price;

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public int getMinSaleQuantity() {
            return minSaleQuantity;
        }

        public void setMinSaleQuantity(int minSaleQuantity) {
            this.minSaleQuantity = minSaleQuantity;
        }

        public String getMinSaleUnit() {
            return minSaleUnit;
        }

        public void setMinSaleUnit(String minSaleUnit) {
            this.minSaleUnit = minSaleUnit;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
