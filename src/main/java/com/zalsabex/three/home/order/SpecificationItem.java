/*
 * Serializable state for one specification line of an order. It links a cart product and a
 * paperboard configuration and adds user-entered size, quantity, cut and delivery details. Setting
 * a size normalises the numeric text. getCutInfoText turns the numeric codes in CutInfo into a
 * display string. The delivery-time getters fall back to dates from the paperboard configuration,
 * but only while the item has not been cleared. Several getters dereference paperboardConfig, so
 * it must be set before they are called.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Under Java serialization, every non-transient object field must also be Serializable, or writing
 * the item throws NotSerializableException.
 */
public class SpecificationItem implements Serializable {
    public ShoppingCart.Product cartProduct;
    public PaperboardConfigBean paperboardConfig;
    private OrderProduct orderProduct;
    private String materialCode;
    private int couponId;
    private String corrugatedType;
    private String sizeX;
    private String sizeY;
    public String estimateDeliveryTime;
    private String realQuantity;
    private String quantity;
    private CutInfo cutInfo;
    /**
     * Becomes true when an empty delivery time is set. It then makes the delivery-time getters
     * return "" instead of a fallback date.
     */
    private boolean clear = false;
    private String expectedDeliveryTime;

    /**
     * Remembers the first non-empty delivery time that was set. An empty value leaves it empty, so
     * a later call can still fill it in.
     */
    private String defaultExpectedDeliveryTime;
    private int groupPosition;
    private int childPosition;
    public String productMetre;
    private boolean isEstimate;

    private String requirementMaterialId;

    private String materialNum;
    private String specNum;
    private String inputQuantity;

    private double couponAmount;

    private String poNo;
    private String artNo;
    private String deliveryRequire;
    private String note;

    /**
     * Leaves paperboardConfig null. Assign the public field before calling any delivery-time
     * method, because those methods dereference it.
     */
    public SpecificationItem() {
    }

    public boolean isEstimate() {
        return isEstimate;
    }

    public void setEstimate(boolean estimate) {
        isEstimate = estimate;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public SpecificationItem(ShoppingCart.Product cartProduct, PaperboardConfigBean paperboardConfig) {
        this.cartProduct = cartProduct;
        this.paperboardConfig = paperboardConfig;
    }

    public SpecificationItem(PaperboardConfigBean paperboardConfig) {
        this.paperboardConfig = paperboardConfig;
    }

    public String getRequirementMaterialId() {
        return requirementMaterialId;
    }

    public void setRequirementMaterialId(String requirementMaterialId) {
        this.requirementMaterialId = requirementMaterialId;
    }

    public void setOrderProduct(OrderProduct orderProduct) {
        this.orderProduct = orderProduct;
    }

    public OrderProduct getOrderProduct() {
        return orderProduct;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    public String getSizeX() {
        return sizeX;
    }

    public void setSizeX(String sizeX) {
        // Normalises numeric text, for example "12.50" becomes "12.5" and "12.0" becomes "12". A
        // lone "." is stored as typed, because Double.valueOf(".") would throw
        // NumberFormatException. Other non-numeric text still throws.
        if (!TextUtils.isEmpty(sizeX) && !sizeX.equals(".")) {
            sizeX = convertDoubleToString(Double.valueOf(sizeX));
        }
        this.sizeX = sizeX;
    }

    public String getSizeY() {
        return sizeY;
    }

    public void setSizeY(String sizeY) {
        // Uses the same normalisation as setSizeX, so "08.0" is stored as "8".
        if (!TextUtils.isEmpty(sizeY) && !sizeY.equals(".")) {
            sizeY = convertDoubleToString(Double.valueOf(sizeY));
        }
        this.sizeY = sizeY;

    }

    public String getEstimateDeliveryTime() {
        return estimateDeliveryTime;
    }

    public void setEstimateDeliveryTime(String estimateDeliveryTime) {
        this.estimateDeliveryTime = estimateDeliveryTime;
    }

    public String getRealQuantity() {
        return realQuantity;
    }

    public void setRealQuantity(String realQuantity) {
        this.realQuantity = realQuantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public CutInfo getCutInfo() {
        return cutInfo;
    }

    public void setCutInfo(CutInfo cutInfo) {
        this.cutInfo = cutInfo;
    }

    public String getCutInfoText() {
        // Returns the same "please fill in" prompt that unknown cut modes produce.
        if (cutInfo == null) {
            return "请填写";
        }

        // Decides whether line sizes are printed as rounded doubles or passed through
        // BigDecimalUtils.roundUp.
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit(); //是否厘米规格模式


        StringBuilder builder = new StringBuilder();

        int cutMode = cutInfo.getCutMode(); //裁切方式

        // Mode 1 lists the line sizes joined by "+" and adds an optional pressing suffix. Modes 2
        // and 3 use fixed labels. Any other mode shows the prompt.
        switch (cutMode) {
            case 1:
                List<Double> lineSizes = cutInfo.getLineSizes(); //线序
                for (int i = 0; i < lineSizes.size(); i++) {
                    Double lineSize = lineSizes.get(i);
                    if (lineSize != null) {
                        // Scale 3 with ROUND_HALF_UP, so 12.3456 becomes 12.346. Building
                        // from a string keeps the decimal value instead of the double's binary
                        // expansion.
                        lineSize = new BigDecimal(lineSize + "").setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    // In centimetre mode, [100.0, 200.5] becomes "100.0+200.5", because a double
                    // converted to a string keeps its ".0".
                    builder.append(centimeterUnit ? lineSize + "" : BigDecimalUtils.roundUp(lineSize + ""));
                    if (i != lineSizes.size() - 1) {
                        builder.append("+");
                    }
                }

                // The bracket opens when either the line mode or the line depth is non-zero, and
                // it closes under the same test. The slash appears only when both are non-zero.
                // For example, mode 2 with depth 0 gives " (平压)", and mode 1 with depth 3 gives "
                // (凹凸/加深)".
                if (cutInfo.getLineMode() != 0 || cutInfo.getLineDepth() != 0) {
                    builder.append(" (");
                }

                int lineMode = cutInfo.getLineMode();//压线方式
                switch (lineMode) {
                    case 0:
                        break;
                    case 1:
                        builder.append("凹凸");
                        break;
                    case 2:
                        builder.append("平压");
                        break;
                    case 3:
                        builder.append("尖尖");
                }

                if (cutInfo.getLineMode() != 0 && cutInfo.getLineDepth() != 0) {
                    builder.append("/");
                }

                int lineDepth = cutInfo.getLineDepth();//压线深度

                switch (lineDepth) {
                    case 0:
                        break;
                    case 2:
                        builder.append("减浅");
                        break;
                    case 1:
                        builder.append("普通");
                        break;
                    case 3:
                        builder.append("加深");
                        break;
                }

                if (cutInfo.getLineMode() != 0 || cutInfo.getLineDepth() != 0) {
                    builder.append(")");
                }

                break;
            case 2:
                builder.append("净边无压线");
                break;
            case 3:
                builder.append("毛边");
                break;
            default:
                builder.append("请填写");
                break;
        }

        return builder.toString();
    }

    private String convertDoubleToString(double d) {
        // Converting through String.valueOf avoids the binary expansion that new
        // BigDecimal(double) would produce. toPlainString avoids exponent notation, so 1.0E7
        // becomes "10000000".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d));
        return bigDecimal.stripTrailingZeros().toPlainString();
    }


    public String getPieceArea() {
        // Returns "0.00" when there is no order product or when its piece area is empty.
        return orderProduct != null && !TextUtils.isEmpty(orderProduct.pieceArea) ? orderProduct.pieceArea : "0.00";
    }

    public String getTotalArea() {
        // Only a missing order product yields "0.00". A null or empty totalArea on an existing
        // product is returned as it is.
        return orderProduct != null ? orderProduct.totalArea : "0.00";
    }

    public boolean hasPresetExpectedTime() {
        // Requires both paperboardConfig and its group-buying config to be non-null.
        return !TextUtils.isEmpty(paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate());
    }

    /**
     * The parameter shadows the field of the same name. When it is false and a group delivery date
     * is configured, that preset date is shown even if the user picked a different one. Otherwise
     * the user's value is shown, or "请选择" if there is none.
     */
    public String getExpectedDeliveryTimeText(boolean clear) {

        if (!clear && hasPresetExpectedTime()) {
            return paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate();
        }

        return !TextUtils.isEmpty(expectedDeliveryTime) ? expectedDeliveryTime : "请选择";
    }

    public boolean isClear() {
        return clear;
    }

    public String getExpectedDeliveryTime() {
        if (clear) {
            return "";
        }

        // Unlike getExpectedDeliveryTimeText, this prefers the user's value and falls back to the
        // group-buying date only when no value was entered.
        return TextUtils.isEmpty(expectedDeliveryTime) ? paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate() : expectedDeliveryTime;
    }

    public String getExpectedDeliveryTimeConfirm() {
        if (clear) {
            return "";
        }

        // Same rule as getExpectedDeliveryTime, but the fallback is the quotation delivery date.
        return TextUtils.isEmpty(expectedDeliveryTime) ? paperboardConfig.getQuotationConfig().getQuotationDeliveryDate() : expectedDeliveryTime;
    }

    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        // An empty or null value marks the item as cleared. A non-empty value lifts the cleared
        // state.
        clear = TextUtils.isEmpty(expectedDeliveryTime);
        this.expectedDeliveryTime = expectedDeliveryTime;
        if (TextUtils.isEmpty(defaultExpectedDeliveryTime)) {
            defaultExpectedDeliveryTime = this.expectedDeliveryTime;
        }
    }

    public String getDefaultExpectedDeliveryTime() {
        return defaultExpectedDeliveryTime;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public String getSpecNum() {
        return specNum;
    }

    public void setSpecNum(String specNum) {
        this.specNum = specNum;
    }

    public String getInputQuantity() {
        return inputQuantity;
    }

    public void setInputQuantity(String inputQuantity) {
        this.inputQuantity = inputQuantity;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getArtNo() {
        // Null becomes "", so callers can use the result directly. poNo and note get no such
        // conversion and may return null.
        return artNo == null ? "" : artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getDeliveryRequire() {
        return deliveryRequire == null ? "" : deliveryRequire;
    }

    public void setDeliveryRequire(String deliveryRequire) {
        this.deliveryRequire = deliveryRequire;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
