/*
 * Keeps one SQL string and the MomentReportNewDao whose database executes it. The statement runs
 * only in call(), which always returns 0.
 */
package app.dao;

import com.syvitia.im.core.dao.MomentReportNewDao;

import java.util.concurrent.Callable;

public class MomentReportNewExecSql implements Callable<Integer> {
    public final MomentReportNewDao dao;
    public final String sql;
    public MomentReportNewExecSql(MomentReportNewDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
