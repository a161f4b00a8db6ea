/*
 * Runs one SQL statement on the SettingDao's database when called, returning 0 on success and
 * passing any exception to the caller.
 */
package app.dao;

import com.syvitia.im.core.dao.SettingDao;

import java.util.concurrent.Callable;

public class SqlExecTask implements Callable<Integer> {
	public final SettingDao dao;
	public final String sql;

	public SqlExecTask (SettingDao dao, String sql) {
		this.dao = dao;
		this.sql = sql;
	}

	@Override
	public Integer call () throws Exception {
		dao.getDatabase().execSQL(sql);
		return 0;
	}
}
