package com.prisavia.ai.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.prisavia.ai.data.local.bean.ChatHistoryBean;

import app.data.dao.ChatDao;
import bean.ChatImageHistoryBean;

/**
 * Chat history: answers ({@link ChatHistoryBean}) and pictures ({@link ChatImageHistoryBean}); schema version 4,
 * as {@link ChatHistoryDatabase_Impl} opens it.
 */
@Database(entities = {ChatHistoryBean.class, ChatImageHistoryBean.class}, version = 4, exportSchema = false)
public abstract class ChatHistoryDatabase extends RoomDatabase {

    /**
     * The upgrade DatabaseModule adds to the builder. Its statements are not part of these sources, so it changes
     * nothing; the builder's destructive fallback covers the other versions.
     */
    public static final Migration MIGRATION = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    public abstract ChatDao getChatHistoryDao();

    /** The name DatabaseModule asks for. */
    public ChatDao getChatDao() {
        return getChatHistoryDao();
    }
}
