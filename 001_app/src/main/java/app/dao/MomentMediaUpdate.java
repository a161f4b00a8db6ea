/*
 * Wraps an UPDATE on the table behind a MomentMediaDao as a Callable. call() applies values to the
 * rows matching whereClause and whereArgs and returns how many rows were updated.
 */
package app.dao;

import android.content.ContentValues;

import com.syvitia.im.core.dao.MomentMediaDao;

import java.util.concurrent.Callable;

public class MomentMediaUpdate implements Callable<Integer> {
    public final MomentMediaDao dao;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;
    public MomentMediaUpdate(MomentMediaDao dao, ContentValues values, String whereClause, String[] whereArgs) {
        this.dao = dao;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Integer call() throws Exception {
        String tableName = dao.getTablename();
        // The cast fails with ClassCastException unless the DAO's database wraps an Android
        // SQLiteDatabase. A null whereClause updates all rows.
        return ((android.database.sqlite.SQLiteDatabase) dao.getDatabase().getRawDatabase()).update(tableName, values, whereClause, whereArgs);
    }
}
