/*
 * Implements ChatDao on a Room database for two kinds of record, ChatHistoryBean rows and
 * ChatImageHistoryBean rows, each written through its own insertion adapter and read back by role
 * id into new bean lists. The constructor builds both adapters and four shared statements once,
 * all tied to the same RoomDatabase, and the public methods later borrow them. Each insert and
 * delete runs in its own transaction, which commits only if the statement completes without
 * throwing. Each read borrows a pooled one-argument query and maps cursor rows column by column,
 * outside any explicit transaction. The SQL text of every statement comes from
 * StringResolver.resolve.
 */
package app.data.dao;

import android.database.Cursor;

import com.prisavia.ai.data.local.bean.ChatHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.text.StringResolver;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import bean.ChatImageHistoryBean;

public final class ChatHistoryDaoImpl implements ChatDao {

    /**
     * Shared by every adapter and statement below; all transactions in this class begin and end on
     * it.
     */
    public final RoomDatabase database;

    /**
     * Reused for every insertChats call; Room compiles its statement once and acquires and
     * releases it around each insert.
     */
    public final EntityInsertionAdapter<ChatHistoryBean> chatHistoryInsertionAdapter;

    /**
     * Used only by insertImages; binds a ChatImageHistoryBean into eight positional parameters.
     */
    public final EntityInsertionAdapter<ChatImageHistoryBean> toolHistoryInsertionAdapter;

    /**
     * Takes one bound argument, a role id, and is run only by deleteChatsByRole.
     */
    public final SharedSQLiteStatement deleteToolByIdStatement;

    /**
     * Takes no arguments and is run only by deleteAllImages.
     */
    public final SharedSQLiteStatement deleteAllChatHistoryStatement;

    /**
     * Takes one bound role id and is run only by deleteImagesByRole.
     */
    public final SharedSQLiteStatement deleteChatHistoryByIdStatement;

    /**
     * Takes no arguments and is run only by deleteAllChats.
     */
    public final SharedSQLiteStatement deleteAllToolHistoryStatement;

    /**
     * Creates all six objects up front, but none compiles SQL here; each createQuery runs only
     * when its statement is first acquired.
     */
    public ChatHistoryDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.chatHistoryInsertionAdapter = new EntityInsertionAdapter<ChatHistoryBean>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, ChatHistoryBean entity) {
                // Indices are 1-based and must match the column order in createQuery's text: id,
                // roleId, gptRoleId, content, sessionId, isPreset, imageUrl, thumbUrl.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getRoleId());
                statement.bindLong(3, entity.getGptRoleId());
                // Nullable text gets an explicit bindNull because the platform bindString rejects
                // a null value.
                if (entity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContent());
                }
                statement.bindLong(5, entity.getSessionId());
                // Bound as the number the bean returns, with no boolean conversion, unlike the
                // image adapter's 1 or 0.
                statement.bindLong(6, entity.getIsPreset());
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getThumbUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getThumbUrl());
                }
            }

            @Override
            public String createQuery() {
                // Supplies the insert text whose eight placeholders the bind method above fills.
                return StringResolver.resolve("",
                        "");
            }
        };
        this.toolHistoryInsertionAdapter = new EntityInsertionAdapter<ChatImageHistoryBean>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, ChatImageHistoryBean entity) {
                // Order differs from the chat adapter: type in slot 3, image URL in 5, session id
                // in 6, preset flag in 7.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getRoleId());
                statement.bindLong(3, entity.getType());
                if (entity.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContent());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getImageUrl());
                }
                statement.bindLong(6, entity.getSessionId());
                // The boolean is stored as 1 or 0; getImagesByRole reads any nonzero value back as
                // true.
                final int _tmp = entity.isPreset() ? 1 : 0;
                statement.bindLong(7, _tmp);
                if (entity.getThumbUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getThumbUrl());
                }
            }

            @Override
            public String createQuery() {
                return StringResolver.resolve("",
                        "");
            }
        };
        // Each shared statement compiles its text once, then acquire lends it out and release
        // returns it for the next call.
        this.deleteToolByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
        this.deleteAllChatHistoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
        this.deleteChatHistoryByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
        this.deleteAllToolHistoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
    }

    /**
     * Empty because every mapped field is a primitive or String, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertChats(List<ChatHistoryBean> chatHistoryBeans) {
        // Throws if the caller is inside a suspending Room transaction, before any transaction is
        // opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All beans go in one transaction: an empty list commits nothing, and any row that
            // throws rolls back the whole batch.
            chatHistoryInsertionAdapter.insert(chatHistoryBeans);
            database.setTransactionSuccessful();
        } finally {
            // Reached on success and failure alike; without setTransactionSuccessful this ends in
            // a rollback.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllImages() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the compiled statement
        // returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllChatHistoryStatement.acquire();
        database.beginTransaction();
        try {
            // Executes the statement from deleteAllChatHistoryStatement; the affected-row count it
            // returns is ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllChatHistoryStatement.release(_stmt);
        }
    }

    @Override
    public void insertImages(List<ChatImageHistoryBean> chatImageHistoryBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Same transaction pattern as insertChats, through the image adapter.
            toolHistoryInsertionAdapter.insert(chatImageHistoryBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ChatHistoryBean> getChatsByRole(long roleId) {
        StringResolver.resolve("", "");
        final String _sql = StringResolver.resolve("", "");
        // Borrowed from Room's shared query pool with space for one argument and returned by
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // roleId fills placeholder 1; Room argument indices start at 1, not 0.
        _statement.bindLong(_argIndex, roleId);
        database.assertNotSuspendingTransaction();
        // Runs outside any explicit transaction, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name, so result order doesn't matter; a missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfGptRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            // Presized to the row count; a role with no rows yields an empty list, never null.
            final List<ChatHistoryBean> _result = new ArrayList<ChatHistoryBean>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and stops
            // after the last.
            while (_cursor.moveToNext()) {
                final ChatHistoryBean _item;
                _item = new ChatHistoryBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRoleId;
                _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
                _item.setRoleId(_tmpRoleId);
                final int _tmpGptRoleId;
                _tmpGptRoleId = _cursor.getInt(_cursorIndexOfGptRoleId);
                _item.setGptRoleId(_tmpGptRoleId);
                final String _tmpContent;
                // A NULL cell becomes Java null instead of passing through getString.
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                _item.setSessionId(_tmpSessionId);
                final int _tmpIsPreset;
                _tmpIsPreset = _cursor.getInt(_cursorIndexOfIsPreset);
                _item.setIsPreset(_tmpIsPreset);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _item.setThumbUrl(_tmpThumbUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the query returns to the pool; both steps run even if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteImagesByRole(long roleId) {
        database.assertNotSuspendingTransaction();
        // Runs the statement from deleteChatHistoryByIdStatement, filling its one placeholder with
        // roleId before the transaction opens.
        final SupportSQLiteStatement _stmt = deleteChatHistoryByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, roleId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteChatHistoryByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteChatsByRole(long roleId) {
        database.assertNotSuspendingTransaction();
        // Runs the statement from deleteToolByIdStatement, again with roleId in its single
        // placeholder.
        final SupportSQLiteStatement _stmt = deleteToolByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, roleId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteToolByIdStatement.release(_stmt);
        }
    }

    @Override
    public List<ChatImageHistoryBean> getImagesByRole(long roleId) {
        StringResolver.resolve("", "");
        final String _sql = StringResolver.resolve("", "");
        // Same pooled one-argument query and name-based column lookup as getChatsByRole, mapped
        // into ChatImageHistoryBean.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, roleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringResolver.resolve("", ""));
            // Presized like the chat list; zero rows gives an empty list.
            final List<ChatImageHistoryBean> _result = new ArrayList<ChatImageHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatImageHistoryBean _item;
                _item = new ChatImageHistoryBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpRoleId;
                _tmpRoleId = _cursor.getLong(_cursorIndexOfRoleId);
                _item.setRoleId(_tmpRoleId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                _item.setContent(_tmpContent);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                _item.setSessionId(_tmpSessionId);
                final boolean _tmpIsPreset;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPreset);
                // Any nonzero value means true: a stored 1 gives true, 0 gives false.
                _tmpIsPreset = _tmp != 0;
                _item.setPreset(_tmpIsPreset);
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _item.setThumbUrl(_tmpThumbUrl);
                // Rows are appended in cursor order; no sorting happens in Java.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, even when a column lookup throws.
            _statement.release();
        }
    }

    @Override
    public void deleteAllChats() {
        database.assertNotSuspendingTransaction();
        // Runs the statement from deleteAllToolHistoryStatement with no arguments, in its own
        // transaction.
        final SupportSQLiteStatement _stmt = deleteAllToolHistoryStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllToolHistoryStatement.release(_stmt);
        }
    }
}
