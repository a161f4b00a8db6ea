/*
 * Stores one SQL string and runs it in call() through the RecentMsgDao's getSQLiteDatabase
 * accessor rather than getDatabase. The return value is always 0.
 */
package app.dao;

import com.syvitia.im.core.dao.RecentMsgDao;

import java.util.concurrent.Callable;

public class RecentMsgExecSql implements Callable<Integer> {
    public final RecentMsgDao dao;
    public final String sql;
    public RecentMsgExecSql(RecentMsgDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getSQLiteDatabase().execSQL(sql);
        return 0;
    }
}
