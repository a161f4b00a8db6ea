/*
 * Lists the schema upgrade statements, one group per version step, for DbUpdateHelper.update to
 * replay.
 */
package com.syvitia.livecore.db.dao.helper;

import com.syvitia.livecore.db.dao.GiftsEntityDao;
import com.syvitia.livecore.db.dao.LiveSearchModeDao;

public class UpdateDbLive {

	/**
	 * Index i lifts version i+1 to i+2; a new version appends a group at the end, because shifting
	 * existing groups would replay the wrong steps.
	 */
	public static final String[][] SQL = {
		/*0*/{
			LiveSearchModeDao.getCreateTableSql(true, LiveSearchModeDao.TABLENAME),
			LiveSearchModeDao.getIndex_IDX_LIVE_SEARCH_MODE_TYPE_CONTENT(true),
			"ALTER TABLE " + LiveSearchModeDao.TABLENAME + " ADD " + LiveSearchModeDao.Properties.Username.columnName + " TEXT;"
		},
		/*1*/{
			"ALTER TABLE " + GiftsEntityDao.TABLENAME + " ADD " + GiftsEntityDao.Properties.Langdata.columnName + " TEXT;",
			"ALTER TABLE " + GiftsEntityDao.TABLENAME + " ADD " + GiftsEntityDao.Properties.Continuity.columnName + " INTEGER;",
			"ALTER TABLE " + GiftsEntityDao.TABLENAME + " ADD " + GiftsEntityDao.Properties.Sicon.columnName + " TEXT;"
		},
	};
}
