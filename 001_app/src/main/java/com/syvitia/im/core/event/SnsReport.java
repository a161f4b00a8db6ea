/*
 * Sends a report about an SNS post, with the reason, the post id and the build time, and passes
 * the result to an optional ReportCallback. Upload is always allowed. On success or failure the
 * callback is notified when one is set, and a failure is also logged.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.LogUtils;

/**
 * sns动态上报
 * 
 */
public final class SnsReport extends ReportUploader {
    /** 基本信息信息 */
    public final String type = "reportSns";

    /** 详细数据 */
    public ReportCallback callback;
    public String reason;
    public String time;
    public String snsId;

    @Override
    protected String buildBody(Context context) {
        // time is rewritten on every build, so a value the caller sets is replaced.
        time = String.valueOf(System.currentTimeMillis());

        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("reason=");
        buff.append(reason);
        buff.append(";");

        buff.append("snsId=");
        buff.append(snsId);
        buff.append(";");

        buff.append("time=");
        buff.append(time);
        buff.append(";");

        return buff.toString();
    }

    @Override
    protected boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    protected void onSuccess(Context context) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debug("TagReportSns", "fail : " + error);
        if (callback != null) {
            callback.onFail(error);
        }
    }

    /**
     * onFail receives the same error string that was passed to onError.
     */
    public interface ReportCallback {

        void onSuccess();

        void onFail(String msg);
    }
}
