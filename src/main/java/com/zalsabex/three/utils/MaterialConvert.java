/*
 * Copies a price-activity material into the two quotation material types, marking each copy as
 * selected. Both are plain field-by-field copies made through getters and setters, and the basic
 * quotation variant receives fewer fields than the detailed one.
 */
package com.zalsabex.three.utils;

import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.PriceActivity;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;

public class MaterialConvert {

    /**
     * bean must not be null, because its getters are called directly with no check.
     */
    public static QuotationsDetailsBean.MaterialsBean activityMaterialConvert2QuotationMaterial(PriceActivity.MaterialsBean bean) {
        QuotationsDetailsBean.MaterialsBean bean1 = new QuotationsDetailsBean.MaterialsBean();
        // The copy starts selected whatever the source holds.
        bean1.setSelect(true);
        bean1.setAreaUnit(bean.getAreaUnit());
        bean1.setCorrugatedType(bean.getCorrugatedType());
        bean1.setLimitUnit(bean.getLimitUnit());
        bean1.setLowerLimitNumber(bean.getLowerLimitNumber());
        bean1.setLowerLimitNumberText(bean.getLowerLimitNumberText());
        bean1.setMaterialCode(bean.getMaterialCode());
        bean1.setRequirementMaterialId(bean.getRequirementMaterialId());
        bean1.setMonthlySalePrice(bean.getMonthlySalePrice());
        bean1.setCorrugatedTypeImg(bean.getCorrugatedTypeImg());
        return bean1;
    }

    /**
     * The same copy as above, but without areaUnit and lowerLimitNumber, which this target does
     * not receive.
     */
    public static BasicsQuoationBean.Material activityMaterialConvert2BasicQuotationMaterial(PriceActivity.MaterialsBean bean) {
        BasicsQuoationBean.Material bean1 = new BasicsQuoationBean.Material();
        bean1.setSelect(true);
        bean1.setCorrugatedType(bean.getCorrugatedType());
        bean1.setLimitUnit(bean.getLimitUnit());
        bean1.setLowerLimitNumberText(bean.getLowerLimitNumberText());
        bean1.setMaterialCode(bean.getMaterialCode());
        bean1.setCorrugatedTypeImg(bean.getCorrugatedTypeImg());
        bean1.setMonthlySalePrice(bean.getMonthlySalePrice());
        bean1.setRequirementMaterialId(bean.getRequirementMaterialId());
        return bean1;
    }

}
