/*
 * Reports the live-stream actions start, end and back; any other action is never uploaded. For
 * start and end, MingleConfig keeps the date of the last successful report under live_start and
 * live_end. While an account is signed in, each of them is sent at most once per TimeUtil date.
 * back has no such limit, and a success only records a timestamp under live_back.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.TimeUtil;

/**
 * 直播上报
 * 
 */
public final class LiveReport extends ReportUploader {
    /** 基本信息信息 */
    public String action;
    private final String type = "live";

    @Override
    protected String buildBody(Context context) {
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("action=");
        buff.append(action);
        buff.append(";");

        buff.append("time=");
        buff.append(System.currentTimeMillis());
        buff.append(";");

        return buff.toString();
    }

    @Override
    protected boolean shouldUpload(Context context) {
        // With no current account the date check is skipped, so start or end is sent every time;
        // onSuccess then also skips saving the date.
        AccountInfo active = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if ("start".equals(action)) {
            // Example: live_start holds today's date and an account is signed in, so this returns
            // false. If it holds yesterday's date, it returns true, and onSuccess overwrites it
            // with today.
            if (MingleConfig.getInstance().getString("live_start", "").equals(TimeUtil.getDateNow()) && active != null) {
                return false;
            }
        } else if ("end".equals(action)) {
            if (MingleConfig.getInstance().getString("live_end", "").equals(TimeUtil.getDateNow()) && active != null) {
                return false;
            }
        } else if (!"back".equals(action)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onSuccess(Context context) {
        AccountInfo active = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if ("start".equals(action)) {
            if (active != null) {
                MingleConfig.getInstance().putString2("live_start", TimeUtil.getDateNow());
                MingleConfig.getInstance().commit();
            }
        } else if ("end".equals(action)) {
            if (active != null) {
                MingleConfig.getInstance().putString2("live_end", TimeUtil.getDateNow());
                MingleConfig.getInstance().commit();
            }
        } else if ("back".equals(action) && active != null) {
            // live_back is stored here but not read in this class.
            MingleConfig.getInstance().putLong2("live_back", System.currentTimeMillis());
            MingleConfig.getInstance().commit();
        }
    }

    @Override
    public void onError(Context context, String error) {

    }
}
