/*
 * Holds one order's details for display: order-level ids, status texts and money amounts kept as
 * strings, plus nested seller, logistics, product (with production timestamps) and record objects.
 * Most order-level money getters share one pattern: null or empty text gives "0.00", anything else
 * is parsed to a double and formatted to two decimals by BigDecimalUtils.getFinalData. Non-numeric
 * text therefore throws NumberFormatException. The seller and logistics getters create and keep an
 * empty object when the field is null. The log and resource id lists start as
 * Collections.emptyList(), which cannot be added to.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class OrderDetailBean {
    /**
     * Public and without accessors, unlike most order fields, so callers read it directly.
     */
    public String orderStatusMark;
    private String orderId;
    // 订单编号
    private String orderCode;
    /**
     * Written only through set(String) below and read through getReducedAmount, which formats it.
     */
    private String reducedAmount;
    private String originalPrice;
    private String differenceAmount;
    private String totalPrice;
    //价差状态
    private String differencePriceStatus;
    private String differencePricePayingAmount;
    private String differencePricePaidAmount;

    private String markupAmount;
    // 优惠券金额（元）
    private String couponAmount;
    /**
     * Public fields that also have getters and setters; both routes reach the same value.
     */
    public String maxPrice;
    public String maxQuantity;
    // 订单状态文本
    private String orderStatusText;
    // 发货标识
    private String deliveryFlag;
    // 售后记录ID
    private String afterSaleRecordId;
    // 订单剩余支付时间
    private String orderRemainTime;
    // 当前订单状态
    private String status;
    // 是否可再次购买
    private boolean canBuyAgain;
    /**
     * Primitive, so it reads as 0 when the value was never set.
     */
    private int payStatus;
    private SellerBean seller;
    /**
     * Seller names as public fields; a default instance from getSeller has all four null.
     */
    public static class SellerBean{
        public String enterpriseName;
        public String fullName;
        public String userName;
        public String shortName;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getShortName() {
            return shortName;
        }

    }
    public boolean isCanBuyAgain() {
        return canBuyAgain;
    }

    public void setCanBuyAgain(boolean canBuyAgain) {
        this.canBuyAgain = canBuyAgain;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getAfterSaleRecordId() {
        return afterSaleRecordId;
    }

    /**
     * buyerUserName and shortName are declared further down; field order does not matter to these
     * accessors.
     */
    public String getBuyerUserName() {
        return buyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        this.buyerUserName = buyerUserName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    // 用户名
    private String buyerUserName;
    // 简称
    private String shortName;

    public String getOrderRemainTime() {
        return orderRemainTime;
    }

    public String getStatus() {
        return status;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public String getDifferenceAmount() {
        return differenceAmount;
    }

    public void setDifferenceAmount(String differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Example: "12.5" is parsed to 12.5 and formatted to two decimals; null or "" returns "0.00"
     * without reaching Double.parseDouble.
     */
    public String getTotalPrice() {
        if (TextUtils.isEmpty(totalPrice)) return "0.00";
        return BigDecimalUtils.getFinalData(Double.parseDouble(totalPrice), 2);
    }


    public String getDifferencePriceStatus() {
        return differencePriceStatus;
    }


    /**
     * Same empty-to-"0.00", then parse and format, pattern as getTotalPrice.
     */
    public String getDifferencePricePayingAmount() {
        if (TextUtils.isEmpty(differencePricePayingAmount)) return "0.00";
        return BigDecimalUtils.getFinalData(Double.parseDouble(differencePricePayingAmount), 2);
    }

    /**
     * Same pattern as the paying amount above, applied to the amount already paid.
     */
    public String getDifferencePricePaidAmount() {
        if (TextUtils.isEmpty(differencePricePaidAmount)) return "0.00";
        return BigDecimalUtils.getFinalData(Double.parseDouble(differencePricePaidAmount), 2);
    }


    /**
     * Boxed but initialised to 0 because getProprietaryFlag unboxes it; a null here would throw
     * NullPointerException on read.
     */
    private Integer proprietaryFlag =0;



    public int getProprietaryFlag() {
        return proprietaryFlag;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Double.valueOf is unboxed into getFinalData, so the result matches the parseDouble getters,
     * including throwing on non-numeric text.
     */
    public String getMarkupAmount() {
        if (TextUtils.isEmpty(markupAmount)) return "0.00";
        return BigDecimalUtils.getFinalData(Double.valueOf(markupAmount), 2);
    }

    public void setMarkupAmount(String markupAmount) {
        this.markupAmount = markupAmount;
    }

    /**
     * Reads the lwReversion field, not the similarly named isLwReversion field declared beside it.
     */
    public boolean isLwReversion() {
        return lwReversion;
    }

    /**
     * Consignee name, phone and address; getLogistics hands out an all-null instance when none was
     * set.
     */
    public static class LogisticsBean {
        private String consignee;
        private String consigneePhone;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        private String consigneeAddress;
    }

    /**
     * May stay null until getLogistics first runs and stores a new empty instance.
     */
    private LogisticsBean logistics;

    /**
     * Immutable empty default; there is no setter here, so this list changes only if something
     * else assigns the field.
     */
    private List<Integer> resourceIdList = Collections.emptyList();

    /**
     * Serializable, so one product can be passed whole; its nested ProductionData is Serializable
     * too.
     */
    public static class OrderProductBean implements Serializable {
        private String lineSize;
        public String width;
        private String doorWidth;
        private String doorWidthOrder;
        /**
         * Stored as Double and returned as formatted text by getPieceArea.
         */
        private Double pieceArea;
        private String piecePrice;
        private String valuationPrice;
        private String deliveredQuantity;
        private Double productPrice;

        /**
         * Five production step times as text, filled externally and exposed through read-only
         * getters.
         */
        public static class ProductionData implements Serializable {
            private String pls2Time;
            private String pls5Time;
            private String pls1Time;
            private String pls3Time;
            private String pls4Time;

            public String getPls5Time() {
                return pls5Time;
            }

            public String getPls1Time() {
                return pls1Time;
            }

            public String getPls2Time() {
                return pls2Time;
            }

            public String getPls3Time() {
                return pls3Time;
            }

            public String getPls4Time() {
                return pls4Time;
            }
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCrafts() {
            return crafts;
        }

        /**
         * Passes the raw value through StringUtils.getValidateStringValue, the same call
         * getLineSize applies to each segment.
         */
        public String getInLength() {

            return StringUtils.getValidateStringValue(inLength);
        }

        public String getInBreadth() {

            return StringUtils.getValidateStringValue(inBreadth);
        }

        public String getOrderMark() {
            return orderMark;
        }

        private String couponAmount;
        private String crafts;

        public ProductionData productionData;
        private String inLength;
        private String inBreadth;
        private String orderMark;


        public String getDeliveredQuantity() {
            return deliveredQuantity;
        }

        /**
         * Falls back to width when doorWidth is null or empty; for example doorWidth "" with width
         * "1200" returns "1200".
         */
        public String getDoorWidth() {
            return TextUtils.isEmpty(doorWidth) ? width : doorWidth;
        }

        public void setDoorWidth(String doorWidth) {
            this.doorWidth = doorWidth;
        }

        public String getDoorWidthOrder() {
            return doorWidthOrder;
        }

        /**
         * Returns "0" rather than the "0.00" used by the order-level money getters when the value
         * is null or empty.
         */
        public String getPiecePrice() {
            return TextUtils.isEmpty(piecePrice) ? "0" : piecePrice;
        }

        public void setPiecePrice(String piecePrice) {
            this.piecePrice = piecePrice;
        }

        public String getValuationPrice() {
            return valuationPrice;
        }


        private List<String> cancelReasonText;

        public List<String> getCancelReasonText() {
            return cancelReasonText;
        }

        public void setCancelReasonText(List<String> cancelReasonText) {
            this.cancelReasonText = cancelReasonText;
        }

        private String materialCode;

        private String corrugatedTypeImg;

        public boolean isslide;

        public String getStatusMark() {
            return statusMark;
        }

        public void setStatusMark(String statusMark) {
            this.statusMark = statusMark;
        }

        private String statusMark;

        private Double totalArea;
        private String sizeX;
        private String sizeY;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        private int couponId;

        public String getRealQuantity() {
            return realQuantity;
        }

        public void setRealQuantity(String realQuantity) {
            this.realQuantity = realQuantity;
        }

        /**
         * Starts as "", so the getter returns "" instead of null unless a null is assigned later.
         */
        private String realQuantity = "";

        public String getArticleNumber() {
            return articleNumber;
        }

        public void setArticleNumber(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        private String poNo;

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        private String articleNumber;

        public String getDeliveryRequirement() {
            return deliveryRequirement;
        }

        public void setDeliveryRequirement(String deliveryRequirement) {
            this.deliveryRequirement = deliveryRequirement;
        }

        public String getEstimateDeliveryTime() {
            return estimateDeliveryTime;
        }

        public void setEstimateDeliveryTime(String estimateDeliveryTime) {
            this.estimateDeliveryTime = estimateDeliveryTime;
        }

        private String deliveryRequirement;
        private String estimateDeliveryTime;

        public String getWidth() {
            return width;
        }

        public void setCutNumber(String cutNumber) {
            this.cutNumber = cutNumber;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getCutInfoText() {
            return cutInfoText;
        }

        public void setCutInfoText(String cutInfoText) {
            this.cutInfoText = cutInfoText;
        }

        private String cutInfoText;


        public ProductionData getProductionData() {
            return productionData;
        }

        /**
         * A missing line depth reads as 0, so callers never have to unbox null.
         */
        public Integer getLineDepth() {
            return lineDepth == null ? 0 : lineDepth;
        }

        public String getProductSize() {
            return productSize;
        }

        private Integer lineDepth;
        private String productSize;
        public SizeBean.CartonParam cartonParam;

        /**
         * Same null-to-0 default as getLineDepth; setLineMode takes an int, so it cannot store
         * null.
         */
        public int getLineMode() {
            if (lineMode == null) {
                return 0;
            }
            return lineMode;
        }

        public String getCutNumber() {
            return cutNumber;
        }

        private Integer lineMode;
        private String cutNumber;
        // 瓦楞类型
        private String corrugatedType;
        // 生产份数
        private String quantity;

        public void setLineMode(int lineMode) {
            this.lineMode = lineMode;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * Formats the stored Double to two decimals through getFinalData.
         */
        public String getPieceArea() {
            return BigDecimalUtils.getFinalData(pieceArea, 2);
        }

        public void setPieceArea(Double pieceArea) {
            this.pieceArea = pieceArea;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        private String transactionPrice;

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        private String productRemark;

        /**
         * Null-to-0 default, matching getLineMode.
         */
        public int getCuttingMode() {
            if (cuttingMode == null) {
                return 0;
            }
            return cuttingMode;
        }

        public void setCuttingMode(int cuttingMode) {
            this.cuttingMode = cuttingMode;
        }

        private Integer cuttingMode;

        /**
         * Rebuilds a '+' separated size list with each part passed through getValidateStringValue.
         * Example "30+40+30" splits into three parts, becomes "a+b+c+" and loses the trailing '+'.
         * Null or "" is returned unchanged. split drops trailing empty parts, so "30+" gives one
         * segment. "+" gives no segments, the substring call then throws, and the catch returns
         * the raw field. The local variable shadows the field, which is why the fallback uses
         * this.lineSize.
         */
        public String getLineSize() {
            if (TextUtils.isEmpty(lineSize)) return lineSize;
            try {
                String[] split = lineSize.split("\\+");
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : split) {
                    stringBuilder.append(StringUtils.getValidateStringValue(s)).append("+");
                }
                String lineSize = stringBuilder.toString();
                lineSize = lineSize.substring(0, lineSize.length() - 1);
                return lineSize;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.lineSize;
        }

        public void setLineSize(String lineSize) {
            this.lineSize = lineSize;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }

        public String getSizeX() {
            return sizeX;
        }

        public void setSizeX(String sizeX) {
            this.sizeX = sizeX;
        }

        public String getExpectedDeliveryTimeText() {
            return expectedDeliveryTimeText;
        }

        public void setExpectedDeliveryTimeText(String expectedDeliveryTimeText) {
            this.expectedDeliveryTimeText = expectedDeliveryTimeText;
        }

        private String expectedDeliveryTimeText;

        /**
         * Stored as Double and formatted to two decimals on each read, like totalArea and
         * pieceArea.
         */
        public String getProductPrice() {
            return BigDecimalUtils.getFinalData(productPrice, 2);
        }

        public void setProductPrice(Double productPrice) {
            this.productPrice = productPrice;
        }

        public String getSizeY() {
            return sizeY;
        }

        public void setSizeY(String sizeY) {
            this.sizeY = sizeY;
        }

        public String getTotalArea() {
            return BigDecimalUtils.getFinalData(totalArea, 2);
        }

        public void setTotalArea(Double totalArea) {
            this.totalArea = totalArea;
        }


        /**
         * Public fields with no accessors.
         */
        public String productMetre;

        public String sizeH;

    }

    /**
     * A record with its file paths, time text, file type and id, held as public fields.
     */
    public static class SimpleRecord {
        public List<String> filePaths;
        public String recordTime;

        public int fileType;

        public int recordId;

    }


    /**
     * Despite the bare name, this sets reducedAmount only.
     */
    public void set(String reducedAmount) {
        this.reducedAmount = reducedAmount;
    }

    /**
     * Example "5" is parsed to 5.0 and formatted to two decimals; null or "" gives "0.00".
     */
    public String getReducedAmount() {
        if (TextUtils.isEmpty(reducedAmount)) return "0.00";
        return BigDecimalUtils.getFinalData(Double.valueOf(reducedAmount), 2);
    }

    public SimpleRecord simpleRecord;

    private boolean lwReversion;
    private boolean isLwReversion;

    /**
     * Starts as an immutable empty list; setLogList replaces it, and may store null.
     */
    private List<String> logList = Collections.emptyList();
    //订单产品
    private OrderProductBean orderProduct;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public List<String> getLogList() {
        return logList;
    }

    public void setLogList(List<String> logList) {
        this.logList = logList;
    }

    public OrderProductBean getOrderProduct() {
        return orderProduct;
    }

    /**
     * Creates and stores an all-null SellerBean on first call, so later calls return that same
     * instance instead of null.
     */
    public SellerBean getSeller() {
        if (seller == null)
            seller = new SellerBean();
        return seller;
    }

    /**
     * Lazy default like getSeller; after setLogistics(null), the next call creates a fresh empty
     * instance.
     */
    public LogisticsBean getLogistics() {
        if (logistics == null)
            logistics = new LogisticsBean();
        return logistics;

    }

    public List<Integer> getResourceIdList() {
        return resourceIdList;
    }

    /**
     * Replaces any instance made earlier by getLogistics.
     */
    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }
}
