/*
 * Keeps editable state for a single box specification row: a product created on first access, an
 * update flag, a corrugated type and a material code. It reports the basics-specification view
 * type. It holds no list of sibling rows, so it tracks no position and no deletability.
 */
package com.zalsabex.three.home.order;

import com.zalsabex.three.repo.api.BasicsMaterial;

public class BoxBasicsMaterialItem implements OrderItem {

    private BasicsMaterial.BasicsProduct basicsMaterials;
    private boolean isUpdate;

    private String corrugatedType;
    private String materialCode;

    public BasicsMaterial.BasicsProduct getBasicsMaterials() {
        // Created on the first call, so callers always get a non-null product they can fill in.
        if (basicsMaterials == null) {
            basicsMaterials = new BasicsMaterial.BasicsProduct();
        }
        return basicsMaterials;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_BASICS_SPECIFICATION;
    }
}
