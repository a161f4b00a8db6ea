/*
 * Defers an UPDATE on the MomentVideoDao table. When call() runs, it applies values to the rows
 * matching whereClause, substitutes whereArgs for each ?, and returns the number of rows affected.
 */
package app.dao;

import android.content.ContentValues;

import com.syvitia.im.core.dao.MomentVideoDao;

import java.util.concurrent.Callable;

public class MomentVideoUpdate implements Callable<Integer> {
    public final MomentVideoDao dao;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;
    public MomentVideoUpdate(MomentVideoDao dao, ContentValues values, String whereClause, String[] whereArgs) {
        this.dao = dao;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Integer call() throws Exception {
        String tableName = dao.getTablename();
        // The cast assumes the DAO's database wraps an Android SQLiteDatabase and throws
        // ClassCastException otherwise. A null whereClause updates the whole table.
        return ((android.database.sqlite.SQLiteDatabase) dao.getDatabase().getRawDatabase()).update(tableName, values, whereClause, whereArgs);
    }
}
