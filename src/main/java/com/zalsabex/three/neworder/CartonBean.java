/*
 * Holds the carton-specific fields of an order specification, next to the fields kept by
 * AbstractOrderSpecificationBean. Besides plain getters and setters, it carries expression strings
 * and PaperboardConfigBean objects for the carton. It also carries a CartonDefaultValue whose
 * setters only fill empty slots, so the first non-empty default stays. clearCartonData resets the
 * base data through clearDataBase and then blanks the editable text fields.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class CartonBean extends AbstractOrderSpecificationBean {
    private int boxType; // 箱型
    private String piece;//只数
    private String height;//高
    private String tongue;//舌开
    private String shrinkage;//缩进
    private String widen;//纸面加宽
    private String attribute;//属性
    private List<AppOrderSelectedBean> pieceList;
    /**
     * Expressions are stored and returned as given; nothing in this bean evaluates them.
     */
    private String lengthExpression;
    private String breathExpression;
    private String lineSizeExpression;
    private String cartonSizeX;
    /**
     * Stored and returned as the same map reference, so changes made through either side are
     * shared.
     */
    private Map<String, PaperboardConfigBean.Fields> expressionMap;
    private PaperboardConfigBean.BoxDefaultParam boxDefaultParam;
    /**
     * Created together with the bean, so it is non-null unless the public field is reassigned.
     */
    public CartonDefaultValue cartonDefaultValue = new CartonDefaultValue();

    /**
     * Each setter writes only while its field is null or empty. Once a non-empty value is set,
     * later calls are ignored; passing an empty value to an empty field leaves it empty.
     */
    public static class CartonDefaultValue {
        public String typeText;
        public String pieceText;
        public String tongue;//舌开
        public String shrinkage;//缩进
        public String widen;//纸面加宽
        public String attribute;//属性
        public String cutInfo;

        /**
         * e.g. setTypeText("A") followed by setTypeText("B") keeps "A".
         */
        public void setTypeText(String typeText) {
            if (!TextUtils.isEmpty(this.typeText)) {
                return;
            }
            this.typeText = typeText;
        }

        public void setPieceText(String pieceText) {
            if (!TextUtils.isEmpty(this.pieceText)) {
                return;
            }
            this.pieceText = pieceText;
        }

        public void setTongue(String tongue) {
            if (!TextUtils.isEmpty(this.tongue)) {
                return;
            }
            this.tongue = tongue;
        }

        public void setShrinkage(String shrinkage) {
            if (!TextUtils.isEmpty(this.shrinkage)) {
                return;
            }
            this.shrinkage = shrinkage;
        }

        public void setWiden(String widen) {
            if (!TextUtils.isEmpty(this.widen)) {
                return;
            }
            this.widen = widen;
        }

        public void setAttribute(String attribute) {
            if (!TextUtils.isEmpty(this.attribute)) {
                return;
            }
            this.attribute = attribute;
        }

        /**
         * Follows the same first-value-wins rule as the other setters, so a cutInfo can only be
         * replaced by reaching into the public field.
         */
        public void setCutInfo(String cutInfo) {
            if (!TextUtils.isEmpty(this.cutInfo)) {
                return;
            }
            this.cutInfo = cutInfo;
        }
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    /**
     * Unlike the other getters, height is passed through StringUtils.getValidateStringValue on
     * every read instead of being returned as stored.
     */
    public String getHeight() {
        return StringUtils.getValidateStringValue(height);
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getTongue() {
        return tongue;
    }

    public void setTongue(String tongue) {
        this.tongue = tongue;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getWiden() {
        return widen;
    }

    public void setWiden(String widen) {
        this.widen = widen;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * The list is stored and returned as the same reference, so changes made through either side
     * are shared.
     */
    public List<AppOrderSelectedBean> getPieceList() {
        return pieceList;
    }

    public void setPieceList(List<AppOrderSelectedBean> pieceList) {
        this.pieceList = pieceList;
    }

    public String getLengthExpression() {
        return lengthExpression;
    }

    public void setLengthExpression(String lengthExpression) {
        this.lengthExpression = lengthExpression;
    }

    public String getBreathExpression() {
        return breathExpression;
    }

    public void setBreathExpression(String breathExpression) {
        this.breathExpression = breathExpression;
    }

    public String getLineSizeExpression() {
        return lineSizeExpression;
    }

    public void setLineSizeExpression(String lineSizeExpression) {
        this.lineSizeExpression = lineSizeExpression;
    }

    public String getCartonSizeX() {
        return cartonSizeX;
    }

    public void setCartonSizeX(String cartonSizeX) {
        this.cartonSizeX = cartonSizeX;
    }

    public Map<String, PaperboardConfigBean.Fields> getExpressionMap() {
        return expressionMap;
    }

    public void setExpressionMap(Map<String, PaperboardConfigBean.Fields> expressionMap) {
        this.expressionMap = expressionMap;
    }

    public PaperboardConfigBean.BoxDefaultParam getBoxDefaultParam() {
        return boxDefaultParam;
    }

    public void setBoxDefaultParam(PaperboardConfigBean.BoxDefaultParam boxDefaultParam) {
        this.boxDefaultParam = boxDefaultParam;
    }

    /**
     * Resets the base bean first, then sets the six text fields to empty strings. boxType,
     * pieceList, the expressions, cartonSizeX, expressionMap, boxDefaultParam and
     * cartonDefaultValue keep their values.
     */
    public void clearCartonData() {
        clearDataBase();
        this.piece = "";//只数
        this.height = "";//高
        this.tongue = "";//舌开
        this.shrinkage = "";//缩进
        this.widen = "";//纸面加宽
        this.attribute = "";//属性
    }
}
