/*
 * Runs OrderKeyDao's operations against the database it is given. addKey inserts through an
 * insertion adapter, and clear deletes through one shared statement, each inside its own
 * transaction and after checking that no suspending transaction is active. getKeys binds its query
 * once and lets the invalidation tracker wrap it in LiveData that re-queries whenever order_keys
 * is written. Rows come back as OrderKey objects, newest first.
 */
package com.zalsabex.three.repo.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsabex.three.repo.data.entity.OrderKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderKeyDao_Impl implements OrderKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderKey> __insertionAdapterOfOrderKey;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OrderKeyDao_Impl(RoomDatabase database) {
    this.__db = database;
    // Built once; the adapter binds each OrderKey into its kept INSERT statement.
    this.__insertionAdapterOfOrderKey = new EntityInsertionAdapter<OrderKey>(database) {
      @Override
      public String createQuery() {
        // The key is text plus userId, so the same text from the same user replaces its row and
        // takes the new updatedAt.
        return "INSERT OR REPLACE INTO `order_keys` (`text`,`updatedAt`,`userId`) VALUES (?,?,?)";
      }

      // Parameter 1 is text, 2 is updatedAt and 3 is userId, in the column list's order. A null
      // text binds NULL, and since the column is NOT NULL without a default, the insert is aborted
      // despite OR REPLACE.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderKey value) {
        if (value.text == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.text);
        }
        stmt.bindLong(2, value.updatedAt);
        stmt.bindLong(3, value.userId);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The user id is bound as parameter 1 on each use.
        final String _query = "DELETE FROM order_keys WHERE userId = ?";
        return _query;
      }
    };
  }

  // Example: user 3 searching "A100" at time 50 and again at 80 keeps a single row whose updatedAt
  // is 80, so it leads the list.
  @Override
  public void addKey(final OrderKey key) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderKey.insert(key);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final int userId) {
    __db.assertNotSuspendingTransaction();
    // Acquire reuses the shared statement when no other call holds it. The release in finally
    // gives it back whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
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
  public LiveData<List<OrderKey>> getKeys(final int userId) {
    final String _sql = "SELECT * FROM order_keys WHERE userId = ? ORDER BY updatedAt DESC";
    // One pooled query with a single argument, bound here and reused on every re-run of the
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The LiveData runs the query again after every write to the "order_keys" table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"order_keys"}, false, new Callable<List<OrderKey>>() {
      @Override
      public List<OrderKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // Sized to the row count; a user with no history gets an empty list rather than null.
          final List<OrderKey> _result = new ArrayList<OrderKey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderKey _item;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            // The constructor stamps the current time; the stored time replaces it.
            _item = new OrderKey(_tmpText,_tmpUserId);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is collected, since the LiveData may run it
      // again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
