/*
 * Holds the handles of one open DAO database: the open helper, master, session, writable database
 * and a version number, along with a lock object. openWritableDatabase fills writableDb, retrying
 * on failure. needsReopen reports whether any handle is missing or the stored version differs from
 * the one asked for.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.dao.SnsDaoMaster;
import app.dao.MomentDaoSession;
import com.syvitia.util2.AppConfig;

import org.acra.ACRA;

final class DatabaseHolder {

	Context mContext;
	SnsDaoMaster.DevOpenHelper openHelper;
	SnsDaoMaster daoMaster;
	MomentDaoSession daoSession;
	SQLiteDatabase writableDb;
	SQLiteDatabase database;

    Object lock = new Object();

    int version;

	/**
	 * This counter is never reset, so the ten retries are shared by all calls. A first call can
	 * make up to eleven attempts; once the budget is spent, each later failure is reported at
	 * once.
	 */
	private int retryCount = 10;

    public DatabaseHolder(SQLiteDatabase database, Context mContext) {
        this.mContext = mContext;
        this.database = database;
    }

    final void openWritableDatabase(SnsDaoMaster.DevOpenHelper helper) {
		while (true) {
			try {
				writableDb = helper.getWritableDatabase();
				break;
			} catch (Throwable e) {
				// Retries immediately. After the last failure the error is reported and writableDb
				// is set to null.
				if (retryCount-- > 0) {
					continue;
				}
				writableDb = null;
				ACRA.getErrorReporter().handleException(e, AppConfig.debug);
				break;
			}
		}
	}

	/**
	 * Example: with all handles set and version 3 stored, asking for 3 gives false and asking for
	 * 4 gives true.
	 */
	final boolean needsReopen(int version) {
		if (writableDb == null
				|| daoMaster == null
				|| daoSession == null
				|| this.version != version) {
			return true;
		}

		return false;
	}

}
