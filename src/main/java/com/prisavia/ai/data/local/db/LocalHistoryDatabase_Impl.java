/*
 * Implements the local history database on top of Room: createOpenHelper wraps a delegate whose
 * hooks the open helper calls when the file is created, opened, migrated or checked, and hands
 * that helper to the configured SQLite factory. Schema checking compares one table's expected
 * columns and index with what the connection reports. The invalidation tracker and
 * getChatHistoryDao both work through this instance, with the DAO built once on first request and
 * then reused.
 */
package com.prisavia.ai.data.local.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import app.data.dao.LocalHistoryDao;
import app.data.dao.NotifyRecordDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.text.StringResolver;

public final class LocalHistoryDatabase_Impl extends LocalHistoryDatabase {
  /**
   * Volatile so a thread taking the unlocked fast path in getChatHistoryDao sees a fully built
   * DAO; null until the first call.
   */
  public volatile LocalHistoryDao _chatHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument is schema version 1, and the two trailing strings passed to
    // RoomOpenHelper are the identity hashes compared against the one stored in the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase connection) {
        // Runs only when the database file is first created, as four statements in this order,
        // before the onCreate callbacks fire.
        connection.execSQL(StringResolver.resolve("", ""));
        connection.execSQL(StringResolver.resolve("", ""));
        connection.execSQL(StringResolver.resolve("", ""));
        connection.execSQL(StringResolver.resolve("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase connection) {
        // Runs a single statement, then tells each registered callback that a destructive
        // migration happened; mCallbacks may be null when no callbacks were added.
        connection.execSQL(StringResolver.resolve("", ""));
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(connection);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase connection) {
        // The connection is stored before the tracker is set up and before callbacks run, so
        // anything they trigger goes through this connection.
        mDatabase = connection;
        internalInitInvalidationTracker(connection);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(connection);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase connection) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(connection);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase connection) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase connection) {
        // Before any migration runs, FTS sync triggers are dropped so they cannot fire while
        // tables change.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase connection) {
        // Expected layout of nine columns; each gives name, type, not-null flag and primary-key
        // position, which is 1 only for the first column, so the key is that single column; none
        // has a default.
        final HashMap<String, TableInfo.Column> _columnsNotifyRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 1, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsNotifyRecord.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        // No foreign keys are expected, and one non-unique index over three columns; the second
        // list gives each column's sort order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyRecord = new HashSet<TableInfo.Index>(1);
        _indicesNotifyRecord.add(new TableInfo.Index(StringResolver.resolve("", ""), false, Arrays.asList(StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")), Arrays.asList(StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""))));
        final TableInfo _infoNotifyRecord = new TableInfo(StringResolver.resolve("", ""), _columnsNotifyRecord, _foreignKeysNotifyRecord, _indicesNotifyRecord);
        final TableInfo _existingNotifyRecord = TableInfo.read(connection, StringResolver.resolve("", ""));
        // TableInfo equality covers columns, foreign keys and indices, so any difference fails;
        // the message joins the expected and the found table info, and the open helper treats a
        // false result as a failed open.
        if (!_infoNotifyRecord.equals(_existingNotifyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, StringResolver.resolve("", "") + _infoNotifyRecord + StringResolver.resolve("", "") + _existingNotifyRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    // Only the name and context come from the Room configuration; the factory decides how the
    // helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
    // watches only the one named table.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringResolver.resolve("", ""));
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since this call blocks on writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; the finally block ends it even if the statement throws.
      super.beginTransaction();
      _db.execSQL(StringResolver.resolve("", ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends a query runs and is closed, and the last statement runs only if
      // no enclosing transaction is still open on this connection.
      _db.query(StringResolver.resolve("", "")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringResolver.resolve("", ""));
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converters its implementation declares, so Room can check that each
    // one was supplied.
    _typeConvertersMap.put(LocalHistoryDao.class, NotifyRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for this schema.
    return Arrays.asList();
  }

  // Lazily creates the DAO using double-checked locking.
  @Override
  public LocalHistoryDao getChatHistoryDao() {
    // The unlocked read skips synchronisation once the DAO exists; the second check inside the
    // lock stops two racing threads from each building one.
    if (_chatHistoryDao != null) {
      return _chatHistoryDao;
    } else {
      synchronized(this) {
        if(_chatHistoryDao == null) {
          _chatHistoryDao = new NotifyRecordDaoImpl(this);
        }
        return _chatHistoryDao;
      }
    }
  }
}
