/*
 * Holds the details of one requirement as parsed from a response. These include order and seller
 * identifiers, timing strings, three yes/no options, a consignee, price rules, materials and
 * related base papers. Nested static classes carry the consignee, each material and each base
 * paper, and the outer class only stores them through getters and setters. The only logic sits in
 * MaterialsBean: hasLimit reads the lower-limit text and treats a missing value or a zero upper
 * bound as no limit. Each material also keeps a selection flag beside its parsed fields, so a list
 * can mark chosen materials on the same objects.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.zalsabex.three.utils.StringUtils;

import java.util.List;

/**
 * 需求的详情数据bean
 */
public class QuotationsDetailsBean {
    private String requirementOrderId;
    private String sellerEnterpriseId;
    private String supplierName;
    private String address;
    private String groupEndTime;//报价倒计时的时间
    private String updateTime;//更新时间
    /**
     * The three flags are primitives, so each reads false when the data leaves it out.
     */
    private boolean logisticsFlag;//是否需要物流
    private boolean calcPriceFlag;//是否计价
    private boolean stevedoreFlag;//是否装卸货
    private ConsigneeBean consignee;//收货信息
    private String content;
    /**
     * None of the lists is defaulted, so each getter returns null when the data had no such list.
     */
    private List<String> priceRules;
    private List<MaterialsBean> materials;
    private List<RelationBasePapersBean> relationBasePapers;

    /**
     * These four are public fields, read and written directly rather than through accessors,
     * unlike the private fields above.
     */
    public String effectiveTime;
    public String releaseText;
    public String type;
    public String sellerName;

    public List<String> getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(List<String> priceRules) {
        this.priceRules = priceRules;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public String getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(String sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isLogisticsFlag() {
        return logisticsFlag;
    }

    public boolean isCalcPriceFlag() {
        return calcPriceFlag;
    }

    public void setCalcPriceFlag(boolean calcPriceFlag) {
        this.calcPriceFlag = calcPriceFlag;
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

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public List<RelationBasePapersBean> getRelationBasePapers() {
        return relationBasePapers;
    }

    public void setRelationBasePapers(List<RelationBasePapersBean> relationBasePapers) {
        this.relationBasePapers = relationBasePapers;
    }

    /**
     * Contact and address for receiving the goods, reached through the outer consignee field; all
     * four values are plain strings with no checks.
     */
    public static class ConsigneeBean {

        private String consigneeAddressId;
        private String name;
        private String phone;
        private String address;

        public String getConsigneeAddressId() {
            return consigneeAddressId;
        }

        public void setConsigneeAddressId(String consigneeAddressId) {
            this.consigneeAddressId = consigneeAddressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }

    /**
     * Numeric values such as monthlySalePrice and lowerLimitNumber stay strings here. Only
     * hasLimit interprets one of them, and it reads lowerLimitNumberText rather than
     * lowerLimitNumber.
     */
    public static class MaterialsBean {
        private String requirementMaterialId;
        private String materialCode;
        private String corrugatedType;
        private String monthlySalePrice;
        private String areaUnit;
        private String limitUnit;
        private String lowerLimitNumber;
        private String lowerLimitNumberText;
        private boolean frequentFlag;
        private List<String> weights;

        public List<String> getWeights() {
            return weights;
        }

        public void setWeights(List<String> weights) {
            this.weights = weights;
        }

        public boolean isFrequentFlag() {
            return frequentFlag;
        }

        public void setFrequentFlag(boolean frequentFlag) {
            this.frequentFlag = frequentFlag;
        }

        public String getLowerLimitNumberText() {
            return lowerLimitNumberText;
        }

        public void setLowerLimitNumberText(String lowerLimitNumberText) {
            this.lowerLimitNumberText = lowerLimitNumberText;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }

        private String corrugatedTypeImg;//缩略图

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Starts false on each new instance and changes only through setSelect.
         */
        private boolean isSelect;//是否选中

        public String getRequirementMaterialId() {
            return requirementMaterialId;
        }

        public void setRequirementMaterialId(String requirementMaterialId) {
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

        public String getMonthlySalePrice() {
            return monthlySalePrice;
        }

        public void setMonthlySalePrice(String monthlySalePrice) {
            this.monthlySalePrice = monthlySalePrice;
        }

        public String getLowerLimitNumber() {
            return lowerLimitNumber;
        }

        public void setLowerLimitNumber(String lowerLimitNumber) {
            this.lowerLimitNumber = lowerLimitNumber;
        }

        public String getAreaUnit() {
            return areaUnit;
        }

        public void setAreaUnit(String areaUnit) {
            this.areaUnit = areaUnit;
        }

        public String getLimitUnit() {
            return limitUnit;
        }

        public void setLimitUnit(String limitUnit) {
            this.limitUnit = limitUnit;
        }

        /**
         * True only when the text is non-empty and isZeroValue rejects it. For example, null, ""
         * and "0" give false, "10~0" gives false because only the part after the tilde is checked,
         * and "10~50" gives true.
         */
        public boolean hasLimit() {
            return !TextUtils.isEmpty(lowerLimitNumberText)
                    && !isZeroValue(lowerLimitNumberText);
        }

        /**
         * For a range written as low~high, only the high part decides; a plain value is parsed
         * whole. Empty input counts as zero here as well as in hasLimit's own check.
         */
        private boolean isZeroValue(String value) {
            if (TextUtils.isEmpty(value)) {
                return true;
            } else {
                if (value.contains("~")) {
                    try {
                        // A tilde has no special meaning in the split pattern. "5~".split("~")
                        // drops the trailing empty part and yields one element, so [1] throws, the
                        // catch returns false, and hasLimit reports a limit.
                        return StringUtils.parseDouble(value.split("~")[1]) == 0;
                    } catch (Exception e) {
                        //ignored
                        return false;
                    }
                } else {
                    // A non-range value is not wrapped in the catch used for ranges, so whatever
                    // parseDouble does with non-numeric text decides the result here.
                    return StringUtils.parseDouble(value) == 0d;
                }
            }
        }
    }

    /**
     * A base paper tied to the requirement: code, description and weight, kept as plain strings
     * with no parsing in this class.
     */
    public static class RelationBasePapersBean {
        private String code;
        private String description;
        private String weight;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

}
