/*
 * Mutable holder for two strings, data and beFrom, each exposed through a plain getter and setter.
 */
package com.zalsabex.three.repo.api;

public class ImageRequestBean {

    private String data;

    private String beFrom;

    public String getBeFrom() {
        return beFrom;
    }

    public void setBeFrom(String beFrom) {
        this.beFrom = beFrom;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
