/*
 * Collects timestamped player log lines in a shared in-memory buffer and appends them to the
 * player log file when the buffer fills or an upload is asked for. An upload happens only when
 * pendingUpload has been set beforehand. It then zips the log directory on a background thread,
 * builds a signed URL and posts the zip as multipart data. Afterwards it deletes the log file on
 * success or when the file is over 2 MiB, and always deletes the zip on the UI thread. uid and
 * sessionId go into every line and into the upload, and mContext is needed to build the version
 * string.
 */
package com.syvitia.app.live.broadcast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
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
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerLogManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private volatile static PlayerLogManager instance = null;

    public int sessionId;

    public String uid;

    public Context mContext;

    private String extraInfo = null;

    public boolean pendingUpload;

    private PlayerLogManager() {
    }

    public static PlayerLogManager getInstance() {
        if (instance == null) {
            synchronized (PlayerLogManager.class) {
                if (instance == null) {
                    instance = new PlayerLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The buffer is flushed once it holds more than this many lines, so the 51st line triggers the
     * write.
     */
    static final int LOG_BUF_SIZE = 50;

    public final List<String> logLines = new ArrayList<>();

    /**
     * The whole append, flush and clear runs under the logLines lock, so flushLogs always sees a
     * stable list and lines from other threads wait.
     */
    public final void appendLog(String line, boolean writeToFile, boolean uploadNow) {
        synchronized (logLines) {
            String text = TimeUtil.getDateTimeNow() + " uid:" + uid + " sid:" + sessionId + " pid:" + android.os.Process.myPid() + "  " + line;
            logLines.add(text);
            // With 50 lines held, adding one makes 51 > 50 and flushes. uploadNow flushes whatever
            // is held, even a single line.
            if (logLines.size() > LOG_BUF_SIZE || uploadNow) {
                flushLogs(uploadNow);
                // Cleared only after flushLogs has copied the lines into the file, so each line is
                // written once.
                logLines.clear();
            }
        }
    }

    private void flushLogs(boolean uploadNow) {
        // Each upload consumes pendingUpload. The flag is reset before the file is written, so a
        // second uploadNow call without re-arming it only writes the file.
        if (uploadNow && !pendingUpload) {
            uploadNow = false;
        }
        if (uploadNow) {
            pendingUpload = false;
        }
        // dir is what gets zipped, dirPelvoBex is where the zip is placed, and filePath is the
        // file the lines are appended to.
        final String dir = FileStorage.getPlayerLogDir();
        final String dirPelvoBex = FileStorage.getPelvoBexDir();
        final String filePath = FileStorage.getPlayerLogFile();
        final File file = new File(filePath);
        // If createNewFile fails the error is only printed, and the append below still runs.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String text : logLines) {
            sb.append(text).append("\n");
        }
        FileStorage.appendToFile(sb.toString(), file, true);

        if (uploadNow) {
            Task.callInBackground(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    LogUtils.debug("PlayerLog", "PlayerLog saveFile");
                    String zipPath = dirPelvoBex + File.separator + "PlayerLog.zip";
                    // The old zip is removed first, so the file uploaded from zipPath is the one
                    // built from dir just now.
                    FileUtils.deleteFileOrDirByPath(zipPath);
                    ZipUtil.zipFolder(dir, dirPelvoBex);
                    long nowTime = System.currentTimeMillis();
                    // The token is the MD5 hex of the upload URL, the millisecond timestamp and a
                    // fixed suffix. The same nowTime is sent as the timestamp parameter.
                    String token = Md5Util.md5Hex(AppConfig.uploadPullUrl + nowTime + "YOUR_TOKEN_SALT");
                    String ua = new String();
                    PackageInfo packageInfo = null;
                    // A null mContext or a failed lookup is swallowed here. ua then stays empty
                    // and is sent as an empty value.
                    try {
                        packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                    } catch (Exception e) {
                    }
                    if(packageInfo != null) {
                        // The result looks like "android version:<sdk>/<package>
                        // <versionName>/sdk<player version>".
                        ua += "android version:" + Build.VERSION.SDK_INT;
                        ua += "/" + packageInfo.packageName + " " + packageInfo.versionName;
                        ua += "/sdk" + IjkMediaPlayer.getVersion();
                    }
                    String url = AppConfig.uploadPullUrl + "?timestamp=" + nowTime
                            + "&token=" + token
                            + "&type=wl"
                            + "&uid=" + uid
                            + "&ua=" + URLEncoder.encode(ua, "utf-8");
                    LogUtils.debug("PlayerLog", "PlayerLog saveFile:url:" + url);
                    String strRet = uploadFile(zipPath, url, "PlayerLog.zip");
                    // A null or empty response line becomes null, which the continuation treats as
                    // no success.
                    if (!TextUtils.isEmpty(strRet)) {
                        return strRet;
                    }
                    return null;
                }
            }).continueWith(new Continuation<String, Void>() {
                @Override
                public Void then(Task<String> task) throws Exception {
                    // The log file is deleted after a non-null upload result. It is also deleted
                    // when it is larger than 2048 * 1024 = 2,097,152 bytes, even if the upload
                    // failed.
                    if (task.getResult() != null || file.length() > 2048 * 1024) {
                        LogUtils.debug("PlayerLog", "PlayerLog saveFile:sucess");
                        FileUtils.deleteFileOrDirByPath(filePath);
                    }
                    // The zip is removed whatever the outcome. This step runs on the UI thread
                    // executor.
                    FileUtils.deleteFileOrDirByPath(dirPelvoBex + File.separator + "PlayerLog.zip");
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
    }

    /**
     * Posts the file at picPath as a single multipart part named "upload". It returns the first
     * line of the response body, or null if any step throws.
     */
    public final String uploadFile(String picPath, String urlStr, String saveFileName) {
        String BOUNDARY = "******"; // request separator
        String PRE = "--";
        String CHANGE_LINE = "\r\n";
        // With the boundary "******", this closing tag is "--******--" followed by CRLF.
        String END_TAG = PRE + BOUNDARY + PRE + CHANGE_LINE;
        String DEF_CHATSET = "UTF-8";

        String reBody = null;

        HttpURLConnection con = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();
            // Chunked streaming sends the body in 128 KiB chunks, so no content length has to be
            // known in advance.
            con.setChunkedStreamingMode(128 * 1024);
            con.setDoInput(true);// allow inputs
            con.setDoOutput(true);// allow outputs
            con.setUseCaches(false);// do not use caches
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", DEF_CHATSET);
            con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);

            StringBuilder sb = new StringBuilder();
            sb.append(PRE);
            sb.append(BOUNDARY);
            sb.append(CHANGE_LINE);
            /**
             * parameter name, parameter value is the file
             */
            sb.append("Content-Disposition: form-data; name=\"upload\"; " // parameter name is upload
                    + "filename=\"" + saveFileName + "\";" + " uid=" + uid + CHANGE_LINE);
            sb.append(
                    "Content-Type: application/octet-stream"
                            + CHANGE_LINE);
            sb.append(CHANGE_LINE);

            ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(sb.toString());
            fStream = new FileInputStream(picPath);
            byte[] buffer = new byte[1024 * 8];
            int length = -1;
            // The file is copied into the request in 8 KiB reads until read returns -1.
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            fStream.close();
            ds.writeBytes(CHANGE_LINE);
            ds.writeBytes(END_TAG);
            ds.flush();

            is = con.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            // Only the first line of the response is kept as the result.
            reBody = br.readLine();
            LogUtils.error("uploadFile", reBody);

            ds.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether connecting, reading the file or reading the response, ends with
            // null.
            reBody = null;
        } finally {
            FileUtils.close(fStream);
            FileUtils.close(ds);
            FileUtils.close(is);
            if (con != null) {
                con.disconnect();
            }
        }

        return reBody;
    }
}
