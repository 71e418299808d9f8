/*
 * Holds the settings of one cut, namely modes, depth, line count, per-line sizes, width and flags,
 * and creates them through the nested Builder. A Builder starts either empty or from an existing
 * CutInfo and is adjusted by chained calls. build then copies its fields into a new CutInfo.
 * lineSize can only write into slots that lineCount created or that were copied from an existing
 * CutInfo. When AppOrderFactoryAdapter.isCentimeterUnit() is true, lineSize rounds each size to
 * three decimals.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CutInfo {
    private int cutMode;

    private int lineMode;

    private int lineDepth;

    private int lineCount;

    /**
     * Defaults to the shared immutable empty list, so nothing can be written into it until it is
     * replaced.
     */
    private List<Double> lineSizes = Collections.EMPTY_LIST;

    /**
     * 宽度是否开启严格模式
     */
    private boolean widthAstrict;

    private double width;

    private List<PaperboardConfigBean.Lines> lines = Collections.EMPTY_LIST;

    private String type;
    private String code;
    /**
     * 是否支持小数点输入
     */
    private boolean supportDecimal;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isWidthAstrict() {
        return widthAstrict;
    }

    public void setWidthAstrict(boolean widthAstrict) {
        this.widthAstrict = widthAstrict;
    }

    public int getCutMode() {
        return cutMode;
    }

    public int getLineMode() {
        return lineMode;
    }

    public int getLineDepth() {
        return lineDepth;
    }

    public int getLineCount() {
        return lineCount;
    }

    public List<Double> getLineSizes() {
        return lineSizes;
    }

    public void setLineSizes(List<Double> lineSizes) {
        this.lineSizes = lineSizes;
    }

    public double getWidth() {
        return width;
    }

    public boolean isSupportDecimal() {
        return supportDecimal;
    }

    public void setSupportDecimal(boolean supportDecimal) {
        this.supportDecimal = supportDecimal;
    }

    public static class Builder {
        private int cutMode;
        private int lineMode;
        private int lineDepth;
        private int lineCount;
        private double width;
        private boolean widthAstrict;
        private String type;
        private String code;
        private boolean supportDecimal;
        private List<PaperboardConfigBean.Lines> lines = Collections.EMPTY_LIST;
        private List<Double> lineSizes = Collections.EMPTY_LIST;


        public List<PaperboardConfigBean.Lines> getLines() {
            return lines;
        }

        public void setLines(List<PaperboardConfigBean.Lines> lines) {
            this.lines = lines;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isWidthAstrict() {
            return widthAstrict;
        }

        public void setWidthAstrict(boolean widthAstrict) {
            this.widthAstrict = widthAstrict;
        }

        /**
         * A null cutInfo leaves every field at its default, with both lists empty and immutable.
         */
        public Builder(@Nullable CutInfo cutInfo) {
            if (cutInfo != null) {
                this.cutMode = cutInfo.cutMode;
                this.lineMode = cutInfo.lineMode;
                this.lineDepth = cutInfo.lineDepth;
                this.lineCount = cutInfo.lineCount;
                // Sizes are copied into a fresh list, so edits through this builder leave the
                // source CutInfo untouched. lines, however, is shared by reference.
                this.lineSizes = new ArrayList<>(cutInfo.lineSizes);
                this.width = cutInfo.width;
                this.widthAstrict = cutInfo.widthAstrict;
                this.code = cutInfo.code;
                this.type = cutInfo.type;
                this.lines = cutInfo.lines;
                this.supportDecimal = cutInfo.supportDecimal;
            }
        }

        public Builder cutMode(int cutMode) {
            this.cutMode = cutMode;
            return this;
        }

        public Builder lineMode(int lineMode) {
            this.lineMode = lineMode;
            return this;
        }

        public Builder lineDepth(int lineDepth) {
            this.lineDepth = lineDepth;
            return this;
        }

        public Builder lineCount(int lineCount) {
            this.lineCount = lineCount;
            // Replaces any earlier sizes with lineCount + 1 null slots; for example, lineCount(3)
            // gives indices 0 to 3. A negative count leaves the list empty.
            lineSizes = new ArrayList<>();
            for (int i = 0; i <= lineCount; i++) {
                lineSizes.add(i, null);
            }
            return this;
        }

        public Builder width(double width) {
            this.width = width;
            return this;
        }

        public Builder widthAstrict(boolean widthAstrict) {
            this.widthAstrict = widthAstrict;
            return this;
        }

        public Builder lineSize(int index, Double size) {
            boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
            // For a null size the string is "null", so the text checks pass without throwing, and
            // the size != null test then skips rounding.
            if (!TextUtils.isEmpty("" + size) && !("" + size).endsWith(".") && size != null && centimeterUnit) {
                BigDecimal decimal = new BigDecimal("" + size);
                // Rounds half up to three decimals; for example, 12.34567 becomes 12.346.
                size = decimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            // The index must lie within the existing slots. Outside them, set throws
            // IndexOutOfBoundsException, and on the default empty list it throws
            // UnsupportedOperationException.
            lineSizes.set(index, size);
            return this;
        }

        public CutInfo build() {
            CutInfo cutInfo = new CutInfo();
            cutInfo.cutMode = this.cutMode;
            cutInfo.lineMode = this.lineMode;
            cutInfo.lineDepth = this.lineDepth;
            cutInfo.lineCount = this.lineCount;
            // The list is handed over, not copied, so later lineSize calls on this builder also
            // change the sizes of the CutInfo built here.
            cutInfo.lineSizes = this.lineSizes;
            cutInfo.width = this.width;
            cutInfo.widthAstrict = this.widthAstrict;
            cutInfo.type = this.type;
            cutInfo.code = this.code;
            cutInfo.lines = this.lines;
            cutInfo.supportDecimal = this.supportDecimal;
            return cutInfo;
        }

    }
}
