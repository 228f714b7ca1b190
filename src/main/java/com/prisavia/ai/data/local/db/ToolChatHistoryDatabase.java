/*
 * Declares the Room database storing ChatMessage rows at version 1, exposing ToolHistoryDao,
 * without exporting a schema file.
 */
package com.prisavia.ai.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import app.data.dao.ToolHistoryDao;
import bean.ChatMessage;

/**
 * 房间持久化
 */
@Database(entities = {ChatMessage.class}, version = 1, exportSchema = false)
public abstract class ToolChatHistoryDatabase extends RoomDatabase {
    public abstract ToolHistoryDao getToolChatDao();
}
