/*
 * Handles SQLite corruption reports by deleting the damaged database files. onCorruption first
 * closes an open database, then passes each known file path to deleteDatabaseFile. That method
 * skips in-memory and blank names, then removes the file together with its journal, shm, wal and
 * -mj companions. After each deletion it calls deleteAll on the chat message tables DAO; any
 * failure there is only logged.
 */
package com.syvitia.im.core.dao.migration;

import android.annotation.TargetApi;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Pair;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB) public final class LinkDatabaseErrorHandler2 implements DatabaseErrorHandler {
    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        LogUtils.error("DefaultDatabaseErrorHandler", "LinkDatabaseErrorHandler Corruption reported by sqlite on database: " + dbObj.getPath());
        // For a database that is already closed, only its own path is deleted.
        if (!dbObj.isOpen()) {
            deleteDatabaseFile(dbObj.getPath());
            return;
        }
        List<Pair<String, String>> attachedDbs = null;
        try {
            // Errors from listing or closing are swallowed, so the finally block still deletes
            // files.
            try {
                attachedDbs = dbObj.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            try {
                dbObj.close();
            } catch (SQLiteException e) {
            }
        } finally {
            // Delete the attached database files if known, otherwise the main database file.
            if (attachedDbs != null) {
                for (Pair<String, String> p : attachedDbs) {
                    deleteDatabaseFile(p.second);
                }
            } else {
                deleteDatabaseFile(dbObj.getPath());
            }
        }
    }

    private static void deleteDatabaseFile(String fileName) {
        if (!fileName.equalsIgnoreCase(":memory:") && fileName.trim().length() != 0) {
            LogUtils.error("DefaultDatabaseErrorHandler", "LinkDatabaseErrorHandler deleting the database file: " + fileName);
            try {
                deleteDatabase(new File(fileName));
                // Runs once per deleted file, so with several attached databases the chat tables
                // are cleared repeatedly.
                CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().chatMsgTablesDao.deleteAll();
            } catch (Exception e) {
                LogUtils.error("DefaultDatabaseErrorHandler", "LinkDatabaseErrorHandler delete failed: " + e.getMessage());
            }
        }
    }

    private static boolean deleteDatabase(File file) {
        // The result is true when at least one of the file, its companions or a master journal was
        // removed.
        boolean deleted = false | file.delete();
        deleted |= new File(file.getPath() + "-journal").delete();
        deleted |= new File(file.getPath() + "-shm").delete();
        deleted |= new File(file.getPath() + "-wal").delete();
        File dir = file.getParentFile();
        if (dir == null) {
            return deleted;
        }
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public final boolean accept(File candidate) {
                // Matches master journals named after the database, e.g. chat.db-mj1A2B for
                // chat.db.
                return candidate.getName().startsWith(file.getName() + "-mj");
            }
        });
        // listFiles returns null when the directory cannot be read.
        if (files == null) {
            return deleted;
        }
        for (File masterJournal : files) {
            deleted |= masterJournal.delete();
        }
        return deleted;
    }
}
