/*
 * Helper activity that drives screen-capture consent and service start-up for the notification
 * buttons. launchHelper packs a launch type plus an optional request code, result code and result
 * intent, and onCreate and onNewIntent both pass the intent to handleIntent, which switches on the
 * type. Types 1 and 3 ask for MediaProjection consent with codes 4242 and 4243. onActivityResult
 * then relaunches this activity as type 2 with the result, which starts ScreenRecordService or
 * ScreenShotService. Types 5, 6 and 8 go to handleAction, which stops services or disables
 * recording and then finishes.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

public class ScreenRecordHelpActivity extends BaseActivity {

    private int spareIntOne = 0;
    private int spareIntTwo = 0;
    private int spareIntThree = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot);
        final Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
    }

    /**
     * requestCodeType, requestType and data are read only for type 2; other callers pass 0, 0 and
     * null. FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as
     * ScreenRecordReceiver, start it.
     */
    public static void launchHelper(Context context, int launchType, int requestCodeType, int requestType, Intent data) {
        final Intent intent = new Intent(context, ScreenRecordHelpActivity.class);
        intent.putExtra("key_screenrecord_type", launchType);
        intent.putExtra("key_screenrecord_requestcode_type", requestCodeType);
        intent.putExtra("key_screenrecord_reques_type", requestType);
        intent.putExtra("key_screenrecord_reques_intent", data);
        LogUtils.debug("ScreenRecordHelpActivity","--startScreenRecordOpen:  data: "+data);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Missing extras read as 0 and the result intent as null, so a type of 0 falls to the
            // default case and does nothing.
            int intExtra = intent.getIntExtra("key_screenrecord_type", 0);
            int requestCodeType = intent.getIntExtra("key_screenrecord_requestcode_type", 0);
            int requestType = intent.getIntExtra("key_screenrecord_reques_type", 0);
            Intent data = intent.getParcelableExtra("key_screenrecord_reques_intent");
            LogUtils.debug("ScreenRecordHelpActivity","chooseHelp: data: "+data);
            switch (intExtra) {
                case 1://开始录屏
                    // Without voice recording no microphone permission is needed, so consent is
                    // requested at once.
                    if (!MingleConfig.getInstance().getBoolean("screen_record_voice", false)) {
                        requestScreenCapture(this);
                        break;
                    }
                    if (ClipboardUtils.hasRecordAudioPermission(this)) {
                        requestScreenCapture(this);
                        break;
                    }
                    // 录制声音需要麦克风权限，被拒绝时关闭录音后继续录屏
                    PermissionManager.getInstance().requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"},
                            new PermissionCallback() {
                                @Override
                                public void onPermissionsGranted() {
                                    requestScreenCapture(ScreenRecordHelpActivity.this);
                                }

                                @Override
                                public void onPermissionDenied(String permission) {
                                    if ("android.permission.RECORD_AUDIO".equals(permission)) {
                                        MingleConfig mingleConfig = MingleConfig.getInstance();
                                        mingleConfig.putBoolean2("screen_record_voice", false);
                                        mingleConfig.apply();
                                        requestScreenCapture(ScreenRecordHelpActivity.this);
                                    }
                                }
                            });
                    break;
                case 2://开启  延迟处理获取到的数据
                    // The 4242 branch records the consent outcome in "screen_record_start". Only
                    // Activity.RESULT_OK (-1) starts the service, and that non-zero code passes
                    // ScreenRecordService's check for a code of 0.
                    if(requestCodeType == 4242){
                        MingleConfig mingleConfig = MingleConfig.getInstance();
                        if(requestType == Activity.RESULT_OK) {
                            // 启动录屏MediaProjection
                            mingleConfig.putBoolean2("screen_record_start",true);
                            startService(ScreenRecordService.newIntent(getApplicationContext(), requestType, data));
                            boolean mIsFloatWindowEnable = mingleConfig.getBoolean("screen_float_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
                            // The recording toast shows only when the floating window is enabled
                            // and checkLogin(false) passes.
                            if (mIsFloatWindowEnable) {
                                if (checkLogin(false)) {
                                    ToastUtil.showResToast(R.string.screenrec_txt_toolbar_recording);
                                }
                            }
                        }else{//禁止录屏权限
                            mingleConfig.putBoolean2("screen_record_start",false);
                            if(checkLogin(false)) {
                                // On refusal the flag is cleared and, if logged in, the small
                                // window is recreated with type 0.
                                FloatWindowManager.createSmallWindow(0);//无权限重置
                            }
                        }
                        mingleConfig.apply();
                    }else if(requestCodeType == 4243){
                        if(requestType == Activity.RESULT_OK) {
                            LogUtils.debug("ScreenRecordHelpActivity","--handleActivityResult: ScreenShotService.newIntent");
                            startService(ScreenShotService.newIntent(getApplicationContext(),requestType, data));
                        }
                    }else{
                        // Any other request code breaks out here and skips the finish below.
                        break;
                    }
                    this.overridePendingTransition(0, 0);
                    finish();
                    break;
                case 3://截屏 获取到的数据
                    // Screenshots skip the microphone check and request consent directly with code
                    // 4243.
                    MediaProjectionManager mMediaProjectionManager= (MediaProjectionManager) getApplicationContext().getSystemService(MEDIA_PROJECTION_SERVICE);
                    // 启动录屏截屏截屏设备
                    startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), 4243);
                    break;
                case 5://停止录制
                case 6://结束截屏
                    handleAction(intExtra);
                    break;
                case 8://关闭聊天
                    handleAction(intExtra);
                    break;
                default:
                    break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void requestScreenCapture(Activity activity) {
        MediaProjectionManager mMediaProjectionManager= (MediaProjectionManager) getApplicationContext().getSystemService(MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult( mMediaProjectionManager.createScreenCaptureIntent(), 4242);
    }

    private void handleAction(int intExtra) {
        // Each branch ends in finish(), so the helper closes after types 5, 6 and 8 alike.
        final MingleConfig mingleConfig = MingleConfig.getInstance();
        if (intExtra == 5) {
            ScreenRecordService.stopRecordService(this);
        } else if (intExtra == 6) {
            // Recording counts as enabled by default on API 21 and above. When enabled, a
            // recording notification of type 3 is posted before the screenshot service is stopped.
            boolean mIsRecordEnable = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? false : true;
            mIsRecordEnable = mingleConfig.getBoolean("screen_record_open", mIsRecordEnable);
            if (mIsRecordEnable == true) {
                NotifyManager.getGroupNotifier(this).notifyRecording(3, "");
            }
            ScreenShotService.stopShotService(this);
        } else if (intExtra == 8) {
            // Exit disables recording in the config and posts notification type 1.
            mingleConfig.putBoolean2("screen_record_open", false);
            mingleConfig.apply();
            NotifyManager.getGroupNotifier(this).notifyRecording(1, "");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4242 || requestCode == 4243) {
            ScreenRecordHelpActivity.launchHelper(this, 2, requestCode, resultCode, data);
            finish();
        }
    }
}
