/*
 * Holds one page of order data: status counters, a total count, a frequently purchased list and
 * the order rows, where each row is an OrderBean that can carry a CartonParamBean. OrderBean
 * implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface. Its type field is fixed
 * in the constructor or changed with setType, and getItemType reports it to a multi-type adapter.
 * Most accessors return fields unchanged. A few getters substitute a fallback for null or empty
 * strings, so reading through the getter and reading the field can give different results.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.three.utils.StringUtils;

import java.util.Collections;
import java.util.List;

public class OrderListBean {

    /**
     * Null until setOrderStatusNum is called or the field is filled otherwise; getOrderStatusNum
     * returns it with no default.
     */
    private OrderStatusNum orderStatusNum;
    private int totalCount;
    /**
     * Starts as Collections.emptyList(), so the getter returns a non-null list until a value
     * replaces it; that list is immutable, and add or remove on it throws
     * UnsupportedOperationException.
     */
    private List<FrequentlyPurchasedOrder> frequentlyPurchasedList = Collections.emptyList();
    /**
     * Same empty immutable default as above, but setList can replace it, including with null,
     * after which getList returns null.
     */
    private List<OrderBean> list = Collections.emptyList();
    private boolean lwReversion;

    public List<FrequentlyPurchasedOrder> getFrequentlyPurchasedList() {
        return frequentlyPurchasedList;
    }

    public boolean isLwReversion() {
        return lwReversion;
    }

    /**
     * Carries only a material code, a corrugated type and its image reference, fields OrderBean
     * also holds; this class has getters only.
     */
    public static class FrequentlyPurchasedOrder {
        private String materialCode;
        private String corrugatedType;
        private String corrugatedTypeImg;

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getMaterialCode() {
            return materialCode;
        }
    }


    /**
     * One order row. There is no no-argument constructor, so every instance is created with an
     * item type; TYPE_CAMERA (1) and TYPE_SHOW (2) are the values declared for it, though the
     * constructor and setType accept any int.
     */
    public static class OrderBean implements MultiItemEntity {

        public static final int TYPE_CAMERA = 1;
        public static final int TYPE_SHOW = 2;
        private String orderProductId;
        private String orderId;
        private String orderProductCode;
        private String materialCode;
        private String corrugatedType;
        private String corrugatedTypeImg;
        private String sizeX;
        private String sizeY;
        private String quantity;
        private String totalArea;
        private String productPrice;
        private String statusText;
        private String recordTimeText;
        private int proprietaryFlag;
        private String transactionPrice;
        private int unitFlag;
        private String orderCode;
        private String amount;
        private String batchCode;
        private String shortName;
        private String buyerUserName;
        private String specification;
        private boolean canBuyAgain;
        private String payStatus;
        private CartonParamBean cartonParam;
        private String width;
        private String inLength;
        private String inBreadth;
        private String invoicingJson;
        private String invoicingStatus;
        private String orderStatus;
        private String orderStatusText;
        private String doorWidthOrder;
        private String doorWidth;

        /**
         * Starts as an immutable empty list, so adding to the list returned by getResourceIdList
         * throws until setResourceIdList supplies another list, which may also be null.
         */
        private List<Integer> resourceIdList = Collections.emptyList();
        /**
         * Package-private and returned as-is by getItemType; adapters built on MultiItemEntity use
         * this value to pick the row's layout.
         */
        int type;

        public OrderBean(int type) {
            this.type = type;
        }


        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        /**
         * Unlike most getters here, passes the stored value through
         * StringUtils.getValidateStringValue before returning it, so the result can differ from
         * the field; getInBreadth does the same for inBreadth.
         */
        public String getInLength() {
            return StringUtils.getValidateStringValue(inLength);
        }

        public void setInLength(String inLength) {
            this.inLength = inLength;
        }

        public String getInBreadth() {
            return StringUtils.getValidateStringValue(inBreadth);
        }

        public void setInBreadth(String inBreadth) {
            this.inBreadth = inBreadth;
        }

        public String getInvoicingStatus() {
            return invoicingStatus;
        }

        public void setInvoicingStatus(String invoicingStatus) {
            this.invoicingStatus = invoicingStatus;
        }

        public String getInvoicingJson() {
            return invoicingJson;
        }

        public void setInvoicingJson(String invoicingJson) {
            this.invoicingJson = invoicingJson;
        }

        public String getDoorWidthOrder() {
            return doorWidthOrder;
        }

        public void setDoorWidthOrder(String doorWidthOrder) {
            this.doorWidthOrder = doorWidthOrder;
        }

        /**
         * Falls back to width when doorWidth is null or has length zero, since TextUtils.isEmpty
         * covers both. Example: doorWidth "" and width "1200" gives "1200"; doorWidth "1150" gives
         * "1150" whatever width holds. If both are empty, the result is width as stored, which may
         * be null.
         */
        public String getDoorWidth() {
            return TextUtils.isEmpty(doorWidth) ? width : doorWidth;
        }

        public void setDoorWidth(String doorWidth) {
            this.doorWidth = doorWidth;
        }


        public boolean isCanBuyAgain() {
            return canBuyAgain;
        }

        public void setCanBuyAgain(boolean canBuyAgain) {
            this.canBuyAgain = canBuyAgain;
        }

        public CartonParamBean getCartonParam() {
            return cartonParam;
        }

        public void setCartonParam(CartonParamBean cartonParam) {
            this.cartonParam = cartonParam;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getSpecification() {
            return specification;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getBuyerUserName() {
            return buyerUserName;
        }

        public void setBuyerUserName(String buyerUserName) {
            this.buyerUserName = buyerUserName;
        }


        /**
         * Public field that also has a getter and setter, so selection state can be changed either
         * way; both paths touch this same field.
         */
        public boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        //是否展示日历
        public boolean recordFlag;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public void setOrderStatusText(String orderStatusText) {
            this.orderStatusText = orderStatusText;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderProductCode(String orderProductCode) {
            this.orderProductCode = orderProductCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }

        public void setSizeX(String sizeX) {
            this.sizeX = sizeX;
        }

        public void setSizeY(String sizeY) {
            this.sizeY = sizeY;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setTotalArea(String totalArea) {
            this.totalArea = totalArea;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setRecordTimeText(String recordTimeText) {
            this.recordTimeText = recordTimeText;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public void setProprietaryFlag(int proprietaryFlag) {
            this.proprietaryFlag = proprietaryFlag;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }


        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }


        /**
         * Takes a boxed Integer and unboxes it into the int field, so passing null throws
         * NullPointerException; getUnitFlag returns 0 until this is called with a value.
         */
        public void setUnitFlag(Integer integer) {
            unitFlag = integer;
        }

        public void setResourceIdList(List<Integer> resourceIdList) {
            this.resourceIdList = resourceIdList;
        }

        public List<Integer> getResourceIdList() {
            return resourceIdList;
        }

        public String getOrderProductCode() {
            return orderProductCode;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public String getSizeX() {
            return sizeX;
        }

        public String getSizeY() {
            return sizeY;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTotalArea() {
            return totalArea;
        }

        /**
         * Returns "0.00" when productPrice is null or has length zero, otherwise the stored string
         * unchanged. A value of only spaces is not empty to TextUtils.isEmpty and is returned as
         * is. Example: null gives "0.00", and "12.5" gives "12.5" with no reformatting.
         */
        public String getProductPrice() {
            if (TextUtils.isEmpty(productPrice)) {
                return "0.00";
            }
            return productPrice;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getRecordTimeText() {
            return recordTimeText;
        }

        /**
         * Same fallback rule as getProductPrice: null or "" becomes "0.00", and anything else is
         * returned unchanged.
         */
        public String getTransactionPrice() {
            if (TextUtils.isEmpty(transactionPrice)) {
                return "0.00";
            }
            return transactionPrice;
        }

        public int getProprietaryFlag() {
            return proprietaryFlag;
        }

        public int getUnitFlag() {
            return unitFlag;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getAmount() {
            return amount;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * Reports the type passed to the constructor or the last value passed to setType.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }





    /**
     * Declared without static, unlike the other nested classes here, so each instance belongs to
     * an enclosing OrderListBean, and code outside this class must create one with
     * outerInstance.new CartonParamBean(). OrderLogisticsBean also uses this type for its delivery
     * detail lines.
     */
    public class CartonParamBean{
        /**
         * Quantity is an int here, while OrderBean holds its quantity as a String; moving values
         * between them needs a conversion.
         */
        private int quantity;
        private String length;
        private String breadth;
        private String height;
        private int tongue;
        private int shrinkage;
        private int widen;
        private String pieceText;
        private String typeText;
        private int attribute;
        /**
         * type and typeText are separate fields, as are piece and pieceText; the setters do not
         * keep each pair in step, so updating one leaves the other as it was.
         */
        private int type;
        private int piece;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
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

        public int getAttribute() {
            return attribute;
        }

        public void setAttribute(int attribute) {
            this.attribute = attribute;
        }

        public int getPiece() {
            return piece;
        }

        public void setPiece(int piece) {
            this.piece = piece;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }

        public String getPieceText() {
            return pieceText;
        }

        public void setPieceText(String pieceText) {
            this.pieceText = pieceText;
        }
    }

    public OrderStatusNum getOrderStatusNum() {
        return orderStatusNum;
    }

    public void setOrderStatusNum(OrderStatusNum orderStatusNum) {
        this.orderStatusNum = orderStatusNum;
    }

    /**
     * Only a getter exists for totalCount; it is 0 until the field is filled by something other
     * than this class's methods.
     */
    public int getTotalCount() {
        return totalCount;
    }


    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    /**
     * Holds per-status counters as ints, each 0 until set; type here is a separate field,
     * unrelated in this code to OrderBean's type.
     */
    public static class OrderStatusNum {
        private int payingOrderNum;
        private int pendingOrderNum;
        private int pendingDeliveryNum;
        private int toBeReceivedNum;
        private int confirmedNum;
        private int scheduledNum;
        private int type;



        public int getConfirmedNum() {
            return confirmedNum;
        }

        public void setConfirmedNum(int confirmedNum) {
            this.confirmedNum = confirmedNum;
        }

        public int getScheduledNum() {
            return scheduledNum;
        }

        public void setScheduledNum(int scheduledNum) {
            this.scheduledNum = scheduledNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPayingOrderNum() {
            return payingOrderNum;
        }

        public void setPayingOrderNum(int payingOrderNum) {
            this.payingOrderNum = payingOrderNum;
        }

        public int getPendingOrderNum() {
            return pendingOrderNum;
        }

        public void setPendingOrderNum(int pendingOrderNum) {
            this.pendingOrderNum = pendingOrderNum;
        }

        public int getPendingDeliveryNum() {
            return pendingDeliveryNum;
        }

        public void setPendingDeliveryNum(int pendingDeliveryNum) {
            this.pendingDeliveryNum = pendingDeliveryNum;
        }

        public int getToBeReceivedNum() {
            return toBeReceivedNum;
        }

        public void setToBeReceivedNum(int toBeReceivedNum) {
            this.toBeReceivedNum = toBeReceivedNum;
        }
    }
}
