/*
 * Carries the details of one group-buy listing: material and product identity, paper layers,
 * prices, sales volumes, time windows, limits and display texts, mostly as fields with getters and
 * setters. A few accessors derive a value instead of passing it through. hasLimit judges the
 * lower-limit text through isZeroValue, getSalesRate turns a percent string into an int,
 * strcanSalesVolume formats the sellable volume, and several String getters turn null into "".
 * Some fields are public with no accessor, so callers read and write them directly. Nested classes
 * hold the size limits, price data, area intervals and tiered prices.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.zalsabex.three.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class GroupDetailsBean {

    private int materialId;
    private int productId;
    private String seriesName;
    private String materialTypeText;
    private String materialCode;
    private String coverPic;
    private String title;
    private int groupId;
    private int groupType;
    private String direction;
    private String buyDirection;
    private String picDirection;
    private double salesVolume;
    private double productSalesVolume;
    private int status;
    private String groupStartTime;
    private String startTime;
    private String endTime;
    private int unitFlag;
    private int longTermEffectiveFlag;
    private int activityStatus;
    /**
     * originalPrice is text while costPrice and cashDiscount are doubles, so price values arrive
     * in mixed types and must be parsed before doing arithmetic across them.
     */
    private String originalPrice;
    private double costPrice;
    private double cashDiscount;
    private String message;
    private String progressBarText;
    private int requirementFlag;
    private double soldProportion;
    private int buyerCount;
    private int productBuyerCount;
    private int limitation;
    /**
     * A String, not a boolean, so callers compare it as text; the per-tier values themselves live
     * in tieredPricingData.
     */
    private String tieredPricingFlag;
    private int saleStatus;
    private String saleStatusText;
    private String visibleType;
    private String invoiceDirection;
    private String distributionEnterprise;
    private int distributionEnterpriseId;
    private int proprietaryEnterpriseId;
    private int orderDistributionType;
    private String areaUnit;
    private String limitUnit;
    /**
     * Both limit beans have no initializer and stay null until set, so callers must check them
     * before reading upperLimit or lowerLimit.
     */
    private LengthLimitBean lengthLimit;
    private WidthLimitBean widthLimit;
    private String corePaperA;
    private String corePaperB;
    private String corePaperC;
    private String surfaceLayerPaper;
    private String middleLayerPaperB;
    private String insideLayerPaper;
    private String middleLayerPaper;
    private int layerNum;
    private int remainTime;
    private String updateTime;
    private int sortId;
    private String accountPrice;
    private String detailDirection;
    private String groupEndTime;
    private String recordTime;
    private int remainType;
    private int totalRemainTime;
    private String repeatDate;
    /**
     * resourceIdList and picList also start null, not empty, so iterate them only after a null
     * check.
     */
    private List<Integer> resourceIdList;
    private List<String> picList;
    /**
     * Public and also reachable through getVipLimitation and setVipLimitation; both paths touch
     * the same field.
     */
    public int vipLimitation;
    private int publishType;
    private String lowerLimitNumberText;
    private String limitKey;
    private String creditFlag;
    /**
     * Public flag with no accessor, false until assigned.
     */
    public boolean isShow;
    public List<OrderAreaIntervals> orderAreaIntervals;
    private String corrugatedType;
    private PriceDataBean priceData;
    public List<MaterialBasepaperDetail> materialBasepaperDetail;
    /**
     * These public String values and their units are separate from the numeric productSalesVolume
     * and canSalesVolume; nothing here keeps the two forms in step.
     */
    public String newProductSalesVolume;
    public String newProductSalesVolumeUnit;
    public String newCanSalesVolume;
    public String newCanSalesVolumeUnit;
    public int limitType;
    public String appHtml;
    public String totalPurchaseQuantity;
    /**
     * Kept as text such as "12.5%"; getSalesRate does the conversion on each read.
     */
    public String salesRate;
    private double canSalesVolume;
    private double monthlyStatementPremium;
    public List<TieredPricingData> tieredPricingData;
    /**
     * Public long with no accessor; no method shown here reads or writes it.
     */
    public long countdownMillis;
    private String payMethodText;
    /**
     * Boxed Double, so null means absent, and unboxing it into a double while null throws
     * NullPointerException.
     */
    public Double customerLimitArea;
    public String customerLimitAreaText;
    public String customerLimitAreaUnit;


    public String getCreditFlag() {
        return creditFlag;
    }

    public void setCreditFlag(String creditFlag) {
        this.creditFlag = creditFlag;
    }


    public int getVipLimitation() {
        return vipLimitation;
    }

    public void setVipLimitation(int vipLimitation) {
        this.vipLimitation = vipLimitation;
    }


    public String getLowerLimitNumberText() {
        return lowerLimitNumberText;
    }

    public void setLowerLimitNumberText(String lowerLimitNumberText) {
        this.lowerLimitNumberText = lowerLimitNumberText;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(String visibleType) {
        this.visibleType = visibleType;
    }

    public double getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(double salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getMiddleLayerPaper() {
        return middleLayerPaper;
    }

    public void setMiddleLayerPaper(String middleLayerPaper) {
        this.middleLayerPaper = middleLayerPaper;
    }

    /**
     * Numeric twin of lowerLimitNumberText, but hasLimit reads only the text, so setting this
     * field alone does not change hasLimit.
     */
    private double lowerLimitNumber;

    public double getLowerLimitNumber() {
        return lowerLimitNumber;
    }

    public void setLowerLimitNumber(double lowerLimitNumber) {
        this.lowerLimitNumber = lowerLimitNumber;
    }

    /**
     * True only when the text is non-empty and isZeroValue says non-zero. Traces: null gives
     * false; "0~500" checks 500 and gives true; "100~0" gives false if parseDouble reads "0" as 0.
     */
    public boolean hasLimit() {
        return !TextUtils.isEmpty(lowerLimitNumberText) && !isZeroValue(lowerLimitNumberText);

    }


    // For a "min~max" range only the upper bound is checked
    private boolean isZeroValue(String value) {
        // hasLimit already rules out empty text; this check lets the method stand on its own and
        // treats empty as zero.
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        // Any "~" marks a range; with "1~2~3" split yields three parts and index 1 picks "2".
        if (value.contains("~")) {
            try {
                // For "5~" split drops the trailing empty string and returns one part, so index 1
                // throws ArrayIndexOutOfBoundsException, which the catch below turns into
                // non-zero.
                double dataB = StringUtils.parseDouble(value.split("~")[1]);
                if (dataB != 0) {
                    return false;

                } else {
                    return true;
                }
            } catch (Exception e) {
                // Any failure in the range branch counts as non-zero, which makes hasLimit return
                // true.
                return false;
            }
        } else {
            // This branch has no try, so anything parseDouble throws on a plain value goes up
            // through hasLimit to the caller.
            double dataA = StringUtils.parseDouble(value);
            if (dataA != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getBuyerCount() {
        return buyerCount;
    }

    public void setBuyerCount(int buyerCount) {
        this.buyerCount = buyerCount;
    }

    public String getCorePaperB() {
        return corePaperB;
    }

    public void setCorePaperB(String corePaperB) {
        this.corePaperB = corePaperB;
    }

    public String getCorePaperA() {
        return corePaperA;
    }

    public void setCorePaperA(String corePaperA) {
        this.corePaperA = corePaperA;
    }

    /**
     * Strips "%", parses, and shifts the decimal point two places right before truncating: "12.5%"
     * becomes 12.5, then 1250. "0.125" becomes 12.5 and then 12. Null gives 0, but an empty or
     * non-numeric string makes Double.valueOf throw NumberFormatException.
     */
    public int getSalesRate() {
        return salesRate == null ? 0 : BigDecimal.valueOf(Double.valueOf(salesRate.replace("%", ""))).movePointRight(2).intValue();
    }

    public void setSalesRate(String salesRate) {
        this.salesRate = salesRate;
    }

    public int getOrderDistributionType() {
        return orderDistributionType;
    }

    public void setOrderDistributionType(int orderDistributionType) {
        this.orderDistributionType = orderDistributionType;
    }

    public String getCorePaperC() {
        return corePaperC;
    }

    public void setCorePaperC(String corePaperC) {
        this.corePaperC = corePaperC;
    }

    public int getLayerNum() {
        return layerNum;
    }

    public void setLayerNum(int layerNum) {
        this.layerNum = layerNum;
    }

    public String getDetailDirection() {
        return detailDirection;
    }

    public void setDetailDirection(String detailDirection) {
        this.detailDirection = detailDirection;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public int getUnitFlag() {
        return unitFlag;
    }

    public void setUnitFlag(int unitFlag) {
        this.unitFlag = unitFlag;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getDistributionEnterprise() {
        // Returns "" in place of null so callers can append or compare without a null check;
        // limitKey, coverPic, progressBarText and materialCode follow the same rule, while the
        // other String getters return null as stored.
        return distributionEnterprise == null ? "" : distributionEnterprise;
    }

    public void setDistributionEnterprise(String distributionEnterprise) {
        this.distributionEnterprise = distributionEnterprise;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(String accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getLimitUnit() {
        return limitUnit;
    }

    public void setLimitUnit(String limitUnit) {
        this.limitUnit = limitUnit;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public double getCanSalesVolume() {
        return canSalesVolume;
    }

    /**
     * Concatenating with "" turns whatever StringUtils.getFormatFloatWithTwo returns into a
     * String; getCanSalesVolume still gives the raw double.
     */
    public String strcanSalesVolume() {
        return "" + StringUtils.getFormatFloatWithTwo(canSalesVolume);
    }

    public void setCanSalesVolume(double canSalesVolume) {
        this.canSalesVolume = canSalesVolume;
    }

    public int getLongTermEffectiveFlag() {
        return longTermEffectiveFlag;
    }

    public void setLongTermEffectiveFlag(int longTermEffectiveFlag) {
        this.longTermEffectiveFlag = longTermEffectiveFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProprietaryEnterpriseId() {
        return proprietaryEnterpriseId;
    }

    public void setProprietaryEnterpriseId(int proprietaryEnterpriseId) {
        this.proprietaryEnterpriseId = proprietaryEnterpriseId;
    }

    /**
     * May return null, since widthLimit has no default.
     */
    public WidthLimitBean getWidthLimit() {
        return widthLimit;
    }

    public void setWidthLimit(WidthLimitBean widthLimit) {
        this.widthLimit = widthLimit;
    }

    public int getLimitation() {
        return limitation;
    }

    public void setLimitation(int limitation) {
        this.limitation = limitation;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getProductBuyerCount() {
        return productBuyerCount;
    }

    public void setProductBuyerCount(int productBuyerCount) {
        this.productBuyerCount = productBuyerCount;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDistributionEnterpriseId() {
        return distributionEnterpriseId;
    }

    public void setDistributionEnterpriseId(int distributionEnterpriseId) {
        this.distributionEnterpriseId = distributionEnterpriseId;
    }

    public String getMiddleLayerPaperB() {
        return middleLayerPaperB;
    }

    public void setMiddleLayerPaperB(String middleLayerPaperB) {
        this.middleLayerPaperB = middleLayerPaperB;
    }

    public double getProductSalesVolume() {
        return productSalesVolume;
    }

    public void setProductSalesVolume(double productSalesVolume) {
        this.productSalesVolume = productSalesVolume;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLimitKey() {
        // An absent key reads as "", so an empty key and a missing key look the same to callers.
        return limitKey == null ? "" : limitKey;
    }

    public void setLimitKey(String limitKey) {
        this.limitKey = limitKey;
    }

    public String getInvoiceDirection() {
        return invoiceDirection;
    }

    public void setInvoiceDirection(String invoiceDirection) {
        this.invoiceDirection = invoiceDirection;
    }

    /**
     * May return null, like getWidthLimit.
     */
    public LengthLimitBean getLengthLimit() {
        return lengthLimit;
    }


    public void setLengthLimit(LengthLimitBean lengthLimit) {
        this.lengthLimit = lengthLimit;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getBuyDirection() {
        return buyDirection;
    }

    public void setBuyDirection(String buyDirection) {
        this.buyDirection = buyDirection;
    }

    /**
     * priceData may be null; its returnAddData is a List<?>, so callers read elements only as
     * Object and cannot add anything but null.
     */
    public PriceDataBean getPriceData() {
        return priceData;
    }

    public void setPriceData(PriceDataBean priceData) {
        this.priceData = priceData;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public String getCoverPic() {
        // Null becomes "", so an image loader gets an empty path rather than null.
        return coverPic == null ? "" : coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getMaterialTypeText() {
        return materialTypeText;
    }

    public void setMaterialTypeText(String materialTypeText) {
        this.materialTypeText = materialTypeText;
    }

    public double getCashDiscount() {
        return cashDiscount;
    }

    public void setCashDiscount(double cashDiscount) {
        this.cashDiscount = cashDiscount;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getInsideLayerPaper() {
        return insideLayerPaper;
    }

    public void setInsideLayerPaper(String insideLayerPaper) {
        this.insideLayerPaper = insideLayerPaper;
    }


    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }


    public String getProgressBarText() {
        // Null becomes "", so the text can be shown directly.
        return progressBarText == null ? "" : progressBarText;
    }

    public void setProgressBarText(String progressBarText) {
        this.progressBarText = progressBarText;
    }

    public int getRequirementFlag() {
        return requirementFlag;
    }

    public void setRequirementFlag(int requirementFlag) {
        this.requirementFlag = requirementFlag;
    }

    public double getSoldProportion() {
        return soldProportion;
    }

    public void setSoldProportion(double soldProportion) {
        this.soldProportion = soldProportion;
    }

    public double getMonthlyStatementPremium() {
        return monthlyStatementPremium;
    }

    public void setMonthlyStatementPremium(double monthlyStatementPremium) {
        this.monthlyStatementPremium = monthlyStatementPremium;
    }

    public String getTieredPricingFlag() {
        return tieredPricingFlag;
    }

    public void setTieredPricingFlag(String tieredPricingFlag) {
        this.tieredPricingFlag = tieredPricingFlag;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMaterialCode() {
        // Null becomes "".
        return materialCode == null ? "" : materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getPicDirection() {
        return picDirection;
    }

    public void setPicDirection(String picDirection) {
        this.picDirection = picDirection;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getSaleStatusText() {
        return saleStatusText;
    }

    public void setSaleStatusText(String saleStatusText) {
        this.saleStatusText = saleStatusText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getSurfaceLayerPaper() {
        return surfaceLayerPaper;
    }

    public void setSurfaceLayerPaper(String surfaceLayerPaper) {
        this.surfaceLayerPaper = surfaceLayerPaper;
    }

    public int getRemainType() {
        return remainType;
    }

    public void setRemainType(int remainType) {
        this.remainType = remainType;
    }

    public int getTotalRemainTime() {
        return totalRemainTime;
    }

    public void setTotalRemainTime(int totalRemainTime) {
        this.totalRemainTime = totalRemainTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRepeatDate() {
        return repeatDate;
    }

    public void setRepeatDate(String repeatDate) {
        this.repeatDate = repeatDate;
    }

    public List<Integer> getResourceIdList() {
        return resourceIdList;
    }

    public void setResourceIdList(List<Integer> resourceIdList) {
        this.resourceIdList = resourceIdList;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Both bounds are kept as text and never parsed in this class, so callers convert them and
     * handle a null or empty bound.
     */
    public static class WidthLimitBean {
        private String upperLimit;
        private String lowerLimit;

        public String getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }
    }


    /**
     * Same shape as WidthLimitBean, kept as a separate type for length; bounds are text and may be
     * null.
     */
    public static class LengthLimitBean {
        private String upperLimit;
        private String lowerLimit;

        public String getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        public String getLowerLimit() {
            return lowerLimit;
        }

        public void setLowerLimit(String lowerLimit) {
            this.lowerLimit = lowerLimit;
        }
    }

    /**
     * Wraps only returnAddData, whose element type is left open.
     */
    public static class PriceDataBean {
        private List<?> returnAddData;

        public List<?> getReturnAddData() {
            return returnAddData;
        }

        public void setReturnAddData(List<?> returnAddData) {
            this.returnAddData = returnAddData;
        }
    }

    /**
     * A public min and max pair held as text, with no parsing or ordering check here.
     */
    public static class OrderAreaIntervals {
        public String min;
        public String max;
    }

    /**
     * All three values are text; costPrice here is a String even though the outer class keeps
     * costPrice as a double, and lowerLimit marks where a tier begins.
     */
    public static class TieredPricingData {
        public String price;
        public String costPrice;
        public String lowerLimit;
    }
}
