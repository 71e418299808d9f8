/*
 * Holds a quotation detail as plain fields with getters and setters and no logic of its own: a
 * date and time window and update times kept as strings, two boolean flags, and four lists whose
 * elements all share the nested MaterialInfosBean type. Nothing is parsed, checked or derived.
 * Each setter stores the given value and each getter returns it unchanged, so a list getter hands
 * back the very list object that was set, and changes made through it show in the bean. Fields
 * never set keep Java defaults: null for strings, lists and Object, 0 for numbers, false for
 * flags.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class QuotationDetailBean {

    /**
     * The four date and time values are kept as separate text fields. No code here parses, joins
     * or orders them, so the start and end pairs are not checked against each other.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private boolean logisticsFlag;
    private boolean stevedoreFlag;
    /**
     * updateTime and updateTimeStr are independent fields, so setting one leaves the other as it
     * was.
     */
    private String updateTime;
    /**
     * This list, like the other three, is null until its setter is called, so code that iterates
     * it needs a null check first.
     */
    private List<MaterialInfosBean> frequentMaterials;
    private List<MaterialInfosBean> materialInfos;

    /**
     * orderTimeStr and orderDateStr are separate strings, and no code here combines them into one
     * timestamp.
     */
    private String orderTimeStr;
    private String updateTimeStr;
    private String orderDateStr;
    private List<MaterialInfosBean> basepaperInfos;

    /**
     * Despite the singular name, this is a list of MaterialInfosBean, the same element type as the
     * material lists, not a single value.
     */
    private List<MaterialInfosBean> requirementOrderType;

    public String getOrderDateStr() {
        return orderDateStr;
    }

    public void setOrderDateStr(String orderDateStr) {
        this.orderDateStr = orderDateStr;
    }

    public List<MaterialInfosBean> getRequirementOrderType() {
        return requirementOrderType;
    }

    public void setRequirementOrderType(List<MaterialInfosBean> requirementOrderType) {
        this.requirementOrderType = requirementOrderType;
    }

    public List<MaterialInfosBean> getBasepaperInfos() {
        return basepaperInfos;
    }

    public void setBasepaperInfos(List<MaterialInfosBean> basepaperInfos) {
        this.basepaperInfos = basepaperInfos;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        this.logisticsFlag = logisticsFlag;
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

    public List<MaterialInfosBean> getFrequentMaterials() {
        return frequentMaterials;
    }

    public void setFrequentMaterials(List<MaterialInfosBean> frequentMaterials) {
        this.frequentMaterials = frequentMaterials;
    }

    public List<MaterialInfosBean> getMaterialInfos() {
        return materialInfos;
    }

    public void setMaterialInfos(List<MaterialInfosBean> materialInfos) {
        this.materialInfos = materialInfos;
    }

    /**
     * One element type shared by all four lists of the outer bean. It carries numeric values
     * beside string forms of them, and each pair is stored apart, so setPrice does not update
     * priceStr and setSqPrice does not update sqPriceStr.
     */
    public static class MaterialInfosBean {
        private String materialCode;
        private String corrugatedType;
        private double price;
        private String priceStr;
        /**
         * The quantity and its unit text in minSaleUnit are set separately and never checked
         * together.
         */
        private double minSaleQuantity;
        private String minSaleUnit;
        /**
         * An int defaulting to 0, so an unset type reads the same as a type set to 0.
         */
        private int type;
        /**
         * Typed Object, so it can hold a value of any type, and a caller must check the runtime
         * type before casting it.
         */
        private Object recordTime;

        /**
         * Defaults to 0, so a bean whose id was never set cannot be told apart from one set to 0.
         */
        private int requirementMaterialId;

        private String sqPriceStr;

        public String getSqPriceStr() {
            return sqPriceStr;
        }

        public void setSqPriceStr(String sqPriceStr) {
            this.sqPriceStr = sqPriceStr;
        }

        private String papersStr;
        /**
         * Starts false and changes only through setSelect. Nothing here ties it to the other
         * fields.
         */
        private boolean select;
        private String papers;
        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing by the
         * caller.
         */
        private String weight;
        private String remark;
        private String basepaperCode;
        private double sqPrice;

        public String getPapersStr() {
            return papersStr;
        }

        public void setPapersStr(String papersStr) {
            this.papersStr = papersStr;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getBasepaperCode() {
            return basepaperCode;
        }

        public void setBasepaperCode(String basepaperCode) {
            this.basepaperCode = basepaperCode;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPapers() {
            return papers;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getSqPrice() {
            return sqPrice;
        }

        public void setSqPrice(double sqPrice) {
            this.sqPrice = sqPrice;
        }

        public int getRequirementMaterialId() {
            return requirementMaterialId;
        }

        public void setRequirementMaterialId(int requirementMaterialId) {
            this.requirementMaterialId = requirementMaterialId;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public double getMinSaleQuantity() {
            return minSaleQuantity;
        }

        public void setMinSaleQuantity(double minSaleQuantity) {
            this.minSaleQuantity = minSaleQuantity;
        }

        public String getMinSaleUnit() {
            return minSaleUnit;
        }

        public void setMinSaleUnit(String minSaleUnit) {
            this.minSaleUnit = minSaleUnit;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(Object recordTime) {
            this.recordTime = recordTime;
        }
    }
}
