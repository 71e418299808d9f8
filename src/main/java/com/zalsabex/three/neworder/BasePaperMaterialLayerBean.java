/*
 * A plain data holder for one paper material entry: its material code, its layer count kept as a
 * string, and its list of corrugation types. It has only getters and setters, with no checks or
 * defaults.
 */
package com.zalsabex.three.neworder;

import java.util.List;

public class BasePaperMaterialLayerBean {
    /**
     * 纸材料编码
     */
    private String materialCode;
    /**
     * 层数
     */
    private String layerNum;

    /**
     * 楞型列表
     */
    private List<String> corrugates;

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

    public List<String> getCorrugates() {
        return corrugates;
    }

    /**
     * The list is stored as given, so later changes to the caller's list show through here.
     */
    public void setCorrugates(List<String> corrugates) {
        this.corrugates = corrugates;
    }
}
