/*
 * Defers an UPDATE on the table behind the given MomentCommentMineDao. call() writes values into
 * the rows that match whereClause, fills each ? from whereArgs, and returns the number of rows
 * changed.
 */
package app.dao;

import android.content.ContentValues;

import com.syvitia.im.core.dao.MomentCommentMineDao;

import java.util.concurrent.Callable;

public class MomentCommentMineUpdate implements Callable<Integer> {
    public final MomentCommentMineDao dao;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;
    public MomentCommentMineUpdate(MomentCommentMineDao dao, ContentValues values, String whereClause, String[] whereArgs) {
        this.dao = dao;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Integer call() throws Exception {
        String tableName = dao.getTablename();
        // The cast needs the DAO's database to wrap a plain Android SQLiteDatabase, otherwise it
        // throws ClassCastException. A null whereClause updates every row.
        return ((android.database.sqlite.SQLiteDatabase) dao.getDatabase().getRawDatabase()).update(tableName, values, whereClause, whereArgs);
    }
}
