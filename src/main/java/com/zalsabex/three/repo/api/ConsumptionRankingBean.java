/*
 * Holds one row of a consumption ranking: a material code, a corrugated type and a total amount,
 * all returned exactly as stored.
 */
package com.zalsabex.three.repo.api;

/**
 * 消费排行bean
 */
public class ConsumptionRankingBean {

    private String materialCode;
    private String corrugatedType;
    /**
     * A string with no default, so an unset amount reads null, and ordering rows by amount needs
     * the text parsed first.
     */
    private String totalAmount;

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
