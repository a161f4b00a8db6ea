/*
 * Holds one SQL statement together with the GameRoomInfoDao whose database runs it. call()
 * executes the statement with execSQL and always returns 0 rather than a row count.
 */
package app.dao;

import com.syvitia.im.core.dao.GameRoomInfoDao;

import java.util.concurrent.Callable;

public class GameRoomInfoExecSql implements Callable<Integer> {
    public final GameRoomInfoDao dao;
    public final String sql;
    public GameRoomInfoExecSql(GameRoomInfoDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
