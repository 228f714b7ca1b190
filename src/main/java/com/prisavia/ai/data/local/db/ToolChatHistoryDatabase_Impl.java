/*
 * Implements the Room database for one DAO. Room calls createOpenHelper with its configuration,
 * and the RoomOpenHelper delegate there handles the create, open, migrate and validate events at
 * schema version 1. Each event is passed on to any callbacks registered in mCallbacks. onOpen
 * stores the connection and starts the invalidation tracker built by createInvalidationTracker.
 * clearAllTables and getToolChatDao rely on that open helper, and the DAO is created lazily and
 * shared as a single instance.
 */
package com.prisavia.ai.data.local.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ChatMessageDaoImpl;
import app.data.dao.ToolHistoryDao;

import app.text.StringResolver;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolChatHistoryDatabase_Impl extends ToolChatHistoryDatabase {
  // Stays null until the first getToolChatDao call; volatile so the unlocked read there sees a
  // fully constructed instance.
  public volatile ToolHistoryDao _toolChatDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are mapped to the observed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringResolver.resolve("", ""));
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two strings after the delegate are the identity and legacy
    // hashes that RoomOpenHelper checks against the hash stored in the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only when the database file is first created; the three statements run in this
        // order.
        db.execSQL(StringResolver.resolve("", ""));
        db.execSQL(StringResolver.resolve("", ""));
        db.execSQL(StringResolver.resolve("", ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration: the statement runs first, then each registered callback
        // gets onDestructiveMigration with the same connection.
        db.execSQL(StringResolver.resolve("", ""));
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialised, so that the tracker and later
        // queries use this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops the FTS sync triggers before any migration runs; this table set declares no shadow
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 6 matches the six expected columns.
        final HashMap<String, TableInfo.Column> _columnsWadingDetailEntity = new HashMap<String, TableInfo.Column>(6);
        // Only this column has primaryKeyPosition 1, making it the single-column primary key; the
        // rest pass 0.
        _columnsWadingDetailEntity.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWadingDetailEntity.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWadingDetailEntity.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWadingDetailEntity.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only nullable column (notNull false); all others must be non-null.
        _columnsWadingDetailEntity.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWadingDetailEntity.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWadingDetailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWadingDetailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWadingDetailEntity = new TableInfo(StringResolver.resolve("", ""), _columnsWadingDetailEntity, _foreignKeysWadingDetailEntity, _indicesWadingDetailEntity);
        // Reads the live schema of the table so it can be compared with the expected description.
        final TableInfo _existingWadingDetailEntity = TableInfo.read(db, StringResolver.resolve("", ""));
        // TableInfo.equals compares the name, columns, foreign keys and indices; any difference
        // fails validation.
        if (!_infoWadingDetailEntity.equals(_existingWadingDetailEntity)) {
          // The message joins the expected and found descriptions, and RoomOpenHelper throws it
          // when a migration leaves a mismatch.
          return new RoomOpenHelper.ValidationResult(false, StringResolver.resolve("", "") + _infoWadingDetailEntity + StringResolver.resolve("", "") + _existingWadingDetailEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    // Passes the configured database name and the callback above to the factory that opens the
    // SQLite file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list because no automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ToolHistoryDao needs the converter classes listed by ChatMessageDaoImpl, and Room must
    // supply them before the DAO is built.
    _typeConvertersMap.put(ToolHistoryDao.class, ChatMessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside the transaction, so a failure rolls it back and skips
      // setTransactionSuccessful.
      _db.execSQL(StringResolver.resolve("", ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The cursor is closed at once; only the query's side effect is needed.
      _db.query(StringResolver.resolve("", "")).close();
      // If an enclosing transaction is still open, the nested endTransaction did not end it, so
      // the final statement is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(StringResolver.resolve("", ""));
      }
    }
  }

  @Override
  public ToolHistoryDao getToolChatDao() {
    // Fast path once the DAO exists, with no locking.
    if (_toolChatDao != null) {
      return _toolChatDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing here cannot each create their own
        // DAO.
        if(_toolChatDao == null) {
          _toolChatDao = new ChatMessageDaoImpl(this);
        }
        return _toolChatDao;
      }
    }
  }
}
