/*
 * Opens the database file "region.db" at version 1 and hands out one shared instance through
 * getInstance. onCreate and onUpgrade do nothing, so the tables RegionDao reads must already be in
 * the file.
 */
package region.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RegionDbHelper extends SQLiteOpenHelper {
    private static RegionDbHelper instance;

    public RegionDbHelper(Context context) {
        this(context,"region.db", null, 1);
    }

    public static RegionDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (RegionDbHelper.class) {
                if(instance == null) {
                    // The application context is stored instead of the caller's, so the shared
                    // helper does not keep an activity alive.
                    instance = new RegionDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public RegionDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
