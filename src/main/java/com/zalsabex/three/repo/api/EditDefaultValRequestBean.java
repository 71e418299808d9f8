/*
 * Carries machine width and length with widen, tongue and shrinkage values and an id, each through
 * a plain getter and setter. Every value, id included, is a String, so numbers pass through as
 * text with no parsing or range checks in this class.
 */
package com.zalsabex.three.repo.api;

public class EditDefaultValRequestBean {

    private String machineWidth;
    private String machineLength;
    private String widenValue;
    private String id;
    private String tongueValue;
    private String shrinkageValue;

    /**
     * Leaves every field null; values are filled afterwards through setters, and any that are not
     * set stay null.
     */
    public EditDefaultValRequestBean() {
    }

    public String getMachineLength() {
        return machineLength;
    }

    public void setMachineLength(String machineLength) {
        this.machineLength = machineLength;
    }

    public String getMachineWidth() {
        return machineWidth;
    }

    public void setMachineWidth(String machineWidth) {
        this.machineWidth = machineWidth;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTongueValue() {
        return tongueValue;
    }

    public void setTongueValue(String tongueValue) {
        this.tongueValue = tongueValue;
    }

    public String getShrinkageValue() {
        return shrinkageValue;
    }

    public void setShrinkageValue(String shrinkageValue) {
        this.shrinkageValue = shrinkageValue;
    }
    public String getWidenValue() {
        return widenValue;
    }

    public void setWidenValue(String widenValue) {
        this.widenValue = widenValue;
    }
}
