/*
 * Batches client error records in the internal file client_error.txt and uploads the whole batch
 * once it holds 50 or more lines. buildBody adds this instance's record once, guarded by appended,
 * and returns the file's current text. shouldUpload calls buildBody itself, so asking whether to
 * upload already stores the record. Errors typed "network" make shouldUpload return false before
 * anything is written, and a successful upload deletes the file so a new batch starts.
 */
package com.syvitia.im.core.event;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.report.upload.ReportUploader;

/**
 * 客户端错误上报
 * 
 */
public final class ClientErrorReport extends ReportUploader {
    /** 基本信息信息 */
    public final String type = "clientError";

    /** 详细数据 */
    public String location;
    public String errorType;
    public int code;
    public String info;
    public String stack;
    public String time;

    /**
     * Set on the first append, so repeated buildBody calls on one instance, such as the one inside
     * shouldUpload followed by another build, add the record only once.
     */
    private transient boolean appended;

    /**
     * The first call with a non-empty location appends one line to client_error.txt. The returned body
     * is always the whole file, with lines split by "\n".
     */
    @Override
    protected String buildBody(Context context) {
        if (!appended && !TextUtils.isEmpty(location)) {
            appended = true;
            time = String.valueOf(System.currentTimeMillis());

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

            buff.append("info=");
            buff.append(info);
            buff.append(";");

            buff.append("stack=");
            buff.append(stack);
            buff.append(";");

            buff.append("time=");
            buff.append(time);
            buff.append(";");
            // Each record ends in a newline, so splitting the file on "\n" counts one item per
            // record.
            buff.append("\n");
            FileStorage.appendToInternalFile(context, buff.toString(), "client_error.txt");
        }

        return FileStorage.readInternalFile(context, "client_error.txt");
    }

    @Override
    protected boolean shouldUpload(Context context) {
        // equals is called on the field itself, so errorType must be set before shouldUpload runs.
        if (errorType.equals("network")) {
            return false;
        }

        String requestDatas = buildBody(context);
        if(!TextUtils.isEmpty(requestDatas)) {
            String[] items = requestDatas.split("\n");
            // Example: with 49 lines stored, this call adds the 50th, the split gives 50 items and
            // upload starts. With 48 stored, it gives 49 items and returns false, and the new line
            // stays in the file for a later report.
            if (items.length >= 50) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSuccess(Context context) {
        context.deleteFile("client_error.txt");
    }

    @Override
    public void onError(Context context, String error) {

    }
}
