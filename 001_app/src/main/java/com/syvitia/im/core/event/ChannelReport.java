/*
 * Reports where the app came from as a "channel" body holding the from value and the build time,
 * and upload is always allowed. A successful upload sets the global flag is_report_channel in
 * MingleConfig; nothing in this class reads that flag, so the class itself does not stop a repeat.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;

public final class ChannelReport extends ReportUploader {
    /** 基本信息信息 */
    private final String type = "channel";

    /** 详细数据 */
    public String from;

    @Override
    protected String buildBody(Context context) {
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("from=");
        buff.append(from);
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
        // The flag is global, not per account; UserChannelReport keeps a per-user variant of the
        // same key.
        MingleConfig.getInstance().putBoolean2("is_report_channel", true);
        MingleConfig.getInstance().apply();
    }

    @Override
    public void onError(Context context, String error) {

    }
}
