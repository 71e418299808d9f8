/*
 * Bundles SizeBean rows with a material id, an optional supplier id and a distribution enterprise
 * for one quotation request.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class SpecificationQuotationsDataRequest {

    /**
     * 数据收集明细列表
     */
    private List<SizeBean> datalist;    private int sellerEnterpriseId;
    private String requirementMaterialId;


    private String distributionEnterprise;

    public String getDistributionEnterprise() {
        return distributionEnterprise;
    }

    public void setDistributionEnterprise(String distributionEnterprise) {
        this.distributionEnterprise = distributionEnterprise;
    }

    /**
     * Returns the stored list as is, so it is null when a constructor was given null.
     */
    public List<SizeBean> getDatalist() {
        return datalist;
    }



    public void setDatalist(List<SizeBean> datalist) {
        this.datalist = datalist;
    }

    public int getSellerEnterpriseId() {
        return sellerEnterpriseId;
    }

    public void setSellerEnterpriseId(int sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getRequirementMaterialId() {
        return requirementMaterialId;
    }

    public void setRequirementMaterialId(String requirementMaterialId) {
        this.requirementMaterialId = requirementMaterialId;
    }

    public SpecificationQuotationsDataRequest(List<SizeBean> datalist, int sellerEnterpriseId, String requirementMaterialId) {
        this.datalist = datalist;
        this.sellerEnterpriseId = sellerEnterpriseId;
        this.requirementMaterialId = requirementMaterialId;
    }
    /**
     * Leaves sellerEnterpriseId at 0 and distributionEnterprise null until the setters fill them.
     * Both constructors keep the caller's list reference rather than copying it.
     */
    public SpecificationQuotationsDataRequest(List<SizeBean> datalist, String requirementMaterialId) {
        this.datalist = datalist;
        this.requirementMaterialId = requirementMaterialId;
    }
}
