package app.data.dao;

import android.database.Cursor;

import com.prisavia.ai.data.local.bean.ChatHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import u2ba.u1d5b_2;
import u2ba.u2c1_2;
import u2ba.u559_2;
import u2ba.ufe74_2;

import app.text.StringResolver;

import u456.u141d_2;
import u456.u2bb_2;

import u5f2.u2c8_2;

import bean.ChatImageHistoryBean;

public final class ChatHistoryDaoImpl implements ChatDao {

    public final u1d5b_2 database;

    public final u559_2<ChatHistoryBean> chatHistoryInsertionAdapter;

    public final u559_2<ChatImageHistoryBean> toolHistoryInsertionAdapter;

    public final u2c1_2 deleteToolByIdStatement;

    public final u2c1_2 deleteAllChatHistoryStatement;

    public final u2c1_2 deleteChatHistoryByIdStatement;

    public final u2c1_2 deleteAllToolHistoryStatement;

    public ChatHistoryDaoImpl(final u1d5b_2 __db) {
        this.database = __db;
        this.chatHistoryInsertionAdapter = new u559_2<ChatHistoryBean>(__db) {
            @Override
            public void ms_ʿ(u2c8_2 statement, ChatHistoryBean entity) {
                statement.ms_ᔋ(1, entity.getId());
                statement.ms_ᔋ(2, entity.getRoleId());
                statement.ms_ᔋ(3, entity.getGptRoleId());
                if (entity.getContent() == null) {
                    statement.ms_ﯦ(4);
                } else {
                    statement.ms_Ꭵ(4, entity.getContent());
                }
                statement.ms_ᔋ(5, entity.getSessionId());
                statement.ms_ᔋ(6, entity.getIsPreset());
                if (entity.getImageUrl() == null) {
                    statement.ms_ﯦ(7);
                } else {
                    statement.ms_Ꭵ(7, entity.getImageUrl());
                }
                if (entity.getThumbUrl() == null) {
                    statement.ms_ﯦ(8);
                } else {
                    statement.ms_Ꭵ(8, entity.getThumbUrl());
                }
            }

            @Override
            public String ms_ʽ() {
                return StringResolver.resolve("",
                        "");
            }
        };
        this.toolHistoryInsertionAdapter = new u559_2<ChatImageHistoryBean>(__db) {
            @Override
            public void ms_ʿ(u2c8_2 statement, ChatImageHistoryBean entity) {
                statement.ms_ᔋ(1, entity.getId());
                statement.ms_ᔋ(2, entity.getRoleId());
                statement.ms_ᔋ(3, entity.getType());
                if (entity.getContent() == null) {
                    statement.ms_ﯦ(4);
                } else {
                    statement.ms_Ꭵ(4, entity.getContent());
                }
                if (entity.getImageUrl() == null) {
                    statement.ms_ﯦ(5);
                } else {
                    statement.ms_Ꭵ(5, entity.getImageUrl());
                }
                statement.ms_ᔋ(6, entity.getSessionId());
                final int _tmp = entity.isPreset() ? 1 : 0;
                statement.ms_ᔋ(7, _tmp);
                if (entity.getThumbUrl() == null) {
                    statement.ms_ﯦ(8);
                } else {
                    statement.ms_Ꭵ(8, entity.getThumbUrl());
                }
            }

            @Override
            public String ms_ʽ() {
                return StringResolver.resolve("",
                        "");
            }
        };
        this.deleteToolByIdStatement = new u2c1_2(__db) {
            @Override
            public String ms_ʽ() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
        this.deleteAllChatHistoryStatement = new u2c1_2(__db) {
            @Override
            public String ms_ʽ() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
        this.deleteChatHistoryByIdStatement = new u2c1_2(__db) {
            @Override
            public String ms_ʽ() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
        this.deleteAllToolHistoryStatement = new u2c1_2(__db) {
            @Override
            public String ms_ʽ() {
                StringResolver.resolve("", "");
                return StringResolver.resolve("", "");
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertChats(List<ChatHistoryBean> chatHistoryBeans) {
        database.ms_ʼ();
        database.ms_ʽ();
        try {
            chatHistoryInsertionAdapter.ms_ˈ(chatHistoryBeans);
            database.ms_ᕀ();
        } finally {
            database.ms_ˉ();
        }
    }

    @Override
    public void deleteAllImages() {
        database.ms_ʼ();
        final u2c8_2 _stmt = deleteAllChatHistoryStatement.ms_ᐝ();
        database.ms_ʽ();
        try {
            _stmt.ms_ᖮ();
            database.ms_ᕀ();
        } finally {
            database.ms_ˉ();
            deleteAllChatHistoryStatement.ms_ʾ(_stmt);
        }
    }

    @Override
    public void insertImages(List<ChatImageHistoryBean> chatImageHistoryBean) {
        database.ms_ʼ();
        database.ms_ʽ();
        try {
            toolHistoryInsertionAdapter.ms_ˈ(chatImageHistoryBean);
            database.ms_ᕀ();
        } finally {
            database.ms_ˉ();
        }
    }

    @Override
    public List<ChatHistoryBean> getChatsByRole(long roleId) {
        StringResolver.resolve("", "");
        final String _sql = StringResolver.resolve("", "");
        final ufe74_2 _statement = ufe74_2.ms_ͺ(_sql, 1);
        int _argIndex = 1;
        _statement.ms_ᔋ(_argIndex, roleId);
        database.ms_ʼ();
        final Cursor _cursor = u2bb_2.ms_ͺ(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfRoleId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfGptRoleId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfContent = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfSessionId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfIsPreset = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfImageUrl = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfThumbUrl = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final List<ChatHistoryBean> _result = new ArrayList<ChatHistoryBean>(_cursor.getCount());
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
            _cursor.close();
            _statement.ms_ᵙ();
        }
    }

    @Override
    public void deleteImagesByRole(long roleId) {
        database.ms_ʼ();
        final u2c8_2 _stmt = deleteChatHistoryByIdStatement.ms_ᐝ();
        int _argIndex = 1;
        _stmt.ms_ᔋ(_argIndex, roleId);
        database.ms_ʽ();
        try {
            _stmt.ms_ᖮ();
            database.ms_ᕀ();
        } finally {
            database.ms_ˉ();
            deleteChatHistoryByIdStatement.ms_ʾ(_stmt);
        }
    }

    @Override
    public void deleteChatsByRole(long roleId) {
        database.ms_ʼ();
        final u2c8_2 _stmt = deleteToolByIdStatement.ms_ᐝ();
        int _argIndex = 1;
        _stmt.ms_ᔋ(_argIndex, roleId);
        database.ms_ʽ();
        try {
            _stmt.ms_ᖮ();
            database.ms_ᕀ();
        } finally {
            database.ms_ˉ();
            deleteToolByIdStatement.ms_ʾ(_stmt);
        }
    }

    @Override
    public List<ChatImageHistoryBean> getImagesByRole(long roleId) {
        StringResolver.resolve("", "");
        final String _sql = StringResolver.resolve("", "");
        final ufe74_2 _statement = ufe74_2.ms_ͺ(_sql, 1);
        int _argIndex = 1;
        _statement.ms_ᔋ(_argIndex, roleId);
        database.ms_ʼ();
        final Cursor _cursor = u2bb_2.ms_ͺ(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfRoleId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfType = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfContent = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfImageUrl = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfSessionId = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfIsPreset = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
            final int _cursorIndexOfThumbUrl = u141d_2.ms_ʽ(_cursor, StringResolver.resolve("", ""));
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
                _tmpIsPreset = _tmp != 0;
                _item.setPreset(_tmpIsPreset);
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
            _cursor.close();
            _statement.ms_ᵙ();
        }
    }

    @Override
    public void deleteAllChats() {
        database.ms_ʼ();
        final u2c8_2 _stmt = deleteAllToolHistoryStatement.ms_ᐝ();
        database.ms_ʽ();
        try {
            _stmt.ms_ᖮ();
            database.ms_ᕀ();
        } finally {
            database.ms_ˉ();
            deleteAllToolHistoryStatement.ms_ʾ(_stmt);
        }
    }
}
