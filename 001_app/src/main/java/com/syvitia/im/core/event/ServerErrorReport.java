/*
 * Collects server errors in the internal file server_error.txt and sends the stored lines, limited
 * by an hourly stamp and a 50-line threshold. buildBody appends this report's line only when
 * location is non-empty, then returns the whole file. shouldUpload says yes on its first call in a
 * new clock hour. Within the same hour it says yes once the file plus this pending line reaches
 * 50; otherwise it stores the line itself and says no. A successful upload deletes the file.
 */
package com.syvitia.im.core.event;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.LogUtils;

/**
 * 服务器错误上报
 * 
 */
public final class ServerErrorReport extends ReportUploader {

    /** 基本信息信息 */
    private final String type = "clientError";
    private final String errorType = "common";
    /**
     * The code is fixed at "-1" for every report of this type.
     */
    private final String code = "-1";

    /** 详细数据 */
    public String location;
    public String stack = "";

    private String time;
    private String sysVersion;

    @Override
    protected String buildBody(Context context) {
        // There is no appended flag, so each call with location set appends a new line; two calls
        // on one instance store the record twice.
        if (!TextUtils.isEmpty(location)) {
            time = String.valueOf(System.currentTimeMillis());
            sysVersion = Build.VERSION.RELEASE;

            StringBuilder buff = new StringBuilder();
            buff.append("type=");
            buff.append(type);
            buff.append(";");

            buff.append("location=");
            buff.append(location);
            buff.append(";");

            buff.append("errorType=");
            buff.append(errorType);
            buff.append(";");

            buff.append("code=");
            buff.append(code);
            buff.append(";");

            buff.append("stack=");
            buff.append("<VaLuE>");
            buff.append(stack);
            buff.append("</VaLuE>");
            buff.append(";");

            buff.append("sysVersion=");
            buff.append(sysVersion);
            buff.append(";");

            buff.append("time=");
            buff.append(time);
            buff.append(";");
            buff.append("\n");

            FileStorage.appendToInternalFile(context, buff.toString(), "server_error.txt");
        }

        return FileStorage.readInternalFile(context, "server_error.txt");
    }

    @Override
    protected boolean shouldUpload(Context context) {
        long lastUploadHour = MingleConfig.getInstance().getLong("server_err", 0);

        // The hour is milliseconds divided by 3,600,000. In a new hour it is saved with commit(),
        // and the method returns true without reading the file.
        if (lastUploadHour == 0
                || lastUploadHour != System.currentTimeMillis() / (3600 * 1000)) {
            MingleConfig.getInstance().putLong2("server_err",
                    System.currentTimeMillis() / (3600 * 1000));
            MingleConfig.getInstance().commit();

            return true;
        } else {
            String requestDatas = FileStorage.readInternalFile(context, "server_error.txt");
            if (!TextUtils.isEmpty(requestDatas)) {
                String[] items = requestDatas.split("\n");
                // The pending line counts as one more item because it has not been written yet.
                // Example: 49 stored lines plus a non-empty location make 50, so this returns
                // true; with an empty location, 49 returns false.
                if (items.length + (TextUtils.isEmpty(location) ? 0 : 1) >= 50) {
                    return true;
                }
            }
            // When there is no upload, the line is saved here so a later report can send it. On
            // the true paths nothing is appended in this method; the line reaches the file only
            // when buildBody runs.
            buildBody(context);
            return false;
        }
    }

    @Override
    protected void onSuccess(Context context) {
        LogUtils.debugLink("Error: reportServerErr====success");
        context.deleteFile("server_error.txt");
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debugLink("Error: reportServerErr====failed: " + error);
    }
}
