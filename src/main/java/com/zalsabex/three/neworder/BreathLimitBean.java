/*
 * Holds a carton's breadth limits and checks entered breadths against them. The min, max and
 * min-line-size getters scale the stored strings by one tenth when AppOrderFactory reports
 * centimetre units. The width tips label the plain values as mm. Checks use either the overall min
 * and max or the per-line-count ranges in lineNumberConfigs. The cardboard checks return an error
 * message, with "" meaning the breadth is accepted. The other checks return a boolean.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 幅宽限制bean
 */
public class BreathLimitBean {
    /**
     * Raw strings as stored. getMinWidth, getMaxWidth and getMinLineSize scale them for centimetre
     * mode. cutMinWidth is returned unscaled.
     */
    private String minWidth;
    private String maxWidth;
    private String minLineSize;
    private String cutMinWidth;
    private boolean supportDecimal;
    /**
     * Each entry pairs a set of line numbers with an inclusive min and max. getStartWidth uses the
     * first entry's min and getEndWidth the last entry's max.
     */
    private List<PaperboardConfigBean.Lines> lineNumberConfigs;

    public BreathLimitBean() {

    }

    public String getMaxWidth() {
        // In centimetre mode, "1250" becomes 1250 / 10 = 125.0 and is returned as "125.0". Null or
        // empty is returned unchanged, and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(maxWidth)) {
            if (AppOrderFactory.isCentimeterUnit()) {
                return BigDecimal.valueOf(Double.parseDouble(maxWidth)).
                        divide(BigDecimal.valueOf(10)).doubleValue() + "";
            } else {
                return maxWidth;
            }
        }
        return maxWidth;
    }

    public void setMaxWidth(String maxWidth) {
        this.maxWidth = maxWidth;
    }

    public String getMinWidth() {
        if (!TextUtils.isEmpty(minWidth)) {
            if (AppOrderFactory.isCentimeterUnit()) {
                return BigDecimal.valueOf(Double.parseDouble(minWidth)).
                        divide(BigDecimal.valueOf(10)).doubleValue() + "";
            } else {
                return minWidth;
            }
        }
        return minWidth;
    }

    public void setMinWidth(String minWidth) {
        this.minWidth = minWidth;
    }

    public String getMinLineSize() {
        if (!TextUtils.isEmpty(minLineSize)) {
            if (AppOrderFactory.isCentimeterUnit()) {
                return BigDecimal.valueOf(Double.parseDouble(minLineSize)).
                        divide(BigDecimal.valueOf(10)).doubleValue() + "";
            } else {
                return minLineSize;
            }
        }
        return minLineSize;
    }

    public void setMinLineSize(String minLineSize) {
        this.minLineSize = minLineSize;
    }

    public String getCutMinWidth() {
        return cutMinWidth;
    }

    public void setCutMinWidth(String cutMinWidth) {
        this.cutMinWidth = cutMinWidth;
    }

    public boolean isSupportDecimal() {
        return supportDecimal;
    }

    public void setSupportDecimal(boolean supportDecimal) {
        this.supportDecimal = supportDecimal;
    }

    public List<PaperboardConfigBean.Lines> getLineNumberConfigs() {
        return lineNumberConfigs;
    }

    public void setLineNumberConfigs(List<PaperboardConfigBean.Lines> lineNumberConfigs) {
        this.lineNumberConfigs = lineNumberConfigs;
    }

    /**
     * 校验纸箱幅宽是否符合纸箱特性
     *
     * @param value
     * @param lineSize
     * @return true 符合要求
     */
    public boolean validateBreath(String value, int lineSize) {
        // The value is compared as given, not scaled by unit. It is legal if any entry listing
        // lineSize has a range containing it. For example, an entry for lines [3,5] with range 800
        // to 1800 accepts "1000" at lineSize 5 but not at lineSize 7. A parse failure or a null
        // config list returns false.
        if (TextUtils.isEmpty(value))
            return false;
        try {
            double breath = Double.parseDouble(value);
            boolean isLegal = false;
            for (PaperboardConfigBean.Lines lines : lineNumberConfigs) {
                if (lines.getLineNumbers() != null && lines.getLineNumbers().size() != 0) {
                    if (lines.getLineNumbers().contains(lineSize)) {
                        double min = lines.getMin();
                        double max = lines.getMax();
                        if (breath >= min && breath <= max) {
                            isLegal = true;
                        }
                    }
                }
            }
            return isLegal;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 判断幅宽合法性
     *
     * @param breath 幅宽
     * @return true 合法
     */
    public boolean cartonBreathInvalidate(String breath) {
        // Returns true when the breadth lies inclusively between the unit-scaled min and max.
        // Empty limits, unparsable input and other exceptions give false.
        boolean isLegal;
        try {
            double breathValidate = Double.parseDouble(breath);
            double minWidth = Double.parseDouble(getMinWidth());
            double maxWidth = Double.parseDouble(getMaxWidth());
            isLegal = breathValidate >= minWidth && breathValidate <= maxWidth;
        } catch (Exception e) {
            e.printStackTrace();
            isLegal = false;
        }
        return isLegal;
    }


    /**
     * 纸板净边裁切模式在最小开料幅宽和最大开料幅宽和按照线数最小开料幅宽和最大开料幅宽
     */
    public String cardboardSmallWidthInvalidate(double breath, int layerNum) {
        // A zero breadth or no line configs means no error. Legality comes from the entries
        // listing layerNum. The range in the message comes from getStartWidth and getEndWidth, not
        // from the matched entry, and %s prints the doubles as, for example, "800.0~1800.0".
        if (breath == 0)
            return "";
        if (lineNumberConfigs == null || lineNumberConfigs.size() == 0)
            return "";
        double minWidth = CardboardCutLineCalculationUnits.getDoubleValueByString(getStartWidth());
        double maxWidth = CardboardCutLineCalculationUnits.getDoubleValueByString(getEndWidth());
        boolean isLegal = false;
        for (PaperboardConfigBean.Lines lines : lineNumberConfigs) {
            if (lines.getLineNumbers() != null && lines.getLineNumbers().size() != 0) {
                if (lines.getLineNumbers().contains(layerNum)) {
                    double min = lines.getMin();
                    double max = lines.getMax();
                    if (breath >= min && breath <= max) {
                        isLegal = true;
                    }
                }
            }
        }
        String errorMsg = "";
        if (!isLegal) {
            CardBoardBean cardBoardBean = new CardBoardBean();
            cardBoardBean.setCuttingModel(1);
            errorMsg = CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(cardBoardBean, String.format("范围为:%s~%s", minWidth, maxWidth));
        }
        return errorMsg;
    }

    /**
     * Checks only the overall unit-scaled min and max, inclusive, with no per-line ranges. The
     * message is built for cutting model 2, where the method above uses model 1.
     */
    public String cardboardSmallWidthInvalidateCuttingModel2(double breath) {
        if (breath == 0)
            return "";
        String errorMsg = "";
        double minWidth = CardboardCutLineCalculationUnits.getDoubleValueByString(getMinWidth());
        double maxWidth = CardboardCutLineCalculationUnits.getDoubleValueByString(getMaxWidth());
        if (!(minWidth <= breath && maxWidth >= breath)) {
            CardBoardBean cardBoardBean = new CardBoardBean();
            cardBoardBean.setCuttingModel(2);
            errorMsg = CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(cardBoardBean, String.format("范围为:%s~%s", minWidth, maxWidth));
        }
        return errorMsg;
    }

    private String cartonBreathWidthLimit() {
        return StringUtils.stripTrailingZeros(getMinWidth()) + " - " + StringUtils.stripTrailingZeros(getMaxWidth());
    }


    /**
     * The normal path appends the unit, cm or mm. If building the range throws, the fallback shows
     * "-- - --" with no unit.
     */
    public String cartonBreathWidthLimitTip() {
        String cartonBreathWidthLimit;
        try {
            cartonBreathWidthLimit = cartonBreathWidthLimit();
            return String.format("净边有压线时纸板宽度应在\n [%s] %s范围内", cartonBreathWidthLimit, AppOrderFactory.isCentimeterUnit() ? "cm" : "mm");
        } catch (Exception e) {
            cartonBreathWidthLimit = "-- - --";
        }
        return String.format("净边有压线时纸板宽度应在\n [%s] 范围内", cartonBreathWidthLimit);
    }


    /**
     * Gives the double in string form, so 800 becomes "800.0", not unit-scaled. With no configs it
     * gives "".
     */
    public String getStartWidth() {
        if (lineNumberConfigs != null && lineNumberConfigs.size() != 0) {
            return lineNumberConfigs.get(0).getMin() + "";
        }
        return "";
    }

    public String getEndWidth() {
        if (lineNumberConfigs != null && lineNumberConfigs.size() != 0) {
            return lineNumberConfigs.get(lineNumberConfigs.size() - 1).getMax() + "";
        }
        return "";
    }
}
