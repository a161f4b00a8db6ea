/*
 * Handles SQLite corruption reports by closing the database and deleting its file along with the
 * journal, shared-memory, WAL and master-journal files beside it. onCorruption deletes the file of
 * each attached database when that list could be read, and otherwise deletes only the main path.
 * Each deletion goes through deleteDatabaseFile, which also calls deleteAll on the chat message
 * tables DAO reached through CoreHolder.
 */
package app.db.schema;

import android.annotation.TargetApi;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.io.File;
import java.util.List;

import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;

@TargetApi(11)
public final class CorruptionErrorHandler implements DatabaseErrorHandler {
	/**
	 * Returns true if at least one file was removed. Because the results are combined with |=,
	 * every companion file is still tried after an earlier delete fails.
	 */
	public static boolean deleteDatabase (File file) {
		if(file == null) {
			throw new IllegalArgumentException("file must not be null");
		} else {
			boolean deleted = false;
			deleted |= file.delete();
			deleted |= (new File(file.getPath() + "-journal")).delete();
			deleted |= (new File(file.getPath() + "-shm")).delete();
			deleted |= (new File(file.getPath() + "-wal")).delete();
			File dir = file.getParentFile();
			if(dir != null) {
				String prefix = file.getName() + "-mj";
				// Matches each file in the same directory whose name starts with the database file
				// name followed by -mj.
				File[] files = dir.listFiles(new PrefixFileFilter(prefix));
				if(files != null) {
					int count = files.length;

					for(int i = 0; i < count; ++i) {
						File masterJournal = files[i];
						deleted |= masterJournal.delete();
					}
				}
			}
			return deleted;
		}
	}

	public final void deleteDatabaseFile (String fileName) {
		// In-memory databases (":memory:" in any case) and blank names have no file, so nothing is
		// deleted or cleared for them.
		if(!fileName.equalsIgnoreCase(":memory:") && fileName.trim().length() != 0) {
			LogUtils.error("DefaultDatabaseErrorHandler", "LinkDatabaseErrorHandler deleting the database file: " + fileName);

			// Failures are logged and not rethrown, so no exception leaves the corruption callback
			// from here.
			try {
				deleteDatabase(new File(fileName));
				CoreHolder.getOrCreate().getDbManager().getCommonSession().getChatMsgTablesDao().deleteAll();
			} catch(Exception e) {
				LogUtils.error("DefaultDatabaseErrorHandler", "LinkDatabaseErrorHandler delete failed: " + e.getMessage());
			}
		}
	}

	@Override
	public void onCorruption (SQLiteDatabase dbObj) {
		LogUtils.error("DefaultDatabaseErrorHandler", "LinkDatabaseErrorHandler Corruption reported by sqlite on database: " + dbObj.getPath());
		// If the database is already closed, only its own path is removed.
		if(!dbObj.isOpen()) {
			this.deleteDatabaseFile(dbObj.getPath());
		} else {
			List<Pair<String, String>> attachedDbs = null;

			try {
				try {
					// The list is read before close, while the connection is still open. If
					// reading it fails, attachedDbs stays null.
					attachedDbs = dbObj.getAttachedDbs();
				} catch(SQLiteException e) {
					;
				}

				try {
					dbObj.close();
				} catch(SQLiteException e) {
					;
				}
			} finally {
				// the files are deleted even if reading or closing the database failed
				if(attachedDbs != null) {
					// Android's attached list includes the main database as an entry, so the main
					// file is deleted here as well.
					for(Pair<String, String> attached : attachedDbs) {
						this.deleteDatabaseFile(attached.second);
					}
				} else {
					this.deleteDatabaseFile(dbObj.getPath());
				}
			}

		}

	}
}
