/*
 * Carries the identifiers and price for a material price query, with no logic beyond accessors.
 * Gson writes transactionPrice under the JSON name "price", and when reading accepts either
 * "price" or "transactionPrice" for it.
 */
package com.zalsabex.three.neworder;

import com.google.gson.annotations.SerializedName;

/**
 * 获取材料材质价格的请求数据bean
 */

public class RequestProductPriceBean {
    /**
     * 材料id
     */
    private String materialId;
    /**
     * 材料编码
     */
    private String materialCode;

    /**
     * 楞型
     */
    private String corrugatedType;
    /**
     * 供应商企业id
     */
    private String sellerEnterpriseId;
    /**
     * 需求订单ID
     */
    private String requirementOrderId;
    /**
     * 实际成交价格
     */
    @SerializedName(alternate = {"transactionPrice"},value = "price")
    private String transactionPrice;
    /**
     * 订单纸箱纸板材料规格ID
     */
    private String productId;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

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

    public String getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(String sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    /**
     * Holds whichever of the two JSON keys was read; if both appear, Gson keeps the last one in
     * the input.
     */
    public String getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
