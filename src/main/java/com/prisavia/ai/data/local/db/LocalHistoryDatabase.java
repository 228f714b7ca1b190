package com.prisavia.ai.data.local.db;

import app.data.dao.LocalHistoryDao;
import entity.LocalHistoryBean;
import u2ba.u1d5b_2;
import u2ba.u2c9_2;

@u2c9_2(entities = {LocalHistoryBean.class}, version = 1, exportSchema = false)
public abstract class LocalHistoryDatabase extends u1d5b_2 {

    public abstract LocalHistoryDao getChatHistoryDao();
}
