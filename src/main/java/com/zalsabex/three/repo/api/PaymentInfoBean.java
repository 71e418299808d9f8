/*
 * Holds the payment details for one or more orders and carries them between Android components as
 * a Parcelable. Amounts and balances are kept as text, the credit figures as doubles, and the
 * selectable payment options as a nested PayMent list. The only constructor reads a Parcel, and
 * writeToParcel must write the same fields in the same order, so CREATOR can rebuild an equal
 * object. Three of the amount getters return "0" in place of a null or empty value.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class PaymentInfoBean implements Parcelable {


    /**
     * Kept as a String and not interpreted anywhere in this class; it is simply copied through the
     * parcel.
     */
    private String needCheckBalanceFlag;
    private String payMethodText;       //支付方式文本
    private String cancelTimeText;      //订单取消时间描述
    private String orderRemainTime;     //订单剩余支付时间
    /**
     * Stored raw; the getter, not the setter, replaces null or "" with "0".
     */
    private String needPaymentAmount;   //订单支付金额
    private String billingPeriodBalance;//账期剩余可用额度
    private String subsistBalance;      //需求剩余金额
    private String billingPeriodPaymentAmount;  //需要本账期内支付的授信额度
    private String recordId;     //账期额度申请单号
    /**
     * May be null; Parcel's string-list calls record a null list, and createStringArrayList turns
     * it back into null rather than an empty list.
     */
    private List<String> supportedPaymentMethodList; //订单支持的支付方式

    /**
     * Defaults to 0.0 when never set; it is the last value written to and read from the parcel.
     */
    public double getExpectedPeriodCredit() {
        return expectedPeriodCredit;
    }

    public void setExpectedPeriodCredit(double expectedPeriodCredit) {
        this.expectedPeriodCredit = expectedPeriodCredit;
    }

    private double expectedPeriodCredit;

    /**
     * Also defaults to 0.0; it is written just before expectedPeriodCredit, and the reader must
     * keep that order.
     */
    public double getExpectedCredit() {
        return expectedCredit;
    }

    public void setExpectedCredit(double expectedCredit) {
        this.expectedCredit = expectedCredit;
    }

    private double expectedCredit;

    /**
     * Returns the live list, not a copy, so changes made by the caller affect this bean.
     */
    public List<PayMent> getPayments() {
        return payments;
    }

    public void setPayments(List<PayMent> payments) {
        this.payments = payments;
    }

    /**
     * Each element is flattened by PayMent.writeToParcel through writeTypedList and rebuilt with
     * PayMent.CREATOR.
     */
    private List<PayMent> payments;

    /**
     * Writes and reads must stay in the same field order: payment, disable, amount, title,
     * subTitle, imageUrl, tip, selected, showTag.
     */
    public static class PayMent implements Parcelable {
        /**
         * showTag has no setter here, so among the shown code only the Parcel constructor fills
         * it; an option built with the no-arg constructor keeps null.
         */
        public String getShowTag() {
            return showTag;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private String showTag;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int code comes first; the Parcel constructor reads it first, and any reordering
            // would shift every later value.
            dest.writeInt(this.payment);
            // The boolean is stored as one byte, 1 or 0; the reader treats any non-zero byte as
            // true.
            dest.writeByte(this.disable ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.amount);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.imageUrl);
            dest.writeString(this.tip);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            // showTag is declared apart from the other fields but is written last, which matches
            // the final readString in the Parcel constructor.
            dest.writeString(this.showTag);
        }

        /**
         * Lets code build an option directly; the fields start as 0, false, 0.0 and null until the
         * setters are called.
         */
        public PayMent() {
        }

        /**
         * Mirrors writeToParcel field for field. A parcel written by another layout would give
         * wrong values or a read error, not a clean failure.
         */
        protected PayMent(Parcel in) {
            this.payment = in.readInt();
            this.disable = in.readByte() != 0;
            this.amount = in.readDouble();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.imageUrl = in.readString();
            this.tip = in.readString();
            this.selected = in.readByte() != 0;
            this.showTag = in.readString();
        }

        /**
         * Returns 0 because no file descriptors are written, only primitives and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this; the outer Parcel constructor passes it to createTypedArrayList to
         * rebuild each option.
         */
        public static final Creator<PayMent> CREATOR = new Creator<PayMent>() {
            @Override
            public PayMent createFromParcel(Parcel source) {
                return new PayMent(source);
            }

            @Override
            public PayMent[] newArray(int size) {
                return new PayMent[size];
            }
        };

        private int payment;
        private boolean disable;
        private double amount;
        private String title;
        private String subTitle;
        private String imageUrl;
        private String tip;
        private boolean selected;


    }

    /**
     * The order here (strings, two string lists, the typed PayMent list, then two doubles) must
     * match writeToParcel exactly. The blank lines only group the reads and change nothing.
     */
    protected PaymentInfoBean(Parcel in) {
        this.needPaymentAmount = in.readString();
        this.recordId = in.readString();
        this.billingPeriodPaymentAmount = in.readString();

        this.cancelTimeText = in.readString();
        this.needCheckBalanceFlag = in.readString();
        this.orderRemainTime = in.readString();
        this.billingPeriodBalance = in.readString();
        this.subsistBalance = in.readString();

        this.payMethodText = in.readString();
        // Gives null when the writer wrote a null list, so getSupportedPaymentMethodList can
        // return null after a round trip.
        this.supportedPaymentMethodList = in.createStringArrayList();
        this.orderIdList = in.createStringArrayList();
        // Each element is built by PayMent's Parcel constructor through its CREATOR; a null list
        // written by writeTypedList comes back as null.
        this.payments = in.createTypedArrayList(PayMent.CREATOR);
        this.expectedCredit = in.readDouble();
        this.expectedPeriodCredit = in.readDouble();
    }

    /**
     * null or "" becomes "0", so code that parses the result always gets a number string. For
     * example, null gives "0" and "12.50" gives "12.50". A value such as " " is not empty and is
     * returned unchanged.
     */
    public String getNeedPaymentAmount() {
        return TextUtils.isEmpty(needPaymentAmount) ? "0" : needPaymentAmount;
    }

    public void setNeedPaymentAmount(String needPaymentAmount) {
        this.needPaymentAmount = needPaymentAmount;
    }

    /**
     * Unlike needPaymentAmount, this getter has no "0" fallback and can return null.
     */
    public String getBillingPeriodPaymentAmount() {
        return billingPeriodPaymentAmount;
    }

    public void setBillingPeriodPaymentAmount(String billingPeriodPaymentAmount) {
        this.billingPeriodPaymentAmount = billingPeriodPaymentAmount;
    }


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCancelTimeText() {
        return cancelTimeText;
    }

    public void setCancelTimeText(String cancelTimeText) {
        this.cancelTimeText = cancelTimeText;
    }

    public String getNeedCheckBalanceFlag() {
        return needCheckBalanceFlag;
    }

    public void setNeedCheckBalanceFlag(String needCheckBalanceFlag) {
        this.needCheckBalanceFlag = needCheckBalanceFlag;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public String getOrderRemainTime() {
        return orderRemainTime;
    }

    public void setOrderRemainTime(String orderRemainTime) {
        this.orderRemainTime = orderRemainTime;
    }

    /**
     * Same fallback as getNeedPaymentAmount: an empty or null balance reads as "0".
     */
    public String getBillingPeriodBalance() {
        return TextUtils.isEmpty(billingPeriodBalance) ? "0" : billingPeriodBalance;
    }

    public void setBillingPeriodBalance(String billingPeriodBalance) {
        this.billingPeriodBalance = billingPeriodBalance;
    }

    /**
     * Same fallback: an empty or null remaining amount reads as "0".
     */
    public String getSubsistBalance() {
        return TextUtils.isEmpty(subsistBalance) ? "0" : subsistBalance;
    }

    public void setSubsistBalance(String subsistBalance) {
        this.subsistBalance = subsistBalance;
    }

    public List<String> getSupportedPaymentMethodList() {
        return supportedPaymentMethodList;
    }

    public void setSupportedPaymentMethodList(List<String> supportedPaymentMethodList) {
        this.supportedPaymentMethodList = supportedPaymentMethodList;
    }

    public List<String> getOrderIdList() {
        return orderIdList;
    }

    public void setOrderIdList(List<String> orderIdList) {
        this.orderIdList = orderIdList;
    }

    /**
     * Order ids are written right after the supported-method list; both are read back with
     * createStringArrayList.
     */
    private List<String> orderIdList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Adding a field means
     * adding it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(this.needPaymentAmount);
        dest.writeString(this.recordId);
        dest.writeString(this.billingPeriodPaymentAmount);
        dest.writeString(this.cancelTimeText);
        dest.writeString(this.needCheckBalanceFlag);
        dest.writeString(this.orderRemainTime);
        dest.writeString(this.billingPeriodBalance);
        dest.writeString(this.subsistBalance);
        dest.writeString(this.payMethodText);
        dest.writeStringList(this.supportedPaymentMethodList);
        dest.writeStringList(this.orderIdList);
        // writeTypedList calls each PayMent's writeToParcel, so the nested order rule applies
        // inside this step.
        dest.writeTypedList(this.payments);
        dest.writeDouble(this.expectedCredit);
        dest.writeDouble(this.expectedPeriodCredit);
    }

    /**
     * Android uses this to rebuild the bean from an Intent or Bundle; newArray only allocates an
     * array and does not create objects.
     */
    public static final Creator<PaymentInfoBean> CREATOR = new Creator<PaymentInfoBean>() {
        @Override
        public PaymentInfoBean createFromParcel(Parcel source) {
            return new PaymentInfoBean(source);
        }

        @Override
        public PaymentInfoBean[] newArray(int size) {
            return new PaymentInfoBean[size];
        }
    };
}
