/*
 * Reads and clears locally stored activity records through the DAO set reached via core's system
 * module. The read returns at most 20 rows, and the clear removes every stored row.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.im.core.dao.model.MyActivitiesInfo;
import com.syvitia.im.core.module.ListenerModule;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ActivitiesModule extends ListenerModule {

	public final List<MyActivitiesInfo> getMyActivities() {
		List<MyActivitiesInfo> myActivityInfos =new ArrayList<>();
		QueryBuilder<MyActivitiesInfo> queryBuilder = core.getSystemModule().sysModule.getDaoSet().myActivitiesInfoDao.queryBuilder();
		// Caps the result at 20 rows. No ordering is set, so which 20 rows come back is left to
		// the database.
		queryBuilder.limit(20);
		myActivityInfos=queryBuilder.build().list();
		return myActivityInfos;
	}

	/**
	 * 清除我的活动信息
	 */
	public final void clearMyActivities() {
		// ActivityListCallback calls this before saving a page when its clearExisting flag is set.
		core.getSystemModule().sysModule.getDaoSet().myActivitiesInfoDao.deleteAll();
	}
}
