/*
 * Opens the database through a RoomOpenHelper whose delegate creates the four entity tables and
 * Room's master table on a new file, drops them on a destructive migration, and compares every
 * table with its entity after a migration. Lifecycle events are passed on to any callbacks added
 * to the builder. Each DAO getter builds its implementation once, under a lock on this database,
 * and hands out that same instance afterwards. clearAllTables empties all four tables in one
 * transaction and then compacts the file.
 */
package com.zalsabex.three.repo.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalsabex.three.repo.data.dao.KeyDao;
import com.zalsabex.three.repo.data.dao.KeyDao_Impl;
import com.zalsabex.three.repo.data.dao.OrderKeyDao;
import com.zalsabex.three.repo.data.dao.OrderKeyDao_Impl;
import com.zalsabex.three.repo.data.dao.TokenDao;
import com.zalsabex.three.repo.data.dao.TokenDao_Impl;
import com.zalsabex.three.repo.data.dao.UserDao;
import com.zalsabex.three.repo.data.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room finds this class by name (AppDatabase + "_Impl") when the database is built. It creates
 * the tables of the entities named in AppDatabase at version 2 and checks them after a migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked null check in userDao sees a fully built DAO once another thread
  // has stored it; the other three DAO fields work the same way.
  private volatile UserDao _userDao;

  private volatile TokenDao _tokenDao;

  private volatile KeyDao _keyDao;

  private volatile OrderKeyDao _orderKeyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version, 2, must equal the version in AppDatabase's annotation. The two hash
    // strings passed after the delegate must equal the one written into room_master_table below,
    // or Room treats the file as a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields become NOT NULL INTEGER columns and strings become nullable TEXT. qqNo
        // is the column MIGRATION_1_2 adds, so a new install and an upgraded version 1 file end up
        // with the same table, which onValidateSchema then checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` INTEGER NOT NULL, `enterpriseStatus` INTEGER NOT NULL, `enterpriseId` INTEGER NOT NULL, `creditType` INTEGER NOT NULL, `address` TEXT, `fullName` TEXT, `userName` TEXT, `headImage` TEXT, `registerUrl` TEXT, `invitationPic` TEXT, `shortName` TEXT, `enterpriseName` TEXT, `unifiedSocialCreditCode` TEXT, `qqNo` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Token` (`accessToken` TEXT NOT NULL, PRIMARY KEY(`accessToken`))");
        // keys orders its primary key as userId, text, while order_keys uses text, userId. The key
        // places checked in onValidateSchema follow these orders, so changing one side alone fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keys` (`text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`userId`, `text`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_keys` (`text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`text`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash names this schema; Room refuses to open a file whose stored hash differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '282e5274272d44ae17712b072208104a')");
      }

      // Used for a destructive migration, when Room rebuilds the file instead of migrating it. All
      // four tables are dropped, so every stored user, token and search history is lost, and the
      // callbacks are told afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Token`");
        _db.execSQL("DROP TABLE IF EXISTS `keys`");
        _db.execSQL("DROP TABLE IF EXISTS `order_keys`");
        // mCallbacks is null when the builder got no callbacks, so each forwarding loop checks it
        // first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a new file, after createAllTables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open connection first, then sets up the invalidation tracker on it, and only
      // then lets callbacks use the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any full-text sync triggers Room left in the file before migrations run; none of the
      // four tables here is a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: with no full-text tables there are no sync triggers to rebuild after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Runs after a migration: each table must then match its entity column for column.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized for the 14 columns. Each Column gives the name, the SQL type, whether
        // the column is NOT NULL, and its place in the primary key, where 0 means it is not part
        // of the key; userId alone is place 1.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enterpriseStatus", new TableInfo.Column("enterpriseStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("creditType", new TableInfo.Column("creditType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("headImage", new TableInfo.Column("headImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("registerUrl", new TableInfo.Column("registerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("invitationPic", new TableInfo.Column("invitationPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enterpriseName", new TableInfo.Column("enterpriseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("unifiedSocialCreditCode", new TableInfo.Column("unifiedSocialCreditCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("qqNo", new TableInfo.Column("qqNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read describes the table as it is in the file. Equality covers the columns,
        // foreign keys and indices, so one missing or retyped column fails the check.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          // A false result stops the open with this text, showing the expected and the found table
          // side by side.
          return new RoomOpenHelper.ValidationResult(false, "User(com.zalsabex.three.repo.data.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Token has the single column accessToken, which is NOT NULL and is the whole primary key.
        final HashMap<String, TableInfo.Column> _columnsToken = new HashMap<String, TableInfo.Column>(1);
        _columnsToken.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToken = new TableInfo("Token", _columnsToken, _foreignKeysToken, _indicesToken);
        final TableInfo _existingToken = TableInfo.read(_db, "Token");
        if (! _infoToken.equals(_existingToken)) {
          return new RoomOpenHelper.ValidationResult(false, "Token(com.zalsabex.three.repo.data.entity.Token).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        // Key places are userId 1 and text 2, matching PRIMARY KEY(`userId`, `text`) in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsKeys = new HashMap<String, TableInfo.Column>(3);
        _columnsKeys.put("text", new TableInfo.Column("text", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeys.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeys.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeys = new TableInfo("keys", _columnsKeys, _foreignKeysKeys, _indicesKeys);
        final TableInfo _existingKeys = TableInfo.read(_db, "keys");
        if (! _infoKeys.equals(_existingKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "keys(com.zalsabex.three.repo.data.entity.Key).\n"
                  + " Expected:\n" + _infoKeys + "\n"
                  + " Found:\n" + _existingKeys);
        }
        // Here text is place 1 and userId place 2, the reverse of keys, as in the CREATE TABLE for
        // order_keys.
        final HashMap<String, TableInfo.Column> _columnsOrderKeys = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderKeys.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderKeys.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderKeys.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderKeys = new TableInfo("order_keys", _columnsOrderKeys, _foreignKeysOrderKeys, _indicesOrderKeys);
        final TableInfo _existingOrderKeys = TableInfo.read(_db, "order_keys");
        if (! _infoOrderKeys.equals(_existingOrderKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "order_keys(com.zalsabex.three.repo.data.entity.OrderKey).\n"
                  + " Expected:\n" + _infoOrderKeys + "\n"
                  + " Found:\n" + _existingOrderKeys);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "282e5274272d44ae17712b072208104a", "282e5274272d44ae17712b072208104a");
    // The file name comes from the builder's configuration; the callback above receives the
    // create, upgrade and open events for that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no full-text shadow tables and no views, so both maps are empty. The listed names
  // must be the ones the DAOs pass to createLiveData, such as keys and order_keys, for their
  // LiveData to refresh.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Token","keys","order_keys");
  }

  // Throws on the main thread unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Token`");
      _db.execSQL("DELETE FROM `keys`");
      _db.execSQL("DELETE FROM `order_keys`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM then shrinks the file, but only outside a transaction, since SQLite refuses VACUUM
      // inside one, as happens when the caller holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two threads from each building a DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // The DAO keeps this database for its transactions, statements and invalidation
          // tracking.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Built lazily under the same lock as userDao; keyDao and orderKeyDao follow the same pattern.
  @Override
  public TokenDao tokenDao() {
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDao_Impl(this);
        }
        return _tokenDao;
      }
    }
  }

  @Override
  public KeyDao keyDao() {
    if (_keyDao != null) {
      return _keyDao;
    } else {
      synchronized(this) {
        if(_keyDao == null) {
          _keyDao = new KeyDao_Impl(this);
        }
        return _keyDao;
      }
    }
  }

  @Override
  public OrderKeyDao orderKeyDao() {
    if (_orderKeyDao != null) {
      return _orderKeyDao;
    } else {
      synchronized(this) {
        if(_orderKeyDao == null) {
          _orderKeyDao = new OrderKeyDao_Impl(this);
        }
        return _orderKeyDao;
      }
    }
  }
}
