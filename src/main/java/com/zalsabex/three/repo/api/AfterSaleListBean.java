/*
 * Carries after-sale line items between Android components as Parcelable objects, and gives
 * several display values a text fallback. The outer bean sends only its list through a Parcel,
 * using ListBean.CREATOR for each item, and leaves its lwReversion flag and meta behind. Each
 * ListBean writes a fixed sequence of strings, one int, one byte and two typed lists, and its
 * Parcel constructor reads the same sequence back, so the two must change together. Several
 * fields, such as processContent and the door-width, amount and reason fields, live only on the
 * in-memory object and are lost when an item is parcelled.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalsabex.three.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListBean implements Parcelable {

    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list comes back
     * from a Parcel as null and an empty list comes back empty.
     */
    private List<ListBean> list;

    /**
     * Set only through setLwReversion. writeToParcel skips it, so a copy rebuilt from a Parcel
     * always reports false.
     */
    private boolean lwReversion;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    /**
     * Restores the list alone, so lwReversion is false and meta is null whatever the source held.
     */
    public AfterSaleListBean(Parcel in) {
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public AfterSaleListBean() {
    }

    /**
     * Read-only here because there is no setter. Its own lwReversion flag is separate from the
     * outer field, and neither is copied into the other.
     */
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }


    public static class Meta {
        public boolean lwReversion;
    }

    /**
     * Both Parcel paths go through the Parcel constructor above; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<AfterSaleListBean> CREATOR = new Creator<AfterSaleListBean>() {
        @Override
        public AfterSaleListBean createFromParcel(Parcel in) {
            return new AfterSaleListBean(in);
        }

        @Override
        public AfterSaleListBean[] newArray(int size) {
            return new AfterSaleListBean[size];
        }
    };


    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Writes nothing but the list, which is all the Parcel constructor reads. Any other outer
     * field that must cross a Parcel has to be written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One after-sale line item, with most values kept as text. The getters for delivery, delivered
     * and max quantity, piece price and width turn null or empty text into "0"; the other getters
     * return the field unchanged.
     */
    public static class ListBean implements Parcelable {
        /**
         * The "1" default holds only until something overwrites it; the Parcel constructor
         * replaces it with whatever was written, null included.
         */
        private String lineDepth = "1";
        private String sizeX;
        private String corrugatedType;
        private String quantity;
        private String deliveryQuantity;
        private String deliveredQuantity;
        private String piecePrice;
        private String valuationPrice;
        private String orderId;
        private String materialCode;
        private String orderProductId;
        /**
         * Boxed, so it can be null in memory. getCuttingMode and writeToParcel both report null as
         * 0, so a parcelled copy never holds null.
         */
        private Integer cuttingMode;
        private String sizeY;
        private String productPrice;
        private int afterReasonType;
        private String afterSaleCause;
        /**
         * getTypes returns a fresh empty list when this is null and does not store it, so items
         * added to that returned list are lost.
         */
        private List<String> types;


        /**
         * Falls back to the raw width field, not to getWidth, so the "0" default is skipped.
         * Example: doorWidth "" with width "1200" gives "1200", and both null gives null.
         */
        public String getDoorWidth() {
            return TextUtils.isEmpty(doorWidth) ? width : doorWidth;
        }

        public void setDoorWidth(String doorWidth) {
            this.doorWidth = doorWidth;
        }

        private String doorWidth;
        private String doorWidthOrder;

        public String getDoorWidthOrder() {
            return doorWidthOrder;
        }

        public void setDoorWidthOrder(String doorWidthOrder) {
            this.doorWidthOrder = doorWidthOrder;
        }

        /**
         * No fallback here, unlike getMaxQuantity. maxPrice and maxQuantity are also public
         * fields, so reading the field directly skips the "0" default as well.
         */
        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        /**
         * Null or empty gives "0"; any other text, numeric or not, is returned as it is.
         */
        public String getMaxQuantity() {
            return TextUtils.isEmpty(maxQuantity) ? "0" : maxQuantity;
        }

        public void setMaxQuantity(String maxQuantity) {
            this.maxQuantity = maxQuantity;
        }

        public List<String> getTypes() {
            return types == null ? new ArrayList<>() : types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        private String applyAmount;

        public String getApplyAmount() {
            return applyAmount;
        }

        public void setApplyAmount(String applyAmount) {
            this.applyAmount = applyAmount;
        }

        private int serviceType;

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public int getAfterReasonType() {
            return afterReasonType;
        }

        public void setAfterReasonType(int afterReasonType) {
            this.afterReasonType = afterReasonType;
        }

        public String getAfterSaleCause() {
            return afterSaleCause;
        }

        public void setAfterSaleCause(String afterSaleCause) {
            this.afterSaleCause = afterSaleCause;
        }

        public String getAfterSaleType() {
            return afterSaleType;
        }

        public void setAfterSaleType(String afterSaleType) {
            this.afterSaleType = afterSaleType;
        }

        private String afterSaleType;

        public List<AfterSaleIssueBean> getSaleTypeBeanList() {
            return saleTypeBeanList;
        }

        public void setSaleTypeBeanList(List<AfterSaleIssueBean> saleTypeBeanList) {
            this.saleTypeBeanList = saleTypeBeanList;
        }

        public List<AfterSaleIssueBean> getSaleCauseBeanList() {
            return saleCauseBeanList;
        }

        public void setSaleCauseBeanList(List<AfterSaleIssueBean> saleCauseBeanList) {
            this.saleCauseBeanList = saleCauseBeanList;
        }

        /**
         * Created at declaration because the Parcel constructor appends into these lists with
         * readTypedList, which needs existing lists. Field initializers run before that
         * constructor's body.
         */
        private List<AfterSaleIssueBean> saleTypeBeanList = new ArrayList<>();
        private List<AfterSaleIssueBean> saleCauseBeanList = new ArrayList<>();

        private String totalPrice;

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Null or empty gives "0.00" without parsing. Any other text goes through
         * Double.parseDouble, which throws NumberFormatException on non-numeric input such as
         * "abc", and the parsed number is passed to BigDecimalUtils.getFinalData with 2.
         * totalPrice is not parcelled.
         */
        public String getTotalPrice() {
            if (TextUtils.isEmpty(totalPrice))
                return "0.00";
            return BigDecimalUtils.getFinalData(Double.parseDouble(totalPrice), 2);
        }

        private String cutNumber;

        public void setCutNumber(String cutNumber) {
            this.cutNumber = cutNumber;
        }

        private String corrugatedTypeImg;

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }

        private String applyQuantity;

        public String getApplyQuantity() {
            return applyQuantity;
        }

        public void setApplyQuantity(String applyQuantity) {
            this.applyQuantity = applyQuantity;
        }

        private String lineMode;
        private String lineSize;
        private String lineSizeA;
        private String lineSizeB;
        private String lineSizeC;
        private String lineSizeD;
        private String lineSizeE;
        private String lineSizeF;

        public String getCutNumber() {
            return cutNumber;
        }

        public String getSizeX() {
            return sizeX;
        }

        public void setSizeX(String sizeX) {
            this.sizeX = sizeX;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getQuantity() {
            return quantity;
        }

        /**
         * There is no setter, so within this class only the Parcel constructor assigns
         * deliveryQuantity; null or empty is reported as "0".
         */
        public String getDeliveryQuantity() {
            return TextUtils.isEmpty(deliveryQuantity) ? "0" : deliveryQuantity;
        }

        public String getDeliveredQuantity() {
            return TextUtils.isEmpty(deliveredQuantity) ? "0" : deliveredQuantity;
        }

        public void setDeliveredQuantity(String deliveredQuantity) {
            this.deliveredQuantity = deliveredQuantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * Falls back to "0", not to the "0.00" that getTotalPrice returns for an empty total.
         */
        public String getPiecePrice() {
            return TextUtils.isEmpty(piecePrice) ? "0" : piecePrice;
        }

        public void setPiecePrice(String piecePrice) {
            this.piecePrice = piecePrice;
        }

        public String getValuationPrice() {
            return valuationPrice;
        }

        public void setValuationPrice(String valuationPrice) {
            this.valuationPrice = valuationPrice;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        public Integer getCuttingMode() {
            // A missing cuttingMode is reported as 0, as OrderDetailBean does.
            return cuttingMode == null ? 0 : cuttingMode;
        }

        public void setCuttingMode(Integer cuttingMode) {
            this.cuttingMode = cuttingMode;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getSizeY() {
            return sizeY;
        }

        public void setSizeY(String sizeY) {
            this.sizeY = sizeY;
        }

        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private String width;

        /**
         * Null or empty gives "0". getDoorWidth reads the field directly and does not get this
         * default.
         */
        public String getWidth() {
            return TextUtils.isEmpty(width) ? "0" : width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getLineMode() {
            return lineMode;
        }

        public void setLineMode(String lineMode) {
            this.lineMode = lineMode;
        }

        public String getLineSize() {
            return lineSize;
        }

        public void setLineSize(String lineSize) {
            this.lineSize = lineSize;
        }

        public String getLineSizeA() {
            return lineSizeA;
        }

        public void setLineSizeA(String lineSizeA) {
            this.lineSizeA = lineSizeA;
        }

        public String getLineSizeB() {
            return lineSizeB;
        }

        public void setLineSizeB(String lineSizeB) {
            this.lineSizeB = lineSizeB;
        }

        public String getLineSizeC() {
            return lineSizeC;
        }

        public void setLineSizeC(String lineSizeC) {
            this.lineSizeC = lineSizeC;
        }

        public String getLineSizeD() {
            return lineSizeD;
        }

        public void setLineSizeD(String lineSizeD) {
            this.lineSizeD = lineSizeD;
        }

        public String getLineSizeE() {
            return lineSizeE;
        }

        public void setLineSizeE(String lineSizeE) {
            this.lineSizeE = lineSizeE;
        }

        public String getLineSizeF() {
            return lineSizeF;
        }

        public void setLineSizeF(String lineSizeF) {
            this.lineSizeF = lineSizeF;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Fields that neither
         * method touches keep their initial values in the new object, for example doorWidth,
         * types, applyAmount, serviceType, totalPrice, cutNumber, applyQuantity, processContent,
         * cartonParam and productMetre.
         */
        public ListBean(Parcel in) {
            this.sizeX = in.readString();
            this.corrugatedType = in.readString();
            this.quantity = in.readString();
            this.deliveryQuantity = in.readString();
            this.deliveredQuantity = in.readString();
            this.piecePrice = in.readString();
            this.valuationPrice = in.readString();
            this.orderId = in.readString();
            this.materialCode = in.readString();
            this.orderProductId = in.readString();
            this.cuttingMode = in.readInt();
            this.productPrice = in.readString();
            this.sizeY = in.readString();
            this.width = in.readString();
            this.lineMode = in.readString();
            this.lineSize = in.readString();
            this.lineSizeA = in.readString();
            this.lineSizeB = in.readString();
            this.lineSizeC = in.readString();
            this.lineSizeD = in.readString();
            this.lineSizeE = in.readString();
            this.lineSizeF = in.readString();
            this.lineDepth = in.readString();
            this.lineNumber = in.readString();
            this.processType = in.readString();
            this.maxQuantity = in.readString();
            this.maxPrice = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            this.isSelect = in.readByte() != 0;
            // Appends into the empty lists made by the field initializers, reading the type list
            // first and the cause list second, the order writeToParcel uses.
            in.readTypedList(this.saleTypeBeanList, AfterSaleIssueBean.CREATOR);
            in.readTypedList(this.saleCauseBeanList, AfterSaleIssueBean.CREATOR);
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A new parcelled field must be written here and read in the Parcel constructor at the
         * same position. A mismatch shifts every later read onto the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sizeX);
            dest.writeString(this.corrugatedType);
            dest.writeString(this.quantity);
            dest.writeString(this.deliveryQuantity);
            dest.writeString(this.deliveredQuantity);
            dest.writeString(this.piecePrice);
            dest.writeString(this.valuationPrice);
            dest.writeString(this.orderId);
            dest.writeString(this.materialCode);
            dest.writeString(this.orderProductId);
            // A missing cuttingMode is written as 0, the value readInt then gives back.
            dest.writeInt(this.cuttingMode == null ? 0 : this.cuttingMode);
            dest.writeString(this.productPrice);
            dest.writeString(this.sizeY);
            dest.writeString(this.width);
            dest.writeString(this.lineMode);
            dest.writeString(this.lineSize);
            dest.writeString(this.lineSizeA);
            dest.writeString(this.lineSizeB);
            dest.writeString(this.lineSizeC);
            dest.writeString(this.lineSizeD);
            dest.writeString(this.lineSizeE);
            dest.writeString(this.lineSizeF);
            dest.writeString(this.lineDepth);
            dest.writeString(this.lineNumber);
            dest.writeString(this.processType);
            dest.writeString(this.maxQuantity);
            dest.writeString(this.maxPrice);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.saleTypeBeanList);
            dest.writeTypedList(this.saleCauseBeanList);
        }

        public String getLineDepth() {
            return lineDepth;
        }

        public void setLineDepth(String lineDepth) {
            this.lineDepth = lineDepth;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        private String lineNumber;

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        private String processType;

        public ProcessContent getProcessContent() {
            return processContent;
        }

        public void setProcessContent(ProcessContent processContent) {
            this.processContent = processContent;
        }

        /**
         * Public and also exposed through accessors. It is not parcelled, so a copy made from a
         * Parcel has it null.
         */
        public ProcessContent processContent;

        /**
         * Plain holder of three text values with no defaults; it is not Parcelable.
         */
        public static class ProcessContent {
            private String resultDesc;
            private String salesReturnAmount;
            private String salesReturnQuantity;

            public String getResultDesc() {
                return resultDesc;
            }

            public void setResultDesc(String resultDesc) {
                this.resultDesc = resultDesc;
            }

            public String getSalesReturnQuantity() {
                return salesReturnQuantity;
            }

            public void setSalesReturnQuantity(String salesReturnQuantity) {
                this.salesReturnQuantity = salesReturnQuantity;
            }

            public String getSalesReturnAmount() {
                return salesReturnAmount;
            }

            public void setSalesReturnAmount(String salesReturnAmount) {
                this.salesReturnAmount = salesReturnAmount;
            }
        }

        //成品尺寸纸箱参数
        public SizeBean.CartonParam cartonParam;
        //产品尺寸平米
        public String productMetre;

        //最大可售金额
        public String maxPrice;
        //最大可售数量
        public String maxQuantity;
    }
}
