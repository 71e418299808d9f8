/*
 * Formats the current date in several patterns, converts month strings between yyyy-MM and
 * yyyy年MM月, normalises yyyy-M-d input, and finds the first or last day of a month. Four static
 * formatters are shared by the conversion methods, while the current-date methods build a fresh
 * formatter on each call. A failed parse becomes an empty string in getDateYearMonth and
 * getDateYM, but null in getDateYm(String) and getDateYYYYMMDD.
 */
package com.zalsabex.three.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private static SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    /**
     * Handles the year-month form written with the 年 and 月 characters, the counterpart of
     * simpleDateFormat1.
     */
    private static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

    private static SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    /**
     * 获取支持的开始日
     * @param beginDate yyyy-MM-dd
     * @return type yyyy-MM-dd
     */
    public static String getSupportBeginDayOfMonth(String beginDate) {
        //{yyyy-MM}
        if (beginDate.length() < 7) {
            // Input shorter than seven characters cannot hold a yyyy-MM prefix, so it returns
            // before substring(5, 7) could throw.
            return "";
        }
        String formatDate = beginDate.substring(0, 4);
        String formatDate1 = beginDate.substring(5, 7);
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, Integer.parseInt(formatDate));
        // Calendar months count from 0, so month 05 selects June; stepping back one day from June
        // 1 reaches May 31, and setting the day to 1 gives May 1, the first day of the requested
        // month. Any day in the input is ignored.
        ca.set(Calendar.MONTH, Integer.parseInt(formatDate1));
        ca.set(Calendar.DATE, 1);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.add(Calendar.DAY_OF_MONTH, -1);

        ca.getTime();
        ca.set(Calendar.DATE, 1);
        Date firstDate = ca.getTime();
        return simpleDateFormat.format(firstDate);
    }

    /**
     * 支持的结束日
     * @param year
     * @param month
     * @return type yyyy-MM-dd
     */
    public static String getSupportEndDayofMonth(String year, String month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.parseInt(year));
        // The same 0-based trick applies: month 2 selects March, and one day back from March 1 is
        // the last day of February, 28 or 29, so Calendar supplies month lengths and leap years.
        cal.set(Calendar.MONTH, Integer.parseInt(month));
        cal.set(Calendar.DATE, 1);  // 日期重新赋值
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);// 时间向前调1天
        cal.add(Calendar.DAY_OF_MONTH, -1);

        Date nextEndDate = cal.getTime();

        cal.set(Calendar.DATE, 1);
        cal.getTime();

        return simpleDateFormat.format(nextEndDate);
    }


    /**
     * 获取系统时间 格式为：“yyyy-MM”
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date currentTime = new Date(System.currentTimeMillis());
        return sdf.format(currentTime);
    }
    @SuppressLint("SimpleDateFormat")
    public static String getDateYmText() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date currentTime = new Date(System.currentTimeMillis());
        return sdf.format(currentTime);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateYmm() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date(System.currentTimeMillis());
        return sdf.format(currentTime);
    }

    /**
     * Returns the same yyyy-MM string as getDate().
     */
    public static String getDateYm() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date currentTime = new Date(System.currentTimeMillis());
        return sdf.format(currentTime);
    }

    /**
     * 将yyyy-MM 转换为yyyy年MM月
     */
    public static String getDateYearMonth(String dateStr) {
        // A string that does not match yyyy-MM parses to null, which dateToString turns into an
        // empty string.
        Date date = stringToDate(dateStr, simpleDateFormat1);
        return dateToString(date, simpleDateFormat2);
    }

    /**
     * 将yyyy年MM月 转换为yyyy-MM
     */
    public static String getDateYM(String dateStr) {
        Date date = stringToDate(dateStr, simpleDateFormat2);
        return dateToString(date, simpleDateFormat1);
    }

    /**
     * 将Date类型转换为String类型
     *
     * @param date
     * @param simpleDateFormat
     * @return
     */


    public static String dateToString(Date date, SimpleDateFormat simpleDateFormat) {
        if (date == null) {
            return "";
        } else {
            return simpleDateFormat.format(date);
        }
    }

    /**
     * 将String类型转换为Date类型
     *
     * @param strTime
     * @param simpleDateFormat
     * @return
     */
    public static Date stringToDate(String strTime, SimpleDateFormat simpleDateFormat) {
        Date date = null;
        try {
            // A ParseException is printed and swallowed, leaving null for the caller.
            date = simpleDateFormat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 解析时间
     *
     * @param date
     * @return
     */
    public static String getDateYm(String date) {
        try {

            // Single-letter M and d accept a one- or two-digit month and day, so 5 and 05 both
            // parse, and the output pads both to two digits.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            return simpleDateFormat1.format(sdf.parse(date));

        } catch (Exception e) {
            return null;
        }
    }

    public static String getDateYYYYMMDD(String date) {
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            return simpleDateFormat3.format(sdf.parse(date));

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取去年的yyyy-MM-dd
     * @return
     */
    public static String getYesteryear() {

        // 获取去年今日的日历

        Calendar calendar = Calendar.getInstance();

        // 赋值为当前的时间
        calendar.setTime(new Date());

        // 年份 - 1
        calendar.add(Calendar.YEAR, -1);

        // 获取去年今日的时间
        Date d = calendar.getTime();

        // Calendar.add on YEAR keeps the month and day but clamps the day to the month's length,
        // so a leap day maps to the 28th.
        try {

            return simpleDateFormat.format(d);

        } catch (Exception e) {
            return null;
        }
    }
}
