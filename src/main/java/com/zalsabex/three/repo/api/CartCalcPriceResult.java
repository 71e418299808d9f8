/*
 * Holds the outcome of a cart price calculation as a mutable object graph: a result with
 * cart-level totals and a list of per-line ItemsBean entries, each of which may carry one
 * ValidateBean. No method computes anything, because every accessor only reads or writes its own
 * field. Totals and item values therefore agree only if whoever fills the object sets them
 * consistently. Instances start with numeric fields at 0, booleans false and references null, and
 * are populated through the setters in any order, since none depends on another.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * The cart-level totals here are independent fields, not sums over items, so changing an item's
 * totalAmount after setTotalAmount leaves this object's totalAmount as it was.
 */
public class CartCalcPriceResult {
    /**
     * This flag is read through isLwReversion rather than a get-prefixed accessor, following the
     * JavaBeans rule for primitive booleans, so bean introspection reports the property name
     * lwReversion.
     */
    private boolean lwReversion;
    /**
     * Amounts are kept as text, so no rounding or scale is applied on storage, and a caller that
     * sums them must parse each one. For example, "12.50" and "7.25" parsed as BigDecimal give
     * 19.75, whereas string concatenation would give "12.507.25".
     */
    private String totalAmount;
    private String totalOriginalOrderAmount;
    private String totalDifferenceAmount;
    /**
     * This is separate from ItemsBean.totalArea; both are strings, and nothing here links the cart
     * total to the per-item values.
     */
    private String totalArea;
    /**
     * The list is null until setItems is called, so iterating getItems() on a fresh result throws
     * NullPointerException; an empty list and an unset list are therefore different states.
     */
    private List<ItemsBean> items;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalOriginalOrderAmount() {
        return totalOriginalOrderAmount;
    }

    public void setTotalOriginalOrderAmount(String totalOriginalOrderAmount) {
        this.totalOriginalOrderAmount = totalOriginalOrderAmount;
    }

    public String getTotalDifferenceAmount() {
        return totalDifferenceAmount;
    }

    public void setTotalDifferenceAmount(String totalDifferenceAmount) {
        this.totalDifferenceAmount = totalDifferenceAmount;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned reference changes what this result holds.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null puts the result back in the unset state.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * As a static nested class, an item is created as new CartCalcPriceResult.ItemsBean() without
     * an enclosing result. It holds no link back to the result whose list contains it, and the
     * same item can sit in several lists at once.
     */
    public static class ItemsBean {
        /**
         * Primitive int fields such as this one read 0 when never set, so a reader cannot tell an
         * absent value from a real zero. The String and Object fields, by contrast, stay null
         * until set.
         */
        private int shrinkage;
        private int tongue;
        private int doorWidth;
        /**
         * Typed as Object, so the field accepts any value and callers must check its runtime type
         * with instanceof before casting. A wrong cast fails only at the point of use, with
         * ClassCastException.
         */
        private Object markupAmount;
        /**
         * Like the other primitive booleans in this class, this is exposed through an is-prefixed
         * getter (isGroup), which makes the bean property name group.
         */
        private boolean group;
        private boolean enableDoorWidth;
        private boolean carton;
        private int height;
        /**
         * Free text stored as given; the setter applies no length, format or null check.
         */
        private String poNo;
        /**
         * Dimensions appear in several forms: sizeX and sizeY as text, calSizeX and calSizeY also
         * as text, and length, breadth and height as ints. No accessor converts between these
         * forms or keeps them in step.
         */
        private String sizeX;
        private String sizeY;
        private String netPieceArea;
        private String materialCode;
        private Object totalCostAmount;
        private String estimateDeliveryTime;
        private String salePieceArea;
        private int cutNumber;
        private String calTransactionPrice;
        private String articleNumber;
        private String calSizeX;
        private String calSizeY;
        private String placeType;
        private String proprietaryFlag;
        private int pricedQuantity;
        /**
         * This item-level key is independent of ValidateBean.key, so setting one leaves the other
         * unchanged.
         */
        private String key;
        private int layerNum;
        private int specType;
        private String productMetre;
        private String materialTypeEnum;
        /**
         * Some amounts here, such as this one, are Object while their cal-prefixed or original
         * counterparts are String. The same kind of figure may therefore arrive with different
         * runtime types on one item.
         */
        private Object orderProductAmount;
        private String originalOrderProductAmount;
        private String netArea;
        private String additionalPiecePrice;
        private int cuttingMode;
        private int realQuantity;
        private int quantity;
        /**
         * This single nested validation holder stays null until setValidate is called, so reading
         * getValidate().getKey() on an item without one throws NullPointerException.
         */
        private ValidateBean validate;
        private String breadthLoss;
        private String deliveryRequirement;
        private String additionalPrice;
        private String pieceArea;
        /**
         * Per-item area text, distinct from the result-level totalArea field of the same name.
         */
        private String totalArea;
        private Object piecePriceDifferenceAmount;
        private int breadth;
        private int cartId;
        private int lineMode;
        private int lineDepth;
        private String productRemark;
        private String corrugatedType;
        private Object additionalAmount;
        private String placeTypeEnum;
        private String expectedDeliveryTime;
        private String saleArea;
        private Object attribute;
        private int widen;
        private Object payMethod;
        private int length;
        private String calAdditionalAmount;
        /**
         * The item total is stored, not computed from quantity and unit price. With quantity 10
         * and calPiecePrice "1.20", this field holds whatever was set, which need not be "12.00".
         */
        private String totalAmount;
        private String calOrderProductAmount;
        private String specTypeEnum;
        private boolean cm1;
        private int lineNumber;
        private int addressId;
        private Object orderProductCostAmount;
        private int productId;
        private String calPiecePrice;
        private Object orderProductAmountDifferenceAmount;
        private int piece;
        private Object reducedAmount;
        private String productDetailKey;
        private int cardboardQuantity;
        private Object unitFlag;
        /**
         * Elements are boxed Integer values, so a null element is allowed, and unboxing it into an
         * int throws NullPointerException.
         */
        private List<Integer> lineSize;
        /**
         * With a wildcard element type, readers see elements only as Object, and nothing except
         * null can be added through this reference. Populating it means building a typed list
         * first and passing it to the setter.
         */
        private List<?> errorTips;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPlaceType() {
            return placeType;
        }

        public void setPlaceType(String placeType) {
            this.placeType = placeType;
        }

        public int getSpecType() {
            return specType;
        }

        public void setSpecType(int specType) {
            this.specType = specType;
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

        public String getExpectedDeliveryTime() {
            return expectedDeliveryTime;
        }

        public void setExpectedDeliveryTime(String expectedDeliveryTime) {
            this.expectedDeliveryTime = expectedDeliveryTime;
        }

        public String getDeliveryRequirement() {
            return deliveryRequirement;
        }

        public void setDeliveryRequirement(String deliveryRequirement) {
            this.deliveryRequirement = deliveryRequirement;
        }

        public String getArticleNumber() {
            return articleNumber;
        }

        public void setArticleNumber(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        /**
         * quantity, realQuantity and pricedQuantity are three unrelated ints here, and setting one
         * does not adjust the others.
         */
        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getBreadth() {
            return breadth;
        }

        public void setBreadth(int breadth) {
            this.breadth = breadth;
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

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getPiece() {
            return piece;
        }

        public void setPiece(int piece) {
            this.piece = piece;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getTongue() {
            return tongue;
        }

        public void setTongue(int tongue) {
            this.tongue = tongue;
        }

        public int getShrinkage() {
            return shrinkage;
        }

        public void setShrinkage(int shrinkage) {
            this.shrinkage = shrinkage;
        }

        public int getWiden() {
            return widen;
        }

        public void setWiden(int widen) {
            this.widen = widen;
        }

        /**
         * Returns the stored reference as is; if it points to a mutable object, changes made
         * through it are seen by every holder of that reference.
         */
        public Object getAttribute() {
            return attribute;
        }

        public void setAttribute(Object attribute) {
            this.attribute = attribute;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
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

        public int getCardboardQuantity() {
            return cardboardQuantity;
        }

        public void setCardboardQuantity(int cardboardQuantity) {
            this.cardboardQuantity = cardboardQuantity;
        }

        public Object getUnitFlag() {
            return unitFlag;
        }

        public void setUnitFlag(Object unitFlag) {
            this.unitFlag = unitFlag;
        }

        public String getNetPieceArea() {
            return netPieceArea;
        }

        public void setNetPieceArea(String netPieceArea) {
            this.netPieceArea = netPieceArea;
        }

        public String getNetArea() {
            return netArea;
        }

        public void setNetArea(String netArea) {
            this.netArea = netArea;
        }

        public String getProductMetre() {
            return productMetre;
        }

        public void setProductMetre(String productMetre) {
            this.productMetre = productMetre;
        }

        /**
         * enableDoorWidth and doorWidth are separate fields, and a false flag does not clear
         * doorWidth. A reader that wants the width only when it is enabled must check the flag
         * itself.
         */
        public boolean isEnableDoorWidth() {
            return enableDoorWidth;
        }

        public void setEnableDoorWidth(boolean enableDoorWidth) {
            this.enableDoorWidth = enableDoorWidth;
        }

        public int getDoorWidth() {
            return doorWidth;
        }

        public void setDoorWidth(int doorWidth) {
            this.doorWidth = doorWidth;
        }

        public int getCutNumber() {
            return cutNumber;
        }

        public void setCutNumber(int cutNumber) {
            this.cutNumber = cutNumber;
        }

        public String getBreadthLoss() {
            return breadthLoss;
        }

        public void setBreadthLoss(String breadthLoss) {
            this.breadthLoss = breadthLoss;
        }

        public int getRealQuantity() {
            return realQuantity;
        }

        public void setRealQuantity(int realQuantity) {
            this.realQuantity = realQuantity;
        }

        public int getPricedQuantity() {
            return pricedQuantity;
        }

        public void setPricedQuantity(int pricedQuantity) {
            this.pricedQuantity = pricedQuantity;
        }

        public String getSaleArea() {
            return saleArea;
        }

        public void setSaleArea(String saleArea) {
            this.saleArea = saleArea;
        }

        public Object getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(Object payMethod) {
            this.payMethod = payMethod;
        }

        /**
         * May return null for an item whose validation holder was never set.
         */
        public ValidateBean getValidate() {
            return validate;
        }

        /**
         * Stores the given ValidateBean by reference, so if one instance is shared between items,
         * a change to its tips is visible from all of them.
         */
        public void setValidate(ValidateBean validate) {
            this.validate = validate;
        }

        public String getCalSizeX() {
            return calSizeX;
        }

        public void setCalSizeX(String calSizeX) {
            this.calSizeX = calSizeX;
        }

        public String getCalSizeY() {
            return calSizeY;
        }

        public void setCalSizeY(String calSizeY) {
            this.calSizeY = calSizeY;
        }

        public String getPieceArea() {
            return pieceArea;
        }

        public void setPieceArea(String pieceArea) {
            this.pieceArea = pieceArea;
        }

        public String getTotalArea() {
            return totalArea;
        }

        public void setTotalArea(String totalArea) {
            this.totalArea = totalArea;
        }

        public String getSalePieceArea() {
            return salePieceArea;
        }

        public void setSalePieceArea(String salePieceArea) {
            this.salePieceArea = salePieceArea;
        }

        public String getCalPiecePrice() {
            return calPiecePrice;
        }

        public void setCalPiecePrice(String calPiecePrice) {
            this.calPiecePrice = calPiecePrice;
        }

        public Object getPiecePriceDifferenceAmount() {
            return piecePriceDifferenceAmount;
        }

        public void setPiecePriceDifferenceAmount(Object piecePriceDifferenceAmount) {
            this.piecePriceDifferenceAmount = piecePriceDifferenceAmount;
        }

        public String getCalTransactionPrice() {
            return calTransactionPrice;
        }

        public void setCalTransactionPrice(String calTransactionPrice) {
            this.calTransactionPrice = calTransactionPrice;
        }

        public String getAdditionalPrice() {
            return additionalPrice;
        }

        public void setAdditionalPrice(String additionalPrice) {
            this.additionalPrice = additionalPrice;
        }

        public String getAdditionalPiecePrice() {
            return additionalPiecePrice;
        }

        public void setAdditionalPiecePrice(String additionalPiecePrice) {
            this.additionalPiecePrice = additionalPiecePrice;
        }

        public Object getAdditionalAmount() {
            return additionalAmount;
        }

        public void setAdditionalAmount(Object additionalAmount) {
            this.additionalAmount = additionalAmount;
        }

        public String getCalAdditionalAmount() {
            return calAdditionalAmount;
        }

        public void setCalAdditionalAmount(String calAdditionalAmount) {
            this.calAdditionalAmount = calAdditionalAmount;
        }

        public Object getOrderProductAmount() {
            return orderProductAmount;
        }

        public void setOrderProductAmount(Object orderProductAmount) {
            this.orderProductAmount = orderProductAmount;
        }

        public Object getOrderProductCostAmount() {
            return orderProductCostAmount;
        }

        public void setOrderProductCostAmount(Object orderProductCostAmount) {
            this.orderProductCostAmount = orderProductCostAmount;
        }

        public String getOriginalOrderProductAmount() {
            return originalOrderProductAmount;
        }

        public void setOriginalOrderProductAmount(String originalOrderProductAmount) {
            this.originalOrderProductAmount = originalOrderProductAmount;
        }

        public String getCalOrderProductAmount() {
            return calOrderProductAmount;
        }

        public void setCalOrderProductAmount(String calOrderProductAmount) {
            this.calOrderProductAmount = calOrderProductAmount;
        }

        public Object getOrderProductAmountDifferenceAmount() {
            return orderProductAmountDifferenceAmount;
        }

        public void setOrderProductAmountDifferenceAmount(Object orderProductAmountDifferenceAmount) {
            this.orderProductAmountDifferenceAmount = orderProductAmountDifferenceAmount;
        }

        /**
         * Returns the item's own totalAmount text; the result-level getTotalAmount reads a
         * different field, which is not updated when this one changes.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public Object getTotalCostAmount() {
            return totalCostAmount;
        }

        public void setTotalCostAmount(Object totalCostAmount) {
            this.totalCostAmount = totalCostAmount;
        }

        public Object getMarkupAmount() {
            return markupAmount;
        }

        public void setMarkupAmount(Object markupAmount) {
            this.markupAmount = markupAmount;
        }

        public Object getReducedAmount() {
            return reducedAmount;
        }

        public void setReducedAmount(Object reducedAmount) {
            this.reducedAmount = reducedAmount;
        }

        public String getEstimateDeliveryTime() {
            return estimateDeliveryTime;
        }

        public void setEstimateDeliveryTime(String estimateDeliveryTime) {
            this.estimateDeliveryTime = estimateDeliveryTime;
        }

        public String getProprietaryFlag() {
            return proprietaryFlag;
        }

        public void setProprietaryFlag(String proprietaryFlag) {
            this.proprietaryFlag = proprietaryFlag;
        }

        public String getMaterialTypeEnum() {
            return materialTypeEnum;
        }

        public void setMaterialTypeEnum(String materialTypeEnum) {
            this.materialTypeEnum = materialTypeEnum;
        }

        /**
         * The getter is the is prefix plus the capitalised field name, so the bean property is
         * cm1.
         */
        public boolean isCm1() {
            return cm1;
        }

        public void setCm1(boolean cm1) {
            this.cm1 = cm1;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public int getLayerNum() {
            return layerNum;
        }

        public void setLayerNum(int layerNum) {
            this.layerNum = layerNum;
        }

        public boolean isCarton() {
            return carton;
        }

        public void setCarton(boolean carton) {
            this.carton = carton;
        }

        public String getSpecTypeEnum() {
            return specTypeEnum;
        }

        public void setSpecTypeEnum(String specTypeEnum) {
            this.specTypeEnum = specTypeEnum;
        }

        public String getPlaceTypeEnum() {
            return placeTypeEnum;
        }

        public void setPlaceTypeEnum(String placeTypeEnum) {
            this.placeTypeEnum = placeTypeEnum;
        }

        public String getProductDetailKey() {
            return productDetailKey;
        }

        public void setProductDetailKey(String productDetailKey) {
            this.productDetailKey = productDetailKey;
        }

        public int getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(int lineNumber) {
            this.lineNumber = lineNumber;
        }

        /**
         * Returns the live list, so a caller that sorts or clears it changes this item's data.
         */
        public List<Integer> getLineSize() {
            return lineSize;
        }

        public void setLineSize(List<Integer> lineSize) {
            this.lineSize = lineSize;
        }

        /**
         * These item-level error tips are separate from the errorTips list inside ValidateBean, so
         * an item can have entries in one and none in the other.
         */
        public List<?> getErrorTips() {
            return errorTips;
        }

        public void setErrorTips(List<?> errorTips) {
            this.errorTips = errorTips;
        }

        /**
         * A static nested holder with one key and three untyped lists; like ItemsBean, it has no
         * reference to the item that holds it.
         */
        public static class ValidateBean {
            private String key;
            /**
             * All three lists here are null until set, so a reader must check for null before
             * iterating and should treat null and empty as different states.
             */
            private List<?> validateFields;
            private List<?> tips;
            private List<?> errorTips;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<?> getValidateFields() {
                return validateFields;
            }

            /**
             * Stores the list by reference; because of the wildcard type, any List, such as
             * List<String> or List<Map<String,Object>>, can be passed.
             */
            public void setValidateFields(List<?> validateFields) {
                this.validateFields = validateFields;
            }

            public List<?> getTips() {
                return tips;
            }

            public void setTips(List<?> tips) {
                this.tips = tips;
            }

            /**
             * Separate from ItemsBean.errorTips; reading one does not consult the other.
             */
            public List<?> getErrorTips() {
                return errorTips;
            }

            public void setErrorTips(List<?> errorTips) {
                this.errorTips = errorTips;
            }
        }
    }
}
