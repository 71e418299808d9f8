/*
 * Evaluates carton size formulas (length, breadth and line-size expressions) against a
 * CartonBean's dimensions and writes the results into TextViews. Numeric results come from
 * cartonExpressionCalculation. It binds seven letter variables (J, S, W, A, L, B, H) in a fresh
 * JEXL context from getJexlContext, then passes the result through BigDecimalUtils.getFinalData
 * with 2. Any failure there gives 0. getCartonReplaceValueExpression instead puts values into the
 * formula text without evaluating it. Both paths use a bean field when it is non-empty and
 * otherwise fall back to the expressionMap default or "0". Both give up when expressionMap is
 * null.
 */
package com.zalsabex.three.neworder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;

/**
 * 纸箱公式计算工具类
 */
public class CartonExpressionCalculateUtils {

    /**
     * The two formulas are evaluated separately, so a failure in one shows as 0 only on that side.
     * When AppOrderFactory.isLwReversion() is true the display order flips: length 30 and breadth
     * 20 show breadth first, then length. cartonSizeX is set from the breadth value in either
     * order.
     */
    public static void calculateCartonLengthBreath(CartonBean cartonBean, TextView lenghBreathTextView ){
        double lengthValue = cartonExpressionCalculation(cartonBean.getLengthExpression(), cartonBean);
        double breathValue = cartonExpressionCalculation(cartonBean.getBreathExpression(), cartonBean);

        boolean isLwReversion = AppOrderFactory.isLwReversion();
        String lengBreath;
        if (isLwReversion) {
            lengBreath = StringUtils.getNotEndZero("" + breathValue) + "*" + StringUtils.getNotEndZero("" + lengthValue);
        } else {
            lengBreath = StringUtils.getNotEndZero("" + lengthValue) + "*" + StringUtils.getNotEndZero("" + breathValue);
        }
        lenghBreathTextView.setText(lengBreath);
        cartonBean.setCartonSizeX(StringUtils.getNotEndZero("" + breathValue));
    }

    /**
     * 计算线尺
     */
    @SuppressLint("SetTextI18n")
    public static void calculateCartonLineSize(CartonBean cartonBean, TextView lineSize) {
        String lineSizeExpression = cartonBean.getLineSizeExpression();
        // With no line-size formula, the TextView keeps its current text.
        if (TextUtils.isEmpty(lineSizeExpression)) {
            return;
        }
        // Each ':'-separated segment becomes one '+'-joined term; split drops trailing empty
        // segments, so "L:" yields a single term.
        String[] split = lineSizeExpression.split("\\:");
        StringBuilder stringBuilder = new StringBuilder();

        for (String s : split) {
            // A one-character segment is only substituted, not evaluated: "L" shows the length
            // string as entered, and a letter with no map entry stays a letter. Longer segments
            // such as "B+2" are computed, so breadth 20 gives 22.0 before formatting.
            if (s.length() == 1) {
                stringBuilder.append(StringUtils.getNotEndZero(getCartonReplaceValueExpression(s, cartonBean)));
                stringBuilder.append("+");
            } else {
                double lineSizeValue = cartonExpressionCalculation(s, cartonBean);
                stringBuilder.append(StringUtils.getNotEndZero(("" + lineSizeValue)));
                stringBuilder.append("+");
            }
        }
        // Drops the '+' appended after the last term.
        lineSize.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
    }

    /**
     * 用默认值替换公式中的字符
     */
    public static String getCartonReplaceValueExpression(String lengthBreathHeightExpression, CartonBean itemBean) {
        if (TextUtils.isEmpty(lengthBreathHeightExpression)) {
            return "";
        }
        Map<String, PaperboardConfigBean.Fields> expressionMap = itemBean.getExpressionMap();
        if (expressionMap == null) {
            return "";
        }
        String length = itemBean.getLength();
        String breath = itemBean.getBreath();
        String height = itemBean.getHeight();
        // Empty L, B and H become "0", while empty J, S, W and A first try their expressionMap
        // default values.
        length = TextUtils.isEmpty(length) ? "0" : length;
        breath = TextUtils.isEmpty(breath) ? "0" : breath;
        height = TextUtils.isEmpty(height) ? "0" : height;
        String tongue = itemBean.getTongue();
        String shrinkage = itemBean.getShrinkage();
        String widen = itemBean.getWiden();
        String attribute = itemBean.getAttribute();

        if (TextUtils.isEmpty(tongue)) {
            tongue = itemBean.getExpressionMap().get("J") != null ? itemBean.getExpressionMap().get("J").getDefaultValue() : "0";
        }
        if (TextUtils.isEmpty(shrinkage)) {
            shrinkage = itemBean.getExpressionMap().get("S") != null ? itemBean.getExpressionMap().get("S").getDefaultValue() : "0";
        }
        if (TextUtils.isEmpty(widen)) {
            widen = itemBean.getExpressionMap().get("W") != null ? itemBean.getExpressionMap().get("W").getDefaultValue() : "0";
        }
        if (TextUtils.isEmpty(attribute)) {
            attribute = itemBean.getExpressionMap().get("A") != null ? itemBean.getExpressionMap().get("A").getDefaultValue() : "0";
        }

        // J, S, W and A are replaced before L, B and H, and each target is a single uppercase
        // letter, so lowercase letters are left for the loop below. Example: "L+2*J" with length
        // "30", an empty tongue and a J default of "5" becomes "30+2*5".
        String fixExpression1 = lengthBreathHeightExpression
                .replaceAll("J", tongue)
                .replaceAll("S", shrinkage)
                .replaceAll("W", widen)
                .replaceAll("A", attribute)
                .replaceAll("L", length)
                .replaceAll("B", breath)
                .replaceAll("H", height);
        String fixExpression2 = fixExpression1;
        // 其余字母用配置的默认值替换，遍历的是已替换过的表达式
        for (int i = 0; i < fixExpression2.length(); i++) {
            // The loop bound is re-read on every pass because fixExpression2 shrinks or grows as
            // letters are replaced. One replacement covers every occurrence of that letter, and
            // letters with no map entry are kept as they are.
            char c = fixExpression2.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                String filedExpression = String.valueOf(c);
                PaperboardConfigBean.Fields fields = expressionMap.get(filedExpression);
                if (fields != null) {
                    // An empty default becomes "0" so the letter does not simply vanish from the
                    // expression.
                    fixExpression2 = fixExpression2.replaceAll(filedExpression, TextUtils.isEmpty(fields.defaultValue) ? "0" : fields.defaultValue);
                }
            }
        }
        return fixExpression2;
    }

    /**
     * 设置表达式变量
     * L:长,B：宽，H:高 J:舌头 S:摺叠量 W:墙幅
     */
    private static JexlContext getJexlContext(CartonBean cartonBean) {
        Map<String, PaperboardConfigBean.Fields> expressionMap = cartonBean.getExpressionMap();
        // A null return makes cartonExpressionCalculation return 0 without evaluating anything.
        if (expressionMap == null) {
            return null;
        }
        String length = cartonBean.getLength();
        String breath = cartonBean.getBreath();
        String height = cartonBean.getHeight();
        // A lone ".", which Double.parseDouble rejects, is treated as 0 for L, B and H only; J, S,
        // W and A get no such mapping.
        length = TextUtils.isEmpty(length) || ".".equals(length) ? "0" : length;
        breath = TextUtils.isEmpty(breath) || ".".equals(breath) ? "0" : breath;
        height = TextUtils.isEmpty(height) || ".".equals(height) ? "0" : height;
        String tongue = cartonBean.getTongue();
        String shrinkage = cartonBean.getShrinkage();
        String widen = cartonBean.getWiden();
        String attribute = cartonBean.getAttribute();

        // All seven values must parse as numbers, or Double.parseDouble below throws
        // NumberFormatException. The caller builds this context inside its try block.
        if (TextUtils.isEmpty(tongue)) {
            tongue = cartonBean.getExpressionMap().get("J") != null ? cartonBean.getExpressionMap().get("J").getDefaultValue() : "0";
        }
        if (TextUtils.isEmpty(shrinkage)) {
            shrinkage = cartonBean.getExpressionMap().get("S") != null ? cartonBean.getExpressionMap().get("S").getDefaultValue() : "0";
        }
        if (TextUtils.isEmpty(widen)) {
            widen = cartonBean.getExpressionMap().get("W") != null ? cartonBean.getExpressionMap().get("W").getDefaultValue() : "0";
        }
        if (TextUtils.isEmpty(attribute)) {
            attribute = cartonBean.getExpressionMap().get("A") != null ? cartonBean.getExpressionMap().get("A").getDefaultValue() : "0";
        }

        // Variables are bound as doubles, so arithmetic on them yields a Double.
        JexlContext context = new MapContext();
        context.set("J", BigDecimal.valueOf(Double.parseDouble(tongue)).doubleValue());
        context.set("S", BigDecimal.valueOf(Double.parseDouble(shrinkage)).doubleValue());
        context.set("W", BigDecimal.valueOf(Double.parseDouble(widen)).doubleValue());
        context.set("A", BigDecimal.valueOf(Double.parseDouble(attribute)).doubleValue());
        context.set("L", BigDecimal.valueOf(Double.parseDouble(length)).doubleValue());
        context.set("B", BigDecimal.valueOf(Double.parseDouble(breath)).doubleValue());
        context.set("H", BigDecimal.valueOf(Double.parseDouble(height)).doubleValue());
        return context;
    }

    /**
     * 纸箱公式计算
     */
    private static double cartonExpressionCalculation(String expression, CartonBean cartonBean) {
        // An empty formula returns 0 before any context is built.
        if (TextUtils.isEmpty(expression)) {
            return 0.000;
        }
        try {
            JexlContext jexlContext = getJexlContext(cartonBean);
            if (jexlContext == null) {
                return 0.000;
            }
            // The engine and context are rebuilt on every call, so each result reflects the bean's
            // current field values.
            JexlEngine jexlEngine = new JexlBuilder().create();
            JexlExpression jexlExpression = jexlEngine.createExpression(expression);
            Object doubleResult = jexlExpression.evaluate(jexlContext);
            // Any numeric result is accepted. A null or non-numeric result ends in the catch
            // and gives 0.
            Double calculateValue = ((Number) doubleResult).doubleValue();
            // getFinalData with 2 turns the raw value into a string, which is parsed back into the
            // double returned to the caller.
            String result = BigDecimalUtils.getFinalData(calculateValue.doubleValue(), 2);
            BigDecimal valueresult = BigDecimal.valueOf(Double.parseDouble(result));
            return valueresult.doubleValue();
        } catch (Exception e) {
            // 公式无法计算时按0处理
        }
        return 0.000;
    }
}
