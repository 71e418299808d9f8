/*
 * Exercises AppDatabase's DAOs on an in-memory Room database. The tests cover the user and token
 * tables as login replaces them, the per-user search histories in keys and order_keys, and
 * MIGRATION_1_2 on a file database written by hand as version 1. LiveData queries are read through
 * observe(), which activates them and idles the main looper.
 */
package com.zalsabex.three.repo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.zalsabex.three.repo.data.entity.Key;
import com.zalsabex.three.repo.data.entity.OrderKey;
import com.zalsabex.three.repo.data.entity.Token;
import com.zalsabex.three.repo.data.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The local tables the session and the search histories rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    private Context context;
    private AppDatabase db;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // Query and transaction work runs inline on the calling thread. Together with idling the
        // main looper, that lets a LiveData value be read right after observing.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .setTransactionExecutor(Runnable::run)
                .build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * observeForever makes Room run the query, and idle delivers the result before getValue reads
     * it.
     */
    private static <T> T observe(LiveData<T> data) {
        data.observeForever(v -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return data.getValue();
    }

    private static User user(int id, String name) {
        User user = new User();
        user.userId = id;
        user.userName = name;
        return user;
    }

    @Test
    public void loginReplacesTheStoredUserAndToken() {
        // The repositories' login: clear, then add.
        db.userDao().addUser(user(7, "甲"));
        db.tokenDao().addToken(Token.of("old"));
        db.userDao().clear();
        db.userDao().addUser(user(8, "乙"));
        db.tokenDao().clear();
        db.tokenDao().addToken(Token.of("new"));
        assertEquals(8, db.userDao().getUserSync().userId);
        // The observed LiveData sees the same single row.
        assertEquals("乙", observe(db.userDao().getUser()).userName);
        assertEquals("new", db.tokenDao().getTokenSync().accessToken);

        db.userDao().clear();
        db.tokenDao().clear();
        // On empty tables both sync getters give null.
        assertNull(db.userDao().getUserSync());
        assertNull(db.tokenDao().getTokenSync());
    }

    @Test
    public void searchHistoryIsPerUserNewestFirstWithoutRepeats() {
        // updatedAt is set by hand so the order is known: 100, then 200, then 300.
        Key first = new Key("瓦楞纸", 1);
        first.updatedAt = 100;
        Key second = new Key("纸箱", 1);
        second.updatedAt = 200;
        db.keyDao().addKey(first);
        db.keyDao().addKey(second);
        // This key belongs to user 2 and must not appear in user 1's list.
        db.keyDao().addKey(new Key("其他用户", 2));
        Key again = new Key("瓦楞纸", 1);
        again.updatedAt = 300;
        // Same text and user as first, so the table keeps one row holding updatedAt 300. That puts
        // it first, ahead of the 200 row.
        db.keyDao().addKey(again);

        LiveData<List<Key>> keys = db.keyDao().getKeys(1);
        List<Key> list = observe(keys);
        assertEquals(2, list.size());
        assertEquals("瓦楞纸", list.get(0).text);
        assertEquals(300, list.get(0).updatedAt);

        db.keyDao().clear(1);
        // No new observe call: idling lets Room's invalidation re-query the list already observed,
        // which is now empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, keys.getValue().size());
        // Clearing user 1 leaves user 2's key.
        assertEquals(1, observe(db.keyDao().getKeys(2)).size());

        db.orderKeyDao().addKey(new OrderKey("PO-1", 1));
        // A repeated text for the same user leaves one row, while PO-2 under user 3 stays
        // separate.
        db.orderKeyDao().addKey(new OrderKey("PO-1", 1));
        db.orderKeyDao().addKey(new OrderKey("PO-2", 3));
        assertEquals(1, observe(db.orderKeyDao().getKeys(1)).size());
        db.orderKeyDao().clear(1);
        assertEquals(0, observe(db.orderKeyDao().getKeys(1)).size());
        assertEquals(1, observe(db.orderKeyDao().getKeys(3)).size());
    }

    @Test
    public void version1DatabaseKeepsItsUserAfterMigration() {
        // Deletes any file left by an earlier run so the database starts at version 1.
        String name = "migration-test.db";
        context.deleteDatabase(name);
        SQLiteDatabase v1 = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // The version-1 User table lacks qqNo, which the migration has to add.
        v1.execSQL("CREATE TABLE `User` (`userId` INTEGER NOT NULL, `enterpriseStatus` INTEGER NOT NULL, "
                + "`enterpriseId` INTEGER NOT NULL, `creditType` INTEGER NOT NULL, `address` TEXT, `fullName` TEXT, "
                + "`userName` TEXT, `headImage` TEXT, `registerUrl` TEXT, `invitationPic` TEXT, `shortName` TEXT, "
                + "`enterpriseName` TEXT, `unifiedSocialCreditCode` TEXT, PRIMARY KEY(`userId`))");
        v1.execSQL("CREATE TABLE `Token` (`accessToken` TEXT NOT NULL, PRIMARY KEY(`accessToken`))");
        v1.execSQL("CREATE TABLE `keys` (`text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `text`))");
        v1.execSQL("CREATE TABLE `order_keys` (`text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`text`, `userId`))");
        // Only the NOT NULL columns and userName are filled, and the rest stay null.
        v1.execSQL("INSERT INTO `User` (`userId`,`enterpriseStatus`,`enterpriseId`,`creditType`,`userName`) VALUES (5,0,9,0,'丙')");
        // With version 1 on file, Room runs MIGRATION_1_2 on open and then checks the schema. A
        // migration that leaves the schema wrong fails at the first query.
        v1.setVersion(1);
        v1.close();

        AppDatabase migrated = Room.databaseBuilder(context, AppDatabase.class, name)
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .allowMainThreadQueries()
                .build();
        User user = migrated.userDao().getUserSync();
        assertEquals("丙", user.userName);
        assertEquals(9, user.enterpriseId);
        // The column added by the migration is null for the existing row.
        assertNull(user.qqNo);
        migrated.close();
    }
}
