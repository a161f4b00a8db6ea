/*
 * Reports a first install once: shouldUpload answers yes while is_installed is unset in
 * MingleConfig, and a successful upload sets it with commit(). The constructor reads the OS
 * version, model, screen size, Android ID and language only when shouldUpload is true. A report
 * built after the flag is set therefore carries "null" for those fields. The time is taken when
 * the body is built, not at construction.
 */
package com.syvitia.im.core.event;

import android.content.Context;
import android.os.Build;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

/**
 * 用户安装时上报
 * 
 */
public final class InstallReport extends ReportUploader {
    /** 基本信息信息 */
    private final String type = "install";
    private String osName = "android";
    private String osVersion;
    private String deviceType;
    private String size;
    private String androidId;
    private String systemLanguage;

    public InstallReport(Context context) {
        // Calling shouldUpload from the constructor works here because it reads only MingleConfig,
        // not any field of this object, and the class is final.
        if (shouldUpload(context)) {
            osVersion = Build.VERSION.RELEASE;
            deviceType = Build.MODEL;
            size = ScreenUtil.getScreenSizeString();
            androidId = DeviceUtil.getAndroidID(context);
            systemLanguage = MingleConfig.getLanguageCode();
        }
    }

    /**
     * osName is not part of the body. syslang carries the language code from MingleConfig.
     */
    @Override
    protected String buildBody(Context context) {
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("osVersion=");
        buff.append(osVersion);
        buff.append(";");

        buff.append("deviceType=");
        buff.append(deviceType);
        buff.append(";");

        buff.append("size=");
        buff.append(size);
        buff.append(";");

        buff.append("androidId=");
        buff.append(androidId);
        buff.append(";");

        buff.append("time=");
        buff.append(System.currentTimeMillis());
        buff.append(";");

        buff.append("syslang=");
        buff.append(systemLanguage);
        buff.append(";");

        return buff.toString();
    }

    @Override
    protected boolean shouldUpload(Context context) {
        // The default is false, so a fresh config reports once; after a success the flag stays
        // true until the config is cleared.
        return !MingleConfig.getInstance().getBoolean("is_installed", false);
    }

    @Override
    protected void onSuccess(Context context) {
        MingleConfig.getInstance().putBoolean2("is_installed", true);
        MingleConfig.getInstance().commit();
    }

    @Override
    public void onError(Context context, String error) {

    }
}
