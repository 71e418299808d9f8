/*
 * Models one group-buying activity as public fields for prices, limits, timing, visibility and
 * sales figures, plus a few readings derived from them. salesProgress turns the salesRate percent
 * text into hundredths of a percent. timeRemaining prefers a positive countdownMillis and
 * otherwise measures groupEndTime against the device clock, and isFinished follows from it.
 * hasLimit tells whether lowerLimitNumberText holds a non-zero value, judging a range written with
 * "~" by its upper bound only. All instances parse end times through one shared static formatter.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalsabex.three.utils.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupActivity {

    /**
     * Codes for activityStatus; isFinished is worked out from time alone and never consults
     * activityStatus, so the two can disagree.
     */
    public static final int ACTIVITY_STATUS_PENDING = 0;
    public static final int ACTIVITY_STATUS_ON_SALE = 1;
    public static final int ACTIVITY_STATUS_SOLD_OUT = 2;
    public static final int ACTIVITY_STATUS_BEING_SOLD_OUT = 3;
    public static final int ACTIVITY_STATUS_FINISH = 4;
    public static final int GROUP_ACTIVITY_TYPE_PRICE_EXCLUSIVE = 1;
    public static final int GROUP_ACTIVITY_TYPE_PRICE_LIMIT = 20;
    public static final int GROUP_ACTIVITY_TYPE_QUANTITY_LIMIT = 21;
    /**
     * This constant and NEW_CUSTOMER hold the same text, so comparing visibleType against either
     * gives the same result.
     */
    public static final String GROUP_ACTIVITY_TYPE_NEW_CUSTOMER = "NEW_CUSTOMER";
    public static final String NEW_CUSTOMER = "NEW_CUSTOMER";
    public static final String CUSTOMER = "CUSTOMER";
    public static final String LOW_PRICE = "LOW_PRICE";
    /**
     * The pattern is year-month-day followed by 24-hour hours:minutes:seconds, read in the
     * device's default time zone; text that does not begin in this shape makes parse throw
     * ParseException.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public String newCanSalesVolume;
    public String newCanSalesVolumeUnit;
    public String newProductSalesVolume;
    public String newProductSalesVolumeUnit;
    public String creditFlag;
    /**
     * The boxed Doubles here and on productSalesVolume read as null when unset rather than 0, so
     * unboxing them without a check throws NullPointerException.
     */
    public Double customerLimitArea;
    public String totalPurchaseQuantity;
    public String customerLimitAreaText;
    public String customerLimitAreaUnit;

    public int groupId;
    public int productId;
    public String materialCode;
    // 纸板类型
    public String corrugatedType;
    // 拼单下限
    public String lowerLimitNumber;
    public String lowerLimitNumberText;
    public String limitUnit;
    // 原价
    public String originalPrice;
    // 成团价
    public String accountPrice;
    //  月结加价
    public String monthlyStatementPremium;
    public @Nullable
            String vipPrice;
    public String areaUnit;
    public String coverPic;
    // 纸板层数
    public int layerNum;
    // 拼团开始时间
    public String groupStartTime;
    // 拼团结束时间
    public String groupEndTime;
    // 销售代表
    public String supplierName;
    // 拼单条件类型 1-价格特权，20-秒杀价，21-限量购
    public int limitType;
    // 活动类型
    public int groupType;
    // 活动状态
    public int activityStatus;
    public Double productSalesVolume;
    // 可售数量
    public @Nullable
            String canSalesVolume;
    /**
     * 拼团进度
     */
    public @Nullable
            String salesRate;
    // 代销商名称
    public String sellerName;
    //  系列名称
    public String seriesName;
    // 限制类型 ALL全部 SOURCE货源内顾客可见 NEW_CUSTOMER新顾客可见 LOW_PRICE低价变价可见
    public String visibleType;
    // 低价变价标签
    public boolean lowPriceTag;
    public List<String> iconList;
    // 不可售罄
    public boolean stopFlag;
    /**
     * 倒计时相关，countdownMillis 大于0时直接作为剩余时间
     */
    public long countdownMillis;

    public GroupActivity() {
    }


    /**
     * Strips "%" and multiplies by 100, giving hundredths of a percent: "12.34%" gives 1234 and
     * "100%" gives 10000. The fraction is truncated. Text that is not a number
     * after stripping throws NumberFormatException.
     */
    public int salesProgress() {
        // Null, empty and the exact text "0.00%" return 0 early, while other zero forms such as
        // "0%" go through parsing and also give 0.
        if (TextUtils.isEmpty(salesRate) || "0.00%".equals(salesRate)) {
            return 0;
        } else {
            // BigDecimal.valueOf works from the double's shortest decimal text, so 12.34 moves to
            // exactly 1234 instead of a binary value such as 1233.999.
            return BigDecimal.valueOf(Double.valueOf(salesRate.replace("%", ""))).movePointRight(2).intValue();
        }
    }

    /**
     * Returns the raw field, which may be null as its annotation allows, with no unit or
     * formatting added.
     */
    public String strcanSalesVolume() {
        return canSalesVolume;
    }


    /**
     * Also true when groupEndTime is missing or cannot be parsed, because timeRemaining returns 0 then.
     */
    public boolean isFinished() {
        return timeRemaining() <= 0;
    }

    /**
     * 剩余时间长度
     */
    public long timeRemaining() {
        try {
            // A positive countdownMillis is returned unchanged without looking at groupEndTime or
            // the clock, so the value does not shrink between calls.
            if (countdownMillis > 0) {
                return countdownMillis;
            }
            // A null end time gives 0, and an empty one throws ParseException below and also gives
            // 0, so both count as finished.
            if (groupEndTime == null) {
                return 0;
            }
            Date date = simpleDateFormat.parse(groupEndTime);
            // Negative once the end has passed; for example, an end exactly one minute ago gives
            // about -60000.
            return date.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean hasLimit() {
        // For example, "0~50" gives true because only 50 is checked, while "10~0" and "0" give
        // false.
        return !TextUtils.isEmpty(lowerLimitNumberText) && !isZeroValue(lowerLimitNumberText);
    }

    private boolean isZeroValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        // Text ending in "~", such as "5~", splits into one element, so index 1 throws and the
        // catch returns false, counting it as non-zero.
        if (value.contains("~")) {
            try {
                double upper = StringUtils.parseDouble(value.split("~")[1]);
                return upper == 0d;
            } catch (Exception e) {
                return false;
            }
        } else {
            // Unlike the range branch, no catch surrounds this StringUtils.parseDouble call, so
            // that method alone decides what happens on text that is not a number.
            double val = StringUtils.parseDouble(value);
            return val == 0d;
        }
    }

    @Override
    public String toString() {
        return "GroupActivity{" +
                "newCanSalesVolume='" + newCanSalesVolume + '\'' +
                ", newCanSalesVolumeUnit='" + newCanSalesVolumeUnit + '\'' +
                ", newProductSalesVolume='" + newProductSalesVolume + '\'' +
                ", newProductSalesVolumeUnit='" + newProductSalesVolumeUnit + '\'' +
                ", creditFlag='" + creditFlag + '\'' +
                ", customerLimitArea=" + customerLimitArea +
                ", totalPurchaseQuantity='" + totalPurchaseQuantity + '\'' +
                ", customerLimitAreaText='" + customerLimitAreaText + '\'' +
                ", customerLimitAreaUnit='" + customerLimitAreaUnit + '\'' +
                ", groupId=" + groupId +
                ", productId=" + productId +
                ", materialCode='" + materialCode + '\'' +
                ", corrugatedType='" + corrugatedType + '\'' +
                ", lowerLimitNumber=" + lowerLimitNumber +
                ", lowerLimitNumberText='" + lowerLimitNumberText + '\'' +
                ", limitUnit='" + limitUnit + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", accountPrice='" + accountPrice + '\'' +
                ", vipPrice='" + vipPrice + '\'' +
                ", areaUnit='" + areaUnit + '\'' +
                ", coverPic='" + coverPic + '\'' +
                ", layerNum=" + layerNum +
                ", groupStartTime='" + groupStartTime + '\'' +
                ", groupEndTime='" + groupEndTime + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", limitType=" + limitType +
                ", groupType=" + groupType +
                ", activityStatus=" + activityStatus +
                ", monthlyStatementPremium='" + monthlyStatementPremium + '\'' +
                ", productSalesVolume=" + productSalesVolume +
                ", canSalesVolume='" + canSalesVolume + '\'' +
                ", salesRate='" + salesRate + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", visibleType='" + visibleType + '\'' +
                ", lowPriceTag=" + lowPriceTag +
                ", iconList=" + iconList +
                ", stopFlag=" + stopFlag +
                ", countdownMillis=" + countdownMillis +
                '}';
    }

}
