/*
 * Builds the SQLite open helper for a Room database of two tables, checks their layout on disk,
 * tracks changes to them and hands out one shared ChatDao. createOpenHelper wires a RoomOpenHelper
 * delegate whose hooks create, drop, migrate and validate the schema at version 4. onOpen stores
 * the connection and starts the invalidation tracker before any registered callback runs.
 * createInvalidationTracker names the two watched tables, clearAllTables empties them in one
 * transaction, and getChatHistoryDao lazily builds a single ChatHistoryDaoImpl. Every SQL text,
 * table name and column name is obtained from StringResolver at call time.
 */
package com.prisavia.ai.data.local.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.ChatDao;
import app.data.dao.ChatHistoryDaoImpl;
import app.text.StringResolver;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ChatHistoryDatabase_Impl extends ChatHistoryDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block in getChatHistoryDao is fully
   * visible to threads that read it on the unlocked fast path.
   */
  public volatile ChatDao _chatHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 4 is the schema version RoomOpenHelper compares with the version stored in the file to
    // choose between create, migrate or plain open; the two trailing strings passed after the
    // delegate are the identity hashes it checks against the stored one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Runs only on a brand-new file; the four statements execute in this order, so one that
        // relies on an earlier one must stay after it.
        db.execSQL(StringResolver.resolve("", ""));
        db.execSQL(StringResolver.resolve("", ""));
        db.execSQL(StringResolver.resolve("", ""));
        db.execSQL(StringResolver.resolve("", ""));
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL(StringResolver.resolve("", ""));
        db.execSQL(StringResolver.resolve("", ""));
        // Callbacks hear of the destructive drop only after both statements ran; a null list
        // simply skips notification.
        if (ChatHistoryDatabase_Impl.this.mCallbacks != null) {
          final int _size = ChatHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatHistoryDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Gives each registered callback a chance to seed or adjust the freshly created schema, in
        // registration order.
        if (ChatHistoryDatabase_Impl.this.mCallbacks != null) {
          final int _size = ChatHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatHistoryDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and the tracker initialised first so that callbacks invoked
        // below can already query and observe the database.
        ChatHistoryDatabase_Impl.this.mDatabase = db;
        ChatHistoryDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (ChatHistoryDatabase_Impl.this.mCallbacks != null) {
          final int _size = ChatHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatHistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before migrations so that they cannot fire while
        // tables are being altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares the expected layout of both tables with the one found on disk.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Capacity 8 matches the eight columns added below; the Column arguments are name, type,
        // not-null flag, primary-key position, default value and creation source.
        final HashMap<String, TableInfo.Column> _columnsSaveSessionInfoBean = new HashMap<String, TableInfo.Column>(8);
        // Primary-key position 1 marks this first column as the table's only key column; every
        // other column here uses 0.
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 1, null, 1));
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        // This and the two final columns are the only nullable ones in this table.
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsSaveSessionInfoBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        // Both sets are empty, so an index or foreign key found on disk makes the comparison below
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaveSessionInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaveSessionInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaveSessionInfoBean = new TableInfo(StringResolver.resolve("", ""), _columnsSaveSessionInfoBean, _foreignKeysSaveSessionInfoBean, _indicesSaveSessionInfoBean);
        final TableInfo _existingSaveSessionInfoBean = TableInfo.read(db, StringResolver.resolve("", ""));
        // A mismatch returns a failed result carrying the expected and found layouts, which
        // RoomOpenHelper turns into an exception instead of opening the database.
        if (!_infoSaveSessionInfoBean.equals(_existingSaveSessionInfoBean)) {
          return new RoomOpenHelper.ValidationResult(false, StringResolver.resolve("", "") + _infoSaveSessionInfoBean + StringResolver.resolve("", "") + _existingSaveSessionInfoBean);
        }
        // Second table, checked only after the first has matched; here the fourth, fifth and
        // eighth columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsMsgBean = new HashMap<String, TableInfo.Column>(8);
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 1, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), true, 0, null, 1));
        _columnsMsgBean.put(StringResolver.resolve("", ""), new TableInfo.Column(StringResolver.resolve("", ""), StringResolver.resolve("", ""), false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgBean = new TableInfo(StringResolver.resolve("", ""), _columnsMsgBean, _foreignKeysMsgBean, _indicesMsgBean);
        final TableInfo _existingMsgBean = TableInfo.read(db, StringResolver.resolve("", ""));
        if (!_infoMsgBean.equals(_existingMsgBean)) {
          return new RoomOpenHelper.ValidationResult(false, StringResolver.resolve("", "") + _infoMsgBean + StringResolver.resolve("", "") + _existingMsgBean);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    // The name comes from the Room configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only the two table names passed last are watched, and
    // observers are notified when either changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, if a statement
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL(StringResolver.resolve("", ""));
      _db.execSQL(StringResolver.resolve("", ""));
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even when a delete failed.
      super.endTransaction();
      // The query's cursor is closed at once; only the side effect of running it matters.
      _db.query(StringResolver.resolve("", "")).close();
      // When clearAllTables was called inside an outer transaction, it is still open here and the
      // last statement is skipped.
      if (!_db.inTransaction()) {
      _db.execSQL(StringResolver.resolve("", ""));
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so version changes rely on migrations given in the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no AutoMigrationSpec class has to be supplied when building the database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSaveSessionInfoBean = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSaveSessionInfoBean;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersSaveSessionInfoBean = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that every converter class ChatHistoryDaoImpl reports has been provided before
    // it creates that DAO.
    _typeConvertersSaveSessionInfoBean.put(ChatDao.class, ChatHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersSaveSessionInfoBean;
  }

  @Override
  public ChatDao getChatHistoryDao() {
    // Double-checked locking: the unlocked read serves later calls, and the second check inside
    // the lock stops two threads each creating a DAO.
    if (_chatHistoryDao != null) {
      return _chatHistoryDao;
    } else {
      synchronized(this) {
        if(_chatHistoryDao == null) {
          _chatHistoryDao = new ChatHistoryDaoImpl(this);
        }
        return _chatHistoryDao;
      }
    }
  }
}
