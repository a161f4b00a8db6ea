/*
 * Broadcast receiver for the recording notification's buttons, registered by ScreenRecordActivity.
 * It reads the "screen_record_start" flag and flips it for the record button. It then hands the
 * work to ScreenRecordHelpActivity with launch type 5, 1, 3 or 8, or opens ScreenRecordActivity,
 * and most branches then collapse the status bar.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Method;

/**
 * Handles notification button broadcasts with action "com.syvitia.android.fenbevo.notify.record". The
 * "ButtonId" extra selects the action: 1 toggles recording, 2 takes a screenshot, 3 opens
 * ScreenRecordActivity, 4 exits.
 */
public class ScreenRecordReceiver extends BroadcastReceiver {

    private static int unusedLimit = 50;

    /**
     * Closes the notification shade by reflection on the "statusbar" system service, calling
     * collapse up to API 16 and collapsePanels after it. Any exception, including one from a null
     * service, is caught and printed, so the broadcast still completes.
     */
    private static void collapseStatusBar(Context context) {

        int currentApiVersion = Build.VERSION.SDK_INT;

        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManager = statusBarService.getClass();
            Method collapse;
            if (currentApiVersion <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getMethod("collapse");
            } else {
                collapse = statusBarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceive(Context context, Intent intent) {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        // The stored start flag decides whether the record button stops or starts.
        boolean mIsRecordStart = mingleConfig.getBoolean("screen_record_start", false);
        boolean mIsShotStart = mingleConfig.getBoolean("screen_record_start", false);

        String action = intent.getAction();
        int buttonId = intent.getIntExtra("ButtonId", 0);
        LogUtils.debug("ScreenRecordReceiver","--onReceive buttonId: "+buttonId+" mIsRecordStart: "+mIsRecordStart+" mIsShotStart: "+mIsShotStart);
        if (action.equals("com.syvitia.android.fenbevo.notify.record")) {
            switch (buttonId) {
                case 1://停止/开始录屏
                    // The flag is flipped before the helper runs. On start it is set true ahead of
                    // consent, and the helper's type 2 handling later writes the real outcome,
                    // which is false if consent is refused.
                    if (mIsRecordStart) {
                        mingleConfig.putBoolean2("screen_record_start",false);
                        ScreenRecordHelpActivity.launchHelper(context, 5, 0, 0, null);
                        //上传帮助 停止录屏事件
                        IggAgent.getInstance().onEvent("01040007");
                    } else {
                        mingleConfig.putBoolean2("screen_record_start",true);
                        //上传帮助 开始录屏事件
                        IggAgent.getInstance().onEvent("01040006");
                        // 开始录屏
                        ScreenRecordHelpActivity.launchHelper(context, 1, 0, 0, null);
                    }
                    mingleConfig.apply();
                    collapseStatusBar(context);
                    break;
                case 2://开始/停止截屏
                    // Screenshots are refused with a toast while a recording is marked started.
                    if (mingleConfig.getBoolean("screen_record_start", false)) {
                        ToastUtil.showTextToast(context.getString(R.string.screenrec_txt_cant));
                        collapseStatusBar(context);
                        break;
                    }else{
                        //上传帮助 开始截屏事件
                        IggAgent.getInstance().onEvent("01040008");
                        collapseStatusBar(context);
                        // 进行截屏
                        ScreenRecordHelpActivity.launchHelper(context, 3, 0, 0, null);
                    }
                    break;
                case 3://管理
                    //上传帮助 截屏管理事件
                    IggAgent.getInstance().onEvent("01040009");
                    Intent intentRecord = new Intent();
                    intentRecord.setClass(context, ScreenRecordActivity.class);
                    // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is added
                    // before the screen is started.
                    if (!(context instanceof Activity)) {
                        intentRecord.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intentRecord);
                    collapseStatusBar(context);
                    break;
                case 4://退出
                    // Exit clears "screen_record_open" here, and the helper's type 8 handling
                    // clears it again and posts the notification.
                    MingleConfig mConfig = MingleConfig.getInstance();
                    mConfig.putBoolean2("screen_record_open", false);
                    mConfig.apply();
                    ScreenRecordHelpActivity.launchHelper(context, 8, 0, 0, null);
                    break;
                default:
                    break;
            }
        }
    }
}
