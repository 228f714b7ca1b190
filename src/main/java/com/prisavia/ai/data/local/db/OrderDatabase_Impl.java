/*
 * Builds the Room plumbing behind OrderDatabase: an open helper that creates, drops, validates and
 * opens the schema at version 1, an invalidation tracker, and a lazily built OrderBeanDao.
 * RoomOpenHelper drives the delegate's hooks as the file opens. For a new file it calls
 * createAllTables and onCreate, before a migration it calls onPreMigrate, and on destructive
 * migration it calls dropAllTables; it then validates the schema and calls onOpen last. All SQL
 * text and table names come from StringDecoder.decode at run time.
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

import app.data.dao.OrderBeanDao;
import dao.OrderDao_Impl;
import app.text.StringDecoder;

/**
 * 订单数据库实现类
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDatabase_Impl extends OrderDatabase {
  // Cached DAO, volatile so that the unlocked read in getOrderDao sees an instance fully published
  // by the synchronized block.
  public volatile OrderBeanDao _orderDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the version 1 given here with the file's stored version to choose
    // create, migrate or destructive rebuild; the two decoded strings after the delegate fill its
    // identity-hash parameters.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecoder.decode("",
            ""));
        _db.execSQL(StringDecoder.decode("",
            ""));
        _db.execSQL(StringDecoder.decode("",
            ""));
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // The callback list may be null, so each loop in this delegate checks it first.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before any migration runs; the matching
        // onPostMigrate hook does nothing here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Runs on destructive migration: a single decoded statement drops the schema, then each
        // callback is told through onDestructiveMigration.
        _db.execSQL(StringDecoder.decode("", ""));
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialized before user onOpen callbacks, so
        // queries those callbacks issue reach a ready database and invalidation state.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Compares the expected table layout with the one found on disk
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 4 matches the four expected columns; every column is NOT NULL and only the
        // first has primary-key position 1, giving a single-column key.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(4);
        _columnsOrder.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 1, null, 1));
        _columnsOrder.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
        _columnsOrder.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
        _columnsOrder.put(StringDecoder.decode("", ""), new TableInfo.Column(StringDecoder.decode("", ""), StringDecoder.decode("", ""), true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo(StringDecoder.decode("", ""), _columnsOrder, _foreignKeys, _indices);
        // TableInfo.read reports what the file actually holds, and equals compares columns,
        // foreign keys and indices, so a changed type or extra index fails validation.
        final TableInfo _existingOrder = TableInfo.read(_db, StringDecoder.decode("", ""));
        if (!_infoOrder.equals(_existingOrder)) {
          // The message puts the expected layout first and the found layout second; RoomOpenHelper
          // raises it as an error when validation fails.
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("",
              "") + _infoOrder + StringDecoder.decode("", "") + _existingOrder);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    // The file name and context come from the builder's configuration, and the configured factory
    // decides the helper implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are tracked, only the decoded name passed
    // as the last argument.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("",
        ""));
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the work below blocks on disk writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The statement runs inside a RoomDatabase transaction so invalidation observers are
      // notified when it ends.
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode("", ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query(StringDecoder.decode("", "")).close();
      // This last statement runs only when no outer transaction is still open on the connection.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode("", ""));
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes OrderDao_Impl reports, letting Room check that
    // each one was supplied.
    _typeConvertersMap.put(OrderBeanDao.class, OrderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OrderBeanDao getOrderDao() {
    // Double-checked locking: once set, the fast path skips the lock, and the second null check
    // stops two racing threads from each building a DAO.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }
}
