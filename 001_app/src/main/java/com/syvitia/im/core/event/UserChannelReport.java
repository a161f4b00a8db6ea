/*
 * Sends the same channel body as ChannelReport, from plus the build time, but on success records
 * the flag per signed-in user instead of globally. The key is is_report_channel followed by the
 * user name, so each account gets its own flag. With no current account, a success stores nothing.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;

public final class UserChannelReport extends ReportUploader {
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
        AccountInfo active = CoreModuleHolder.getInstance().getCurrentAccount();
        if (active != null) {
            String userName = active.getUserName();
            // Example: user name "abc" gives the key "is_report_channelabc"; a null user name
            // becomes the text "null" in the key.
            String strKey = "is_report_channel" + userName;
            MingleConfig.getInstance().putBoolean2(strKey, true);
            MingleConfig.getInstance().apply();
        }
    }

    @Override
    public void onError(Context context, String error) {

    }
}
