/*
 * Stores one order search keyword per user in order_keys, stamped with its creation time.
 */
package com.zalsabex.three.repo.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * 搜索订单的关键字
 */

@Entity(tableName = "order_keys", primaryKeys = {"text", "userId"})
public class OrderKey {
    @NonNull
    public String text;

    public long updatedAt;

    public int userId;

    public OrderKey(@NonNull String text, int userId) {
        this.text = text;
        this.userId = userId;
        // updatedAt records creation in epoch milliseconds.
        this.updatedAt = System.currentTimeMillis();
    }

}
