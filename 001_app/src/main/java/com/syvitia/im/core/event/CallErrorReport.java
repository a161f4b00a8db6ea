/*
 * Builds a fixed report of a client disconnect during a call as a semicolon-separated key=value
 * string. Only info and stack change per instance, and the time is stamped when the body is built,
 * not when the report is created. shouldUpload never blocks the report, and both result callbacks
 * do nothing.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.report.upload.ReportUploader;

/**
 * 通话时，客户端断网了事件上报
 * 
 */
public final class CallErrorReport extends ReportUploader {
    /** 基本信息信息 */
    private final String type = "clientError";
    private final String location = "call";
    private final String errorType = "common";
    private final String code = "disconnect";

    /** 详细数据 */
    public String info;
    public String stack;

    @Override
    protected String buildBody(Context context) {
        // An unset info or stack is written as the text "null", because StringBuilder.append of a
        // null String appends "null".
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
        buff.append(System.currentTimeMillis());
        buff.append(";");

        return buff.toString();
    }

    @Override
    protected boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    protected void onSuccess(Context context) {

    }

    @Override
    public void onError(Context context, String error) {

    }
}
