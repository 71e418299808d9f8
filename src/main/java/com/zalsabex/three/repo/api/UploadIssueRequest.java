package com.zalsabex.three.repo.api;

/**
 * An after-sale application: the rows as JSON, the text, the picture urls (";"-joined) and the
 * first row's reason, service, quantity, amount and problem types (","-joined).
 */
public class UploadIssueRequest {
    private String materials;
    private String content;
    private String pics;
    private int afterSaleReason;
    private int serviceType;
    private String applyQuantity;
    private String applyAmount;
    private String types;

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setAfterSaleReason(int afterSaleReason) {
        this.afterSaleReason = afterSaleReason;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setApplyQuantity(String applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
