package com.syvitia.im.core.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

import java.util.concurrent.Callable;

/**
 * Runs one update statement on a DAO's database and yields the number of rows it changed.
 */
public class UpdateBySqlCallable implements Callable<Integer> {

    private final AbstractDao<?, ?> dao;
    private final String sql;

    public UpdateBySqlCallable(AbstractDao<?, ?> dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        Cursor cursor = dao.getDatabase().rawQuery("SELECT changes()", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
