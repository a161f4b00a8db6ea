/*
 * Holds a SQL string and the RequestFriendDao whose database runs it. Nothing executes until
 * call(), which uses execSQL and returns 0 whatever the statement changed.
 */
package app.dao;

import com.syvitia.im.core.dao.RequestFriendDao;

import java.util.concurrent.Callable;

public class RequestFriendExecSql implements Callable<Integer> {
    public final RequestFriendDao dao;
    public final String sql;
    public RequestFriendExecSql(RequestFriendDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
