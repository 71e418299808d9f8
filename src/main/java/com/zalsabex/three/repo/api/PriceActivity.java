/*
 * Describes a price offer for a requirement: seller, address, consignee, timing, ids and a list of
 * materials. Nearly every value, including prices and quantities, is kept as text. The only logic
 * is MaterialsBean.hasLimit, which decides whether a material has a non-zero lower limit by
 * reading its display text.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.zalsabex.three.utils.StringUtils;

import java.util.List;

public class PriceActivity {

    /**
     * The consignee, seller name, address and releaseText are public fields read directly, while
     * the other fields use getters and setters.
     */
    public QuotationsDetailsBean.ConsigneeBean consignee;
    public String sellerName;
    public String address;

    private String effectiveTime;
    private String groupEndTime;
    private String enterpriseId;
    public String releaseText;
    private String requirementFlag;
    private String requirementOrderId;
    private String supplierName;

    /**
     * May be null; getMaterials returns this same list, not a copy.
     */
    private List<MaterialsBean> materials;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    private String logoImg;

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getRequirementFlag() {
        return requirementFlag;
    }

    public void setRequirementFlag(String requirementFlag) {
        this.requirementFlag = requirementFlag;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    /**
     * Describes one offered material. Numeric values such as the sale price and the lower limit
     * are strings that the class does not parse, except lowerLimitNumberText in hasLimit.
     */
    public static class MaterialsBean {
        private String areaUnit;
        private String corrugatedType;
        private String corrugatedTypeImg;
        private String limitUnit;
        /**
         * Only lowerLimitNumberText, not this field, is checked by hasLimit.
         */
        private String lowerLimitNumber;
        private String lowerLimitNumberText;
        private String lowerLimitType;
        private String materialCode;
        private String monthlySalePrice;
        private String requirementMaterialId;


        public String getLowerLimitType() {
            return lowerLimitType;
        }

        public void setLowerLimitType(String lowerLimitType) {
            this.lowerLimitType = lowerLimitType;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }

        public String getRequirementMaterialId() {
            return requirementMaterialId;
        }

        public void setRequirementMaterialId(String requirementMaterialId) {
            this.requirementMaterialId = requirementMaterialId;
        }

        public String getLowerLimitNumberText() {
            return lowerLimitNumberText;
        }

        public void setLowerLimitNumberText(String lowerLimitNumberText) {
            this.lowerLimitNumberText = lowerLimitNumberText;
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
         * True only when the text is present and isZeroValue says it is not zero. For example,
         * "500" gives true, "0" gives false and null gives false.
         */
        public boolean hasLimit() {
            return !TextUtils.isEmpty(lowerLimitNumberText) && !isZeroValue(lowerLimitNumberText);
        }


        // for a range "a~b" only the upper bound is checked
        private boolean isZeroValue(String lowerLimitNumberText) {
            // Null or empty text counts as zero, so the method stays correct even when called
            // without hasLimit's own empty check.
            if (TextUtils.isEmpty(lowerLimitNumberText)) {
                return true;
            }
            if (lowerLimitNumberText.contains("~")) {
                // Exceptions thrown here, including from the split index, are caught and count as
                // not zero. For example, "100~" splits to one element, so [1] throws, the catch
                // returns false, and hasLimit is true.
                try {
                    // For "100~200", element [1] is "200", which parses to 200.0, so the text is
                    // not zero. For "5~0", element [1] parses to 0.0, so the text counts as zero.
                    double parseDouble = StringUtils.parseDouble(lowerLimitNumberText.split("~")[1]);
                    // 0f widens to 0.0 in the comparison; -0.0 also equals it.
                    return parseDouble == 0f;
                } catch (Exception e) {
                    return false;
                }
            } else {
                // This branch has no catch, so any exception from StringUtils.parseDouble reaches
                // the caller of hasLimit.
                double parseDouble = StringUtils.parseDouble(lowerLimitNumberText);
                return parseDouble == 0f;
            }
        }


    }
}
