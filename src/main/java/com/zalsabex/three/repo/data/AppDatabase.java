package com.zalsabex.three.repo.data;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalsabex.three.repo.data.dao.KeyDao;
import com.zalsabex.three.repo.data.dao.OrderKeyDao;
import com.zalsabex.three.repo.data.dao.TokenDao;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.repo.data.entity.Key;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.repo.data.entity.Token;
import com.zalsabex.three.repo.data.entity.User;

/**
 * The app's local database ("yunyingdb"): the signed-in user and token, and the search histories.
 * AppDatabase_Impl is written in the form Room's processor gives.
 */
@Database(entities = {User.class, Token.class, Key.class, OrderKey.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Version 2 added the user's QQ number (User.qqNo).
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `User` ADD COLUMN `qqNo` TEXT");
        }
    };

    public abstract UserDao userDao();

    public abstract TokenDao tokenDao();

    public abstract KeyDao keyDao();

    public abstract OrderKeyDao orderKeyDao();
}
