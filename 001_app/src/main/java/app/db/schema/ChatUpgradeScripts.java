/*
 * Chat upgrade steps for DbUpdateHelper.upgradeChat: row 0 creates the custom emoji table, and row
 * 1 adds GroupType to recent messages and creates the load-info table.
 */
package app.db.schema;

import com.syvitia.im.core.dao.ChatLoadInfoDao;
import com.syvitia.im.core.dao.CustomEmojiDao;
import com.syvitia.im.core.dao.RecentMsgDao;

public class ChatUpgradeScripts {

	public static final String[][] SQL = new String[][]{
			{
					CustomEmojiDao.buildCreateTableSql(true, CustomEmojiDao.TABLENAME)
			},

			{
					"ALTER TABLE " + RecentMsgDao.TABLENAME + " ADD " + RecentMsgDao.Properties.GroupType.columnName + " INTEGER;",
					ChatLoadInfoDao.createTableSql(true, ChatLoadInfoDao.TABLENAME)
			}

	};
}
