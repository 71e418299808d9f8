/*
 * Holds the five size inputs of a tool page as the raw strings the user typed. Nothing is parsed
 * or checked here, and any field that was never set reads null.
 */
package com.zalsabex.three.repo.api;

/**
 * The sizes typed into a size tool page, kept while the user switches pages.
 */
public class ToolContactBean {
    /**
     * The values are kept as text, so a half-typed value such as "12." comes back unchanged after
     * a page switch.
     */
    private String longStr;
    private String widthStr;
    private String hightStr;
    private String tongueStr;
    private String pointStr;

    public String getLongStr() {
        return longStr;
    }

    public void setLongStr(String longStr) {
        this.longStr = longStr;
    }

    public String getWidthStr() {
        return widthStr;
    }

    public void setWidthStr(String widthStr) {
        this.widthStr = widthStr;
    }

    public String getHightStr() {
        return hightStr;
    }

    public void setHightStr(String hightStr) {
        this.hightStr = hightStr;
    }

    public String getTongueStr() {
        return tongueStr;
    }

    public void setTongueStr(String tongueStr) {
        this.tongueStr = tongueStr;
    }

    public String getPointStr() {
        return pointStr;
    }

    public void setPointStr(String pointStr) {
        this.pointStr = pointStr;
    }
}
