/*
 * Holds computed figures for an order line as strings: piece area, total area, total amount, spec
 * type and breadth. The two area getters substitute "0" for null or empty so callers can parse
 * them directly. Breadth passes through StringUtils.getValidateStringValue. The remaining getters
 * return the raw field.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.zalsabex.three.utils.StringUtils;

public class CalculateInfoBean {
    private String pieceArea;
    private String totalArea;
    private String totalAmount;
    private String specType;
    private String breath;

    public CalculateInfoBean() {
    }

    /**
     * Null and "" both read as "0"; any other text, such as "1.25", is returned as is.
     */
    public String getPieceArea() {
        return TextUtils.isEmpty(pieceArea) ? "0" : pieceArea;
    }

    public void setPieceArea(String pieceArea) {
        this.pieceArea = pieceArea;
    }

    public String getTotalArea() {
        return TextUtils.isEmpty(totalArea) ? "0" : totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    /**
     * Unlike the area getters, this has no default and returns null when unset.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSpecType() {
        return specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    public String getBreath() {
        return StringUtils.getValidateStringValue(breath);
    }

    public void setBreath(String breath) {
        this.breath = breath;
    }
}
