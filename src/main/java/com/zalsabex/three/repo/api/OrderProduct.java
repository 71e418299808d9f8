/*
 * Carries one product's order inputs as public mutable fields that callers read and write
 * directly, with no getters or setters.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.home.order.CarTonItem;

public class OrderProduct {
    public String inputQuantity;//用户输入数量
    public int quantity;//页面展示数量
    public int realQuantity;//实际下单数量
    public int cuttingMode;
    public String piece;
    public String pieceText;
    public String width;
    public String sizeX;
    public String sizeY;
    /**
     * The area and price strings start as "0", while productPrice, couponAmount and the primitive
     * int fields start at 0.
     */
    public String pieceArea = "0";
    public String totalArea = "0";
    public String transactionPrice = "0";
    public double productPrice;
    public String materialNum;
    public String specNum;
    public String estimateDeliveryTime;
    public CarTonItem cartonParam;
    public int couponId;
    public int couponRecordId;
    public double couponAmount;
    public String productMetre;
    /**
     * 线槽
     */
    public String cutNumber;
    /**
     * 刀线模式
     */
    public int lineMode;
    /**
     * 切数
     */
    public int lineNumber;
    /**
     * 切缝
     */
    public int lineDepth;
    /**
     * 刀线尺寸
     */
    public String lineSize;
    /**
     * 刀线
     */
    public Double lineSizeA;
    /**
     * lineSizeA through lineSizeI are boxed Double, so they start null rather than 0, and unboxing
     * an unset one throws NullPointerException.
     */
    public Double lineSizeB;
    public Double lineSizeC;
    public Double lineSizeD;
    public Double lineSizeE;
    public Double lineSizeF;
    public Double lineSizeG;
    public Double lineSizeH;
    public Double lineSizeI;
}
