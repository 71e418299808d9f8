/*
 * Bundles delivery details, shop info, a purchase specification, carton parameters and order
 * products, which are held both as a single item and as a list. Only previousType and
 * defaultCarton are private with accessors. Every other field, including those of both nested
 * classes, is public and written directly.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class BuyAgain {

    private int previousType;
    private boolean defaultCarton;
    public boolean existsAddress;
    public Logistics logistics;
    public ShoppingCart.Product shopInfo;
    public String purchaseSpecification;
    public SizeBean.CartonParam cartonParam;
    /**
     * Both a single product and a list of products are kept, and nothing here links them, so each
     * has to be filled separately.
     */
    public OrderProduct orderProduct;
    public List<OrderProduct> orderProductList;

    public boolean isDefaultCarton() {
        return defaultCarton;
    }

    public void setDefaultCarton(boolean defaultCarton) {
        this.defaultCarton = defaultCarton;
    }

    public int getPreviousType() {
        return previousType;
    }

    public void setPreviousType(int previousType) {
        this.previousType = previousType;
    }

    public static class Logistics {

        public String consignee;
        public String consigneePhone;
        public String consigneeAddressId;
        public String consigneeAddress;
        /**
         * This flag is an int rather than a boolean, so it is compared against numeric values.
         */
        public int isDefault;
    }

    public static class OrderProduct {
        public String quantity;
        public String sizeX;
        public String sizeY;
        public String sellerEnterpriseId;
        public String transactionPrice;
        public String piecePrice;
        public String pieceArea;
        public String totalArea;
        public String corrugatedType;
        public String corrugatedTypeImg;
        public String requirementFlag;
        public String materialCode;
        public int orderProductId;
        /**
         * The mode, count and flag fields are raw ints with no named constants in this class, so
         * the meaning of each value comes from whatever code sets it.
         */
        public int cuttingMode;
        public int lineNumber;
        public int unitFlag;
        public int lineDepth;
        public String requirementOrderId;
        public String requirementProductId;

        public String payMethodText;
        public String inputQuantity;
        public int lineMode;

        /**
         * These nine measurement fields, A to I, all default to 0.0, so an unset measurement
         * cannot be told apart from a real zero.
         */
        public double lineSizeA;
        public double lineSizeB;
        public double lineSizeC;
        public double lineSizeD;
        public double lineSizeE;
        public double lineSizeF;
        public double lineSizeG;
        public double lineSizeH;
        public double lineSizeI;
        /**
         * Each product carries its own carton parameters, separate from the outer BuyAgain field
         * of the same type.
         */
        public SizeBean.CartonParam cartonParam;
    }
}
