/*
 * Carries the six string fields of a salesman lookup and passes them between screens through a
 * Parcel. The fields have only getters, so a bean made with the public constructor keeps them all
 * null unless a Parcel fills them. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The supplier's salesman found by an invitation code. Parcelable for the supplier info screen.
 */
public class BuyerInfoBean implements Parcelable {
    private String userId;
    private String appLogoImg;
    private String enterpriseName;
    private String fullName;
    private String userName;
    private String address;

    public String getUserId() {
        return userId;
    }

    public String getAppLogoImg() {
        return appLogoImg;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddress() {
        return address;
    }

    public BuyerInfoBean() {
    }

    /**
     * All six fields are strings, so reads out of write order would swap values silently instead
     * of failing.
     */
    protected BuyerInfoBean(Parcel in) {
        userId = in.readString();
        appLogoImg = in.readString();
        enterpriseName = in.readString();
        fullName = in.readString();
        userName = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(appLogoImg);
        dest.writeString(enterpriseName);
        dest.writeString(fullName);
        dest.writeString(userName);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild the bean from a Parcel; newArray returns
     * nulls of the given size.
     */
    public static final Creator<BuyerInfoBean> CREATOR = new Creator<BuyerInfoBean>() {
        @Override
        public BuyerInfoBean createFromParcel(Parcel in) {
            return new BuyerInfoBean(in);
        }

        @Override
        public BuyerInfoBean[] newArray(int size) {
            return new BuyerInfoBean[size];
        }
    };
}
