/*
 * Carries a paper material listing: requirement order fields, a lower limit given as a number plus
 * a type string, timing and release text, and two material lists. materials holds the
 * MaterialsBean entries defined below, while frequentlyPurchasedMaterials reuses
 * BasicsQuoationBean.Material, so the two lists hold different types. The class has only getters
 * and setters, and each list is stored and returned as the same reference, so edits to a returned
 * list show through the bean.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class PaperCommMaterialBean {

    private int requirementOrderId;
    /**
     * A raw int; nothing here restricts its values.
     */
    private int requirementFlag;
    /**
     * Read together with lowerLimitType, but the bean does not check that the two match. For
     * example, it will hold 0.0 with a null type when neither was set.
     */
    private double lowerLimitNumber;
    private String lowerLimitType;
    private String effectiveTime;
    private String updateTime;
    private String releaseText;
    private List<MaterialsBean> materials;
    private List<BasicsQuoationBean.Material> frequentlyPurchasedMaterials;

    public int getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setRequirementOrderId(int requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public int getRequirementFlag() {
        return requirementFlag;
    }

    public void setRequirementFlag(int requirementFlag) {
        this.requirementFlag = requirementFlag;
    }

    public double getLowerLimitNumber() {
        return lowerLimitNumber;
    }

    public void setLowerLimitNumber(double lowerLimitNumber) {
        this.lowerLimitNumber = lowerLimitNumber;
    }

    public String getLowerLimitType() {
        return lowerLimitType;
    }

    public void setLowerLimitType(String lowerLimitType) {
        this.lowerLimitType = lowerLimitType;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getReleaseText() {
        return releaseText;
    }

    public void setReleaseText(String releaseText) {
        this.releaseText = releaseText;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    /**
     * Stores the caller's list itself. null is accepted, and getMaterials then returns null, so
     * callers that iterate it must check for that first.
     */
    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public List<BasicsQuoationBean.Material> getFrequentlyPurchasedMaterials() {
        return frequentlyPurchasedMaterials;
    }

    public void setFrequentlyPurchasedMaterials(List<BasicsQuoationBean.Material> frequentlyPurchasedMaterials) {
        this.frequentlyPurchasedMaterials = frequentlyPurchasedMaterials;
    }

    /**
     * One paper material entry: descriptive text, an image URL, numeric loss, weight, price and
     * processing cost, plus flags and base-paper identifiers kept as Strings. Every field has its
     * own getter and setter.
     */
    public static class MaterialsBean {

        private String materialDesc;
        private String paperImageUrl;
        private double loss;
        private String papers;
        private int weight;
        /**
         * price is a double and priceText is a separate String. Setting one never updates the
         * other.
         */
        private double price;
        private String frequentFlag;
        private String paperType;
        private String priceText;
        private String basepaperConfigId;

        private String basepaperCode;

        /**
         * processCost defaults to 0.0 when it is never set, as loss and price do, so an unset
         * value reads the same as a real zero.
         */
        private double processCost;

        public String getBasepaperConfigId() {
            return basepaperConfigId;
        }

        public void setBasepaperConfigId(String basepaperConfigId) {
            this.basepaperConfigId = basepaperConfigId;
        }

        public String getBasepaperCode() {
            return basepaperCode;
        }

        public void setBasepaperCode(String basepaperCode) {
            this.basepaperCode = basepaperCode;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getMaterialDesc() {
            return materialDesc;
        }

        public void setMaterialDesc(String materialDesc) {
            this.materialDesc = materialDesc;
        }

        public double getProcessCost() {
            return processCost;
        }

        public void setProcessCost(double processCost) {
            this.processCost = processCost;
        }

        public double getLoss() {
            return loss;
        }

        public void setLoss(double loss) {
            this.loss = loss;
        }

        public String getPapers() {
            return papers;
        }

        public void setPapers(String papers) {
            this.papers = papers;
        }

        public String getFrequentFlag() {
            return frequentFlag;
        }

        public void setFrequentFlag(String frequentFlag) {
            this.frequentFlag = frequentFlag;
        }

        public String getPaperType() {
            return paperType;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public String getPaperImageUrl() {
            return paperImageUrl;
        }

        /**
         * The parameter is named paperImagesUrl but is stored in paperImageUrl, the field that
         * getPaperImageUrl returns.
         */
        public void setPaperImageUrl(String paperImagesUrl) {
            this.paperImageUrl = paperImagesUrl;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }
    }
}
