/*
 * Describes a stored notice row in the message table, keyed by the string noticeId.
 */
package com.zalsabex.three.repo.data.entity;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "message")
public class Message {
    public String content;
    /**
     * With a String primary key, the caller must supply noticeId, because Room cannot
     * auto-generate it.
     */
    @PrimaryKey
    public String noticeId;
    public long objId;
    public int iconType;
    /**
     * url and coverPic are explicitly nullable. The int and long fields read back as 0 when unset.
     */
    @Nullable
    public String url;
    public long recordTime;
    public String recordTimeStr;
    public String title;
    public long updateTime;
    public int type;
    public int userId;
    public int status;
    public int deleted;
    public int platformType;
    @Nullable
    public String coverPic;
    public String registrationId;
    public String pusherHeadImg;
    public String pusherName;
    public String deliveryCode;
}
