package com.zalsabex.three.repo.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalsabex.three.repo.data.entity.Token;

/**
 * The signed-in user's access token. Login clears the table and adds the new token, so it holds
 * at most one row.
 */
@Dao
public interface TokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addToken(Token token);

    @Query("DELETE FROM token")
    void clear();

    /**
     * Null when nobody is signed in.
     */
    @Query("SELECT * FROM token LIMIT 1")
    Token getTokenSync();
}
