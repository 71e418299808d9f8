/*
 * Holds one product entry of an order, stored mostly as string fields. They cover paper material
 * and corrugation type, cutting and positioning-line settings, box dimensions, quantity, delivery
 * details and price. Boolean flags record whether the entry was edited, came from a repeat
 * purchase or came from cached data. The class implements Serializable, so an instance can be
 * written with Java serialization. Apart from getters and setters, copyMainData builds a new bean
 * that carries only the identity and material selection. Two clear methods blank groups of
 * specification fields, one when the specification becomes invalid and one when the box type
 * changes.
 */
package com.zalsabex.three.neworder;

import java.io.Serializable;
import java.util.List;

public class AppOrderProductBean implements Serializable {
    /**
     * Copied by copyMainData together with cartId and productId. Neither clear method touches it.
     */
    private String key;
    private String cartId;//产品cartId
    private String productId;//产品Id
    private String materialCode;//纸材编号
    private String corrugateType;//楞型编号
    private String attribute;//功能
    /**
     * Numeric values such as this one are kept as text. clearDataBySpecificationInvalidate resets
     * this field to an empty string.
     */
    private String quantity;//成品数量
    private String piece;//几拼
    private String doorWidth;//门幅
    /**
     * Stored separately from doorWidth. clearDataBySpecificationInvalidate blanks only doorWidth
     * and leaves this value as it was.
     */
    private String doorWidthInch2MmValue;//门幅

    private String cutCount;//刀数
    private String tongue;//舌头
    private String shrinkage;//收缩
    private String widen;//加宽

    private String cuttingMode;//开切方式
    private String length;//长
    /**
     * Paired with length. The two are blanked together when the specification is invalidated, and
     * breadth with breadthInValue follows the same rule.
     */
    private String lengthInValue;//长的value
    private String breadth;//宽
    private String breadthInValue;//宽的Value
    private String height;//高

    private String lineMode;//定位线方式
    private String lineDepth;//定位线深
    /**
     * The only list field. The specification clear sets it to null rather than to an empty list,
     * so readers must handle null here even after the bean has been filled once.
     */
    private List<String> lineSize;//定位线数量
    private String placeType;//拼接方式
    private String specType;//规格类型
    private String crafts;//工艺
    private String articleNumber;//客户货号
    private String poNo;//采购订单
    private String productRemark;//产品备注
    private String expectedDeliveryTime;//期望交货时间
    private String estimateDeliveryTime;//预交货时间
    private String deliveryRequirement;//送货要求
    private String price;//产品报价
    private String orderMark;//标签

    /**
     * Stays 0 until set, and copyMainData does not carry it over.
     */
    private long createDateMillionSeconds;//创建时间
    /**
     * isEdit, buyAgain and cacheData all start false and are not copied by copyMainData. A copy
     * therefore starts as a never-edited, non-cached entry.
     */
    private boolean isEdit = false;//是否进入过编辑界面
    private boolean buyAgain = false;//是否是下单再次购买数据
    private boolean cacheData = false;//是否是缓存的数据
    /**
     * copyMainData does not carry this flag, so a copy always reverts to the millimetre default.
     */
    private boolean centimeterUnit = false;//长宽单位，默认值为false（毫米）
    /**
     * Both unit ints start at -1 until a setter assigns them. Neither is copied or cleared by the
     * helper methods.
     */
    private int lengthUnit = -1;//后端长单位
    private int breadthUnit = -1;//后端宽单位

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCorrugateType() {
        return corrugateType;
    }

    public void setCorrugateType(String corrugateType) {
        this.corrugateType = corrugateType;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getCuttingMode() {
        return cuttingMode;
    }

    public void setCuttingMode(String cuttingMode) {
        this.cuttingMode = cuttingMode;
    }

    public String getLineMode() {
        return lineMode;
    }

    public void setLineMode(String lineMode) {
        this.lineMode = lineMode;
    }

    public String getLineDepth() {
        return lineDepth;
    }

    public void setLineDepth(String lineDepth) {
        this.lineDepth = lineDepth;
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

    public String getEstimateDeliveryTime() {
        return estimateDeliveryTime;
    }

    public void setEstimateDeliveryTime(String estimateDeliveryTime) {
        this.estimateDeliveryTime = estimateDeliveryTime;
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

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getLengthInValue() {
        return lengthInValue;
    }

    public void setLengthInValue(String lengthInValue) {
        this.lengthInValue = lengthInValue;
    }

    public String getBreadth() {
        return breadth;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }

    public String getBreadthInValue() {
        return breadthInValue;
    }

    public void setBreadthInValue(String breadthInValue) {
        this.breadthInValue = breadthInValue;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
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

    public String getCutCount() {
        return cutCount;
    }

    public void setCutCount(String cutCount) {
        this.cutCount = cutCount;
    }

    public String getDoorWidth() {
        return doorWidth;
    }

    public void setDoorWidth(String doorWidth) {
        this.doorWidth = doorWidth;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public boolean isBuyAgain() {
        return buyAgain;
    }

    public void setBuyAgain(boolean buyAgain) {
        this.buyAgain = buyAgain;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public long getCreateDateMillionSeconds() {
        return createDateMillionSeconds;
    }

    public void setCreateDateMillionSeconds(long createDateMillionSeconds) {
        this.createDateMillionSeconds = createDateMillionSeconds;
    }

    public boolean isCentimeterUnit() {
        return centimeterUnit;
    }

    public void setCentimeterUnit(boolean centimeterUnit) {
        this.centimeterUnit = centimeterUnit;
    }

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

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    public String getCrafts() {
        return crafts;
    }

    public void setCrafts(String crafts) {
        this.crafts = crafts;
    }

    public String getDoorWidthInch2MmValue() {
        return doorWidthInch2MmValue;
    }

    public void setDoorWidthInch2MmValue(String doorWidthInch2MmValue) {
        this.doorWidthInch2MmValue = doorWidthInch2MmValue;
    }

    /**
     * Builds a new bean holding only cartId, productId, key, materialCode, corrugateType,
     * placeType and specType. Every other field keeps its declared default: null strings, a null
     * lineSize, false flags, -1 units and a creation time of 0. The copied strings are shared
     * references, which are immutable.
     */
    public AppOrderProductBean copyMainData() {
        AppOrderProductBean temp = new AppOrderProductBean();
        temp.setCartId(this.cartId);
        temp.setProductId(this.productId);
        temp.setKey(this.key);
        temp.setMaterialCode(this.materialCode);
        temp.setCorrugateType(this.corrugateType);
        temp.setPlaceType(this.placeType);
        temp.setSpecType(this.specType);
        return temp;
    }

    /**
     * 规格无效时，清空规格相关的数据
     */
    public void clearDataBySpecificationInvalidate() {
        // Sets these fields to empty strings rather than null. After this call their getters
        // return "", while the same fields on a never-filled bean return null. Price, delivery,
        // remark, identity and material fields keep their values.
        this.cuttingMode = "";
        this.lineMode = "";
        this.lineDepth = "";
        // lineSize alone becomes null, unlike the string fields around it.
        this.lineSize = null;
        this.length = "";
        this.lengthInValue = "";
        this.breadth = "";
        this.breadthInValue = "";
        this.height = "";
        this.piece = "";
        this.quantity = "";
        this.tongue = "";
        this.shrinkage = "";
        this.widen = "";
        this.attribute = "";
        this.cutCount = "";
        // The clearing stops at doorWidth. doorWidthInch2MmValue, centimeterUnit and the two
        // backend unit ints keep their values.
        this.doorWidth = "";
    }

    /**
     * 不是同规格箱型时，清空舌头、收缩、加宽和功能
     */
    public void clearDataNotTheSameBox() {
        // Blanks only these four fields. Dimensions, cutting and line settings carry over
        // unchanged to the new box type.
        this.tongue = "";
        this.shrinkage = "";
        this.widen = "";
        this.attribute = "";
    }

}
