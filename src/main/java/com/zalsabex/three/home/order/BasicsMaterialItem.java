/*
 * Keeps one material row's editable state: a product created on first access, an update flag, a
 * corrugated type and a material code. When built with the shared list of sibling rows, it derives
 * its index and whether it may be deleted from that list. The no-arg constructor leaves the list
 * null, so both of those methods then throw a NullPointerException.
 */
package com.zalsabex.three.home.order;

import com.zalsabex.three.repo.api.BasicsMaterial;

import java.util.List;

public class BasicsMaterialItem implements OrderItem {
    private List<BasicsMaterialItem> basicsMaterialItems;
    private BasicsMaterial.BasicsProduct basicsMaterials;
    private boolean isUpdate;

    private String corrugatedType;
    private String materialCode;


    public BasicsMaterialItem(List<BasicsMaterialItem> basicsMaterialItems) {
        this.basicsMaterialItems = basicsMaterialItems;
    }

    public BasicsMaterialItem() {
    }

    public int getPosition(){
        // Matches by identity because equals is not overridden, and returns -1 if this row is not
        // in the list.
        return basicsMaterialItems.indexOf(this);
    }

    public List<BasicsMaterialItem> getBasicsMaterialItems() {
        return basicsMaterialItems;
    }

    public BasicsMaterial.BasicsProduct getBasicsMaterials() {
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

    public boolean shouldDelete() {
        // False when this is the only row left in the shared list.
        return basicsMaterialItems.size() > 1;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_MATERIAL;
    }
}
