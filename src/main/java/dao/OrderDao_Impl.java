/*
 * Room data access for the OrderBean table, which pairs an order number with a notifyDone flag.
 * insertOrder adds orders, getPending and countPending read rows whose flag is still 0, and
 * updateNotifyDone sets the flag for one order number. The insert adapter and the update statement
 * are built once in the constructor and reused, while each query acquires and releases its own
 * statement.
 */
package dao;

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

import app.data.dao.OrderBeanDao;
import bean.OrderBean;

/**
 * What Room's processor generates for {@link OrderBeanDao} (no annotation processing runs in this build);
 * OrderDatabase_Impl creates it. The statements are the DAO's own {@code @Query} texts.
 */
public final class OrderDao_Impl implements OrderBeanDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<OrderBean> orderInsertionAdapter;

  public final SharedSQLiteStatement updateNotifyDoneStatement;

  public OrderDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.orderInsertionAdapter = new EntityInsertionAdapter<OrderBean>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that would break a table constraint get skipped silently instead
        // of throwing.
        return "INSERT OR IGNORE INTO `OrderBean` (`orderNo`,`notifyDone`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OrderBean entity) {
        if (entity.getOrderNo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOrderNo());
        }
        // SQLite has no boolean type, so true is written as 1 and false as 0; getPending reads any
        // non-zero value back as true.
        final int _tmp = entity.isNotifyDone() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.updateNotifyDoneStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE OrderBean SET notifyDone = ? WHERE orderNo = ?";
      }
    };
  }

  @Override
  public void insertOrder(final OrderBean bean) {
    database.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    database.beginTransaction();
    try {
      orderInsertionAdapter.insert(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<OrderBean> getPending() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderBean WHERE notifyDone = 0", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfNotifyDone = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyDone");
      final List<OrderBean> _result = new ArrayList<OrderBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderBean _item = new OrderBean();
        // When orderNo is null it is not set, so the bean keeps its field's default.
        if (!_cursor.isNull(_cursorIndexOfOrderNo)) {
          _item.setOrderNo(_cursor.getString(_cursorIndexOfOrderNo));
        }
        _item.setNotifyDone(_cursor.getInt(_cursorIndexOfNotifyDone) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool. It sits in finally so it happens even
      // when reading fails.
      _statement.release();
    }
  }

  @Override
  public void updateNotifyDone(final String orderNo, final boolean notifyDone) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateNotifyDoneStatement.acquire();
    final int _tmp = notifyDone ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    if (orderNo == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, orderNo);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The shared statement is released after the transaction ends, including on failure, so
      // later calls can acquire it again.
      updateNotifyDoneStatement.release(_stmt);
    }
  }

  @Override
  public int countPending() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM OrderBean WHERE notifyDone = 0", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // COUNT(*) yields one row, so the fallback to 0 only covers a cursor that has no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
