/*
 * Holds the shared specification of one order line as an abstract base that same-package
 * subclasses extend: dimensions, quantity, delivery and note text, material and corrugation codes,
 * pressing and cutting choices, ids and calculation results. Length, breadth, their inch values
 * and quantity are read back through StringUtils.getValidateStringValue, while every other getter
 * returns the raw field, which may be null. clearDataBase wipes the user-entered subset of fields
 * so the same instance can be filled again.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import com.zalsabex.three.utils.StringUtils;

import java.util.List;

/**
 * 订单规格基类
 */
abstract class AbstractOrderSpecificationBean {


    private String key = "0";
    /**
     * 长度
     */
    protected String length;

    /**
     * 长度，英寸值
     */
    protected String lengthInValue;

    /**
     * 宽度
     */
    protected String breath;

    /**
     * 宽度，英寸值
     */
    protected String breadthInValue;


    /**
     * 数量
     */
    protected String quantity;

    /**
     * 预计交货时间
     */
    protected String estimateDeliveryTime;

    /**
     * 期望交货时间
     */
    protected String expectedDeliveryTime;

    /**
     * 订单标识
     */
    protected String orderMark;

    /**
     * 订单备注
     */
    protected String note;

    /**
     * 采购订单编号
     */
    protected String poNo;

    /**
     * 货号
     */
    protected String artNo;

    /**
     * 交货要求
     */
    protected String deliveryRequire;

    /**
     * 材质代码
     */
    protected String materialCode;

    /**
     * 楞型代码
     */
    protected String corrugatedType;

    /**
     * 压型类型
     */
    private List<AppOrderSelectedBean> pressureTypeList;
    /**
     * 压型深度
     */
    private List<AppOrderSelectedBean> pressureDeepList;
    /**
     * 切模方式
     */
    private int cuttingModel;

    /**
     * 划线方式
     */
    private int lineMode;

    /**
     * 划线深度
     */
    private int lineDepth;


    private String productId;

    /**
     * 开单信息
     */
    private CalculateInfoBean calculateInfo;

    private String cartId;

    /**
     * Set back to null by clearDataBase together with calculateInfo, so readers must handle null
     * after a clear.
     */
    private BreathLimitBean breathLimitConfig;

    private String crafts;

    public String getLength() {
        // The length, breadth, inch-value and quantity getters return what
        // StringUtils.getValidateStringValue makes of the field rather than the field itself,
        // unlike the getters from getEstimateDeliveryTime onward.
        return StringUtils.getValidateStringValue(length);
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLengthInValue() {
        return StringUtils.getValidateStringValue(lengthInValue);
    }

    public void setLengthInValue(String lengthInValue) {
        this.lengthInValue = lengthInValue;
    }

    public String getBreath() {
        return StringUtils.getValidateStringValue(breath);
    }

    public void setBreath(String breath) {
        this.breath = breath;
    }

    public String getBreadthInValue() {
        return StringUtils.getValidateStringValue(breadthInValue);
    }

    public void setBreadthInValue(String breadthInValue) {
        this.breadthInValue = breadthInValue;
    }

    public String getQuantity() {
        return StringUtils.getValidateStringValue(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getEstimateDeliveryTime() {
        // Returned as stored, possibly null; clearDataBase leaves both delivery times untouched.
        return estimateDeliveryTime;
    }


    public void setEstimateDeliveryTime(String estimateDeliveryTime) {
        this.estimateDeliveryTime = estimateDeliveryTime;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getDeliveryRequire() {
        return deliveryRequire;
    }

    public void setDeliveryRequire(String deliveryRequire) {
        this.deliveryRequire = deliveryRequire;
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

    public List<AppOrderSelectedBean> getPressureTypeList() {
        // Returns the stored list itself, so changes made through it show up in this bean; the
        // same holds for getPressureDeepList and for lists passed to either setter.
        return pressureTypeList;
    }

    public void setPressureTypeList(List<AppOrderSelectedBean> pressureTypeList) {
        this.pressureTypeList = pressureTypeList;
    }

    public List<AppOrderSelectedBean> getPressureDeepList() {
        return pressureDeepList;
    }

    public void setPressureDeepList(List<AppOrderSelectedBean> pressureDeepList) {
        this.pressureDeepList = pressureDeepList;
    }

    public int getCuttingModel() {
        // The three int options are 0 when never set, and clearDataBase does not reset them.
        return cuttingModel;
    }

    public void setCuttingModel(int cuttingModel) {
        this.cuttingModel = cuttingModel;
    }

    public int getLineMode() {
        return lineMode;
    }

    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
    }

    public int getLineDepth() {
        return lineDepth;
    }

    public void setLineDepth(int lineDepth) {
        this.lineDepth = lineDepth;
    }


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public CalculateInfoBean getCalculateInfo() {
        // Null until set, and null again after clearDataBase.
        return calculateInfo;
    }

    public void setCalculateInfo(CalculateInfoBean calculateInfo) {
        this.calculateInfo = calculateInfo;
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        // Null and empty input is ignored, so the key keeps its starting "0" or an earlier
        // non-empty value: setKey("a") then setKey("") still leaves "a".
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.key = key;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public BreathLimitBean getBreathLimitConfig() {
        return breathLimitConfig;
    }

    public void setBreathLimitConfig(BreathLimitBean breathLimitConfig) {
        this.breathLimitConfig = breathLimitConfig;
    }

    public String getCrafts() {
        return crafts;
    }

    public void setCrafts(String crafts) {
        this.crafts = crafts;
    }

    /**
     * Resets the free-text entry fields and drops calculateInfo and breathLimitConfig.
     * lengthInValue, breadthInValue, key, ids, material and corrugation codes, pressure lists, the
     * int options, both delivery times, orderMark and crafts keep their values. It is
     * package-private, so only classes in this package can call it.
     */
    void clearDataBase() {
        // These fields are set to empty strings, not null, so afterwards getLength, getBreath and
        // getQuantity pass "" to StringUtils.getValidateStringValue.
        length = "";
        breath = "";
        quantity = "";
        calculateInfo = null;
        breathLimitConfig = null;
        note = "";
        poNo = "";
        artNo = "";
        deliveryRequire = "";

    }
}
