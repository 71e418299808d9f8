package com.zalsabex.three.repo.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalsabex.three.repo.data.entity.Key;

import java.util.List;

/**
 * Search history of the home search, per user.
 */
@Dao
public interface KeyDao {
    /**
     * Searching the same text again replaces its row, so it moves to the top with the new time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addKey(Key key);

    /**
     * The user's keys, newest first.
     */
    @Query("SELECT * FROM keys WHERE userId = :userId ORDER BY updatedAt DESC")
    LiveData<List<Key>> getKeys(int userId);

    @Query("DELETE FROM keys WHERE userId = :userId")
    void clear(int userId);
}
