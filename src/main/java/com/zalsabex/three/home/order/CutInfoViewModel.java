/*
 * Holds the CutInfo being edited as LiveData and reports to the view through toast text, an
 * enabled flag and a click event. While the user types, setLineSize stores each line size and
 * derives other sizes so that their total tracks the sheet width. setLineCount changes the number
 * of lines through the builder. setOnClicked checks the finished sizes against mMinCutWidth and
 * the width before firing onClicked. Every method except the setters returns early while no
 * CutInfo is set.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class CutInfoViewModel extends ViewModel {
    // 当前压切信息
    private MutableLiveData<CutInfo> cutInfo = new MutableLiveData<>();
    // toast文字
    private MutableLiveData<String> toastText = new MutableLiveData<>();
    // 是否可以点击确定按钮
    private MutableLiveData<Boolean> clickAble = new MutableLiveData<>();
    // 点击后的处理
    private MutableLiveData<Void> onClicked = new MutableLiveData<>();

    /**
     * Lower limit used only in setOnClicked. It is 0 until setMinCutWidth is called, so until then
     * only negative sizes fail the limit checks.
     */
    private double mMinCutWidth;

    public void setMinCutWidth(double minCutWidth) {
        mMinCutWidth = minCutWidth;
    }

    public void setCutInfo(CutInfo info) {
        cutInfo.setValue(info);
    }

    public LiveData<CutInfo> getCutInfo() {
        return cutInfo;
    }

    public LiveData<String> getToastText() {
        return toastText;
    }

    /**
     * Unlike the other getters, this returns the mutable type, so callers outside this class can
     * change the flag too.
     */
    public MutableLiveData<Boolean> getClickAble() {
        return clickAble;
    }

    /**
     * Carries no data; observers react to each setValue(null) made after a successful check.
     */
    public LiveData<Void> getOnClicked() {
        return onClicked;
    }

    /**
     * Only cut mode 1 is validated; any other mode enables the button and fires onClicked at once.
     * With width 100 and mMinCutWidth 5, the sizes 2, 95, 2 pass the middle check but fail because
     * 2 + 2 = 4 is below 5.
     */
    public void setOnClicked() {
        CutInfo info = cutInfo.getValue();
        if (info == null) {
            return;
        }
        if (info.getCutMode() == 1) {
            // Running sum of all line sizes, which is compared with the width after rounding.
            double value = 0d;
            List<Double> lineSizes = info.getLineSizes();
            final int len = lineSizes.size();
            for (int i = 0; i < len; i++) {
                // A single empty entry stops the check before any size limit is tested.
                if (lineSizes.get(i) == null) {
                    toastText.setValue("请完整填写压线尺寸");
                    clickAble.setValue(false);
                    return;
                }
                value += lineSizes.get(i);
                // Inner lines are checked one by one, while the first and last are checked
                // together after the loop. A size equal to mMinCutWidth passes because the test is
                // strict.
                if ((i > 0 && i < len - 1) && lineSizes.get(i) < mMinCutWidth) {
                    toastText.setValue("中间每个尺寸的值必须大于" + mMinCutWidth + "，请重新输入");
                    clickAble.setValue(false);
                    return;
                }
            }
            if ((lineSizes.get(0) + lineSizes.get(len - 1)) < mMinCutWidth) {
                toastText.setValue("首尾压线尺寸之和必须大于" + mMinCutWidth);
                clickAble.setValue(false);
                return;
            }
            // The sum is rounded before the exact comparison. In centimetres it goes to one
            // decimal with half-up rounding, so 99.96 becomes 100.0; otherwise it goes through
            // BigDecimalUtils.roundUp.
            if (!AppOrderFactoryAdapter.isCentimeterUnit()) {
                value = BigDecimalUtils.roundUp(value + "");
            }

            if (AppOrderFactoryAdapter.isCentimeterUnit()) {
                value = new BigDecimal(value + "").setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            }

            // With width 100, the sizes 30, 40, 30 pass; any difference left after rounding fails.
            if (value != info.getWidth()) {
                clickAble.setValue(false);
                toastText.setValue("所有压线尺寸之和必须等于单片纸板的宽度");
                return;
            }
        }
        clickAble.setValue(true);
        onClicked.setValue(null);
    }

    // 压切线条数修改
    private int firstNullIndex = -1;

    /**
     * Replaces the CutInfo with a builder copy that has the new line count, which notifies
     * observers of cutInfo.
     */
    public void setLineCount(int count) {
        CutInfo info = getCutInfo().getValue();
        if (info == null) {
            return;
        }

        firstNullIndex = -1;
        CutInfo.Builder builder = new CutInfo.Builder(info);
        builder.lineCount(count);
        setCutInfo(builder.build());
    }

    // 压切尺寸
    public void setLineSize(int index, String strValue, boolean isSymmetry) {
        // Stores one typed size and derives others so the total stays at the width. An empty or
        // unparsable entry clears only that size and leaves clickAble unchanged.
        CutInfo info = getCutInfo().getValue();
        if (info == null) {
            return;
        }

        CutInfo.Builder builder = new CutInfo.Builder(info);
        List<Double> lineSizes = info.getLineSizes();
        if (TextUtils.isEmpty(strValue)) {
            builder.lineSize(index, null);
            setCutInfo(builder.build());
            return;
        }

        // A partial number such as a lone "." is kept as an empty size until it parses.
        double value;
        try {
            value = Double.valueOf(strValue);
        } catch (NumberFormatException e) {
            builder.lineSize(index, null);
            setCutInfo(builder.build());
            return;
        }

        // A size at or above the width is rejected without being stored, so the previous CutInfo
        // stays in place.
        if (value >= info.getWidth()) {
            toastText.setValue("压线尺寸必须小于纸板的宽度");
            clickAble.setValue(false);
            return;
        }

        int lineCount = lineSizes.size();
        double leftSize = info.getWidth();
        // 勾选了对称，并且选择了三条压切线，修改，中间或者两端的压线数值，其余压线对称设置压切尺寸
        if (lineCount == 3 && isSymmetry) {
            if (index == 0 || index == 2) {
                builder.lineSize(0, value);
                builder.lineSize(1, leftSize - 2 * value);
                builder.lineSize(2, value);
            } else if (index == 1) {
                builder.lineSize(1, value);
                double value1 = (leftSize - value) / 2;
                builder.lineSize(0, value1);
                builder.lineSize(2, value1);
            } else {
                double value1 = (leftSize - value) / 2;
                builder.lineSize(0, value1);
                builder.lineSize(1, leftSize - 2 * value);
                builder.lineSize(2, value1);
            }
        } else if (index == 1 && lineCount == 3 && lineSizes.get(0) == null && lineSizes.get(2) == null) {
            // 首尾两条压线默认平分剩余宽度（非厘米单位时取整）
            Double totalValue = !AppOrderFactoryAdapter.isCentimeterUnit() ? Double.valueOf(BigDecimalUtils.roundUp((leftSize - value) / 2 + "")) : (leftSize - value) / 2;
            // The last line takes the remainder, so rounding of the first stays within the width.
            // In centimetres, with width 100 and 41 typed in the middle, this gives 29.5, 41,
            // 29.5.
            builder.lineSize(0, totalValue);
            builder.lineSize(2, leftSize - value - totalValue);
        } else {
            if (index <= lineCount - 2) {
                for (int i = 0; i < lineCount - 1; i++) {
                    if (i != index) {
                        Double lineSize = lineSizes.get(i);
                        if (lineSize != null) {
                            leftSize -= lineSize;
                        }
                    }
                }
                builder.lineSize(lineCount - 1, leftSize - value);
            } else if (index == lineCount - 1) {
                for (int i = 0; i < lineCount - 2; i++) {
                    if (i != index) {
                        Double lineSize = lineSizes.get(i);
                        if (lineSize != null) {
                            leftSize -= lineSize;
                        }
                    }
                }
                builder.lineSize(lineCount - 2, leftSize - value);
            }
        }
        clickAble.setValue(true);

        // The typed value is written last, so it overrides any derived value written to the same
        // index above.
        builder.lineSize(index, value);
        setCutInfo(builder.build());
    }

}
