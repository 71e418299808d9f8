/*
 * Holds one page of employees together with the count of all employees, so a list screen can
 * compare the rows it has against totalCount. Only the employee rows are Parcelable; the page
 * wrapper is not. Each row writes six strings and then the boss flag as a byte, and its Parcel
 * constructor reads them back in that same order.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the enterprise's employees and how many there are in all.
 */
public class EmployeeListBean {
    /**
     * Counts every employee, not just this page; for example 23 in all at 10 per page would mean
     * three pages.
     */
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference to the page's list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An employee. canLogin "1" means the account may sign in, "2" that it is disabled. Parcelable,
     * since the employee screens pass it in their arguments and results.
     */
    public static class ListBean implements Parcelable {
        /**
         * userId, recordTime, roleName and bossFlag have only getters, so a row built with the
         * empty constructor keeps them at null or false unless a Parcel fills them.
         */
        private String userId;
        private String fullName;
        private String userName;
        private String recordTime;
        private String roleName;
        private String canLogin;
        private boolean bossFlag;

        public String getUserId() {
            return userId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getCanLogin() {
            return canLogin;
        }

        public void setCanLogin(String canLogin) {
            this.canLogin = canLogin;
        }

        public boolean isBossFlag() {
            return bossFlag;
        }

        /**
         * Leaves every field null and bossFlag false.
         */
        public ListBean() {
        }

        /**
         * Reads in write order; bossFlag comes back true for any nonzero byte, so the written 1
         * reads as true and 0 as false.
         */
        protected ListBean(Parcel in) {
            userId = in.readString();
            fullName = in.readString();
            userName = in.readString();
            recordTime = in.readString();
            roleName = in.readString();
            canLogin = in.readString();
            bossFlag = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(fullName);
            dest.writeString(userName);
            dest.writeString(recordTime);
            dest.writeString(roleName);
            dest.writeString(canLogin);
            // A boolean goes into the Parcel as one byte, 1 for true and 0 for false, matching the
            // != 0 test in the reading constructor.
            dest.writeByte((byte) (bossFlag ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by name to rebuild an employee passed in arguments or results.
         */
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
    }
}
