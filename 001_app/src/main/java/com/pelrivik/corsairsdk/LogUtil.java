/*
 * Static logger that sends each message to logcat and, while DBG2FILE is set, queues a timestamped
 * copy for a text file in the app's files directory. init must run first: it stores the upload id
 * and preferences, opens the append writer and starts a thread that drains logQueue into that
 * file. Logging callers on any thread only enqueue lines. The writer thread does the writing, and
 * once more than UploadInterval has passed it closes the file, hands its text to LogUploader,
 * deletes it on success and reopens it. close stops and joins that thread.
 */
package com.pelrivik.corsairsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogUtil {
    public static final boolean DBG = true;
    private static final boolean globalDebug = DBG;
    /**
     * Gates every file copy; when false, messages reach logcat only and nothing is queued.
     */
    private static boolean DBG2FILE = globalDebug;
    private static boolean useExternalStorage = false;
    private static SharedPreferences sharedPreferences;
    private static final String LogSetting = "LogUtilSetting";
    private static final String LastUpload = "LastUpload";
    /**
     * Starts at 0, so the writer thread's first pass finds more than UploadInterval elapsed and
     * uploads whatever file is already on disk before it writes anything.
     */
    private static long lastUploadTime = 0;
    /**
     * Append writer opened by setLog2File; after init it is closed, written and reopened only on
     * the writer thread.
     */
    private static BufferedWriter mWriter;
    private static File sLogfile;
    private static String id;
    private static Object[] EMPTY_OBJS = new Object[]{};
    private static boolean stopped;

    /**
     * Twelve hours in milliseconds: 12*60*60*1000 = 43,200,000.
     */
    private static final long UploadInterval = 12 * 60 * 60 * 1000;

    // 记录log到文件 Start

    private static String storagePath; // 本地log存储地址
    private static Thread writeThread;
    /**
     * Default-capacity hand-off between logging callers and the writer thread; each entry is one
     * formatted line already ending in a newline.
     */
    private static BlockingQueue<String> logQueue = new LinkedBlockingQueue<>();

    public static void init(Context context, String id) {
        sharedPreferences = context.getSharedPreferences(LogSetting, Context.MODE_PRIVATE);
        LogUtil.id = id;
        storagePath = getFilePath(context);

        Log.d("corsairsdk", "log storage path : " + storagePath);

        // Opens the writer and queues a separator header before the thread starts, so writeLog's
        // first pass finds mWriter set when it closes it for the initial upload.
        setLog2File("LogUtil init");
        stopped = false;
        writeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeLog();
            }
        });
        writeThread.start();
    }

    public static String getFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isSDcardEnabel() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return true;
        else
            return false;
    }

    /*是否支持4.4属性*/
    public static boolean hasKitka() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void close() {
        stopped = true;
        // This line is queued while DBG2FILE is set, which wakes the writer thread out of
        // logQueue.take so it can see stopped and leave; with nothing queued, join would wait for
        // the next log call.
        LogUtil.i("corsairsdk", "close LogUtil");
        try {
            writeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only recomputes the File object and creates nothing on disk; the FileWriter in setLog2File
     * creates the file when it first opens it.
     */
    private static void ensureLogFile() {
        // With useExternalStorage false, the file lives under storagePath set by init.
        String landingZone = useExternalStorage ? Environment.getExternalStorageDirectory().getAbsolutePath() // sdcard
                : storagePath; // app internal dir
        String logDir = landingZone + File.separator + "logutil.txt";
        sLogfile = new File(logDir);
        Log.i("LogUtil", "logfile: " + sLogfile.getAbsolutePath());
    }


    /**
     * Runs on the writer thread after mWriter has been closed, so all buffered text is on disk
     * before it is read.
     */
    private static void uploadLogFile() {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            ensureLogFile();
            reader = new BufferedReader(new FileReader(sLogfile.getAbsoluteFile()));
            String log = null;
            while ((log = reader.readLine()) != null) {
                // Blank lines are dropped: each entry ends in its own newline plus the extra one
                // writeLog adds, so 'I/tag\tmsg\n\n' reads back as 'I/tag\tmsg' and '', and only
                // the first is sent.
                if (log.length() > 0) {
                    builder.append(log).append('\n');
                }
            }

            // On success the file is deleted so the next setLog2File starts a new one; on failure
            // it stays and keeps being appended to until a later upload succeeds.
            boolean ret = LogUploader.uploadFile(id, builder.toString());
            if (ret) {
                sLogfile.delete();
                lastUploadTime = System.currentTimeMillis();
                sharedPreferences.edit().putLong(LastUpload, lastUploadTime).apply();
            } else {
                Log.w("LogUtil", "upload log failed");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            LogUtil.e("LogUtil", "no enough memory to upload, delete log");
            sLogfile.delete();
            lastUploadTime = System.currentTimeMillis();
            sharedPreferences.edit().putLong(LastUpload, lastUploadTime).apply();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void setLog2File() {
        setLog2File(null);
    }

    private static void setLog2File(String title) {
        ensureLogFile();
        try {
            // Append mode keeps earlier lines; 2048 is the character buffer size. The header goes
            // through toFile, so it is queued and written later by the writer thread, not here.
            mWriter = new BufferedWriter(new FileWriter(sLogfile.getAbsoluteFile(), true), 2048);
            if (DBG2FILE) {
                toFile("I", "LogUtil",
                        (TextUtils.isEmpty(title) ? "" : title) + " ==================================================\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 覆盖写入log文件内容
     */
    private static void writeLogFile(String log) {
        ensureLogFile();
        BufferedWriter writer = null;
        try {
            // Opened without the append flag, so the file is truncated and holds only log;
            // resetLogFile passes an empty string to clear it this way.
            writer = new BufferedWriter(new FileWriter(sLogfile.getAbsoluteFile()), 1024);
            writer.write(log);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除log文件内容
     */
    private static void resetLogFile() {
        writeLogFile("");
    }

    /**
     * 获取本地log文件内容
     */
    public static ArrayList<String> getLogContent() {
        ArrayList<String> logbuff = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            // Reads sLogfile as set by the last ensureLogFile, so init must have run; a missing
            // file yields an empty list. Lines come back raw, including the blank line after each
            // entry.
            reader = new BufferedReader(new FileReader(sLogfile));
            String line;
            while ((line = reader.readLine()) != null) {
                logbuff.add(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return logbuff;
    }

    /**
     * 输出日志到文件
     */
    private static void toFile(String level, String tag, String msg, Object... args) {

        // msg still holds its format specifiers here; log2File formats the whole prefixed string
        // with args. Example: toFile("D", "Net", "got %d", 5) queues "D/Net\t<timestamp> <pid>
        // <tid>\tgot 5\n".
        final String logFormat = String.format("%s %s %s\t%s",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E", Locale.US).format(new Date()),
                android.os.Process.myPid(), android.os.Process.myTid(), msg);
        log2File(level, tag, logFormat, args);
    }

    private static void log2File(String level, String tag, String msg, Object... args) {
        StringBuilder builder = new StringBuilder();
        // A null tag drops the level as well; an empty level keeps just the tag.
        if (tag != null) {
            if (!TextUtils.isEmpty(level)) {
                builder.append(level).append("/");
            }
            builder.append(tag).append("\t");
        }
        // Formatting runs only when args are present, so a two-argument call whose message
        // contains '%' is stored literally.
        builder.append(args != null && args.length > 0 ? String.format(msg, args) : msg).append("\n");

        String log = builder.toString();

        // offer never blocks the logging caller; it fails only when the queue is at capacity, and
        // then the line goes to logcat instead.
        boolean ret = logQueue.offer(log);
        if (!ret) {
            Log.e("LogUtil", String.format("unable write log to logQueue, log: %s", log));
        }
    }

    private static void writeLog() {
        while (!stopped) {
            // Checked once per pass, before take, so an upload can begin only at start and after
            // each written line. The time is stored before uploading, so a failed upload also
            // waits a full interval before the next try.
            if (System.currentTimeMillis() - lastUploadTime > UploadInterval) {
                lastUploadTime = System.currentTimeMillis();
                try {
                    // Closing flushes buffered text before uploadLogFile reads and possibly
                    // deletes the file; setLog2File then opens a new writer.
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                uploadLogFile();
                setLog2File();
            }
            try {
                // Blocks until a line arrives; close depends on its own log line to wake this
                // call.
                String log = logQueue.take();
                mWriter.write(log);
                // Adds a blank line after each entry, which already ends in a newline;
                // uploadLogFile skips these blank lines.
                mWriter.write("\n");
                mWriter.flush();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("LogUtil", String.format("write log file failed, err : %s", e.getMessage()));
                // Reopens the writer after a failed write; the line that failed is not retried.
                setLog2File();
            }
        }
        try {
            // Lines still queued when the loop sees stopped are left unwritten.
            mWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 记录log到文件 End


    public static void v(Class<?> caller, String msg) {
        v(caller.getSimpleName(), msg);
    }

    public static void v(String tag, String msg) {
        // Passing EMPTY_OBJS keeps msg away from String.format, so it is logged exactly as given.
        v(tag, msg, EMPTY_OBJS);
    }

    public static void v(Class<?> caller, String msg, Object... args) {
        v(caller.getSimpleName(), msg, args);
    }

    public static void v(String tag, String msg, Object... args) {
        v(tag, null, true, msg, args);
    }

    public static void v(Class<?> caller, boolean log, String msg, Object... args) {
        v(caller.getSimpleName(), log, msg, args);
    }

    public static void v(String tag, boolean log, String msg, Object... args) {
        v(tag, null, log, msg, args);
    }

    public static void v(Class<?> caller, Throwable throwable, String msg, Object... args) {
        v(caller.getSimpleName(), throwable, msg, args);
    }

    public static void v(String tag, Throwable throwable, String msg, Object... args) {
        v(tag, throwable, true, msg, args);
    }

    public static void v(Class<?> caller, Throwable throwable, boolean log, String msg, Object... args) {
        v(caller.getSimpleName(), throwable, log, msg, args);
    }

    /**
     * Every v overload ends here: Class forms use the simple class name as tag, forms without a
     * log flag pass true, and two-argument forms pass no args. log controls only logcat; the file
     * copy depends on DBG2FILE alone, and the throwable never reaches the file.
     */
    private static void v(String tag, Throwable throwable, boolean log, String msg, Object... args) {
        if (log) {
            String message = args != null && args.length > 0 ? String.format(msg, args) : msg;
            if (throwable != null) {
                Log.v(tag, message, throwable);
            } else {
                Log.v(tag, message);
            }
        }
        if (DBG2FILE) {
            toFile("V", tag, msg, args);
        }
    }

    public static void d(Class<?> caller, String msg) {
        d(caller.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, EMPTY_OBJS);
    }

    public static void d(Class<?> caller, String msg, Object... args) {
        d(caller.getSimpleName(), msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        d(tag, null, true, msg, args);
    }

    public static void d(Class<?> caller, boolean log, String msg, Object... args) {
        d(caller.getSimpleName(), log, msg, args);
    }

    public static void d(String tag, boolean log, String msg, Object... args) {
        d(tag, null, log, msg, args);
    }

    public static void d(Class<?> caller, Throwable throwable, String msg, Object... args) {
        d(caller.getSimpleName(), throwable, msg, args);
    }

    public static void d(String tag, Throwable throwable, String msg, Object... args) {
        d(tag, throwable, true, msg, args);
    }

    public static void d(Class<?> caller, Throwable throwable, boolean log, String msg, Object... args) {
        d(caller.getSimpleName(), throwable, log, msg, args);
    }

    /**
     * Same routing as v, at debug level and marked D in the file.
     */
    private static void d(String tag, Throwable throwable, boolean log, String msg, Object... args) {
        if (log) {
            String message = args != null && args.length > 0 ? String.format(msg, args) : msg;
            if (throwable != null) {
                Log.d(tag, message, throwable);
            } else {
                Log.d(tag, message);
            }
        }
        if (DBG2FILE) {
            toFile("D", tag, msg, args);
        }
    }

    public static void i(Class<?> caller, String msg) {
        i(caller.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, EMPTY_OBJS);
    }

    public static void i(Class<?> caller, String msg, Object... args) {
        i(caller.getSimpleName(), msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        i(tag, null, true, msg, args);
    }

    public static void i(Class<?> caller, boolean log, String msg, Object... args) {
        i(caller.getSimpleName(), log, msg, args);
    }

    public static void i(String tag, boolean log, String msg, Object... args) {
        i(tag, null, log, msg, args);
    }

    public static void i(Class<?> caller, Throwable throwable, String msg, Object... args) {
        i(caller.getSimpleName(), throwable, msg, args);
    }

    public static void i(String tag, Throwable throwable, String msg, Object... args) {
        i(tag, throwable, true, msg, args);
    }

    public static void i(Class<?> caller, Throwable throwable, boolean log, String msg, Object... args) {
        i(caller.getSimpleName(), throwable, log, msg, args);
    }

    private static void i(String tag, Throwable throwable, boolean log, String msg, Object... args) {
        if (log) {
            String message = args != null && args.length > 0 ? String.format(msg, args) : msg;
            if (throwable != null) {
                Log.i(tag, message, throwable);
            } else {
                Log.i(tag, message);
            }
        }
        if (DBG2FILE) {
            toFile("I", tag, msg, args);
        }
    }

    public static void w(Class<?> caller, String msg) {
        w(caller.getSimpleName(), msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, EMPTY_OBJS);
    }

    public static void w(Class<?> caller, String msg, Object... args) {
        w(caller.getSimpleName(), msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        w(tag, null, true, msg, args);
    }

    public static void w(Class<?> caller, boolean log, String msg, Object... args) {
        w(caller.getSimpleName(), log, msg, args);
    }

    public static void w(String tag, boolean log, String msg, Object... args) {
        w(tag, null, log, msg, args);
    }

    public static void w(Class<?> caller, Throwable throwable, String msg, Object... args) {
        w(caller.getSimpleName(), throwable, msg, args);
    }

    public static void w(String tag, Throwable throwable, String msg, Object... args) {
        w(tag, throwable, true, msg, args);
    }

    public static void w(Class<?> caller, Throwable throwable, boolean log, String msg, Object... args) {
        w(caller.getSimpleName(), throwable, log, msg, args);
    }

    /**
     * Same routing as v, at warning level and marked W in the file.
     */
    private static void w(String tag, Throwable throwable, boolean log, String msg, Object... args) {
        if (log) {
            String message = args != null && args.length > 0 ? String.format(msg, args) : msg;
            if (throwable != null) {
                Log.w(tag, message, throwable);
            } else {
                Log.w(tag, message);
            }
        }
        if (DBG2FILE) {
            toFile("W", tag, msg, args);
        }
    }

    public static void e(Class<?> caller, String msg) {
        e(caller.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, EMPTY_OBJS);
    }

    public static void e(Class<?> caller, String msg, Object... args) {
        e(caller.getSimpleName(), msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        e(tag, null, true, msg, args);
    }

    public static void e(Class<?> caller, boolean log, String msg, Object... args) {
        e(caller.getSimpleName(), log, msg, args);
    }

    public static void e(String tag, boolean log, String msg, Object... args) {
        e(tag, null, log, msg, args);
    }

    public static void e(Class<?> caller, Throwable throwable, String msg, Object... args) {
        e(caller.getSimpleName(), throwable, msg, args);
    }

    public static void e(String tag, Throwable throwable, String msg, Object... args) {
        e(tag, throwable, true, msg, args);
    }

    public static void e(Class<?> caller, Throwable throwable, boolean log, String msg, Object... args) {
        e(caller.getSimpleName(), throwable, log, msg, args);
    }

    /**
     * Same routing as v, at error level and marked E in the file.
     */
    private static void e(String tag, Throwable throwable, boolean log, String msg, Object... args) {
        if (log) {
            String message = args != null && args.length > 0 ? String.format(msg, args) : msg;
            if (throwable != null) {
                Log.e(tag, message, throwable);
            } else {
                Log.e(tag, message);
            }
        }
        if (DBG2FILE) {
            toFile("E", tag, msg, args);
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * Checks under the simple class name, the same tag the Class overloads log with.
     */
    public static boolean isLoggable(Class<?> caller, int level) {
        return Log.isLoggable(caller.getSimpleName(), level);
    }

    public static void println(int priority, Class<?> caller, String msg, Object... args) {
        println(priority, caller.getSimpleName(), true, msg, args);
    }

    public static void println(int priority, String tag, String msg, Object... args) {
        println(priority, tag, true, msg, args);
    }

    public static void println(int priority, Class<?> caller, boolean log, String msg, Object... args) {
        println(priority, caller.getSimpleName(), log, msg, args);
    }

    /**
     * Unlike the level methods this always calls String.format, even with no args, so a literal
     * percent sign must be written as %%; it writes nothing to the file.
     */
    private static void println(int priority, String tag, boolean log, String msg, Object... args) {
        if (log) {
            Log.println(priority, tag, String.format(msg, args));
        }
    }

    public static void printCursor(Class<?> caller, Cursor cursor) {
        printCursor(caller.getSimpleName(), cursor);
    }

    /**
     * Logs at verbose level to logcat only. It walks from the first row through each row, so
     * afterwards the cursor sits past the last row and callers needing a position must move it
     * back.
     */
    public static void printCursor(String tag, Cursor cursor) {
        if (cursor == null) {
            Log.e(tag, "The cursor is null");
            return;
        }

        int column = cursor.getColumnCount();
        // No columns is reported but still falls through, logging a bare header and rows without
        // fields.
        if (column == 0) {
            Log.e(tag, "The cursor is empty");
        }

        StringBuilder strBuilder = new StringBuilder("Cursor Column");
        for (int index = 0; index < column; index++) {
            strBuilder.append(cursor.getColumnName(index) + "\t");
        }
        Log.v(tag, strBuilder.toString());

        if (cursor.moveToFirst()) {
            do {
                strBuilder.delete(0, strBuilder.length());
                strBuilder.append("Cursor Data)");
                for (int index = 0; index < column; index++) {
                    strBuilder.append(cursor.getString(index) + "\t");
                }
                Log.v(tag, strBuilder.toString());
            } while (cursor.moveToNext());
        }
    }

    /**
     * Logs each non-null value at error level under the tag "Intent extra"; keys with null values
     * are skipped, and nothing goes to the file.
     */
    public static void print(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        Set<String> set = bundle.keySet();
        if (set.size() > 0) {
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                Object value = bundle.get(key);
                if (value != null) {
                    Log.e("Intent extra", "key = " + key + " value = " + value);
                }
            }
        }
    }

    /**
     * Prints package, action and flags as a decimal int, then the extras through print(Bundle).
     */
    public static void print(Intent intent) {
        if (intent != null) {
            Log.e("Intent", "Package " + intent.getPackage());
            Log.e("Intent", "Action " + intent.getAction());
            Log.e("Intent", "Flag " + intent.getFlags());
            print(intent.getExtras());
        }
    }

    /**
     * Logs elapsed milliseconds, e.g. startMs 1000 with current time 1250 gives 250; going through
     * e, it also reaches the file.
     */
    public static void printTimeConsumed(String tag, long startMs) {
        LogUtil.e(LogUtil.class, "Tag " + tag + ", Time Consumed = " + (System.currentTimeMillis() - startMs));
    }

    /**
     * getMethods lists public methods, inherited ones included; each line goes through i and so
     * also reaches the file.
     */
    public static void printClassReflection(Class<?> classObj) {
        Method[] mehods = classObj.getMethods();
        int length = mehods.length;
        for (int i = 0; i < length; i++) {
            LogUtil.i(LogUtil.class, "Name = " + mehods[i].getName() + " Return = " + mehods[i].getReturnType());
        }
    }

    /**
     * globalDebug mirrors DBG, which is true, so a RuntimeException is rethrown to the caller and
     * only checked exceptions are printed.
     */
    public static void printStackTrace(Exception e) {
        LogUtil.printStackTrace(e, globalDebug);
    }

    private static void printStackTrace(Exception e, boolean log) {
        if (e instanceof RuntimeException && log) {
            throw (RuntimeException) e;
        }
        e.printStackTrace();
    }
}
