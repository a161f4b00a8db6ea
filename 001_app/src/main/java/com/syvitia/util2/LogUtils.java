/*
 * Logs messages to Logcat and also to a file in batches: each message is timestamped and queued in
 * pendingLogs. A call that finds at least 5000 ms since the previous flush copies the queue and
 * hands it to one background thread. That thread appends the batch to logFilePath, moves the file
 * into logDir once it reaches 1 MiB, then runs rotateLogs to prune old files. setLogPaths must be
 * called first or file writes are skipped, and setContext lets rotateLogs keep its timer in
 * SharedPreferences.
 */
package com.syvitia.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogUtils {
    /**
     * Used only to read and store the rotation start time; while it is null that time is not
     * persisted.
     */
    static Context appContext;
    static String logDir;
    static String logFilePath;
    /**
     * Time in ms when the current cleanup window began; 0 means it has not yet been loaded from
     * preferences.
     */
    static long uiLogStartTime = 0;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void setLogPaths(String dir, String filePath) {
        logDir = dir;
        logFilePath = filePath;
    }

    public static void info(String tag, String msg) {
        if (!TextUtils.isEmpty(msg) && AppConfig.debug) {
            Log.i(tag, msg);
            bufferLog(msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (!TextUtils.isEmpty(msg) && AppConfig.debug) {
            Log.d(tag, msg);
            bufferLog(msg);
        }
    }

    /**
     * Unlike info and debug, this logs regardless of AppConfig.debug, and the tag is kept in the
     * file line.
     */
    public static void error(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
            bufferLog(tag + " : " + msg);
        }
    }

    /**
     * Time of the last flush in ms; 0 makes the next bufferLog call flush.
     */
    private static long lastFlushTime = 0;
    private static final ArrayList<String> pendingLogs = new ArrayList<String>();
    /**
     * One worker thread runs the flush tasks one at a time in submission order, so batches reach
     * the file in order.
     */
    private static final ExecutorService logExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Allows one flush per 5000 ms. With a flush at t=0, a message at t=3000 only waits in
     * pendingLogs, and a message at t=6000 flushes both. Queued messages stay in memory until a
     * later call passes this check.
     */
    private static void bufferLog(String msg) {
        synchronized (pendingLogs) {
            msg = TimeUtil.getDateTimeNow() + "  " + msg;
            pendingLogs.add(msg);
        }
        if (System.currentTimeMillis() - lastFlushTime < 5000) {
            return;
        }

        lastFlushTime = System.currentTimeMillis();
        final ArrayList<String> list;
        synchronized (pendingLogs) {
            if (pendingLogs.size() > 0) {
                // The queue is copied and cleared under the lock, so callers can keep adding while
                // the task writes its own list.
                list = new ArrayList<String>(pendingLogs);
                pendingLogs.clear();
            } else {
                list = null;
            }
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        logExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The batch starts with a newline, puts each entry on its own line and is
                    // written in a single append.
                    StringBuilder sb = new StringBuilder("\n");
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        sb.append(it.next()).append("\n");
                    }
                    list.clear();
                    writeBufferToFile(sb.toString());

                    rotateLogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // The short names some callers use for the calls above.

    public static void debug(String msg) {
        debug("LogUtils", msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String msg) {
        debug("LogUtils", msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String msg) {
        error("LogUtils", msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug("LogUtils", msg);
    }

    public static void errorLink(String tag, String msg) {
        errorLink(tag + " : " + msg);
    }

    public static void infoLink(String msg) {
        if (!TextUtils.isEmpty(msg) && AppConfig.debug) {
            Log.i("link", msg);
            bufferLog(msg);
        }
    }

    public static void debugLink(String msg) {
        if (!TextUtils.isEmpty(msg) && AppConfig.debug) {
            Log.d("link", msg);
            bufferLog(msg);
        }
    }

    public static void errorLink(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e("link", msg);
            bufferLog(msg);
        }
    }

    public static void linkErrorReset(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e("link", msg);
            lastFlushTime = 0; // quickly flush
            bufferLog(msg);
        }
    }

    /**
     * Returns without writing when logFilePath is unset. Errors are printed or swallowed, so file
     * logging never throws to the caller.
     */
    static void writeBufferToFile(String msg) {
        if (TextUtils.isEmpty(logFilePath)) {
            return;
        }
        try {
            File file = new File(logFilePath);
            // At 1 MiB (1048576 bytes) the file is moved to logDir/<millis>.txt. This write then
            // starts a new file at logFilePath.
            if (FileUtils.getFileSize(file) >= 1048576L) {
                file.renameTo(new File(logDir, System.currentTimeMillis() + ".txt")); // move the full log file aside
            }

            if (TextUtils.isEmpty(msg)) {
                return;
            }
            FileOutputStream output = null;
            try {
                // With isBasicFile true, prepareFile creates the parent directories and an empty
                // file if missing, which starts a fresh file after the rename above.
                file = FileUtils.prepareFile(file, true, false);
                if (file == null) {
                    return;
                }

                output = new FileOutputStream(file, true);
                output.write(msg.getBytes());
                output.flush();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(output);
            }

        } catch (Throwable e) {
        }
    }
	
	static void saveStartTime(String key, long value) {
		if (appContext == null) {
			return;
		}
		// The key also names the SharedPreferences file. commit() writes synchronously on the log
		// thread that runs rotateLogs.
		SharedPreferences settings = appContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(key, value);
        edit.commit();
	}

    /**
     * Cleans logDir at most once per 518,400,000 ms (6 × 86,400,000). The start time survives
     * restarts through SharedPreferences, and when none is stored the window starts now.
     */
    static void rotateLogs() {
		final String startTimeKey = "uilog_start_time";
        if (uiLogStartTime == 0) {
            long time = appContext == null ? 0 : appContext.getSharedPreferences(startTimeKey, Context.MODE_PRIVATE).getLong(startTimeKey, 0);
            uiLogStartTime = time;
			if (uiLogStartTime == 0) {
                uiLogStartTime = System.currentTimeMillis();
				saveStartTime(startTimeKey, uiLogStartTime);
			}
        }
        // six days
        if (System.currentTimeMillis() - uiLogStartTime < 518400000L) {
            return;
        }

        try {
            File dir = new File(logDir);
            if (dir.isDirectory()) {
                File[] allFiles = dir.listFiles();
                if (allFiles == null || allFiles.length == 0) {
                    return;
                }

                // three days ago
                long deleteTimeMax = System.currentTimeMillis() - 259200000L;
                for (File child : allFiles) {
                    if (child == null) {
                        continue;
                    }

                    if (child.lastModified() < deleteTimeMax) {
                        child.delete();
                        continue;
                    }
                }
                // The window restarts only after a sweep of an existing directory. If logDir is
                // not a directory, the check runs again on every flush.
                uiLogStartTime = System.currentTimeMillis();
				saveStartTime(startTimeKey, uiLogStartTime);
            }
        } catch (Throwable e) {
        }
    }
}
