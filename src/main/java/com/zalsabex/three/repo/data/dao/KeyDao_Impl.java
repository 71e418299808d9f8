/*
 * Runs KeyDao's three operations against the database it is given. addKey and clear each run in
 * their own transaction, through an insertion adapter and one shared DELETE statement built once
 * in the constructor. getKeys binds one query and hands it to the invalidation tracker, which
 * wraps it in LiveData and runs it again after writes to keys. Both writes first check that they
 * are not called inside a suspending transaction.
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

import com.zalsabex.three.repo.data.entity.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyDao_Impl implements KeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Key> __insertionAdapterOfKey;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public KeyDao_Impl(RoomDatabase database) {
    this.__db = database;
    // The adapter keeps the INSERT statement and binds each Key into it on insert.
    this.__insertionAdapterOfKey = new EntityInsertionAdapter<Key>(database) {
      @Override
      public String createQuery() {
        // The key is userId plus text, so the same text from the same user replaces its row and
        // takes the new updatedAt.
        return "INSERT OR REPLACE INTO `keys` (`text`,`updatedAt`,`userId`) VALUES (?,?,?)";
      }

      // Parameters follow the column list: 1 is text, 2 is updatedAt and 3 is userId. The text
      // column is NOT NULL with no default, so a null text aborts the insert even under OR
      // REPLACE.
      @Override
      public void bind(SupportSQLiteStatement stmt, Key value) {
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
        final String _query = "DELETE FROM keys WHERE userId = ?";
        return _query;
      }
    };
  }

  // Example: adding the text "shoes" for user 7 at time 100 and again at 200 leaves one row with
  // updatedAt 200, which comes first in getKeys.
  @Override
  public void addKey(final Key key) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKey.insert(key);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final int userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused when free. Releasing it in the finally block returns it even
    // when the delete throws.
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
  public LiveData<List<Key>> getKeys(final int userId) {
    final String _sql = "SELECT * FROM keys WHERE userId = ? ORDER BY updatedAt DESC";
    // Bound once here and reused by every re-run of the callable. The false passed to
    // createLiveData means the query does not run in a transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The LiveData runs the query again after every write to the "keys" table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"keys"}, false, new Callable<List<Key>>() {
      @Override
      public List<Key> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // An empty result gives an empty list, never null.
          final List<Key> _result = new ArrayList<Key>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Key _item;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            // The constructor stamps the current time; the stored time replaces it.
            _item = new Key(_tmpText,_tmpUserId);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is given back only when the callable is garbage collected, because each
      // LiveData re-run still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
