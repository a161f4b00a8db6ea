/*
 * Keeps one SQLiteOpenHelper per process for "region.db" and hands its connection to RegionDao.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the bundled "region.db" database; the schema is shipped with the data, so nothing is created or upgraded here.
 */
public class RegionDatabaseHelper extends SQLiteOpenHelper {


    private static RegionDatabaseHelper instance;

    public static RegionDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both passed the first check from each constructing a helper.
            synchronized (RegionDatabaseHelper.class) {
                if (instance == null) {
                    // Using the application context lets the singleton outlive whichever Activity
                    // or Service first requested it.
                    instance = new RegionDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private RegionDatabaseHelper(Context context) {
        this(context, "region.db", null, 1);
    }

    private RegionDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
