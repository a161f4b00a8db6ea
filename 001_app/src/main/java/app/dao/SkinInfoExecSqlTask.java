/*
 * Executes the held SQL through the DAO's database on call(); only a thrown exception signals
 * failure, since the return value is always 0.
 */
package app.dao;

import com.syvitia.im.core.dao.SkinInfoNewDao;

import java.util.concurrent.Callable;

public class SkinInfoExecSqlTask implements Callable<Integer> {

    public final SkinInfoNewDao dao;
    public final String sql;

    public SkinInfoExecSqlTask(SkinInfoNewDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
