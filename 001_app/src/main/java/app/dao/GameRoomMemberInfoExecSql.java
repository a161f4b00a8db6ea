/*
 * Pairs a GameRoomMemberInfoDao with one SQL string and runs that string through execSQL only when
 * call() is invoked. Any SQL error propagates, and success always yields 0.
 */
package app.dao;

import com.syvitia.im.core.dao.GameRoomMemberInfoDao;

import java.util.concurrent.Callable;

public class GameRoomMemberInfoExecSql implements Callable<Integer> {
    public final GameRoomMemberInfoDao dao;
    public final String sql;
    public GameRoomMemberInfoExecSql(GameRoomMemberInfoDao dao, String sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Integer call() throws Exception {
        dao.getDatabase().execSQL(sql);
        return 0;
    }
}
