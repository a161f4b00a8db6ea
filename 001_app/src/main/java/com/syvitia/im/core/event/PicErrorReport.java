/*
 * Batches image-load records in the internal file pic_error.txt and uploads the whole file once it
 * has enough lines: 50, or 5 when AppConfig.debug is set. Each instance writes its record at most
 * once, on its first buildBody call, which shouldUpload makes itself. Every later call just
 * returns the stored text. A successful upload deletes the file, so counting starts again.
 */
package com.syvitia.im.core.event;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.AppConfig;

public final class PicErrorReport extends ReportUploader {
    public final String type = "pic";

    /** 动作 */
    public String action;

    /** 图片类型 */
    public String picType;

    /** 图片大小 */
    public String size;

    /** 网络类型 */
    public String networkType;

    /** 开始时间 */
    public long startTime;

    /** 结束时间 */
    public long endTime;

    /** 标志 */
    public int flag;

    /** 错误位置 */
    public String location;

    /** 图片url */
    public String url;

    /** 错误信息 */
    public String errorMessage;

    private transient boolean appended;

    /**
     * The first call appends one line to pic_error.txt; every call returns the whole file. Fields left unset
     * still add a line, showing "null" or 0.
     */
    @Override
    protected String buildBody(Context context) {
        // The line is rebuilt on every call, even after it has been appended; only the file write
        // is guarded.
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("action=");
        buff.append(action);
        buff.append(";");

        buff.append("picType=");
        buff.append(picType);
        buff.append(";");

        buff.append("size=");
        buff.append(size);
        buff.append(";");

        buff.append("networkType=");
        buff.append(networkType);
        buff.append(";");

        buff.append("startTime=");
        buff.append(startTime);
        buff.append(";");

        buff.append("endTime=");
        buff.append(endTime);
        buff.append(";");

        buff.append("flag=");
        buff.append(flag);
        buff.append(";");

        buff.append("location=");
        buff.append(location);
        buff.append(";");

        buff.append("url=");
        buff.append(url);
        buff.append(";");

        buff.append("errmsg=");
        buff.append(errorMessage);
        buff.append(";");
        buff.append("\n");

        // The flag keeps repeated calls on one instance from adding duplicate lines; separate
        // instances each add their own line.
        if (!appended) {
            FileStorage.appendToInternalFile(context, buff.toString(), "pic_error.txt");
            appended = true;
        }

        return FileStorage.readInternalFile(context, "pic_error.txt");
    }

    @Override
    protected boolean shouldUpload(Context context) {
        String requestDatas = buildBody(context);
        // Empty text returns false.
        if (!TextUtils.isEmpty(requestDatas)) {
            String[] items = requestDatas.split("\n");
            // Example: in debug with 4 lines stored, this call adds the 5th, the split gives 5
            // items, and 5 >= 5 returns true. In release the same file returns false, and the file
            // keeps growing until it reaches 50 lines.
            int counts = 50;

            if (AppConfig.debug) {
                counts = 5;
            }

            if (items.length >= counts) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onSuccess(Context context) {
        context.deleteFile("pic_error.txt");
    }

    @Override
    public void onError(Context context, String error) {

    }
}
