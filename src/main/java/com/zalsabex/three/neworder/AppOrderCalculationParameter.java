/*
 * Carries the parameters for one order calculation as string and int fields: size, material and
 * corrugation codes, units, process choices, delivery and note text, and ids. setCuttingMode,
 * setLineMode and setLineDepth turn the value "0" into an empty string, so a "0" choice reads back
 * as "". Every other setter stores its argument unchanged. orderMark, inchCalculateMethod and
 * crafts have setters but no getter in this class.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import java.util.List;

public class AppOrderCalculationParameter {

    private String key;

    /**
     * 长度
     */
    private String length;
    /**
     * 宽度
     */
    private String breadth;

    /**
     * 高度
     */
    private String height;

    /**
     * 材质代码
     */
    private String materialCode;

    /**
     * 楞型代码
     */
    private String corrugatedType;

    private String unitFlag;
    /**
     * 片数
     */
    private String piece;
    /**
     * 舌头
     */
    private String tongue;
    /**
     * 收缩
     */
    private String shrinkage;
    /**
     * 加宽
     */
    private String widen;
    /**
     * 订单属性
     */
    private String attribute;

    /**
     * 产品ID
     */
    private String productId;

    private String addressId;

    private String cartId;

    private String requirementOrderId;

    /**
     * 门幅
     */
    private String doorWidthOrder;

    /**
     * 门幅
     */
    private String doorWidth;

    /**
     * 长度单位
     */
    private int lengthUnit;
    /**
     * 宽度单位
     */
    private int breadthUnit;


    private String placeType;
    /**
     * 特殊工艺
     */
    private String specType;

    /**
     * 订单单位
     */
    private String orderUnit;
    /**
     * 切模方式
     */
    private String cuttingMode;
    /**
     * 划线方式
     */
    private String lineMode;
    /**
     * 划线深度
     */
    private String lineDepth;

    /**
     * Kept by reference: setLineSize stores the caller's list and getLineSize hands back that same
     * list, so edits made through either are shared.
     */
    private List<String> lineSize;
    /**
     * 交货要求
     */
    private String deliveryRequirement;

    private String expectedDeliveryTime;
    /**
     * 货号
     */
    private String articleNumber;

    /**
     * 订单备注
     */
    private String productRemark;

    /**
     * 采购订单编号
     */
    private String poNo;
    /**
     * 订单数量
     */
    private String quantity;

    private String orderMark;

    /**
     * Stays 0 when setInchCalculateMethod is never called; AppOrderFactoryAdapter defines 0, 1 and
     * 2 as ROUND_HALF_UP, CELL and FLOOR.
     */
    private int inchCalculateMethod;

    private String crafts;


    public String getUnitFlag() {
        return unitFlag;
    }

    public void setUnitFlag(String unitFlag) {
        this.unitFlag = unitFlag;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }

    public String getKey() {
        return key;
    }

    /**
     * No empty check here, unlike AbstractOrderSpecificationBean.setKey, so null or "" is stored
     * as given.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public String getSpecType() {
        return specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    /**
     * Returns "" where "0" was passed in, or null if the setter was never called.
     */
    public String getCuttingMode() {
        return cuttingMode;
    }

    public void setCuttingMode(String cuttingMode) {
        // Stores the argument first, then overwrites it with "" when it equals "0". Trace: "0"
        // becomes "", "3" stays "3", null stays null and "" stays "". A padded " 0" is not matched
        // because equals compares exactly.
        this.cuttingMode = cuttingMode;
        if (!TextUtils.isEmpty(cuttingMode) && "0".equals(cuttingMode)) {
            this.cuttingMode = "";
        }
    }

    public String getLineMode() {
        return lineMode;
    }

    public void setLineMode(String lineMode) {
        // Applies the same "0"-to-empty rule as setCuttingMode, so getLineMode never returns "0".
        this.lineMode = lineMode;
        if (!TextUtils.isEmpty(lineMode) && "0".equals(lineMode)) {
            this.lineMode = "";
        }
    }

    public String getLineDepth() {
        return lineDepth;
    }

    public void setLineDepth(String lineDepth) {
        // Also maps "0" to "". AbstractOrderSpecificationBean holds the matching option as an int
        // whose unset value is 0.
        this.lineDepth = lineDepth;
        if (!TextUtils.isEmpty(lineDepth) && "0".equals(lineDepth)) {
            this.lineDepth = "";
        }
    }

    public List<String> getLineSize() {
        return lineSize;
    }

    public void setLineSize(List<String> lineSize) {
        this.lineSize = lineSize;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public String getDeliveryRequirement() {
        return deliveryRequirement;
    }

    public void setDeliveryRequirement(String deliveryRequirement) {
        this.deliveryRequirement = deliveryRequirement;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Stored as text with no numeric check, as are length, breadth and height.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getBreadth() {
        return breadth;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    /**
     * Height exists only in this class; AbstractOrderSpecificationBean has length and breadth but
     * no height field.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }


    public String getTongue() {
        return tongue;
    }

    public void setTongue(String tongue) {
        this.tongue = tongue;
    }

    public String getShrinkage() {
        return shrinkage;
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
    }

    public String getWiden() {
        return widen;
    }

    public void setWiden(String widen) {
        this.widen = widen;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public String getDoorWidthOrder() {
        return doorWidthOrder;
    }

    /**
     * Separate from doorWidth although both carry the same label; each has its own setter, and
     * neither updates the other.
     */
    public void setDoorWidthOrder(String doorWidthOrder) {
        this.doorWidthOrder = doorWidthOrder;
    }

    public String getDoorWidth() {
        return doorWidth;
    }

    public void setDoorWidth(String doorWidth) {
        this.doorWidth = doorWidth;
    }

    /**
     * An int that is 0 when never set; breadthUnit is set on its own and can hold a different
     * value.
     */
    public int getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public int getBreadthUnit() {
        return breadthUnit;
    }

    public void setBreadthUnit(int breadthUnit) {
        this.breadthUnit = breadthUnit;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setInchCalculateMethod(int inchCalculateMethod) {
        this.inchCalculateMethod = inchCalculateMethod;
    }

    public void setCrafts(String crafts) {
        this.crafts = crafts;
    }
}
