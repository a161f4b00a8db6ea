/*
 * Packages an UPDATE against the table of a MomentDao so it can run later as a Callable. call()
 * sets values on the rows selected by whereClause, with whereArgs filling its ? marks, and returns
 * the changed row count.
 */
package app.dao;

import android.content.ContentValues;

import com.syvitia.im.core.dao.MomentDao;

import java.util.concurrent.Callable;

public class MomentUpdate implements Callable<Integer> {
    public final MomentDao dao;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;
    public MomentUpdate(MomentDao dao, ContentValues values, String whereClause, String[] whereArgs) {
        this.dao = dao;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Integer call() throws Exception {
        String tableName = dao.getTablename();
        // Requires an underlying Android SQLiteDatabase, or the cast throws ClassCastException.
        // Passing null as whereClause changes every row.
        return ((android.database.sqlite.SQLiteDatabase) dao.getDatabase().getRawDatabase()).update(tableName, values, whereClause, whereArgs);
    }

}
