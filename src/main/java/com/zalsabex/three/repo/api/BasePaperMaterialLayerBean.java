/*
 * Holds a material code, a layer number kept as text, and a list of corrugate strings. Each getter
 * returns exactly what was stored, all three are null until set, and the list is neither copied
 * nor checked.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class BasePaperMaterialLayerBean {

    private String layerNum;
    private String materialCode;

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getLayerNum() {
        return layerNum;
    }

    public void setLayerNum(String layerNum) {
        this.layerNum = layerNum;
    }

    private List<String> corrugates;

    public List<String> getCorrugates() {
        return corrugates;
    }

    public void setCorrugates(List<String> corrugates) {
        this.corrugates = corrugates;
    }
}
