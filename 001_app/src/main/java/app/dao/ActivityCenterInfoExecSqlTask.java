/*
 * Runs one fixed SQL statement on the DAO's database through call(); SQL errors propagate as
 * exceptions, and success always yields 0 because execSQL returns nothing.
 */
package app.dao;

import com.syvitia.im.core.dao.ActivityCenterInfoDao;

import java.util.concurrent.Callable;

public class ActivityCenterInfoExecSqlTask implements Callable<Integer> {

    public final ActivityCenterInfoDao dao;
    public final String sql;

    public ActivityCenterInfoExecSqlTask(ActivityCenterInfoDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
