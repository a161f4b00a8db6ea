/*
 * Reports a click on a launch-page ad by its id. buildBody returns null when id is null or empty,
 * and otherwise a body with the id and build time. Upload is always allowed, and both callbacks
 * only log, using type as the log tag.
 */
package com.syvitia.im.core.event;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.LogUtils;

/**
 * 启动页广告点击事件
 * 
 */
public final class StartPageClickReport extends ReportUploader {
    /** 基本信息信息 */
    public String id;

    private final String type = "startPageClick";
    private String time;
    /**
     * osName is not written into the body.
     */
    private String osName = "android";

    @Override
    protected String buildBody(Context context) {
        if (!TextUtils.isEmpty(id)) {
            // time is recomputed on each call, so two builds of one report carry different times.
            time = String.valueOf(System.currentTimeMillis());

            StringBuilder buff = new StringBuilder();
            buff.append("type=");
            buff.append(type);
            buff.append(";");

            buff.append("id=");
            buff.append(id);
            buff.append(";");

            buff.append("time=");
            buff.append(time);
            buff.append(";");

            return buff.toString();
        } else {
            return null;
        }
    }

    @Override
    protected boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    protected void onSuccess(Context context) {
        LogUtils.debug(type, "AdClick success ...");
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debug(type, "AdClick fail : " + error);
    }
}
