/*
 * Implements ToolHistoryDao by hand over a RoomDatabase, mapping ChatMessage objects to and from
 * six columns: id, type, roleId, role, message and createTime. The constructor builds one
 * insertion adapter and one shared statement, and the methods reuse them across calls. Reads bind
 * type and roleId into a pooled query and turn each cursor row into a new ChatMessage. Writes run
 * inside a database transaction, which is committed only when setTransactionSuccessful is reached.
 * Every method blocks the calling thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bean.ChatMessage;
import app.text.StringDecoder;

public final class ChatMessageDaoImpl implements ToolHistoryDao {
  public final RoomDatabase database;

  /**
   * Binds a ChatMessage to the insert statement that createQuery returns. Bind positions 1 to 6
   * must follow that statement's placeholder order, or values land in the wrong columns.
   */
  public final EntityInsertionAdapter<ChatMessage> messageInsertionAdapter;

  /**
   * Compiled once and reused through acquire and release. Its SQL takes type at position 1 and
   * roleId at position 2, which is the order deleteToolHistoryByGroup binds them.
   */
  public final SharedSQLiteStatement deleteBySessionStatement;

  public ChatMessageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.messageInsertionAdapter = new EntityInsertionAdapter<ChatMessage>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChatMessage entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getRoleId());
        statement.bindLong(4, entity.getRole());
        // A null message is bound as SQL NULL because bindString on an Android statement rejects a
        // null value.
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMessage());
        }
        statement.bindLong(6, entity.getCreateTime());
      }
    };
    this.deleteBySessionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
      }
    };
  }

  @Override
  public List<ChatMessage> getToolHistoryByGroup(final int type, final long roleId) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Takes a pooled query object with room for two arguments. It must be released in the finally
    // block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roleId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if the result has no such column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // Presized to the row count. A query with no matching rows returns an empty list, not null.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpRoleId;
        _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.setRoleId(_tmpRoleId);
        final int _tmpRole;
        _tmpRole = _cursor.getInt(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpMessage;
        // A NULL message column becomes a null field, which matches how bind writes a null
        // message.
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertToolHistory(final List<ChatMessage> history) {
    database.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful, so the entire batch is rolled back rather than partly stored.
    database.beginTransaction();
    try {
      messageInsertionAdapter.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteToolHistoryByGroup(final int type, final long roleId) {
    database.assertNotSuspendingTransaction();
    // The arguments are bound before the transaction opens. Releasing in finally lets the next
    // call reuse this compiled statement even when execution throws.
    final SupportSQLiteStatement _stmt = deleteBySessionStatement.acquire();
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
      deleteBySessionStatement.release(_stmt);
    }
  }

  /**
   * No type converters are needed, since every column maps directly to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
