/*
 * Describes one product line of an order as used in the specification and quotation request lists.
 * It covers ordering identifiers, quantities, material and corrugation, cutting and creasing
 * settings, delivery times, an optional coupon, and box dimensions in the nested CartonParam. The
 * outer class is a plain holder whose only conversion is setCouponRecordId, which turns an int
 * into the String its getter returns. CartonParam passes between Android components through a
 * Parcel, in a fixed field order shared by its parcel constructor and writeToParcel, and can also
 * go through Java serialization.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SizeBean {

    private String deliveryRequirement;
    private String poNo;
    private String articleNumber;
    private int cartProductId;
    private String productRemark;
    /**
     * quantity is an int, while realQuantity and inputQuantity are Strings; inputQuantity has a
     * setter but no getter here, so only reflective readers see it.
     */
    private int quantity;
    private String materialCode;
    private String width;
    private String publishType;
    private String corrugatedType;
    private String realQuantity;
    private String size;
    /**
     * productMetre and cartonParam are public with no accessors; cartonParam stays null unless
     * assigned directly.
     */
    public String productMetre;
    private String sizeX;
    private String sizeY;
    private int cuttingMode;

    private String cutNumber;
    private int lineMode;
    private int lineDepth;
    private int lineNumber;
    private String inputQuantity;

    /**
     * Delivery times are kept as unparsed Strings and no format is checked here.
     */
    private String estimateDeliveryTime;
    private String expectedDeliveryTime;

    /**
     * lineSize is a String, while lineSizeA to lineSizeI are separate doubles; nothing here
     * derives one from the other.
     */
    private String lineSize;
    private String couponRecordId;//选中的优惠券id
    /**
     * An int, so an unset supplier id reads as 0.
     */
    private int sellerEnterpriseId;//供应商id
    public CartonParam cartonParam;
    private double lineSizeA;

    public int getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(int materialNum) {
        this.materialNum = materialNum;
    }

    public int getSpecNum() {
        return specNum;
    }

    public void setSpecNum(int specNum) {
        this.specNum = specNum;
    }

    private int materialNum;
    private int specNum;
    private double lineSizeB;
    private double lineSizeC;
    private double lineSizeD;
    private double lineSizeE;
    private double lineSizeF;
    private double lineSizeG;
    private double lineSizeH;
    private double lineSizeI;

    public String getCouponRecordId() {
        return couponRecordId;
    }

    /**
     * Takes an int but stores text. A value of 0 becomes the empty string; any other id becomes
     * its decimal form, so 1057 gives "1057" and -3 gives "-3". Before the first call the field is
     * null, so getCouponRecordId can return null, "" or digits.
     */
    public void setCouponRecordId(int couponRecordId) {
        if (couponRecordId == 0) {
            this.couponRecordId = "";
        } else {
            this.couponRecordId = couponRecordId + "";
        }
    }

    public String getRealQuantity() {
        return realQuantity;
    }

    public void setRealQuantity(String realQuantity) {
        this.realQuantity = realQuantity;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getDeliveryRequirement() {
        return deliveryRequirement;
    }

    public void setDeliveryRequirement(String deliveryRequirement) {
        this.deliveryRequirement = deliveryRequirement;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeX() {
        return sizeX;
    }

    public void setSizeX(String sizeX) {
        this.sizeX = sizeX;
    }

    public String getSizeY() {
        return sizeY;
    }

    public void setSizeY(String sizeY) {
        this.sizeY = sizeY;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getCutNumber() {
        return cutNumber;
    }

    public void setCutNumber(String cutNumber) {
        this.cutNumber = cutNumber;
    }


    public int getCuttingMode() {
        return cuttingMode;
    }

    public void setCuttingMode(int cuttingMode) {
        this.cuttingMode = cuttingMode;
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

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getLineSize() {
        return lineSize;
    }

    public void setLineSize(String lineSize) {
        this.lineSize = lineSize;
    }

    public double getLineSizeA() {
        return lineSizeA;
    }

    public void setLineSizeA(double lineSizeA) {
        this.lineSizeA = lineSizeA;
    }

    public double getLineSizeB() {
        return lineSizeB;
    }

    public void setLineSizeB(double lineSizeB) {
        this.lineSizeB = lineSizeB;
    }

    public double getLineSizeC() {
        return lineSizeC;
    }

    public void setLineSizeC(double lineSizeC) {
        this.lineSizeC = lineSizeC;
    }

    public double getLineSizeD() {
        return lineSizeD;
    }

    public void setLineSizeD(double lineSizeD) {
        this.lineSizeD = lineSizeD;
    }

    public double getLineSizeE() {
        return lineSizeE;
    }

    public void setLineSizeE(double lineSizeE) {
        this.lineSizeE = lineSizeE;
    }

    public double getLineSizeF() {
        return lineSizeF;
    }

    public void setLineSizeF(double lineSizeF) {
        this.lineSizeF = lineSizeF;
    }

    public double getLineSizeG() {
        return lineSizeG;
    }

    public double getLineSizeH() {
        return lineSizeH;
    }

    public void setLineSizeH(double lineSizeH) {
        this.lineSizeH = lineSizeH;
    }

    public double getLineSizeI() {
        return lineSizeI;
    }

    public void setLineSizeI(double lineSizeI) {
        this.lineSizeI = lineSizeI;
    }

    public void setLineSizeG(double lineSizeG) {
        this.lineSizeG = lineSizeG;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Stores into inputQuantity, not quantity, despite the parameter name.
     */
    public void setInputQuantity(String quantity) {
        this.inputQuantity = quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public String getProductRemark() {
        return productRemark;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public int getCartProductId() {
        return cartProductId;
    }

    public void setCartProductId(int cartProductId) {
        this.cartProductId = cartProductId;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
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


    /**
     * Box parameters for a carton line, passable between Android components as a Parcelable, and
     * serializable inside a serialized OrderProductBean.
     */
    public static class CartonParam implements Parcelable, Serializable {
        /**
         * inputQuantity is set by neither constructor and is not written to the parcel, so it is
         * null unless assigned directly.
         */
        public String inputQuantity;
        public String type;

        public String length;
        public String breadth;
        public String height;
        public String quantity;
        public String tongue;
        public String shrinkage;
        public String realQuantity;
        public String widen;
        public String typeText;
        public String pieceText;
        public String piece;
        /**
         * size and attribute come only from the public constructor or direct assignment. Java
         * serialization keeps them, but the Parcel path does not carry them.
         */
        public String size;
        public String attribute;

        /**
         * Argument order differs from field order: widen comes before realQuantity, and size is
         * last after attribute, so callers must pass values by position exactly as listed.
         * typeText is set to "" here rather than taken as an argument.
         */
        public CartonParam(String type, String length, String breadth
                , String height, String quantity, String tongue
                , String shrinkage, String widen, String realQuantity, String piece, String pieceText,
                           String attribute, String size) {
            this.type = type;
            this.length = length;
            this.breadth = breadth;
            this.height = height;
            this.quantity = quantity;
            this.tongue = tongue;
            this.shrinkage = shrinkage;
            this.widen = widen;
            this.size = size;
            this.realQuantity = realQuantity;
            this.piece = piece;
            this.pieceText = pieceText;
            this.attribute = attribute;
            typeText = "";
        }

        /**
         * Reads twelve strings in exactly the order writeToParcel writes them. Parcel values carry
         * no names, so adding, removing or moving a read on one side only shifts every later
         * field. size and attribute are not read, so a CartonParam rebuilt from a Parcel has them
         * null even if the sender set them.
         */
        protected CartonParam(Parcel in) {
            type = in.readString();
            length = in.readString();
            breadth = in.readString();
            height = in.readString();
            quantity = in.readString();
            tongue = in.readString();
            shrinkage = in.readString();
            realQuantity = in.readString();
            widen = in.readString();
            typeText = in.readString();
            pieceText = in.readString();
            piece = in.readString();
        }

        /**
         * Writes the same twelve fields the parcel constructor reads, in the same order; a new
         * field needs a write here and a read there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(length);
            dest.writeString(breadth);
            dest.writeString(height);
            dest.writeString(quantity);
            dest.writeString(tongue);
            dest.writeString(shrinkage);
            dest.writeString(realQuantity);
            dest.writeString(widen);
            dest.writeString(typeText);
            dest.writeString(pieceText);
            dest.writeString(piece);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Required by Parcelable: Android uses it to rebuild instances through the parcel
         * constructor and to allocate typed arrays.
         */
        public static final Creator<CartonParam> CREATOR = new Creator<CartonParam>() {
            @Override
            public CartonParam createFromParcel(Parcel in) {
                return new CartonParam(in);
            }

            @Override
            public CartonParam[] newArray(int size) {
                return new CartonParam[size];
            }
        };
    }
}
