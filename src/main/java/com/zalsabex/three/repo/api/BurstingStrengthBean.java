/*
 * Stores four double weight values and a layer count, with no calculation in this class. Any use
 * of the values happens in the code that reads them.
 */
package com.zalsabex.three.repo.api;

public class BurstingStrengthBean {

    private double mianzhiKeZhong; //面纸克重
    private double zhongzhiKeZhng;  //中纸克重
    private double zhongzhi2KeZhong;  //中纸2克重
    private double lizhiKeZhong;  // 里纸克重
    /**
     * The layer count defaults to 3, not 0, so an instance whose setter is never called reports
     * three layers. The weight fields default to 0.0.
     */
    private int layer = 3;

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public double getMianzhiKeZhong() {
        return mianzhiKeZhong;
    }

    public void setMianzhiKeZhong(double mianzhiKeZhong) {
        this.mianzhiKeZhong = mianzhiKeZhong;
    }

    public double getZhongzhiKeZhng() {
        return zhongzhiKeZhng;
    }

    public void setZhongzhiKeZhng(double zhongzhiKeZhng) {
        this.zhongzhiKeZhng = zhongzhiKeZhng;
    }

    public double getZhongzhi2KeZhong() {
        return zhongzhi2KeZhong;
    }

    public void setZhongzhi2KeZhong(double zhongzhi2KeZhong) {
        this.zhongzhi2KeZhong = zhongzhi2KeZhong;
    }

    public double getLizhiKeZhong() {
        return lizhiKeZhong;
    }

    public void setLizhiKeZhong(double lizhiKeZhong) {
        this.lizhiKeZhong = lizhiKeZhong;
    }
}
