/*
 * Sets up each process of the app. The static block fixes two AppConfig flags before anything else
 * runs. attachBaseContext installs MultiDex and runs AppController.init2 in every process.
 * onCreate runs AppController.setupServices only in processes whose name lacks the listed markers.
 * Crashes are sent without any prompt through the ACRA sender factory named in the annotation.
 */
package com.syvitia.android.fenbevo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.syvitia.android.fenbevo.global.CustomACRACrashSend;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * The logcat arguments are passed through as given; "-t 100" limits the capture to the last 100
 * lines.
 */
@ReportsCrashes(buildConfigClass = NoOpReportSenderFactory.class, reportSenderFactoryClasses = CustomACRACrashSend.class,
        // ---------- 崩溃不用弹窗，静默上传
        mode = ReportingInteractionMode.SILENT,
        logcatArguments = {
                "-t", "100",
                "-e", "time"})
public class MyApplication extends Application {

    static {
        AppConfig.debug = false;
        AppConfig.isOpenErrorLink = true;
    }

    /**
     * 基础架构初始化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before AppController.init2 so that classes kept in secondary dex
        // files can be loaded during that call.
        MultiDex.install(base);
        AppController.init2(this);
    }

    /**
     * Called when the application is starting, before any activity, service,
     * or receiver objects (excluding content providers) have been created.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // 判断进程
        String processName = AppUtil.getProcessName(this);
        // A null process name counts as the main process. A name such as one containing "remote"
        // skips setup, so services start once per app and not in each helper process.
        if(null == processName || !(processName.contains("remote")||processName.contains("leakcanary")||processName.contains("acra")||processName.contains("pushservice")))
        {
            LogUtils.errorLink("FenbeVo, Application init " + processName);

            // 初始化组件(仅在主进程做)
            AppController.setupServices(this);
        }
    }
}
