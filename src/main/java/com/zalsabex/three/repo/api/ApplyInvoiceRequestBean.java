/*
 * Holds an invoice application's head fields, the orders it covers and the record fields of an
 * applied invoice, and carries all of them between screens through a Parcel. Only the fields sent
 * to apply have setters; applyTime, applyStatus, amount and invoicTime have only getters, so a
 * bean from the public constructor keeps them null unless a Parcel or another filler sets them.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, with the
 * order list between the strings. Any field added must go into both methods at the same place.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An invoice application: sent to apply (head, orders and remark) and read back as a record
 * (status, times, amount). Parcelable, since screens pass it in their arguments.
 * invoiceType "0" is the added-tax invoice, "1" the ordinary one; titleType "0" a person, "1" a
 * company.
 */
public class ApplyInvoiceRequestBean implements Parcelable {
    /**
     * enterpriseId and sellerEnterpriseId have setters but no getters here, so once set they leave
     * this class only through writeToParcel or whatever reads the fields directly.
     */
    private String enterpriseId;
    private String sellerEnterpriseId;
    private String invoiceType;
    private String titleType;
    private String invoiceTitle;
    private String taxNumber;
    private String address;
    private String phone;
    private String bankName;
    private String bankAccount;
    private String content;
    /**
     * Written with writeTypedList, so a null list comes back null rather than empty, since a null
     * list is written as a count of -1 and createTypedArrayList returns null for it.
     */
    private List<OrderInfo> ords;
    private String applyTime;
    private String applyStatus;
    private String amount;
    private String invoicTime;

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setSellerEnterpriseId(String sellerEnterpriseId) {
        this.sellerEnterpriseId = sellerEnterpriseId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrds(List<OrderInfo> ords) {
        this.ords = ords;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getInvoicTime() {
        return invoicTime;
    }

    /**
     * Leaves every field null; the setters then fill the application one field at a time.
     */
    public ApplyInvoiceRequestBean() {
    }

    /**
     * Reads eleven strings, then the order list, then four strings, the same order writeToParcel
     * uses. Because nearly all fields are strings, two reads swapped would put values into the
     * wrong fields without any error.
     */
    protected ApplyInvoiceRequestBean(Parcel in) {
        enterpriseId = in.readString();
        sellerEnterpriseId = in.readString();
        invoiceType = in.readString();
        titleType = in.readString();
        invoiceTitle = in.readString();
        taxNumber = in.readString();
        address = in.readString();
        phone = in.readString();
        bankName = in.readString();
        bankAccount = in.readString();
        content = in.readString();
        // Each order is rebuilt by OrderInfo.CREATOR, so OrderInfo's own read order must match its
        // writeToParcel too.
        ords = in.createTypedArrayList(OrderInfo.CREATOR);
        applyTime = in.readString();
        applyStatus = in.readString();
        amount = in.readString();
        invoicTime = in.readString();
    }

    /**
     * The flags are not used; every field is written the same way whatever they hold.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(enterpriseId);
        dest.writeString(sellerEnterpriseId);
        dest.writeString(invoiceType);
        dest.writeString(titleType);
        dest.writeString(invoiceTitle);
        dest.writeString(taxNumber);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(bankName);
        dest.writeString(bankAccount);
        dest.writeString(content);
        // Stays between content and applyTime to match the read in the Parcel constructor.
        dest.writeTypedList(ords);
        dest.writeString(applyTime);
        dest.writeString(applyStatus);
        dest.writeString(amount);
        dest.writeString(invoicTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name when it rebuilds the bean from a Parcel; newArray
     * returns an array of the given size holding only nulls.
     */
    public static final Creator<ApplyInvoiceRequestBean> CREATOR = new Creator<ApplyInvoiceRequestBean>() {
        @Override
        public ApplyInvoiceRequestBean createFromParcel(Parcel in) {
            return new ApplyInvoiceRequestBean(in);
        }

        @Override
        public ApplyInvoiceRequestBean[] newArray(int size) {
            return new ApplyInvoiceRequestBean[size];
        }
    };

    /**
     * One order to invoice: its code, amount and type.
     */
    public static class OrderInfo implements Parcelable {
        /**
         * These three fields have only setters, so their values are read back only through the
         * Parcel or by code that reads the fields directly.
         */
        private String orderCode;
        private String amount;
        private String orderType;

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public OrderInfo() {
        }

        /**
         * Reads code, amount and type in the order writeToParcel writes them; as all three are
         * strings, a changed order would swap values silently.
         */
        protected OrderInfo(Parcel in) {
            orderCode = in.readString();
            amount = in.readString();
            orderType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderCode);
            dest.writeString(amount);
            dest.writeString(orderType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each order of the list.
         */
        public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel in) {
                return new OrderInfo(in);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };
    }
}
