/*
 * A single-entity Room database at version 1 that keeps LocalHistoryBean rows and writes no
 * exported schema file.
 */
package com.prisavia.ai.data.local.db;

import app.data.dao.LocalHistoryDao;
import entity.LocalHistoryBean;
import androidx.room.RoomDatabase;
import androidx.room.Database;

@Database(entities = {LocalHistoryBean.class}, version = 1, exportSchema = false)
public abstract class LocalHistoryDatabase extends RoomDatabase {

    public abstract LocalHistoryDao getChatHistoryDao();
}
