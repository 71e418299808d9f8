/*
 * Holds a saved invoice head as the server returns it, with its types as ints, and can be sent to
 * another screen through a Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. The CREATOR field is how Android rebuilds
 * the object on the other side.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved invoice head. invoiceType 0 is the added-tax invoice, 1 the ordinary one; titleType 0 a
 * person, 1 a company. Parcelable, since the head editor gets it in its arguments.
 */
public class InvoiceHeadBean implements Parcelable {
    private int id;
    private int invoiceType;
    private int titleType;
    private String invoiceTitle;
    private String taxNumber;
    private String address;
    private String phone;
    private String bankName;
    private String bankAccount;
    private boolean defaultInvoice;

    public int getId() {
        return id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public int getTitleType() {
        return titleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public boolean isDefaultInvoice() {
        return defaultInvoice;
    }

    public InvoiceHeadBean() {
    }

    /**
     * The reads must follow writeToParcel field by field. If a field is added to one and not the
     * other, or placed at a different spot, every later value is read into the wrong field.
     */
    protected InvoiceHeadBean(Parcel in) {
        id = in.readInt();
        invoiceType = in.readInt();
        titleType = in.readInt();
        invoiceTitle = in.readString();
        taxNumber = in.readString();
        address = in.readString();
        phone = in.readString();
        bankName = in.readString();
        bankAccount = in.readString();
        // The flag travels as a byte. Any non-zero byte reads as true, and writeToParcel only ever
        // writes 1 or 0.
        defaultInvoice = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(invoiceType);
        dest.writeInt(titleType);
        dest.writeString(invoiceTitle);
        dest.writeString(taxNumber);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(bankName);
        dest.writeString(bankAccount);
        dest.writeByte((byte) (defaultInvoice ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the object. createFromParcel hands the
     * parcel to the protected constructor, and newArray makes typed arrays of the given size.
     */
    public static final Creator<InvoiceHeadBean> CREATOR = new Creator<InvoiceHeadBean>() {
        @Override
        public InvoiceHeadBean createFromParcel(Parcel in) {
            return new InvoiceHeadBean(in);
        }

        @Override
        public InvoiceHeadBean[] newArray(int size) {
            return new InvoiceHeadBean[size];
        }
    };
}
