/*
 * Started service that owns one RecordingSession built from a MediaProjection consent result.
 * newIntent packs the result code and intent, and onStartCommand reads them back together with the
 * quality settings from MingleConfig, then starts the session's countdown. The session reports
 * back through sessionCallback. When the session finishes the service stops itself, and onDestroy
 * stops a session that is still running, so stopRecordService ends a recording.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

public class ScreenRecordService extends Service {
    private RecordingSession recordingSession;
    private ContentResolver contentResolver;
    /**
     * Set once a start command is accepted and not cleared in this class, so later start commands
     * to the same instance are ignored.
     */
    private boolean running;

    /**
     * Below API 23, the session start turns the system "show_touches" setting on or off according
     * to "screen_record_show_touch". The session stop turns it back off only if it was turned on.
     */
    private final RecordingSession.RecordingCallback sessionCallback =
            new RecordingSession.RecordingCallback() {
                @Override
                public void onStart() {
                    final MingleConfig mingleConfig = MingleConfig.getInstance();
                    boolean mIsTouchShowEnable = mingleConfig.getBoolean("screen_record_show_touch", false);//是否显示触摸点
                    if (contentResolver == null) {
                        contentResolver = getApplicationContext().getContentResolver();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (mIsTouchShowEnable == true) {
                            Settings.System.putInt(contentResolver, "show_touches", 1);
                        } else {
                            Settings.System.putInt(contentResolver, "show_touches", 0);
                        }
                    }
                }

                @Override
                public void onStop() {
                    final MingleConfig mingleConfig = MingleConfig.getInstance();
                    boolean mIsTouchShowEnable = mingleConfig.getBoolean("screen_record_show_touch", false);//是否显示触摸点
                    if (contentResolver == null) {
                        contentResolver = getApplicationContext().getContentResolver();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && mIsTouchShowEnable == true) {
                        //恢复原设置
                        Settings.System.putInt(contentResolver, "show_touches", 0);
                    }
                }

                @Override
                public void onRecordingFinished() {
                    stopSelf();
                }
            };


    public static void stopRecordService(Context activity) {
        activity.stopService(new Intent(activity, ScreenRecordService.class));
    }

    /**
     * The keys "result-code" and "data" are read back in onStartCommand.
     */
    public static Intent newIntent(Context context, int resultCode, Intent data) {
        Intent intent = new Intent(context, ScreenRecordService.class);
        intent.putExtra("result-code", resultCode);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (running) {
            return START_NOT_STICKY;
        }

        // Nothing starts while ScreenRecordComponent.isBlockedByLive reports true.
        if (ScreenRecordComponent.isBlockedByLive(this)) {
            return START_NOT_STICKY;
        }

        LogUtils.debug("ScreenRecordService","ScreenRecord Starting up!");
        running = true;
        int code = intent.getIntExtra("result-code", 0);
        Intent data = intent.getParcelableExtra("data");
        LogUtils.debug("ScreenRecordService","--onStartCommand: intent: "+intent+" flags: "+flags+" startId: "+startId);
        // A code of 0 (Activity.RESULT_CANCELED) or a missing result intent throws;
        // ScreenRecordHelpActivity starts this service only with RESULT_OK.
        if (code == 0 || data == null) {
            throw new IllegalStateException("Result code or data missing.");
        }
        int bitPerPixVal;
        final MingleConfig mingleConfig = MingleConfig.getInstance();
        boolean mIsTikTokOpen = mingleConfig.getBoolean("screen_record_count_down",true);//是否倒计时
        // Quality settings 0 to 4 map to 100, 75, 50, 30 and 20. The default setting 2 and any
        // unknown value give 50.
        int picPercent=mingleConfig.getInt("screen_record_picture_percent",2);//视频质量
        switch (picPercent) {
            case 0:
                bitPerPixVal=100;
                break;
            case 1:
                bitPerPixVal=75;
                break;
            case 2:
                bitPerPixVal=50;
                break;
            case 3:
                bitPerPixVal=30;
                break;
            case 4:
                bitPerPixVal=20;
                break;
            default:
                bitPerPixVal=50;
                break;
        }

        int frameRate;
        // Settings 0 to 3 map to 1, 6, 5 and 0, and any other value maps to 4, so the default
        // setting 2 gives 5. The result is passed to RecordingSession as frameRate.
        int camcorderPicPercent=mingleConfig.getInt("screen_record_camcorder",2);
        switch (camcorderPicPercent) {
            case 0:
                frameRate=1;
                break;
            case 1:
                frameRate=6;
                break;
            case 2:
                frameRate=5;
                break;
            case 3:
                frameRate=0;
                break;
            default:
                frameRate=4;
                break;
        }
        recordingSession =
                new RecordingSession(this, sessionCallback, code, data, mIsTikTokOpen,bitPerPixVal,frameRate);
        recordingSession.startCountdown();

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new AssertionError("Not supported");
    }

    @Override
    public void onDestroy() {
        // Stops a session still marked running, as when stopRecordService is called in the middle
        // of a recording.
        if (recordingSession != null && recordingSession.running) {
            recordingSession.stopRecording();
        }
        super.onDestroy();
    }
}
