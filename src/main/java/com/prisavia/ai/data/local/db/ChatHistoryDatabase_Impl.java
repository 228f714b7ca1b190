package com.prisavia.ai.data.local.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.ChatDao;
import app.data.dao.ChatHistoryDaoImpl;
import u2ba.u2cc_2;
import u2ba.u2e1_2;
import u2ba.ufbe8_2;

import u2bc.u1429_2;

public final class ChatHistoryDatabase_Impl extends ChatHistoryDatabase {
  public volatile ChatDao _chatHistoryDao;

  @Override
  public u5f2.u37a_2 ms_ˈ(final u2cc_2 config) {
    final ufbe8_2 _openCallback = new ufbe8_2(config, new ufbe8_2.u141d_2(4) {
      @Override
      public void ms_ˏ(final u5f2.u2bd_2 db) {
        db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
        db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
        db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
        db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
      }

      @Override
      public void ms_ᐝ(final u5f2.u2bd_2 db) {
        db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
        db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
        if (ChatHistoryDatabase_Impl.this.ms_ʾ != null) {
          final int _size = ChatHistoryDatabase_Impl.this.ms_ʾ.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatHistoryDatabase_Impl.this.ms_ʾ.get(_i).ms_ᐝ(db);
          }
        }
      }

      @Override
      public void ms_ʻ(final u5f2.u2bd_2 db) {
        if (ChatHistoryDatabase_Impl.this.ms_ʾ != null) {
          final int _size = ChatHistoryDatabase_Impl.this.ms_ʾ.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatHistoryDatabase_Impl.this.ms_ʾ.get(_i).ms_ˏ(db);
          }
        }
      }

      @Override
      public void ms_ʼ(final u5f2.u2bd_2 db) {
        ChatHistoryDatabase_Impl.this.ms_ˏ = db;
        ChatHistoryDatabase_Impl.this.ms_ﹺ(db);
        if (ChatHistoryDatabase_Impl.this.ms_ʾ != null) {
          final int _size = ChatHistoryDatabase_Impl.this.ms_ʾ.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatHistoryDatabase_Impl.this.ms_ʾ.get(_i).ms_ʻ(db);
          }
        }
      }

      @Override
      public void ms_ͺ(final u5f2.u2bd_2 db) {
        u456.u2bb_2.ms_ᐝ(db);
      }

      @Override
      public void ms_ʽ(final u5f2.u2bd_2 db) {
      }

      // Compares the expected layout of both tables with the one found on disk.
      @Override
      public ufbe8_2.u2bb_2 ms_ι(
          final u5f2.u2bd_2 db) {
        final HashMap<String, u456.u1fbe_2.u2cf_2> _columnsSaveSessionInfoBean = new HashMap<String, u456.u1fbe_2.u2cf_2>(8);
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 1, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), false, 0, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), false, 0, null, 1));
        _columnsSaveSessionInfoBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), false, 0, null, 1));
        final HashSet<u456.u1fbe_2.u2bc_2> _foreignKeysSaveSessionInfoBean = new HashSet<u456.u1fbe_2.u2bc_2>(0);
        final HashSet<u456.u1fbe_2.u37a_2> _indicesSaveSessionInfoBean = new HashSet<u456.u1fbe_2.u37a_2>(0);
        final u456.u1fbe_2 _infoSaveSessionInfoBean = new u456.u1fbe_2(u30fc.u37a_2.ms_ˏ("", ""), _columnsSaveSessionInfoBean, _foreignKeysSaveSessionInfoBean, _indicesSaveSessionInfoBean);
        final u456.u1fbe_2 _existingSaveSessionInfoBean = u456.u1fbe_2.ms_ˏ(db, u30fc.u37a_2.ms_ˏ("", ""));
        if (!_infoSaveSessionInfoBean.equals(_existingSaveSessionInfoBean)) {
          return new ufbe8_2.u2bb_2(false, u30fc.u37a_2.ms_ˏ("", "") + _infoSaveSessionInfoBean + u30fc.u37a_2.ms_ˏ("", "") + _existingSaveSessionInfoBean);
        }
        final HashMap<String, u456.u1fbe_2.u2cf_2> _columnsMsgBean = new HashMap<String, u456.u1fbe_2.u2cf_2>(8);
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 1, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), false, 0, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), false, 0, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), true, 0, null, 1));
        _columnsMsgBean.put(u30fc.u37a_2.ms_ˏ("", ""), new u456.u1fbe_2.u2cf_2(u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""), false, 0, null, 1));
        final HashSet<u456.u1fbe_2.u2bc_2> _foreignKeysMsgBean = new HashSet<u456.u1fbe_2.u2bc_2>(0);
        final HashSet<u456.u1fbe_2.u37a_2> _indicesMsgBean = new HashSet<u456.u1fbe_2.u37a_2>(0);
        final u456.u1fbe_2 _infoMsgBean = new u456.u1fbe_2(u30fc.u37a_2.ms_ˏ("", ""), _columnsMsgBean, _foreignKeysMsgBean, _indicesMsgBean);
        final u456.u1fbe_2 _existingMsgBean = u456.u1fbe_2.ms_ˏ(db, u30fc.u37a_2.ms_ˏ("", ""));
        if (!_infoMsgBean.equals(_existingMsgBean)) {
          return new ufbe8_2.u2bb_2(false, u30fc.u37a_2.ms_ˏ("", "") + _infoMsgBean + u30fc.u37a_2.ms_ˏ("", "") + _existingMsgBean);
        }
        return new ufbe8_2.u2bb_2(true, null);
      }
    }, u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""));
    final u5f2.u37a_2.u141d_2 _sqliteConfig = u5f2.u37a_2.u141d_2.ms_ˏ(config.ms_ˏ).ms_ʼ(config.ms_ᐝ).ms_ʻ(_openCallback).ms_ᐝ();
    return config.ms_ʻ.ms_ˏ(_sqliteConfig);
  }

  @Override
  public u2e1_2 ms_ʿ() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new u2e1_2(this, _shadowTablesMap, _viewTables, u30fc.u37a_2.ms_ˏ("", ""), u30fc.u37a_2.ms_ˏ("", ""));
  }

  @Override
  public void ms_ͺ() {
    super.ms_ʻ();
    final u5f2.u2bd_2 _db = super.ms_ﾞ().ms_і();
    try {
      super.ms_ʽ();
      _db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
      _db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
      super.ms_ᕀ();
    } finally {
      super.ms_ˉ();
      _db.ms_Ӏ(u30fc.u37a_2.ms_ˏ("", "")).close();
      if (!_db.ms_ﾆ()) {
      _db.ms_เ(u30fc.u37a_2.ms_ˏ("", ""));
      }
    }
  }

  @Override
  public List<u399.u2bb_2> ms_ˍ(
      @u1429_2 final Map<Class<? extends u399.u141d_2>, u399.u141d_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends u399.u141d_2>> ms_ՙ() {
    final HashSet<Class<? extends u399.u141d_2>> _autoMigrationSpecsSaveSessionInfoBean = new HashSet<Class<? extends u399.u141d_2>>();
    return _autoMigrationSpecsSaveSessionInfoBean;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> ms_י() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersSaveSessionInfoBean = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersSaveSessionInfoBean.put(ChatDao.class, ChatHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersSaveSessionInfoBean;
  }

  @Override
  public ChatDao getChatHistoryDao() {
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
