/*
 * Formats doubles as fixed-digit text, truncates to integers, sizes parts of money strings and
 * does BigDecimal arithmetic on numeric strings. Only roundUp and add map empty or "null" input to
 * zero; the other arithmetic methods hand their strings straight to BigDecimal, which throws on
 * such input.
 */
package com.zalsabex.three.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 比例运算的工具类
 */
public class BigDecimalUtils {

    /**
     * 保留位数的精度
     * @param digit 保留位数
     */
    public static String getFinalData(double value , int digit){
            String style = "0.00";
        // Digits 1 to 3 give that many fixed decimals and other values except 4 give one; 4 gives
        // four only when the value already has at least four, else "0.00" stays, so 1.5 gives
        // "1.50" and 1.23456 gives "1.2346".
        switch(digit){
            case 1:
                style = "0.0";
                break;
            case 2:
                style = "0.00";
                break;
            case 3:
                style = "0.000";
                break;
            case 4:
                String str = BigDecimal.valueOf(value).toPlainString();
                String split[] = str.split("\\.");
                // The contains check runs first because a value without a point splits into one
                // element.
                if(str.contains(".") && split[1].length() >= 4){
                    style = "0.0000";
                }
                break;
            default:
                style = "0.0";
                break;
        }
        DecimalFormat decimalFormat=new DecimalFormat(style);//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(value);//format 返回的是字符串
    }

    public static String getIntData(double value){
        // The cast truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
        return ""+(int)value;
    }

    /* *格式化金额大小
     */
    public static SpannableString formatMoney(@NonNull String moneyStr, int size1, int size2, int size3) {
        SpannableString moneySP = new SpannableString(moneyStr);
        // indexOf("") is 0, so size1 covers only the first character: for "¥12.50", size2 covers
        // "12." and size3 covers "50"; without a point only the first span is set.
        int rmbIndex = moneyStr.indexOf("");
        moneySP.setSpan(new AbsoluteSizeSpan(size1, true), 0, rmbIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int pointIndex = moneyStr.indexOf(".");
        if (pointIndex != -1) {
            moneySP.setSpan(new AbsoluteSizeSpan(size2, true), rmbIndex + 1, pointIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            moneySP.setSpan(new AbsoluteSizeSpan(size3, true), pointIndex + 1, moneyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return moneySP;
    }

    public static  Double roundUp(String value){
        if(TextUtils.isEmpty(value) || "null".equals(value)){
            value="0";
        }
        BigDecimal decimal=new BigDecimal(value);
       // Halves round up at one decimal, so "2.45" gives 2.5.
       return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String add(String v,String s){
        if(TextUtils.isEmpty(v) || v.equals("null")){
            v = "0";
        }

        if(TextUtils.isEmpty(s) || s.equals("null")){
            s = "0";
        }
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(s);
        // The sum keeps the larger scale, so "1.50" plus "2" gives "3.50".
        return b1.add(b2).toString();
    }

    public static Double addToDouble(String v,String s){
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(s);
        return b1.add(b2).doubleValue();
    }

    public static Double subtractToDouble(String v,String s){
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(s);
        return b1.subtract(b2).doubleValue();
    }

    public static String subtract(String v,String s){
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(s);
        return b1.subtract(b2).toString();
    }
}
