/*
 * Holds the state of a cardboard order: cut count, door width as entered and in millimetres, line
 * and width limit configs, and a fixed list of nine user-entered line sizes. Display getters
 * choose a value by the breadth unit that AppOrderFactory reports and convert between centimetres
 * and millimetres through UnitTranslationUtils. Setting a null lines config resets the cut count.
 * clearCardboardData resets the cut count, the inherited base data and the line inputs, and the
 * inputs reset also empties the inherited breath when width ordering is on.
 */
package com.zalsabex.three.neworder;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UnitTranslationUtils;

import java.util.ArrayList;
import java.util.List;

public class CardBoardBean extends AbstractOrderSpecificationBean {

    private int cutCount;
    private String doorWidth;
    private String doorWidthMmValue;//door width in mm unit
    private PaperboardConfigBean.Lines linesLimitConfig;//lines configuration..
    //the line sizes which the user inputs
    private ArrayList<String> lineSizeInputList = new ArrayList<>(9);
    private List<PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean> inchWidthLimit;

    private String cardboardType = "0";
    private boolean widthOrderEnable = false;

    private PaperboardConfigBean.WidthConfigs.WidthConfig widthConfig;//width configuration for the board..

    /**
     * The nine "" slots must exist before onLineSizeInputVararg runs, because ArrayList.set throws
     * on an index the list does not yet hold.
     */
    public CardBoardBean() {
        super();
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
        lineSizeInputList.add("");
    }

    public void setWidthOrderEnable(boolean widthOrderEnable) {
        this.widthOrderEnable = widthOrderEnable;
    }

    public boolean isWidthOrderEnable() {
        return this.widthOrderEnable;
    }

    public void setWidthConfig(PaperboardConfigBean.WidthConfigs.WidthConfig widthConfig) {
        this.widthConfig = widthConfig;
    }

    public PaperboardConfigBean.WidthConfigs.WidthConfig getWidthConfig() {
        return this.widthConfig;
    }

    public List<PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean> getInchWidthLimit() {
        return this.inchWidthLimit;
    }

    /**
     * Joins the stripped inch value of each limit with commas, then cuts the last comma, so inches
     * 40 and 42 give "40,42". A null or empty list returns "--" first; otherwise substring(0, -1)
     * on an empty builder would throw.
     */
    public String getIncWidthLimitString() {
        if (inchWidthLimit == null || inchWidthLimit.size() == 0) {
            return "--";
        }

        StringBuilder builder = new StringBuilder();
        for (PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean q : inchWidthLimit) {
            builder.append(StringUtils.stripTrailingZeros(q.getInch())).append(",");
        }
        String result = builder.toString();
        return result.substring(0, result.length() - 1);
    }

    public void setInchWidthLimit(List<PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean> inchWidthLimit) {
        this.inchWidthLimit = inchWidthLimit;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setCutCount(int cutCount) {
        this.cutCount = cutCount;
    }

    public PaperboardConfigBean.Lines getLinesLimitConfig() {
        return linesLimitConfig;
    }

    public void setLinesLimitConfig(PaperboardConfigBean.Lines linesLimitConfig) {
        this.linesLimitConfig = linesLimitConfig;
        // Without a lines config no cut count applies, so it is forced to 0.
        if (linesLimitConfig == null) {
            cutCount = 0;
        }
    }

    public ArrayList<String> getLineSizeInputList() {
        return lineSizeInputList;
    }

    public String getCardboardType() {
        return cardboardType;
    }

    public void setCardboardType(String cardboardType) {
        this.cardboardType = cardboardType;
    }

    public String getDoorWidth() {
        return StringUtils.getValidateStringValue(doorWidth);
    }

    public void setDoorWidth(String doorWidth) {
        this.doorWidth = doorWidth;
    }

    public String getDoorWidthMmValue() {
        return doorWidthMmValue;
    }

    /**
     * In inch mode the stored millimetre value is returned as is. In centimetre mode the entered
     * width is converted to millimetres. In any other unit the entered width is returned
     * unchanged.
     */
    public String getDoorWidthTipValue() {
        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            return doorWidthMmValue;
        } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
            return UnitTranslationUtils.CMConvert2MM(doorWidth);
        } else {
            return doorWidth;
        }
    }

    public void setDoorWidthMmValue(String doorWidthMmValue) {
        this.doorWidthMmValue = doorWidthMmValue;
    }

    /**
     * In inch mode the inherited inch breadth is returned. In centimetre mode the breadth is
     * converted from millimetres to centimetres unless isCentimeterUnit says it is already in
     * centimetres. In other units it is converted to millimetres only when it is stored in
     * centimetres.
     */
    public String getBreadthInvalidate() {
        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            return getBreadthInValue();
        } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
            return AppOrderFactory.isCentimeterUnit()? getBreath():UnitTranslationUtils.MMConvert2CM(getBreath());
        } else {
            return AppOrderFactory.isCentimeterUnit() ? UnitTranslationUtils.CMConvert2MM(getBreath()) : getBreath();
        }
    }

    /**
     * Clear the user input data..
     */
    public void clearLineSizeInputInfo() {
        if(lineSizeInputList != null){
            for(int i = 0; i < lineSizeInputList.size(); i++) {
                lineSizeInputList.set(i, "");
            }

            if(isWidthOrderEnable()) {
                // The breadth is cleared only in width-order mode, so in other modes it survives a
                // reset of the line inputs.
                breath = "";
            }
        }
    }

    /**
     * Copies the given line sizes into the input list.
     */
    public void onLineSizeInputVararg(List<String> lists) {
        // A null or empty list leaves every slot unchanged. Slots past the given list's size keep
        // their old values, and a list longer than nine entries makes set throw
        // IndexOutOfBoundsException.
        if(lists == null || lists.size() == 0) return;
        for(int i = 0; i < lists.size(); i++){
            lineSizeInputList.set(i, StringUtils.getValidateStringValue(lists.get(i)));
        }
    }

    /**
     * Resets the cut count, then the inherited base data, then the line inputs; the last step
     * clears breath only if width ordering is enabled.
     */
    public void clearCardboardData() {
        cutCount = 0;
        this.clearDataBase();
        clearLineSizeInputInfo();
    }
}
