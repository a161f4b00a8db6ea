/*
 * Holds the ordered schema upgrade steps for the ask tables: DbUpdateHelper2.update runs the
 * statements of row i when the database moves from version i+1 to i+2.
 */
package com.syvitia.im.core.dao.migration;

import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.AskEliteEntityDao;
import com.syvitia.im.core.dao.AskEntityDao;
import com.syvitia.im.core.dao.AskLanguageEntityDao;

public final class AskUpgradeSql {
    /**
     * Step one keeps only the highest rowid for each LlId and LCommentId pair before building the
     * index. Step two adds BBestAnswer and creates two tables. Step three adds IIdentityFlag.
     */
    public static final String[][] SQL = new String[][]{new String[]{"delete FROM " + AskBeCommentedEntityDao.TABLENAME + " where rowid" + " not in(select max(rowid) from " + AskBeCommentedEntityDao.TABLENAME + " group by " + AskBeCommentedEntityDao.Properties.LlId.columnName + "," + AskBeCommentedEntityDao.Properties.LCommentId.columnName + ")", AskBeCommentedEntityDao.getCreateIndexSql(true)}, new String[]{"ALTER TABLE " + AskBeCommentedEntityDao.TABLENAME + " ADD " + AskBeCommentedEntityDao.Properties.BBestAnswer.columnName + " INTEGER;", AskEliteEntityDao.getCreateTableSql(true, AskEliteEntityDao.TABLENAME), AskLanguageEntityDao.getCreateTableSql(true, AskLanguageEntityDao.TABLENAME)}, new String[]{"ALTER TABLE " + AskEntityDao.TABLENAME + " ADD " + com.syvitia.im.core.dao.AskEntityDao.Properties.IIdentityFlag.columnName + " INTEGER;"}};
}
