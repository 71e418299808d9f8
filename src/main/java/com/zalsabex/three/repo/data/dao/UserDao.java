package com.zalsabex.three.repo.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalsabex.three.repo.data.entity.User;

/**
 * The signed-in user. The table holds one row: the repositories clear it before adding the user.
 */
@Dao
public interface UserDao {
    @Insert
    void addUser(User user);

    @Delete
    void delete(User user);

    @Query("DELETE FROM user")
    void clear();

    @Query("SELECT * FROM user LIMIT 1")
    User getUserSync();

    @Query("SELECT * FROM user LIMIT 1")
    LiveData<User> getUser();
}
