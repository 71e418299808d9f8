/*
 * Reads and writes rows of the Room `User` table on behalf of UserDao. The constructor prepares
 * three statements once: an insert of all fourteen columns, a delete keyed on userId, and a delete
 * of every row. addUser, delete and clear each run one of these inside their own transaction.
 * getUserSync and getUser run the same one-row select and copy that row field by field into a new
 * User, or return null when the table is empty. getUser wraps the mapping in LiveData that reruns
 * whenever the user table is written.
 */
package com.zalsabex.three.repo.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsabex.three.repo.data.entity.User;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement and query in this class runs against this one database, which also owns the
  // transactions and the invalidation tracker.
  private final RoomDatabase __db;

  // The insert uses OR ABORT, so adding a User whose userId already has a row fails with a
  // constraint error instead of replacing the row.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Matches rows on userId alone, so only that field of the passed User matters when deleting.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // One reusable statement for clear(), handed out by acquire() and given back by release().
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: userId is 1 and qqNo is 14.
        return "INSERT OR ABORT INTO `User` (`userId`,`enterpriseStatus`,`enterpriseId`,`creditType`,`address`,`fullName`,`userName`,`headImage`,`registerUrl`,`invitationPic`,`shortName`,`enterpriseName`,`unifiedSocialCreditCode`,`qqNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The four int fields are widened to long for binding at indexes 1 to 4.
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.enterpriseStatus);
        stmt.bindLong(3, value.enterpriseId);
        stmt.bindLong(4, value.creditType);
        // Each string field goes through bindNull when it is null rather than bindString, so a
        // User with no address stores SQL NULL in column 5.
        if (value.address == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.address);
        }
        if (value.fullName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fullName);
        }
        if (value.userName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userName);
        }
        if (value.headImage == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.headImage);
        }
        if (value.registerUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.registerUrl);
        }
        if (value.invitationPic == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.invitationPic);
        }
        if (value.shortName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.shortName);
        }
        if (value.enterpriseName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.enterpriseName);
        }
        if (value.unifiedSocialCreditCode == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.unifiedSocialCreditCode);
        }
        if (value.qqNo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.qqNo);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.userId);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row. The lowercase table name reaches the same `User` table because SQLite
        // table names are case-insensitive.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void addUser(final User user) {
    // Stops blocking database work from starting while a suspending transaction is open on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is discarded here. Deleting a
      // user with no matching row simply changes nothing.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it goes back to the shared holder even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public User getUserSync() {
    // LIMIT 1 means only the first row the query yields is ever read.
    final String _sql = "SELECT * FROM user LIMIT 1";
    // The pooled query has zero bind arguments. It must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and the lookup throws when one is missing, so a renamed
      // column fails here rather than producing a silently wrong User.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEnterpriseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseStatus");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
      final int _cursorIndexOfCreditType = CursorUtil.getColumnIndexOrThrow(_cursor, "creditType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headImage");
      final int _cursorIndexOfRegisterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registerUrl");
      final int _cursorIndexOfInvitationPic = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationPic");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
      final int _cursorIndexOfUnifiedSocialCreditCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedSocialCreditCode");
      final int _cursorIndexOfQqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qqNo");
      final User _result;
      // On an empty table moveToFirst is false and the method returns null. For example, right
      // after clear() this returns null.
      if (_cursor.moveToFirst()) {
        _result = new User();
        // A NULL integer column reads as 0 and a NULL text column reads as null.
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.enterpriseStatus = _cursor.getInt(_cursorIndexOfEnterpriseStatus);
        _result.enterpriseId = _cursor.getInt(_cursorIndexOfEnterpriseId);
        _result.creditType = _cursor.getInt(_cursorIndexOfCreditType);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.fullName = _cursor.getString(_cursorIndexOfFullName);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.headImage = _cursor.getString(_cursorIndexOfHeadImage);
        _result.registerUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
        _result.invitationPic = _cursor.getString(_cursorIndexOfInvitationPic);
        _result.shortName = _cursor.getString(_cursorIndexOfShortName);
        _result.enterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
        _result.unifiedSocialCreditCode = _cursor.getString(_cursorIndexOfUnifiedSocialCreditCode);
        _result.qqNo = _cursor.getString(_cursorIndexOfQqNo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<User> getUser() {
    // This single query object is acquired once and reused by every rerun of call() below.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the "user" table. After addUser, delete or clear commit, call() runs
    // again and observers receive the new row, or null once the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<User>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public User call() throws Exception {
        // Runs on Room's background executor each time the LiveData is active and the table has
        // been invalidated.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEnterpriseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseStatus");
          final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
          final int _cursorIndexOfCreditType = CursorUtil.getColumnIndexOrThrow(_cursor, "creditType");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headImage");
          final int _cursorIndexOfRegisterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registerUrl");
          final int _cursorIndexOfInvitationPic = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationPic");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
          final int _cursorIndexOfUnifiedSocialCreditCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedSocialCreditCode");
          final int _cursorIndexOfQqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qqNo");
          final User _result;
          if (_cursor.moveToFirst()) {
            _result = new User();
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
            _result.enterpriseStatus = _cursor.getInt(_cursorIndexOfEnterpriseStatus);
            _result.enterpriseId = _cursor.getInt(_cursorIndexOfEnterpriseId);
            _result.creditType = _cursor.getInt(_cursorIndexOfCreditType);
            _result.address = _cursor.getString(_cursorIndexOfAddress);
            _result.fullName = _cursor.getString(_cursorIndexOfFullName);
            _result.userName = _cursor.getString(_cursorIndexOfUserName);
            _result.headImage = _cursor.getString(_cursorIndexOfHeadImage);
            _result.registerUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
            _result.invitationPic = _cursor.getString(_cursorIndexOfInvitationPic);
            _result.shortName = _cursor.getString(_cursorIndexOfShortName);
            _result.enterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
            _result.unifiedSocialCreditCode = _cursor.getString(_cursorIndexOfUnifiedSocialCreditCode);
            _result.qqNo = _cursor.getString(_cursorIndexOfQqNo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays acquired for the next rerun.
          _cursor.close();
        }
      }
    });
  }
}
