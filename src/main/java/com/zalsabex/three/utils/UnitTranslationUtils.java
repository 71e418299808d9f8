/*
 * Converts length strings between inches, millimetres and centimetres. The inch conversions
 * multiply through BigDecimal and then round according to the mode
 * AppOrderFactoryAdapter.getInchCalculateMethod() returns: to one decimal for centimetres and to
 * whole units for millimetres. The millimetre and centimetre conversions scale by 10. Empty input,
 * or input that is only a dot, returns an empty string. Non-numeric text makes Double.parseDouble
 * throw NumberFormatException.
 */
package com.zalsabex.three.utils;

import android.text.TextUtils;

import com.zalsabex.three.neworder.AppOrderFactoryAdapter;

import java.math.BigDecimal;

public class UnitTranslationUtils {
    /**
     * Millimetres per inch.
     */
    private static final double translationPattern = 25.4;

    /**
     * Centimetres per inch.
     */
    private static final double translationPatterCM = 2.54;

    /**
     * 英寸转换为厘米
     */
    public static String INConvert2CM(String value) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // A trailing dot is dropped, so 12. converts as 12, and a string that was only a dot
        // becomes empty and returns empty.
        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
        }

        // 避免10的次方精度丢失
        BigDecimal bD1 = BigDecimal.valueOf(Double.parseDouble(value));
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 1.1 times 2.54
        // yields exactly 2.794 instead of a binary rounding error.
        BigDecimal bD2 = BigDecimal.valueOf(translationPatterCM);
        double calcValue = bD1.multiply(bD2).doubleValue();

        // Example: 1.1 in is 2.794 cm, which gives 2.8 for CELL, 2.7 for FLOOR and 2.8 for
        // ROUND_HALF_UP.
        if (AppOrderFactoryAdapter.getInchCalculateMethod() == AppOrderFactoryAdapter.CELL) {
            return cellValue(calcValue, true);
        } else if (AppOrderFactoryAdapter.getInchCalculateMethod() == AppOrderFactoryAdapter.FLOOR) {
            return floorValue(calcValue, true);
        } else if (AppOrderFactoryAdapter.getInchCalculateMethod() == AppOrderFactoryAdapter.ROUND_HALF_UP) {
            return roundHalfUpValue(calcValue, true);
        }

        // Any other mode value yields an empty string.
        return "";
    }

    /**
     * 英寸转换为毫米
     */
    public static String INConvert2MM(String value) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
        }

        // 避免10的次方精度丢失
        BigDecimal bD1 = BigDecimal.valueOf(Double.parseDouble(value));
        BigDecimal bD2 = BigDecimal.valueOf(translationPattern);
        double calcValue = bD1.multiply(bD2).doubleValue();
        // Example: 1.1 in is 27.94 mm, which gives 28.0 for CELL, 27.0 for FLOOR and 28 for
        // ROUND_HALF_UP.
        if (AppOrderFactoryAdapter.getInchCalculateMethod() == AppOrderFactoryAdapter.CELL) {
            return cellValue(calcValue, false);
        } else if (AppOrderFactoryAdapter.getInchCalculateMethod() == AppOrderFactoryAdapter.FLOOR) {
            return floorValue(calcValue, false);
        } else if (AppOrderFactoryAdapter.getInchCalculateMethod() == AppOrderFactoryAdapter.ROUND_HALF_UP) {
            return roundHalfUpValue(calcValue, false);
        }
        return "";
    }

    public static String MMConvert2CM(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
        }

        BigDecimal bigDecimal1 = BigDecimal.valueOf(Double.parseDouble(value));
        BigDecimal bigDecimal2 = BigDecimal.valueOf(10);
        // Dividing by 10 always terminates, so divide without a scale cannot throw; 25 mm gives
        // 2.5 before getValidateStringValue.
        double result = bigDecimal1.divide(bigDecimal2).doubleValue();
        return StringUtils.getValidateStringValue(String.valueOf(result));
    }

    public static String CMConvert2MM(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
            if (TextUtils.isEmpty(value)) {
                return "";
            }
        }

        BigDecimal bigDecimal1 = BigDecimal.valueOf(Double.parseDouble(value));
        BigDecimal bigDecimal2 = BigDecimal.valueOf(10);
        // 2.5 cm gives 25.0 before getValidateStringValue.
        double results = bigDecimal1.multiply(bigDecimal2).doubleValue();
        return StringUtils.getValidateStringValue(String.valueOf(results));
    }

    /**
     * 向上取整
     */
    private static String cellValue(double inValue, boolean isCM) {
        double value = 0;

        // A zero product, as from input 0, returns an empty string rather than 0.
        if (inValue == 0) {
            return "";
        } else {
            if (isCM) {
                // 向上取小数位1位取整
                BigDecimal bigDecimal = BigDecimal.valueOf(inValue);
                // ROUND_UP moves away from zero at the first decimal, so 2.71 becomes 2.8.
                value = bigDecimal.setScale(1, BigDecimal.ROUND_UP).doubleValue();
                return StringUtils.getValidateStringValue(String.valueOf(value));
            } else {
                value = Math.ceil(inValue);
                return StringUtils.getValidateStringValue(String.valueOf(value));
            }
        }
    }

    /**
     * 向下取整
     */
    private static String floorValue(double inValue, boolean isCM) {
        double value = 0;
        if (inValue == 0) {
            return "";
        } else {
            if (isCM) {
                BigDecimal bigDecimal = BigDecimal.valueOf(inValue);
                // ROUND_FLOOR moves toward negative infinity at the first decimal, so 2.794
                // becomes 2.7.
                value = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
                return StringUtils.getValidateStringValue(String.valueOf(value));
            } else {
                value = Math.floor(inValue);
                return StringUtils.getValidateStringValue(String.valueOf(value));
            }
        }
    }

    /**
     * 四舍五入取整
     */
    private static String roundHalfUpValue(double inValue, boolean isCM) {
        double value = 0;
        if (inValue == 0) {
            return "";
        } else {
            if (isCM) {
                BigDecimal bigDecimal = BigDecimal.valueOf(inValue);
                value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                return StringUtils.getValidateStringValue(String.valueOf(value));
            } else {
                // Math.round returns a long, so this string has no .0, unlike the CELL and FLOOR
                // branches.
                return StringUtils.getValidateStringValue(String.valueOf(Math.round(inValue)));
            }
        }
    }
}
