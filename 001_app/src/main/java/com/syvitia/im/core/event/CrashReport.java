/*
 * Reports a crash stack, and allows an upload at most once per clock hour. shouldUpload keeps the
 * current hour number, epoch milliseconds divided by 3,600,000, under crash_upload in
 * MingleConfig. It says yes only when the stored hour differs from now, and saves the new hour at
 * that point. buildBody stamps the time, wraps the stack in <VaLuE> markers and logs the body. A
 * successful upload deletes the temp log path from FileStorage.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

/**
 * 程序过崩溃事件上报
 * 
 */
public final class CrashReport extends ReportUploader {
    /** 基本信息信息 */
    private final String type = "clientError";
    private final String errorType = "fall";

    /** 详细数据 */
    public String stack;

    private String time;

    @Override
    protected String buildBody(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("errorType=");
        buff.append(errorType);
        buff.append(";");

        // The stack sits between <VaLuE> and </VaLuE> markers, which show where the field ends
        // even when the stack text itself holds semicolons.
        buff.append("stack=<VaLuE>");
        buff.append(stack);
        buff.append("</VaLuE>;");

        buff.append("time=");
        buff.append(time);
        buff.append(";");
        // Unlike the other bodies in this package, this one ends in "\r\n".
        buff.append("\r\n");

        String requestData = buff.toString();
        LogUtils.errorLink("Error: reportCrash, " + requestData);
        return requestData;
    }

    @Override
    protected boolean shouldUpload(Context context) {
        long lastUploadHour = MingleConfig.getInstance().getLong("crash_upload", 0);
        // The initial value is overwritten on both branches below.
        boolean isReportImmediately = true;
        // Example: at 7,200,000 ms, the hour is 2. A stored 2 returns false. A stored 1, or 0 when
        // nothing is saved yet, returns true and saves 2. The hour is saved with commit() before
        // any upload, so a failed upload still uses up that hour.
        if (lastUploadHour == 0
                || lastUploadHour != System.currentTimeMillis() / (3600 * 1000)) {
            isReportImmediately = true;
            MingleConfig.getInstance().putLong2("crash_upload",
                    System.currentTimeMillis() / (3600 * 1000));
            MingleConfig.getInstance().commit();
        } else {
            isReportImmediately = false;
        }
        if (!isReportImmediately) {
            LogUtils.debugLink("Error: reportCrash, isReportImmediately == false");
            return false;
        } else {
            LogUtils.debugLink("Error: reportCrash, isReportImmediately == true");
            return true;
        }
    }

    @Override
    protected void onSuccess(Context context) {
        LogUtils.debugLink("Error: reportCrash====success");
        FileUtils.deleteFileOrDirByPath(FileStorage.getTempLogPath(context));
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debugLink("Error: reportCrash====failed");
    }
}
