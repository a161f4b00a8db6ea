/*
 * Upgrade steps for the ask tables, used by DbUpdateHelper.upgradeAsk. New steps go at the end,
 * since a database already past a version skips that version's row.
 */
package app.db.schema;

import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;

public class AskUpgradeScripts {

	/**
	 * Row 0 deletes every row except the highest rowid for each LlId and LCommentId pair, then
	 * creates the index. Row 1 adds BBestAnswer and creates the elite and language tables.
	 */
	public static final String[][] SQL = new String[][]{
			{"delete FROM " + AskBeCommentedEntityDao.TABLENAME + " where rowid not in(select max(rowid) from " + AskBeCommentedEntityDao.TABLENAME + " group by " + AskBeCommentedEntityDao.Properties.LlId.columnName + "," + AskBeCommentedEntityDao.Properties.LCommentId.columnName + ")", AskBeCommentedEntityDao.getCreateIndexSql(true)},

			{"ALTER TABLE " + AskBeCommentedEntityDao.TABLENAME + " ADD " + AskBeCommentedEntityDao.Properties.BBestAnswer.columnName + " INTEGER;",
					AskEliteEntityDao.getCreateTableSql(true, AskEliteEntityDao.TABLENAME),
					AskLanguageEntityDao.getCreateTableSql(true, AskLanguageEntityDao.TABLENAME)},

			{"ALTER TABLE " + AskEntityDao.TABLENAME + " ADD " + AskEntityDao.Properties.IIdentityFlag.columnName + " INTEGER;"}

	};
}
