/*
 * Holds a supplier's base paper quotation as read-only data: the quotation fields plus a nested
 * list of papers, each priced as text. Nothing here changes state; apart from the two public
 * fields, everything is read through getters.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * A supplier's base paper quotation on the home and search screens, with its papers.
 */
public class PaperPriceActivity {
    /**
     * These two are public and have no getters, unlike the rest, so callers read address and
     * releaseText directly.
     */
    public String address;
    public String releaseText;
    private String requirementOrderId;
    private String requirementFlag;
    private String groupEndTime;
    private String effectiveTime;
    /**
     * This list has no initializer, so it is null when nothing sets it; check it before iterating.
     */
    private List<MaterialsBean> materials;

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public String getRequirementFlag() {
        return requirementFlag;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    /**
     * A base paper of the quotation and its price per square metre.
     */
    public static class MaterialsBean {
        private String basepaperCode;
        private String weight;
        private String paperType;
        /**
         * Price, weight and the other values are text, so any sum or comparison must parse them
         * first.
         */
        private String price;
        private String materialDesc;

        public String getBasepaperCode() {
            return basepaperCode;
        }

        public String getWeight() {
            return weight;
        }

        public String getPaperType() {
            return paperType;
        }

        public String getPrice() {
            return price;
        }

        public String getMaterialDesc() {
            return materialDesc;
        }
    }
}
