package app.dao;

import com.syvitia.im.core.dao.MeldeLorHistoryDao;

import java.util.concurrent.Callable;

/**
 * Stores one raw SQL string for the MeldeLorHistoryDao database; it runs only on call().
 */
public class MeldeLorHistoryExecSql implements Callable<Integer> {
    public final MeldeLorHistoryDao dao;
    public final String sql;
    public MeldeLorHistoryExecSql(MeldeLorHistoryDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    /**
     * Always returns 0, with no affected-row count; exceptions go to the caller.
     */
    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
