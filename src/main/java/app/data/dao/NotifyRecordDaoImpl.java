/*
 * Implements LocalHistoryDao by hand over a RoomDatabase, mapping LocalHistoryBean objects to and
 * from nine columns: id, type, roleId, name, message, createTime, status, extra and updateTime.
 * The constructor builds one insertion adapter and three shared statements, and each write method
 * reuses one of them. Reads bind their arguments into a pooled query and copy each cursor row into
 * a new bean, keeping NULL text columns as null. deleteByIds builds its SQL per call because the
 * placeholder count depends on the list size. Each write runs in its own transaction, which
 * commits only if setTransactionSuccessful is reached.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.LocalHistoryBean;
import app.text.StringDecoder;

public final class NotifyRecordDaoImpl implements LocalHistoryDao {
  public final RoomDatabase database;

  /**
   * Binds all nine LocalHistoryBean fields in the order of the placeholders in the insert
   * statement that createQuery returns. Reordering either side silently swaps column values.
   */
  public final EntityInsertionAdapter<LocalHistoryBean> recordInsertionAdapter;

  /**
   * Takes no arguments; deleteAll acquires and executes it as is.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Takes type at position 1 and roleId at position 2, and is run by deleteByTypeAndRole, not by a
   * method that takes a status.
   */
  public final SharedSQLiteStatement updateStatusStatement;

  /**
   * Takes a single id at position 1, bound by deleteById.
   */
  public final SharedSQLiteStatement deleteByKeyStatement;

  public NotifyRecordDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.recordInsertionAdapter = new EntityInsertionAdapter<LocalHistoryBean>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LocalHistoryBean entity) {
        // Positions 1 to 3 and 6, 7 and 9 are numeric and always bound. The text fields at 4, 5
        // and 8 get NULL when null, because bindString rejects null.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getRoleId());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMessage());
        }
        statement.bindLong(6, entity.getCreateTime());
        statement.bindLong(7, entity.getStatus());
        if (entity.getExtra() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExtra());
        }
        statement.bindLong(9, entity.getUpdateTime());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
    this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
  }

  @Override
  public List<LocalHistoryBean> getHistory(final int type, final long roleId, final long beforeId) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Takes a pooled query with room for three arguments, bound in the order type, roleId,
    // beforeId. It must be released in finally so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roleId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, beforeId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column is resolved by name once. getColumnIndexOrThrow throws if the result lacks one
      // of the nine columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Presized to the row count. When no rows match, the list returned is empty, not null.
      final List<LocalHistoryBean> _result = new ArrayList<LocalHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalHistoryBean _item;
        _item = new LocalHistoryBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpRoleId;
        _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.setRoleId(_tmpRoleId);
        final String _tmpName;
        // name, message and extra are the only nullable columns read here. A NULL cell becomes a
        // null field instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertHistory(final LocalHistoryBean message) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the SQLite row id that the insert reports, inside a transaction that is rolled
      // back if the insert throws.
      final long _result = recordInsertionAdapter.insertAndReturnId(message);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(final long messageId) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so a failed
    // execution still frees it for the next call.
    final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByKeyStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    // The SQL is assembled as prefix, placeholders, suffix. For example, ids of size 3 makes
    // appendPlaceholders add "?,?,?", which positions 1 to 3 of the loop below then fill. A null
    // list throws at ids.size() before anything is compiled.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode("", ""));
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode("", ""));
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call, not held as a SharedSQLiteStatement, because its text changes
    // with the number of ids.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // one placeholder per id, null ids are bound as NULL
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement runs in a transaction, so it is committed only if executeUpdateDelete returns
    // normally.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // No arguments are bound. The shared statement is released in finally, whatever the outcome.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByTypeAndRole(final int type, final long roleId) {
    database.assertNotSuspendingTransaction();
    // Runs the statement held in updateStatusStatement, binding type at position 1 and roleId at
    // position 2, then releases it for reuse.
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, roleId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStatusStatement.release(_stmt);
    }
  }

  /**
   * No type converters are needed, since every column is a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
