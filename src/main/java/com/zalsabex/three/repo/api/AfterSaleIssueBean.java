/*
 * Describes an after-sale issue choice as an Android Parcelable: an issue text, a numeric type, a
 * selection flag and a list of sub-items, each with its own text and flag. writeToParcel and the
 * Parcel constructor must keep the same order (issue, then type, then the typed list), because a
 * Parcel is read back by position. The outer isSelect flag is not written, so a bean rebuilt from
 * a Parcel starts unselected.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleIssueBean implements Parcelable {
    private String issue;
    private boolean isSelect;
    /**
     * Starts as an empty ArrayList, so readTypedList and the String-array setter have a list to
     * fill.
     */
    private List<AfterSaleIssueItemBean> itemBeanList = new ArrayList<>();

    private int type = 0;

    /**
     * Field initializers run before this body, so itemBeanList already exists when readTypedList
     * fills it from the Parcel.
     */
    protected AfterSaleIssueBean(Parcel in) {
        issue = in.readString();
        type = in.readInt();
        in.readTypedList(itemBeanList, AfterSaleIssueItemBean.CREATOR);
    }

    /**
     * Builds a bean with the given text and type, no items and isSelect false.
     */
    public static AfterSaleIssueBean create(String issue, int type) {
        AfterSaleIssueBean issueBean = new AfterSaleIssueBean();
        issueBean.setIssue(issue);
        issueBean.setType(type);
        return issueBean;
    }

    public AfterSaleIssueBean() {
    }

    public static final Creator<AfterSaleIssueBean> CREATOR = new Creator<AfterSaleIssueBean>() {
        @Override
        public AfterSaleIssueBean createFromParcel(Parcel in) {
            return new AfterSaleIssueBean(in);
        }

        @Override
        public AfterSaleIssueBean[] newArray(int size) {
            return new AfterSaleIssueBean[size];
        }
    };

    public List<AfterSaleIssueItemBean> getItemBeanList() {
        return itemBeanList;
    }

    /**
     * Appends rather than replaces. Calling it twice with two strings each leaves four items, all
     * unselected. A null array throws a NullPointerException in the loop.
     */
    public void setItemBeanList(String[] strings) {

        for (String str : strings) {
            itemBeanList.add(AfterSaleIssueItemBean.create(str, false));
        }
    }

    /**
     * Replaces the list reference outright, so the bean shares the caller's list instead of the
     * one from the field initializer.
     */
    public void setItemBeanList(List<AfterSaleIssueItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIssue() {
        return issue;
    }

    public AfterSaleIssueBean setIssue(String issue) {
        this.issue = issue;
        return this;
    }

    public int getType() {
        return type;
    }

    public AfterSaleIssueBean setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issue);
        dest.writeInt(type);
        dest.writeTypedList(itemBeanList);
    }

    public static class AfterSaleIssueItemBean implements Parcelable {

        private String issue;
        private boolean isSelect;

        protected AfterSaleIssueItemBean(Parcel in) {
            issue = in.readString();
            // The flag travels as one byte, written as 1 for true and 0 for false; any nonzero
            // byte reads back as true.
            isSelect = in.readByte() != 0;
        }

        public static AfterSaleIssueItemBean create(String str, boolean isSelect) {
            AfterSaleIssueItemBean itemBean = new AfterSaleIssueItemBean();
            itemBean.setIssue(str);
            itemBean.setSelect(isSelect);
            return itemBean;
        }

        public AfterSaleIssueItemBean() {
        }

        public static final Creator<AfterSaleIssueItemBean> CREATOR = new Creator<AfterSaleIssueItemBean>() {
            @Override
            public AfterSaleIssueItemBean createFromParcel(Parcel in) {
                return new AfterSaleIssueItemBean(in);
            }

            @Override
            public AfterSaleIssueItemBean[] newArray(int size) {
                return new AfterSaleIssueItemBean[size];
            }
        };

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(issue);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }
    }
}
