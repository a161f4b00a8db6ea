/*
 * Carries an UPDATE against the DAO's own table, which runs when call() is invoked and returns how
 * many rows matched the where clause.
 */
package app.dao;

import android.content.ContentValues;

import com.syvitia.im.core.dao.StickerInfoDao;

import java.util.concurrent.Callable;

public class StickerInfoUpdateTask implements Callable<Integer> {

    public final StickerInfoDao dao;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;

    public StickerInfoUpdateTask(StickerInfoDao dao, ContentValues values, String whereClause, String[] whereArgs) {
        this.dao = dao;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Integer call() throws Exception {
        String tableName = dao.getTablename();
        // The raw database must be an Android SQLiteDatabase for this cast to succeed; whereArgs
        // fill the clause's ? placeholders in order.
        return ((android.database.sqlite.SQLiteDatabase) dao.getDatabase().getRawDatabase()).update(tableName, values, whereClause, whereArgs);
    }
}
