/*
 * Holds a cart listing as two levels of nested beans. CartListBean carries a list of groups, and
 * each GroupsBean carries a title, type, enable and select flags and a list of ItemsBean. Each
 * item carries its specification, sizes, quantities, areas, prices and error state, mostly as
 * strings. Several getters return a default when the stored value is null or empty, so a reader
 * can see a different value from the one set. The setters always store their input unchanged.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the listing. getGroups returns the stored list as is, so unlike GroupsBean.getItems
 * it returns null when no list has been set.
 */
public class CartListBean {

    /**
     * Plain stored flag that defaults to false. Nothing in this class reads it or derives anything
     * from it.
     */
    private boolean lwReversion;
    private List<GroupsBean> groups;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * One group of cart lines. Its enable and select flags are stored apart from the flags on its
     * items, and nothing here keeps them in step.
     */
    public static class GroupsBean {

        /**
         * Starts true, so a group counts as enabled until setEnable(false) is called. It is a
         * stored flag, whereas ItemsBean.isEnable is computed from hasError.
         */
        private boolean isEnable = true;

        /**
         * Starts at 0. The class only stores this index and never checks it against the size of
         * items.
         */
        private int currentIndex = 0;
        private String title;
        private String type;
        private List<ItemsBean> items;
        /**
         * Defaults to false. Group selection is not derived from the selected flags of its items.
         */
        private boolean isSelect;

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ItemsBean> getItems() {
            // A null items field yields a new empty ArrayList, so callers can iterate without a
            // null check. That list is not stored, so elements added to it are lost and the next
            // call returns another empty list. Once a list is set, the stored list itself is
            // returned, so changes made through it show up in this bean.
            return null == items ? new ArrayList<>() : items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One cart line. Quantities, sizes, areas and prices are held as strings and are returned
         * unparsed. The exceptions are the getters that swap a null or empty value for a default.
         */
        public static class ItemsBean {

            private String cartId;
            private String key;
            private String productId;
            private String specType;
            private String placeType;
            private String cuttingMode;
            private String lineMode;
            private String lineDepth;
            private String materialCode;
            private String articleNumber;
            private String poNo;
            private String productRemark;
            /**
             * Kept apart from realQuantity and pricedQuantity. This class does no arithmetic that
             * links the three.
             */
            private String quantity;
            private String length;
            private String breadth;
            private String height;
            private String expectedDeliveryTime;
            /**
             * Stored independently of expectedDeliveryTime. This class does no conversion or
             * formatting between the two.
             */
            private String expectedDeliveryTimeText;
            private String estimateDeliveryTime;
            private String deliveryRequirement;
            private String shrinkage;
            private String widen;
            private String tongue;
            private String corrugatedType;
            /**
             * Also serves as the fallback that getDoorWidth returns when doorWidth is null or
             * empty.
             */
            private String width;// 门幅
            /**
             * Kept apart from lineSizes. Each list has its own null-safe getter, and neither is
             * filled from the other.
             */
            private List<String> lineSize;
            private List<String> lineSizes;
            /**
             * Public and without accessors, so code reads and writes it directly on the item
             * rather than through a getter or setter.
             */
            public SizeBean.CartonParam cartonParam;
            /**
             * Stored separately from calSizeX and calSizeY and from length, breadth and height. No
             * conversion between these happens in this class.
             */
            private String sizeX;
            private String sizeY;
            private String cardboardQuantity;
            private String netPieceArea;
            private String netArea;
            /**
             * Returned raw by getDoorWidthOrder. It plays no part in the getDoorWidth fallback.
             */
            private String doorWidthOrder;// 订货门幅
            /**
             * May be null or empty. In that case getDoorWidth falls back to width, so the field
             * and its getter can differ.
             */
            private String doorWidth;// 计算用门幅
            /**
             * Plain stored flag. setDoorWidth does not consult it, so honouring it is up to the
             * caller.
             */
            private boolean enableDoorWidth;// 是否可以修改
            private String cutNumber;// 裁数
            private String breadthLoss;//幅宽损耗
            private String realQuantity;//实际数量（计价后）
            private String pricedQuantity;//计价数量
            private String transactionPrice;//成交价
            private String saleArea;// 销售面积
            private String productMetre;// 米数
            private String piece;//拼数
            private String inLength;// 内长
            private String inBreadth;// 内宽
            private String calSizeX;//计算长
            private String calSizeY;//计算宽
            private String pieceArea;//单品面积
            private String totalArea;//总销售面积
            private String salePieceArea;//销售成品面积
            private String calPiecePrice;//成品计价单价
            private String calTransactionPrice;//计算成交价
            private String additionalPrice;//加价单价
            private String additionalPiecePrice;//成品加价单价
            private String calAdditionalAmount;//成品加价金额
            private String originalOrderProductAmount;//原始订单金额
            private String calOrderProductAmount;//订单金额
            private String totalAmount;//总金额
            /**
             * Drives isEnable: an item whose hasError is true reports isEnable false.
             */
            private boolean hasError;//是否有错误
            private List<String> errorTips;//提示信息
            private String orderUnit;//下单单位

            public String getOrderUnit() {
                return orderUnit;
            }

            public void setOrderUnit(String orderUnit) {
                this.orderUnit = orderUnit;
            }

            /**
             * Per-item selection, default false. It is stored separately from the parent group's
             * isSelect.
             */
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getExpectedDeliveryTimeText() {
                return expectedDeliveryTimeText;
            }

            public void setExpectedDeliveryTimeText(String expectedDeliveryTimeText) {
                this.expectedDeliveryTimeText = expectedDeliveryTimeText;
            }

            public List<String> getErrorTips() {
                // A null list yields a fresh empty list that is not kept. Tips added through the
                // returned list therefore only persist after setErrorTips has stored a real list.
                return errorTips == null ? new ArrayList<>() : errorTips;
            }

            public void setErrorTips(List<String> errorTips) {
                this.errorTips = errorTips;
            }

            public String getInBreadth() {
                return inBreadth;
            }

            public void setInBreadth(String inBreadth) {
                this.inBreadth = inBreadth;
            }

            public String getInLength() {
                return inLength;
            }

            public void setInLength(String inLength) {
                this.inLength = inLength;
            }

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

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

            public String getSpecType() {
                return specType;
            }

            public void setSpecType(String specType) {
                this.specType = specType;
            }

            public String getCuttingMode() {
                return cuttingMode;
            }

            public void setCuttingMode(String cuttingMode) {
                this.cuttingMode = cuttingMode;
            }

            public String getLineMode() {
                return lineMode;
            }

            public void setLineMode(String lineMode) {
                this.lineMode = lineMode;
            }

            public String getLineDepth() {
                return lineDepth;
            }

            public void setLineDepth(String lineDepth) {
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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getBreadth() {
                return breadth;
            }

            public void setBreadth(String breadth) {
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

            public String getPiece() {
                return piece;
            }

            public void setPiece(String piece) {
                this.piece = piece;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getTongue() {
                return tongue;
            }

            public void setTongue(String tongue) {
                this.tongue = tongue;
            }

            public String getShrinkage() {
                return shrinkage;
            }

            public void setShrinkage(String shrinkage) {
                this.shrinkage = shrinkage;
            }

            public String getWiden() {
                return widen;
            }

            public void setWiden(String widen) {
                this.widen = widen;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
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

            public String getCardboardQuantity() {
                return cardboardQuantity;
            }

            public void setCardboardQuantity(String cardboardQuantity) {
                this.cardboardQuantity = cardboardQuantity;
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

            public boolean isEnableDoorWidth() {
                return enableDoorWidth;
            }

            public void setEnableDoorWidth(boolean enableDoorWidth) {
                this.enableDoorWidth = enableDoorWidth;
            }

            /**
             * 订货门幅
             */
            public String getDoorWidthOrder() {
                // Returned raw with no fallback, unlike getDoorWidth.
                return doorWidthOrder;
            }

            public void setDoorWidthOrder(String doorWidthOrder) {
                this.doorWidthOrder = doorWidthOrder;
            }

            /**
             * 计算用门幅，为空时取门幅
             */
            public String getDoorWidth() {
                // TextUtils.isEmpty treats both null and "" as empty. With doorWidth null or ""
                // and width "1800", the result is "1800". If both are empty, the result is
                // whatever width holds, which may be null. The field keeps the raw value, so what
                // is set and what is read back can differ.
                return TextUtils.isEmpty(doorWidth) ? width : doorWidth;
            }

            public void setDoorWidth(String doorWidth) {
                this.doorWidth = doorWidth;
            }

            public String getCutNumber() {
                return cutNumber;
            }

            public void setCutNumber(String cutNumber) {
                this.cutNumber = cutNumber;
            }

            public String getBreadthLoss() {
                return breadthLoss;
            }

            public void setBreadthLoss(String breadthLoss) {
                this.breadthLoss = breadthLoss;
            }

            public String getRealQuantity() {
                // Null or "" becomes "0", so code that parses the result gets 0 rather than a
                // null. A value of " " is not empty to TextUtils and is returned as it is.
                return TextUtils.isEmpty(realQuantity) ? "0" : realQuantity;
            }

            public void setRealQuantity(String realQuantity) {
                this.realQuantity = realQuantity;
            }

            public String getPricedQuantity() {
                // Same null-or-empty-to-"0" rule as getRealQuantity. The priced and real
                // quantities are separate fields, and neither is filled from the other here.
                return TextUtils.isEmpty(pricedQuantity) ? "0" : pricedQuantity;
            }

            public void setPricedQuantity(String pricedQuantity) {
                this.pricedQuantity = pricedQuantity;
            }

            public String getTransactionPrice() {
                // Defaults to "0" on its own. calTransactionPrice has its own field and default,
                // and neither price is computed from the other in this class.
                return TextUtils.isEmpty(transactionPrice) ? "0" : transactionPrice;
            }

            public void setTransactionPrice(String transactionPrice) {
                this.transactionPrice = transactionPrice;
            }

            public String getSaleArea() {
                // Returns "0" for null or empty. Otherwise the stored text is returned unchanged,
                // with no rounding.
                return TextUtils.isEmpty(saleArea) ? "0" : saleArea;
            }

            public void setSaleArea(String saleArea) {
                this.saleArea = saleArea;
            }

            public String getProductMetre() {
                // Returns a display string, not the number. "12.5" gives "12.5米", while null, "",
                // "0" and "-3" each give "--". The empty check runs first and && short-circuits,
                // so parseDouble only sees non-empty text. Text that is not a number, such as
                // "abc", makes parseDouble throw NumberFormatException. Because of the unit
                // suffix, passing the result back to setProductMetre does not restore the stored
                // value.
                return !TextUtils.isEmpty(productMetre) && Double.parseDouble(productMetre) > 0 ? productMetre + "米" : "--";
            }

            public void setProductMetre(String productMetre) {
                this.productMetre = productMetre;
            }

            public String getCalSizeX() {
                // Returned raw with no default, like calSizeY, so callers get null when it is
                // unset.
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
                // pieceArea, totalArea and salePieceArea each default to "0" independently.
                // totalArea is not computed from pieceArea and quantity here.
                return TextUtils.isEmpty(pieceArea) ? "0" : pieceArea;
            }

            public void setPieceArea(String pieceArea) {
                this.pieceArea = pieceArea;
            }

            public String getTotalArea() {
                return TextUtils.isEmpty(totalArea) ? "0" : totalArea;
            }

            public void setTotalArea(String totalArea) {
                this.totalArea = totalArea;
            }

            public String getSalePieceArea() {
                return TextUtils.isEmpty(salePieceArea) ? "0" : salePieceArea;
            }

            public void setSalePieceArea(String salePieceArea) {
                this.salePieceArea = salePieceArea;
            }

            public String getCalPiecePrice() {
                // Unlike calTransactionPrice, this returns null when unset. The additional price,
                // piece price and amount getters below also return raw values.
                return calPiecePrice;
            }

            public void setCalPiecePrice(String calPiecePrice) {
                this.calPiecePrice = calPiecePrice;
            }

            public String getCalTransactionPrice() {
                return TextUtils.isEmpty(calTransactionPrice) ? "0" : calTransactionPrice;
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

            public String getCalAdditionalAmount() {
                return calAdditionalAmount;
            }

            public void setCalAdditionalAmount(String calAdditionalAmount) {
                this.calAdditionalAmount = calAdditionalAmount;
            }

            public String getOriginalOrderProductAmount() {
                // The original and calculated order amounts are both returned raw and may be null.
                // Only totalAmount gets a default.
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

            public String getTotalAmount() {
                // Defaults to "0.00" rather than the "0" used by the other numeric getters, so an
                // empty total reads with two decimals.
                return TextUtils.isEmpty(totalAmount) ? "0.00" : totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public boolean isHasError() {
                return hasError;
            }

            public void setHasError(boolean hasError) {
                this.hasError = hasError;
            }

            /**
             * Plain stored text, returned as set and never built from the spec fields above.
             */
            private String specText;

            public String getSpecText() {
                return specText;
            }

            public void setSpecText(String specText) {
                this.specText = specText;
            }

            public String getEstimateDeliveryTime() {
                return estimateDeliveryTime;
            }

            public void setEstimateDeliveryTime(String estimateDeliveryTime) {
                this.estimateDeliveryTime = estimateDeliveryTime;
            }

            public List<String> getLineSize() {
                // A null list yields a new empty list that is not stored, so additions to it are
                // lost.
                return lineSize == null ? new ArrayList<>() : lineSize;
            }

            public void setLineSize(List<String> lineSize) {
                this.lineSize = lineSize;
            }

            /**
             * Default false. It is only changed through setUnfold.
             */
            private boolean isUnfold;

            public boolean isUnfold() {
                return isUnfold;
            }

            public void setUnfold(boolean unfold) {
                isUnfold = unfold;
            }


            public boolean isEnable() {
                // Computed rather than stored: it always returns the negation of hasError. It has
                // no setter and is unrelated to the enable flag of the parent GroupsBean.
                return !isHasError();
            }

            public List<String> getLineSizes() {
                // Same null handling as getLineSize, with its own backing list.
                return lineSizes == null ? new ArrayList<>() : lineSizes;
            }

            public void setLineSizes(List<String> lineSizes) {
                this.lineSizes = lineSizes;
            }

        }

    }
}
