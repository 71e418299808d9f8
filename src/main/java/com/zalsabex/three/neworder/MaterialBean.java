package com.zalsabex.three.neworder;

import java.util.List;

/**
 * One material/corrugated choice of the order form, with its price, whether it is the shown one,
 * and the specification rows entered under it.
 */
public class MaterialBean {
    private String material;
    private String corrugated;
    private String price;
    private boolean selected;
    private List<OrderSpecificationBean> orderInfoList;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getCorrugated() {
        return corrugated;
    }

    public void setCorrugated(String corrugated) {
        this.corrugated = corrugated;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<OrderSpecificationBean> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderSpecificationBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }
}
