/*
 * Handles SQLite corruption reports by closing the damaged database and deleting its files.
 * onCorruption picks the paths, deleteDatabaseFile skips paths with no backing file and logs, and
 * deleteDatabase removes the main file with its journal, shared-memory, write-ahead-log and
 * master-journal siblings.
 */
package com.syvitia.livecore.db.dao.helper;

import android.annotation.TargetApi;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Pair;

import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class LinkDatabaseErrorHandler implements DatabaseErrorHandler {

	private static final String TAG = "DefaultDatabaseErrorHandler";
	/**
	 * Defines the default method to be invoked when database corruption is detected.
	 * @param dbObj the {@link SQLiteDatabase} object representing the database on which corruption
	 * is detected.
	 */
	@Override
	public final void onCorruption(SQLiteDatabase dbObj) {
		LogUtils.error(TAG,"LinkDatabaseErrorHandler Corruption reported by sqlite on database: " + dbObj.getPath());
		// A closed database cannot list its attachments, so only its own path is removed.
		if (!dbObj.isOpen()) {
			deleteDatabaseFile(dbObj.getPath());
			return;
		}

		List<Pair<String, String>> attachedDbs = null;
		try {
			// Listing and closing each sit in their own try, so a failed listing still lets the
			// close run before any file is deleted.
			try {
				attachedDbs = dbObj.getAttachedDbs();
			} catch (SQLiteException e) {}

			try {
				// Close the database, which will cause subsequent operations to fail.
				dbObj.close();
			} catch (SQLiteException e) {}
		} finally {
			// The finally block deletes files even when an unchecked exception escapes; each
			// pair's second element is the path.
			if (attachedDbs != null) {
				for (Pair<String, String> p : attachedDbs) {
					deleteDatabaseFile(p.second);
				}
			} else {
				// attachedDbs is null when the attached databases could not be listed.
				deleteDatabaseFile(dbObj.getPath());
			}
		}
	}

	private void deleteDatabaseFile(String fileName) {
		// An in-memory database or a blank path has no file, so nothing is deleted or logged.
		if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
			return;
		}
		LogUtils.error(TAG,"LinkDatabaseErrorHandler deleting the database file: " + fileName);
		try {
			deleteDatabase(new File(fileName));
		} catch (Exception e) {
			LogUtils.error(TAG,"LinkDatabaseErrorHandler delete failed: " + e.getMessage());
		}
	}

	public static boolean deleteDatabase(File file) {
		if (file == null) {
			throw new IllegalArgumentException("file must not be null");
		}

		boolean deleted = false;
		// Results are ORed, so the method returns true when any one file was removed, even if the
		// others never existed.
		deleted |= file.delete();
		deleted |= new File(file.getPath() + "-journal").delete();
		deleted |= new File(file.getPath() + "-shm").delete();
		deleted |= new File(file.getPath() + "-wal").delete();

		File dir = file.getParentFile();
		if (dir != null) {
			// For a file named live.db this matches siblings such as live.db-mj0A1B in the same
			// directory.
			final String prefix = file.getName() + "-mj";
			File[] files = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File candidate) {
					return candidate.getName().startsWith(prefix);
				}
			});
			if (files != null) {
				for (File masterJournal : files) {
					deleted |= masterJournal.delete();
				}
			}
		}
		return deleted;
	}
}
