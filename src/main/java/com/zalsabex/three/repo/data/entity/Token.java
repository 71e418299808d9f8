/*
 * Stores an access token as a row in the Token table, where the token string itself is the primary
 * key.
 */
package com.zalsabex.three.repo.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Token {
    @PrimaryKey
    @NonNull
    public String accessToken;

    /**
     * Builds a Token whose only field is the given string, ready for insertion.
     */
    public static Token of(@NonNull String accessToken) {
        final Token token = new Token();
        token.accessToken = accessToken;
        return token;
    }
}
