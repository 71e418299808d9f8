/*
 * Stores one search keyword per user in the keys table, stamped with when it was created.
 */
package com.zalsabex.three.repo.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Because the primary key is (userId, text), the same text saved by two users gives two rows.
 */
@Entity(tableName = "keys", primaryKeys = {"userId", "text"})
public class Key {

    @NonNull
    public String text;

    public long updatedAt;

    public int userId;

    public Key(@NonNull String text, int userId) {
        this.text = text;
        this.userId = userId;
        // updatedAt is set in epoch milliseconds at construction time.
        this.updatedAt = System.currentTimeMillis();
    }
}
