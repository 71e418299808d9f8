/*
 * Exposes order settings as static methods, most of which forward to AppOrderFactory, along with
 * unit and rounding code constants and a shared, mutable isNewOrderRelease flag.
 */
package com.zalsabex.three.neworder;

public class AppOrderFactoryAdapter {

    /**
     * Public and static, so it can be changed directly as well as through setIsNewOrderRelease; it
     * starts as false.
     */
    public static boolean isNewOrderRelease = false;

    public static final int UNIT_MM = 0;

    public static final int UNIT_CM = 1;

    public static final int UNIT_IN = 2;

    public static final int ROUND_HALF_UP = 0;
    public static final int CELL = 1;
    public static final int FLOOR = 2;

    /**
     * 是否是厘米
     */
    public static boolean isCentimeterUnit() {
        return AppOrderFactory.isCentimeterUnit();
    }

    /**
     * 长宽互替调整
     */
    public static boolean lwReversion() {

        return AppOrderFactory.isLwReversion();
    }

    public static void setIsNewOrderRelease(boolean isNew) {
        isNewOrderRelease = isNew;
    }

    public static boolean actualPriceEnable() {

        // True only when AppOrderFactory reports price type 1; any other value turns it off.
        return AppOrderFactory.getActualPriceType() == 1;
    }

    /**
     * 是否显示下单标签页
     */
    public static boolean isShowOrderTagSelected() {

        return AppOrderFactory.isShowOrderTagSelected();
    }

    //1 厘米 2 英寸
    //客户的纸板单位
    public static int getCardboardLengthUnit() {

        return AppOrderFactory.getCardboardLengthUnit();
    }

    //1 厘米 2 英寸
    //客户的纸板单位
    public static int getCardboardBreadthUnit() {

        return AppOrderFactory.getCardboardBreadthUnit();
    }

    //英寸取整方式 0 四舍五入  1 进一 2 舍去
    public static int getInchCalculateMethod() {
        return AppOrderFactory.getInchCalculateMethod();
    }
}
