/*
 * Implements TokenDao. addToken and clear run in their own transactions, through an insertion
 * adapter and one shared DELETE statement. getTokenSync queries on the calling thread and returns
 * the first row or null. The queries name the table token and the insert names it Token; SQLite
 * table names ignore case, so both reach the same table.
 */
package com.zalsabex.three.repo.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalsabex.three.repo.data.entity.Token;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Token> __insertionAdapterOfToken;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TokenDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfToken = new EntityInsertionAdapter<Token>(database) {
      @Override
      public String createQuery() {
        // The token is the key, so adding a stored token again replaces its row.
        return "INSERT OR REPLACE INTO `Token` (`accessToken`) VALUES (?)";
      }

      // accessToken is the NOT NULL primary key, so a null token aborts the insert.
      @Override
      public void bind(SupportSQLiteStatement stmt, Token value) {
        if (value.accessToken == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.accessToken);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM token";
        return _query;
      }
    };
  }

  @Override
  public void addToken(final Token token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfToken.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // There is nothing to bind. The shared statement is released in finally so the next clear can
    // reuse it.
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

  // Blocks the calling thread. The statement serves only this call, so it is released in finally
  // along with the cursor.
  @Override
  public Token getTokenSync() {
    final String _sql = "SELECT * FROM token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final Token _result;
      // An empty table gives null.
      if (_cursor.moveToFirst()) {
        _result = new Token();
        // Only the first row is read; LIMIT 1 keeps any others out of the cursor.
        _result.accessToken = _cursor.getString(_cursorIndexOfAccessToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
