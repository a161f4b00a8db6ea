/*
 * Upgrades the Live SQLite schema by running, in order, the statement groups of UpdateDbLive.SQL
 * that lie between the old and new versions.
 */
package com.syvitia.livecore.db.dao.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class DbUpdateHelper {

	/**	Live数据库升级	 */
	public static void onUpgradeLive(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			update(db, oldVersion, newVersion, UpdateDbLive.SQL);
		} catch (Exception ex) {
		}
	}
	public static String[][][] getLastSQLs() {
		return new String[][][] { UpdateDbLive.SQL };
	}

	public static final void update(SQLiteDatabase db, int oldVersion,
			int newVersion, String[][] sqls) {
		// Group i lifts version i+1 to i+2, so oldVersion 1 and newVersion 3 run groups 0 and 1,
		// and equal versions run none.
		for (int i = oldVersion - 1 ; i < newVersion - 1 ; i++) {
			for (String sql : sqls[i]) {
				if (!TextUtils.isEmpty(sql)) {
					try {
						db.execSQL(sql);
					} catch (Exception ex) {
					}
				}
			}
		}
	}

}
