/*
 * Keeps a session log for live broadcasting: each line is stamped with the time, uid, session id
 * and process id, kept in an in-memory list and appended to a log file on disk. There are two
 * upload paths: appendLog with canSend set zips the log directory and posts the zip through
 * uploadFile, and sendLog posts the buffered lines as a form and drops them from the list once the
 * server accepts them. Adds, snapshots and removals on the list synchronize on the list itself,
 * since callers and background tasks share it. mContext, sessionId and uid are public fields that
 * callers fill in; they are read each time a line is stamped or a request is built.
 */
package com.syvitia.app.live.broadcast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.HttpExecutors;
import com.syvitia.app.live.model.LiveLogBean;
import com.syvitia.livesdk.LiveCast;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.Md5Util;
import com.syvitia.util2.TimeUtil;
import com.syvitia.util2.ZipUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LiveLogManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LiveLogManager instance = null;
    public Context mContext;
    public int sessionId;
    public String uid;

    /**
     * Lines waiting for sendLog; appendLog adds to the end and a successful sendLog removes from
     * the front.
     */
    public ArrayList<String> logLines = new ArrayList<>();

    public static LiveLogManager getInstance() {
        if (instance == null) {
            synchronized (LiveLogManager.class) {
                if (instance == null) {
                    instance = new LiveLogManager();
                }
            }
        }
        return instance;
    }

    private LiveLogManager() {

    }

    public final void log(String line, boolean canSend) {
        if (!TextUtils.isEmpty(line)) {
            // Empty or null lines are dropped. The flag is passed as sendOrNot, which appendLog
            // does not read, and false is passed as canSend, so lines logged here are stored but
            // never start the zip upload.
            appendLog(line, canSend, false);
        }
    }

    public final void appendLog(String line, boolean sendOrNot, boolean canSend) {
        String lineTemp;
        synchronized (logLines) {
            // Building the line inside the lock keeps timestamp order equal to list order when
            // several threads log at once.
            lineTemp = TimeUtil.getDateTimeNow() + " uid:" + uid + " sid:" + sessionId + " pid:" + android.os.Process.myPid() + "  " + line;    //保存log
            logLines.add(lineTemp);
        }
        // 写入日志并发送(保存发送log)
        final String liveLogDir = FileStorage.getLiveLogDir();
        String pelvoBexDir = FileStorage.getPelvoBexDir();
        String liveLogFile = FileStorage.getLiveLogFile();
        final File logFile = new File(liveLogFile);
        // Creating the file first gives the append below a target; a failure here is only printed
        // and the write is still attempted.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The file copy is written on the calling thread whatever canSend is, so the file keeps
        // collecting lines even when no upload happens.
        FileUtils.writeStringToFile(lineTemp, logFile, true);

        if (canSend) {
            // 发送日志
            Task.callInBackground(new Callable<String>() {
                public String call() throws Exception {
                    LogUtils.debug("LiveLog", "LiveLog saveFile");
                    String wegamershPath = pelvoBexDir;
                    // 压缩LiveLog文件夹为zip包
                    FileUtils.deleteFileOrDirByPath(wegamershPath + File.separator + "LiveLog.zip");
                    ZipUtil.zipFolder(liveLogDir, wegamershPath);
                    // 发送zip包
                    long timestamp = System.currentTimeMillis();
                    // The token is the MD5 hex of the upload URL, the same millisecond timestamp
                    // sent in the query, and a fixed salt.
                    String token = Md5Util.md5Hex(AppConfig.uploadLogUrl + timestamp + "TOKEN_SALT");
                    String ua = new String();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                    } catch (Exception e) {
                    }
                    if (packageInfo != null) {
                        // The UA reads like "android version:<sdk>/<package>
                        // <versionName>/sdk<LiveCast version>"; it stays empty if the package
                        // lookup fails, including when mContext is null, because that exception is
                        // caught above.
                        ua = String.format("android version:%s/%s %s/sdk%s", Build.VERSION.SDK_INT, packageInfo.packageName, packageInfo.versionName, LiveCast.get_version());
                    }
                    // Only ua is URL-encoded; uid is concatenated as is, so an unset uid is sent
                    // as the text null.
                    String url = AppConfig.uploadLogUrl + "?timestamp=" + timestamp + "&token=" + token + "&type=wg&uid=" + uid + "&ua=" + URLEncoder.encode(ua, "utf-8");
                    LogUtils.debug("LiveLog", "LiveLog saveFile:url:" + url);
                    String ret = uploadFile(wegamershPath + File.separator + "LiveLog.zip", url, "LiveLog.zip");
                    // An empty reply is turned into null, so only a non-empty first response line
                    // counts as success in the continuation.
                    if (TextUtils.isEmpty(ret)) {
                        ret = null;
                    }
                    return ret;
                }
            }).continueWith(new Continuation<String, Object>() {
                public Object then(Task<String> task) throws Exception {
                    String ret = task.getResult();
                    // The log file is deleted after a successful upload, or whatever the result
                    // once it is larger than 2 MiB (2 × 1024 × 1024 = 2,097,152 bytes); below that
                    // size a failed upload keeps the file so its lines go out with the next zip.
                    if (ret != null || logFile.length() > (1024L * 1024L * 2L)) {//发送成功，或者文件大小超出2M时，删除日志文件
                        LogUtils.debug("LiveLog", "LiveLog saveFile:ret：" + ret);
                        FileUtils.deleteFileOrDirByPath(liveLogFile);
                    }
                    // The zip is always removed, whatever the outcome, so only the plain log file
                    // persists between uploads.
                    FileUtils.deleteFileOrDirByPath(pelvoBexDir + File.separator + "LiveLog.zip");
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
    }

    public final void sendLog(boolean canSend) {
        // Nothing is built or sent while the buffer is empty.
        if (logLines != null && logLines.size() > 0) {
            final LiveLogBean bean = new LiveLogBean();
            bean.uid = uid;
            PackageInfo packageInfo = null;
            try {
                packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            } catch (Exception e) {
            }
            if (packageInfo != null) {
                // Same UA text as the zip upload, but left at the bean's default when the package
                // lookup fails.
                bean.ua = "android version:" + Build.VERSION.SDK_INT + "/" + packageInfo.packageName + " " + packageInfo.versionName + "/sdk" + LiveCast.get_version();
            }
            bean.date = TimeUtil.getDateTimeNow();
            StringBuilder sb = new StringBuilder();
            final int sentCount;
            // The snapshot and its size are taken together under the lock, so sentCount matches
            // exactly the lines joined into bean.log.
            synchronized (logLines) {
                sentCount = logLines.size();
                for (String line : logLines) {
                    sb.append(line).append("\r\n");
                }
            }
            if (sb.length() > 0) {
                bean.log = sb.toString();
            }
            // The whole payload, log text included, is written to the error log before sending.
            LogUtils.error("LiveLog", "LiveLog sendLog:" + new Gson().toJson(bean));
            Task.callInBackground(new Callable<String>() {
                public final String call() throws Exception {
                    long timestamp = System.currentTimeMillis();
                    String token = Md5Util.md5Hex(AppConfig.uploadLogUrl + timestamp + "TOKEN_SALT");
                    // Same token scheme as the zip upload; only timestamp and token travel in the
                    // query, and uid, ua, date and log go in the form body.
                    String url = AppConfig.uploadLogUrl + "?timestamp=" + timestamp + "&token=" + token;

                    OkHttpClient okHttpClient = HttpExecutors.getHttpClient();
                    final Request.Builder request = new Request.Builder();
                    // The GET set here is replaced by the POST in the next call, since
                    // Request.Builder keeps only the last method.
                    request.url(url).method("GET", null);

                    Request.Builder postBuilder = request.method("POST", new FormBody.Builder()
                            .add("uid", bean.uid)
                            .add("ua", bean.ua)
                            .add("date", bean.date)
                            .add("log", bean.log)
                            .build());
                    final Call call = okHttpClient.newCall(postBuilder.build());
                    try {
                        final Response response = call.execute();
                        try {
                            if (response != null && response.isSuccessful()) {
                                LogUtils.error("LiveLog", "LiveLog sendLog:success");
                                synchronized (logLines) {
                                    // Only the first sentCount lines are removed, so lines
                                    // appended while the request was in flight survive; with 5
                                    // lines sent and 2 added meanwhile, the clear leaves those 2.
                                    // Math.min guards against the list having shrunk in between.
                                    logLines.subList(0, Math.min(sentCount, logLines.size())).clear();
                                }
                            }
                        } finally {
                            if (response != null) {
                                response.close();
                            }
                        }
                    } catch (IOException e) {
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Returns the first line of the server's reply, or null on any exception; appendLog treats
     * null or empty as a failed upload.
     */
    public final String uploadFile(String filePath, String url, String fileName) {
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        FileInputStream fis = null;
        try {
            String BOUNDARY = "******"; // 边界标识
            String PREFIX = "--", LINE_END = "\r\n";

            URL postUrl = new URL(url);
            conn = (HttpURLConnection) postUrl.openConnection();
            // Chunked streaming sends the body in 128 KiB chunks without buffering the whole zip
            // or needing its length up front.
            conn.setChunkedStreamingMode(128 * 1024);// 128K
            // 允许输入输出流
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // 使用POST方法
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
            dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(PREFIX + BOUNDARY + LINE_END);
            // The part header names the field upload, carries the given file name and appends uid
            // as an extra parameter after the filename.
            dos.writeBytes("Content-Disposition: form-data; name=\"upload\"; filename=\"" + fileName + "\"; uid=" + uid + LINE_END);
            dos.writeBytes("Content-Type: application/octet-stream" + LINE_END);
            dos.writeBytes(LINE_END);
            fis = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];// 8K
            int count = 0;
            // The file is copied 8 KiB at a time straight into the request stream.
            while ((count = fis.read(buffer)) != -1) {
                dos.write(buffer, 0, count);
            }
            fis.close();
            dos.writeBytes(LINE_END);
            // The closing delimiter is the boundary with "--" on both sides, which ends the
            // multipart body.
            dos.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            dos.flush();
            // Reading the input stream sends the request and waits for the response; an HTTP error
            // status makes it throw, which leads to the null return.
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String result = br.readLine();
            LogUtils.error("uploadFile", result);
            dos.close();
            is.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the streams and disconnects even after an exception
            // part-way through; the explicit closes above run only on success.
            FileUtils.close(fis);
            FileUtils.close(dos);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
