/*
 * Keeps a list of crease sizes for a cardboard sheet consistent with the sheet width. Each
 * calculation writes a computed entry into lineSizeList as a trimmed string, then copies the list
 * back into the matching EditText boxes, skipping the box at index mode. The parameter type is the
 * highest index taking part and mode is the index just edited, so lineSizeList and cutEditList
 * need at least type+1 entries. Sums go through BigDecimal, with each entry rounded by
 * doubleValueScale, whose scale follows AppOrderFactory's centimetre setting and the decimal flag.
 * Failed limits go to OnPressureInvalidListener as a message; some paths stop there, others still
 * write their result.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;
import android.widget.EditText;

import com.zalsabex.three.utils.UnitTranslationUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * All members are static and the class holds no state of its own, so each call works only on the
 * lists, views and beans passed in, plus the unit settings read from AppOrderFactory.
 */
public class CardboardCutLineCalculationUnits {

    /**
     * Format templates filled by getBreadthLimitTipWidthOrder: the first is used for cutting
     * models 1 and 4, the second for every other model, and each takes the tip text as its single
     * argument.
     */
    public static final String ERROR_TIP_MODULE_1 = "小片宽(压线值总和)%Smm, 请修改压线值";
    public static final String ERROR_TIP_MODULE_2 = "小片宽%smm";
    /**
     * Tips passed through getBreadthLimitTipWidthOrder when cuttingLineSumInvalidate rejects a
     * breadth sum: the centimetre one when the API unit is centimetres, the millimetre one
     * otherwise.
     */
    public static final String ERROR_TIP_SMALL_WIDTH_CM = "最多支持一位小数";
    public static final String ERROR_TIP_SMALL_WIDTH_MM = "不支持小数";

    /**
     * 自动计算压线值
     */
    public static void onCalculationCutLine(int type, int mode, String value, double paperBoardWidth, List<String> lineSizeList,
                                            boolean linePressDecimalSupport,
                                            OnPressureInvalidListener listener, List<EditText> cutEditList) {
        // Empty input counts as "0". Text that does not parse, such as a lone ".", reads as 0.
        String _value = value;
        // _value keeps the literal "0" for empty input, so the later string check on "0" treats an
        // empty box like a zero entry.
        if (TextUtils.isEmpty(value)) {
            _value = "0";
        }
        // Anything wider than the whole board is rejected before any entry changes.
        double newValue = getDoubleValueByString(_value);
        if (newValue > paperBoardWidth) {
            listener.onPressureInvalid("压线值不能大于纸板宽度");
            return;
        }
        double tmp = 0;
        // With type 2 there are three entries (0, 1, 2), and the two outer ones can be derived
        // from the middle one.
        if (type == 2) {
            // Editing the middle entry: with a left value, the right one becomes the remainder,
            // e.g. width 300, left 80, middle 100 gives right 120; with the left box empty, both
            // sides get half of what is left, e.g. (300 - 100) / 2 = 100 each.
            if (mode == 1) {
                String leftText = cutEditList.get(0).getText().toString();
                double sideValue;
                if (!TextUtils.isEmpty(leftText)) {
                    double leftValue = getDoubleValueByString(leftText);
                    // A negative remainder is clamped to 0 by setLineSizeValue and stored as an
                    // empty string.
                    sideValue = doubleValueScale(BigDecimal.valueOf(paperBoardWidth)
                            .subtract(BigDecimal.valueOf(leftValue))
                            .subtract(BigDecimal.valueOf(newValue)).doubleValue(), linePressDecimalSupport);
                    // The left entry is taken from its box text, not from the list.
                    setLineSizeValue(lineSizeList, 0, leftValue);
                } else {
                    sideValue = doubleValueScale(BigDecimal.valueOf(paperBoardWidth).subtract(BigDecimal.valueOf(newValue)).divide(BigDecimal.valueOf(2)).doubleValue(), linePressDecimalSupport);
                    setLineSizeValue(lineSizeList, 0, sideValue);
                }
                setLineSizeValue(lineSizeList, 2, sideValue);
            } else if ((mode != 2 && mode != 0)
                    || !TextUtils.isEmpty(cutEditList.get(0).getText().toString())
                    || !TextUtils.isEmpty(cutEditList.get(2).getText().toString())) {
                // Reached when mode is neither 0, 1 nor 2, or when either outer box holds text. If
                // entries 0..type-1 are all filled, the entry at index type is set to the typed
                // value when one was given and mode is not 0; otherwise it is set to width minus
                // the rounded sum of those entries, e.g. 300 - (80 + 100) = 120.
                if (allNotNull(lineSizeList, type)) {
                    double sum = 0;
                    for (int i = 0; i < lineSizeList.size(); i++) {
                        if (i > type - 1) {
                            break;
                        }
                        sum = BigDecimal.valueOf(sum)
                                .add(BigDecimal.valueOf(doubleValueScale(getDoubleValueByString(lineSizeList.get(i)), linePressDecimalSupport))).doubleValue();
                    }
                    double val = BigDecimal.valueOf(paperBoardWidth).subtract(BigDecimal.valueOf(sum)).doubleValue();
                    // _value is still a string here, so only an empty or literal "0" input takes
                    // the remainder; "0.0" counts as a typed value.
                    if (!"0".equals(_value) && mode != 0) {
                        setLineSizeValue(lineSizeList, type, getDoubleValueByString(_value));
                    } else {
                        setLineSizeValue(lineSizeList, type, val);
                    }
                } else {
                    // Not all leading entries are filled: entries 0..type are summed, and if the
                    // running total passes the board width the method returns without writing the
                    // edited value or refreshing the boxes.
                    for (int i = 0; i < lineSizeList.size(); i++) {
                        if (i > type) {
                            break;
                        }
                        double val = doubleValueScale(getDoubleValueByString(lineSizeList.get(i)), linePressDecimalSupport);
                        tmp = BigDecimal.valueOf(tmp).add(BigDecimal.valueOf(val)).doubleValue();
                        if (tmp > paperBoardWidth) {
                            return;
                        }
                    }
                    // Only the edited value, rounded, is stored at its own index; nothing else is
                    // derived.
                    setLineSizeValue(lineSizeList, mode, doubleValueScale(newValue, linePressDecimalSupport));
                }
            } else {
                // 两侧均为空时, 由中间值平分剩余宽度
                String middleText = cutEditList.get(1).getText().toString();
                if (TextUtils.isEmpty(middleText) || "0".equals(middleText)) {
                    return;
                }
                double middleValue = getDoubleValueByString(middleText);
                double sideValue = doubleValueScale(BigDecimal.valueOf(paperBoardWidth).subtract(BigDecimal.valueOf(middleValue)).divide(BigDecimal.valueOf(2)).doubleValue(), linePressDecimalSupport);
                setLineSizeValue(lineSizeList, 0, sideValue);
                setLineSizeValue(lineSizeList, 2, sideValue);
            }
        } else {
            // For any other type, once entries 0..type-1 are filled, the entry at index type takes
            // the remainder of the width, unless that entry is the one being edited, in which case
            // it keeps newValue.
            if (allNotNull(lineSizeList, type)) {
                double sum = 0;
                for (int i = 0; i < lineSizeList.size(); i++) {
                    if (i > type - 1) {
                        break;
                    }
                    sum = BigDecimal.valueOf(sum)
                            .add(BigDecimal.valueOf(doubleValueScale(getDoubleValueByString(lineSizeList.get(i)), linePressDecimalSupport))).doubleValue();
                }
                double val = BigDecimal.valueOf(paperBoardWidth).subtract(BigDecimal.valueOf(sum)).doubleValue();
                if (mode == type) {
                    // An overflow here only notifies the listener; the value is still written and
                    // the boxes refreshed.
                    if (BigDecimal.valueOf(newValue).add(BigDecimal.valueOf(sum)).doubleValue() > paperBoardWidth) {
                        listener.onPressureInvalid("压线尺寸之和不等于纸板宽");
                    }
                }
                setLineSizeValue(lineSizeList, type, mode != type ? val : newValue);
            } else {
                for (int i = 0; i < lineSizeList.size(); i++) {
                    if (i > type) {
                        break;
                    }
                    double val = doubleValueScale(getDoubleValueByString(lineSizeList.get(i)), linePressDecimalSupport);
                    tmp = BigDecimal.valueOf(tmp).add(BigDecimal.valueOf(val)).doubleValue();
                    if (tmp > paperBoardWidth) {
                        return;
                    }
                }
                setLineSizeValue(lineSizeList, mode, doubleValueScale(newValue, linePressDecimalSupport));
            }
        }
        // Copies entries 0..type back into the boxes, leaving the box at index mode as typed.
        fillPressureValue(lineSizeList, cutEditList, mode, type);
    }

    /**
     *  下单版 压线尺寸自动值计算
     * 幅宽 = 各压线尺寸值之和
     */
    public static void onWidthCalculationCutLine(int type, int mode, String value, CardBoardBean item,
                                                 List<String> lineSizeList, boolean linePressDecimalSupport,
                                                 OnPressureInvalidListener listener,
                                                 List<EditText> cutEditList,
                                                 EditText varEditText) {
        // Nothing is derived from a width here. The edited entry is stored and the boxes
        // refreshed, and the breadth is then rebuilt as the sum of entries 0..type.
        setLineSizeValue(lineSizeList, mode, getDoubleValueByString(value));
        fillPressureValue(lineSizeList, cutEditList, mode, type);
        double tmp = 0;
        // tmp stays 0 unless entries 0..type-1 are filled. The next check needs 0..type filled,
        // which implies this one, so whenever the breadth is written tmp holds the full sum.
        if (allNotNull(lineSizeList, type)) {
            for (int i = 0; i < lineSizeList.size(); i++) {
                if (i > type) {
                    break;
                }
                double val = doubleValueScale(getDoubleValueByString(lineSizeList.get(i)), linePressDecimalSupport);
                tmp = BigDecimal.valueOf(tmp).add(BigDecimal.valueOf(val)).doubleValue();
            }
        }
        // Runs only once every entry 0..type holds text.
        if (allNotNull(lineSizeList, type + 1)) {
            // 门幅限制
            if (tmp > getDoubleValueByString(AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN
                    ? (AppOrderFactory.isCentimeterUnit()
                    ? UnitTranslationUtils.MMConvert2CM(item.getDoorWidthMmValue())
                    : item.getDoorWidthMmValue())
                    : item.getDoorWidth())
            ) {
                // With breadth unit UNIT_IN, the door width compared is the mm value, converted to
                // centimetres when that unit is active; otherwise it is getDoorWidth. Exceeding it
                // only notifies the listener.
                listener.onPressureInvalid(getBreadthLimitTipWidthOrder(item, String.format("不能大于幅宽：%s", item.getDoorWidthTipValue())));
            }
            // With decimals allowed, the sum must still fit the unit's precision, e.g. in
            // centimetres 120.35 fails and 120.3 passes.
            if (linePressDecimalSupport && !cuttingLineSumInvalidate(tmp, AppOrderFactoryAdapter.isCentimeterUnit())) {
                listener.onPressureInvalid(getBreadthLimitTipWidthOrder(item, AppOrderFactoryAdapter.isCentimeterUnit() ? ERROR_TIP_SMALL_WIDTH_CM : ERROR_TIP_SMALL_WIDTH_MM));
            }
            // The breadth is stored as the raw double string, so a sum of 120 becomes "120.0",
            // unlike setLineSizeValue, which trims the fraction.
            item.setBreath("" + tmp);
            varEditText.setText(item.getBreath());
        }
    }


    /**
     * 英寸下单压线须校验压线尺寸之和不能大于净宽
     *
     * 1：取各压线尺寸值之和, 比较净宽大小
     */
    public static void onInchWidthCalculationCutLine(int type, int mode, String value, CardBoardBean cardBoardBean,
                                                     List<String> lineSizeList, boolean linePressDecimalSupport,
                                                     OnPressureInvalidListener onPressureInvalidListener, List<EditText> cutEditList) {
        // Builds the same sum as onWidthCalculationCutLine, but only checks it against the bean's
        // net breadth from getBreath; nothing on the bean is written.
        setLineSizeValue(lineSizeList, mode, getDoubleValueByString(value));
        fillPressureValue(lineSizeList, cutEditList, mode, type);
        //累加各压线尺寸
        double calcMmBreadth = 0;
        if (allNotNull(lineSizeList, type)) {
            for (int i = 0; i < lineSizeList.size(); i++) {
                if (i > type) {
                    break;
                }
                double val = doubleValueScale(getDoubleValueByString(lineSizeList.get(i)), linePressDecimalSupport);
                calcMmBreadth = BigDecimal.valueOf(calcMmBreadth).add(BigDecimal.valueOf(val)).doubleValue();
            }
        }
        if (allNotNull(lineSizeList, type + 1)) {
            //验证压线值之和不能大于净宽
            if (calcMmBreadth > getDoubleValueByString(cardBoardBean.getBreath())) {
                onPressureInvalidListener.onPressureInvalid("英寸下单时压线尺寸之和不能大于净宽");
            }
        }
    }

    /**
     * 计算 压线尺寸之和
     */
    public static double cutLineSum(CardBoardBean cardBoardBean) {
        // Returns 0 for a null bean or an empty list.
        double cutLineSum = 0;
        if (cardBoardBean == null) {
            return cutLineSum;
        }
        List<String> lineSizeList = cardBoardBean.getLineSizeInputList();
        if (lineSizeList == null || lineSizeList.size() == 0) {
            return cutLineSum;
        }
        // Rounding follows the bean's limit config; without one, entries are rounded with the
        // decimal flag off.
        boolean boardLimitWidthFloatSupport = false;
        if (cardBoardBean.getLinesLimitConfig() != null) {
            boardLimitWidthFloatSupport = cardBoardBean.getLinesLimitConfig().isSupportDecimal();
        }
        for (int i = 0; i < lineSizeList.size(); i++) {
            String v = lineSizeList.get(i);
            // getCutCount is the highest index counted, e.g. a count of 2 sums entries 0, 1 and 2.
            if (i > cardBoardBean.getCutCount()) {
                continue;
            }
            double val = doubleValueScale(getDoubleValueByString(v), boardLimitWidthFloatSupport);
            cutLineSum = BigDecimal.valueOf(cutLineSum).add(BigDecimal.valueOf(val)).doubleValue();
        }
        return cutLineSum;
    }

    /**
     * 1：压线尺寸之和 必须 < = 门幅
     */
    public static boolean doorWidthOrderCutLineInvalidate(CardBoardBean cardBoardBean) {
        // A null bean and a bean without width config both return false, the same result as a sum
        // above the door width.
        if (cardBoardBean == null) {
            return false;
        }
        if (cardBoardBean.getWidthConfig() == null) {
            return false;
        }
        // The door width is chosen the same way as in onWidthCalculationCutLine.
        double doorWidth = getDoubleValueByString(AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN ? (AppOrderFactory.isCentimeterUnit() ? UnitTranslationUtils.MMConvert2CM(cardBoardBean.getDoorWidthMmValue()) : cardBoardBean.getDoorWidthMmValue()) : cardBoardBean.getDoorWidth());
        double widthSum = cutLineSum(cardBoardBean);
        return widthSum <= doorWidth;
    }

    /**
     * Checks only the first index entries (0..index-1): an index of 0 or less returns true, and an
     * index above the list size checks the whole list. Null and empty strings both count as
     * missing.
     */
    public static boolean allNotNull(List<String> lineSizeList, int index) {
        boolean flag = true;
        for (int i = 0; i < lineSizeList.size(); i++) {
            if (i > index - 1) {
                break;
            }
            String v = lineSizeList.get(i);
            if (TextUtils.isEmpty(v)) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Negative values become 0, and 0 is stored as an empty string so the box shows blank; other
     * values are trimmed, e.g. 120.0 becomes "120".
     */
    private static void setLineSizeValue(List<String> lineSizeList, int index, double value) {
        if (value < 0) {
            value = 0;
        }
        String tmp = value == 0 ? "" : replaceEmptyEnd(String.valueOf(value));
        lineSizeList.set(index, tmp);
    }

    /**
     * Drops a fraction that is exactly "0" or "00", e.g. "12.00" becomes "12". It keeps "12.50"
     * and leaves text ending in a dot, such as "12.", unchanged.
     */
    public static String replaceEmptyEnd(String v) {
        String newValue = v;
        if (TextUtils.isEmpty(v)) {
            return newValue;
        }
        if (v.contains(".") && !v.endsWith(".")) {
            String[] arrays = v.split("\\.");
            String fraction = "";
            if (arrays.length > 1 && !(TextUtils.isEmpty(arrays[1]) || "0".equals(arrays[1]) || "00".equals(arrays[1]))) {
                fraction = arrays[1];
            }
            if (TextUtils.isEmpty(fraction)) {
                newValue = arrays[0];
            } else {
                newValue = arrays[0] + "." + fraction;
            }
        }
        return newValue;
    }

    /**
     * Null, empty or unparsable text reads as 0, the last after printing the stack trace, so bad
     * input never throws but looks the same as a real zero.
     */
    public static double getDoubleValueByString(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            return BigDecimal.valueOf(Double.parseDouble(value)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
           return 0;
        }
    }


    /**
     * Writes list entries 0..type into the boxes at the same indexes, skipping index mode;
     * cutEditList needs a box for every index written.
     */
    private static void fillPressureValue(List<String> lineSizeList,
                                          List<EditText> cutEditList, int mode,
                                          int type) {
        for (int i = 0; i < lineSizeList.size(); i++) {
            if (i == mode) {
                continue;
            }
            if (i > type) {
                break;
            }
            cutEditList.get(i).setText(lineSizeList.get(i));
        }
    }


    /**
     * Rounds half up to 2 or 1 decimals in centimetres and 1 or 0 in millimetres, depending on the
     * decimal flag, e.g. 12.5 mm without decimals becomes 13. The double goes through its printed
     * string form before rounding.
     */
    private static double doubleValueScale(double value, boolean boardLimitWidthFloatSupport) {
        int scale;
        if (AppOrderFactory.isCentimeterUnit()) {
            scale = (boardLimitWidthFloatSupport ? 2 : 1);
        } else {
            scale = (boardLimitWidthFloatSupport ? 1 : 0);
        }
        return new BigDecimal("" + value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 小数点设定值
     * 单位 厘米 : 最多支持一位小数
     * 单位 毫米 : 不支持小数
     */
    public static boolean cuttingLineSumInvalidate(double lineSum, boolean api2Centimeter) {
        // Returns true when the sum fits the precision. It scales the sum by 100 for centimetres
        // or 10 for millimetres and tests whether the last whole digit is 0, e.g. 12.3 cm gives
        // 1230 (true) and 12.5 mm gives 125 (false). Any exception yields false.
        boolean linesLimit = false;
        try {
            linesLimit = api2Centimeter ? lineSumLimitInvalidate(BigDecimal.valueOf(lineSum).multiply(BigDecimal.valueOf(100)).doubleValue() + "")
                    : lineSumLimitInvalidate(BigDecimal.valueOf(lineSum).multiply(BigDecimal.valueOf(10)).doubleValue() + "");
        } catch (Exception e) {
            return false;
        }
        return linesLimit;
    }

    /**
     * Cuts the text at the dot and checks whether the last remaining digit is 0.
     */
    private static boolean lineSumLimitInvalidate(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.contains(".")) {
            value = value.substring(0, value.indexOf("."));
        }
        return "0".equals(value.substring(value.length() - 1));
    }

    /**
     * 门幅
     */
    public static String getBreadthLimitTipWidthOrder(CardBoardBean cardBoardBean, String errorTip) {
        // Returns null for a null bean and an empty string if formatting throws.
        // ERROR_TIP_MODULE_1 uses %S, which upper-cases the tip.
        if (cardBoardBean == null) {
            return null;
        }
        String result = "";
        try {
            if (cardBoardBean.getCuttingModel() == 1 || cardBoardBean.getCuttingModel() == 4) {
                result = ERROR_TIP_MODULE_1;
            } else {
                result = ERROR_TIP_MODULE_2;
            }
            return String.format(result, errorTip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Receives a message each time a limit check fails; a single calculation may call it more than
     * once.
     */
    public interface OnPressureInvalidListener {
        void onPressureInvalid(String msg);
    }

}
