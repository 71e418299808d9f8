/*
 * Models the buyer's suppliers in nested levels: the list and the chosen supplier, then each
 * supplier's names, images and last order, then that order's shown materials with prices. The
 * chosen supplier appears in two places, as the currentSupplier object here and as a 1/0 flag on
 * each entry. Only the flag has a setter, so changing the choice on the client updates entries but
 * not this outer field.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * The buyer's suppliers and the one the app works with now (null when none is chosen).
 */
public class SupplierBean {
    private SuppliersBean currentSupplier;
    private List<SuppliersBean> suppliers;

    public SuppliersBean getCurrentSupplier() {
        return currentSupplier;
    }

    public List<SuppliersBean> getSuppliers() {
        return suppliers;
    }

    /**
     * A supplier. currentSupplier is 1 for the chosen one, else 0; orderDetail is what the buyer
     * last ordered from it.
     */
    public static class SuppliersBean {
        private int enterpriseId;
        private String enterpriseName;
        private String shortName;
        private String appName;
        private String logoImg;
        private String appLogoImg;
        private String appStartupImg;
        /**
         * When switching, set the new supplier to 1 and the old one to 0, so that at most one
         * entry reads 1.
         */
        private int currentSupplier;
        /**
         * This may be null, and the getter does not substitute anything for it.
         */
        private OrderDetailBean orderDetail;

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getAppName() {
            return appName;
        }

        public String getLogoImg() {
            return logoImg;
        }

        public String getAppLogoImg() {
            return appLogoImg;
        }

        public String getAppStartupImg() {
            return appStartupImg;
        }

        public int getCurrentSupplier() {
            return currentSupplier;
        }

        public void setCurrentSupplier(int currentSupplier) {
            this.currentSupplier = currentSupplier;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        /**
         * requirementFlag 2 recommends base paper, else materials.
         */
        public static class OrderDetailBean {
            /**
             * Only 2 selects the base paper recommendation; 0, 1 or any other value falls back to
             * materials.
             */
            private int requirementFlag;
            private String orderCount;
            private String sellerName;
            private String purchaseInformation;
            /**
             * Each entry pairs a material label with the price it traded at and a picture of the
             * corrugation type.
             */
            private List<ShowMaterialsBean> showMaterials;

            public int getRequirementFlag() {
                return requirementFlag;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public String getSellerName() {
                return sellerName;
            }

            public String getPurchaseInformation() {
                return purchaseInformation;
            }

            public List<ShowMaterialsBean> getShowMaterials() {
                return showMaterials;
            }

            /**
             * One line of the supplier's last order. All three values are strings, so the price
             * needs parsing before any arithmetic.
             */
            public static class ShowMaterialsBean {
                private String showMaterial;
                private String transactionPrice;
                private String corrugatedTypeImg;

                public String getShowMaterial() {
                    return showMaterial;
                }

                public String getTransactionPrice() {
                    return transactionPrice;
                }

                public String getCorrugatedTypeImg() {
                    return corrugatedTypeImg;
                }
            }
        }
    }
}
