/*
 * Reports steps of the sign-in guide; each action carries an optional info and the build time.
 * shouldUpload and onSuccess share per-step flags in MingleConfig, signstep_guide through
 * signstep_guide4. Each guide step is therefore allowed until a successful upload sets its flag,
 * while any other action is always allowed. login is checked against signstep_login, which
 * onSuccess does not set. The static helpers create a report and pass it to IggAgent.onEvent.
 */
package com.syvitia.im.core.event;

import com.syvitia.agent.IggAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.LogUtils;

/**
 * 登录引导步骤事件上报
 * 
 */
public final class SignStepReport extends ReportUploader {
    /** 基本信息信息 */
    public final String type = "signStep";

    /** 详细数据 */
    public String action;
    public String info;
    public String time;

    @Override
    protected String buildBody(Context context) {
        // A null or empty action gives a null body.
        if (!TextUtils.isEmpty(action)) {
            time = String.valueOf(System.currentTimeMillis());

            StringBuilder buff = new StringBuilder();
            buff.append("type=");
            buff.append(type);
            buff.append(";");

            buff.append("action=");
            buff.append(action);
            buff.append(";");

            // Both null and the literal text "null" drop the info pair entirely, rather than
            // sending info=null.
            if (info != null && !"null".equals(info)) {
                buff.append("info=");
                buff.append(info);
                buff.append(";");
            }

            buff.append("time=");
            buff.append(time);
            buff.append(";");

            return buff.toString();
        }
        return null;
    }

    @Override
    protected boolean shouldUpload(Context context) {
        // Each of guide, guide2, guide3 and guide4 returns true only while its own flag is false.
        // Any other action, including null, reaches !"guide4".equals(action) and returns true.
        // Example: "signup" gives true, and "guide3" with signstep_guide3 set gives false.
        if ("login".equals(action)) {
            return !MingleConfig.getInstance().getBoolean("signstep_login", false);
        } else {
            return "guide".equals(action)
                    ? !MingleConfig.getInstance().getBoolean("signstep_guide", false)
                    : "guide2".equals(action)
                            ? !MingleConfig.getInstance().getBoolean("signstep_guide2", false)
                            : "guide3".equals(action)
                                    ? !MingleConfig.getInstance().getBoolean("signstep_guide3",
                                            false)
                                    : !"guide4".equals(action)
                                            || !MingleConfig.getInstance().getBoolean(
                                                    "signstep_guide4", false);
        }
    }

    @Override
    protected void onSuccess(Context context) {
        // login gets no flag here, so its check in shouldUpload keeps returning true unless
        // signstep_login is set elsewhere.
        if ("guide".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide", true);
            MingleConfig.getInstance().apply();
        } else if ("guide2".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide2", true);
            MingleConfig.getInstance().apply();
        } else if ("guide3".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide3", true);
            MingleConfig.getInstance().apply();
        } else if ("guide4".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide4", true);
            MingleConfig.getInstance().apply();
        }

        LogUtils.debug("SignStep", "TagSignStep success ...");
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debug("SignStep", "fail : " + error);
    }

    /**
     * Hands a new report to IGGAgent. A null or "null" info is left out of the body.
     */
    public static void reportWithInfo(String action, String info) {
        SignStepReport report = new SignStepReport();
        report.action = action;
        report.info = info;
        IggAgent.getInstance().onEvent(report);
    }

    /**
     * This is the same as reportWithInfo with no info, so the body has no info pair.
     */
    public static void report(String action) {
        SignStepReport report = new SignStepReport();
        report.action = action;
        IggAgent.getInstance().onEvent(report);
    }
}
