/*
 * Declares a Room database over OrderBean at schema version 1 with no exported schema, exposing
 * its DAO through getOrderDao.
 */
package com.prisavia.ai.data.local.db;

import bean.OrderBean;
import app.data.dao.OrderBeanDao;
import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(
        entities = {OrderBean.class},
        version = 1,
        exportSchema = false)
public abstract class OrderDatabase extends RoomDatabase {
  public abstract OrderBeanDao getOrderDao();
}
