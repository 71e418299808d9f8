/*
 * Maps one row of the `User` table, read and written through UserDao_Impl, and judges validity
 * from enterpriseStatus.
 */
package com.zalsabex.three.repo.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class User {
    /**
     * As the primary key, a second addUser with the same userId is rejected by the OR ABORT
     * insert.
     */
    @PrimaryKey
    public int userId;
    @ColumnInfo(name = "enterpriseStatus")
    public int enterpriseStatus;
    @ColumnInfo(name = "enterpriseId")
    public int enterpriseId;
    @ColumnInfo(name = "creditType")
    public int creditType;
    @ColumnInfo(name = "address")
    public String address;

    @ColumnInfo(name = "fullName")
    public String fullName;

    /**
     * 用户名称
     */
    @ColumnInfo(name = "userName")
    public String userName;

    /*
    头像
     */
    @ColumnInfo(name = "headImage")
    public String headImage;

    @ColumnInfo(name = "registerUrl")
    public String registerUrl;

    @ColumnInfo(name = "invitationPic")
    public String invitationPic;

    /*
    缩写
     */
    @ColumnInfo(name = "shortName")
    public String shortName;

    /*
    平台全称
     */
    @ColumnInfo(name = "enterpriseName")
    public String enterpriseName;

    /*
    统一社会信用代码
     */
    @ColumnInfo(name = "unifiedSocialCreditCode")
    public String unifiedSocialCreditCode;

    /*QQ号*/
    public String qqNo;

    /**
     * Every enterpriseStatus value except 5 counts as valid. For example, status 0 returns true
     * and status 5 returns false.
     */
    public boolean isValidUser() {
        return enterpriseStatus != 5;
    }

}
