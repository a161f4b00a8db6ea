/*
 * Screen-recording settings screen: two switches turn recording and the floating window on or off,
 * and three rows open the video list, the screenshot folder and the settings page. The switch
 * state lives in MingleConfig under "screen_record_open" and "screen_float_open". onCreate and
 * onResume read it into the switches, and onCheckedChanged writes it back only for user taps. A
 * ScreenRecordReceiver is registered in onCreate and unregistered in onDestroy, which also stops
 * the record and screenshot services according to the stored flags.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.photo.FolderSelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.contract.ScreenRecordContract;
import com.syvitia.android.fenbevo.ui.screenrecord.presenter.ScreenRecordPresenter;
import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

import java.io.File;

public class ScreenRecordActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,ScreenRecordContract.View2 {
    private final String TAG = ScreenRecordActivity.class.getSimpleName();
    private CheckBox recordSwitch;
    private LinearLayout pictureLayout;
    private LinearLayout videoLayout;
    private CheckBox floatSwitch;
    private LinearLayout settingLayout;
    private TextView floatDescription;

    /**
     * Receiver for the notification buttons while this screen exists; it is created and registered
     * in onCreate and unregistered in onDestroy if it was set.
     */
    private ScreenRecordReceiver receiver;
    /**
     * Selection mode handed to FolderSelectPhotoActivity.start when the screenshot row is tapped.
     */
    private int photoSelectMode = 1;
    private int unusedCount = 3;

    /**
     * Supplies the base activity's presenter, bound to this activity as its view.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new ScreenRecordPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_screenrecord);
        setTitle(R.string.discover_txt_gameassistant);
        titleBar.setClickable(true);
        pictureLayout = (LinearLayout) findViewById(R.id.lay_screenrecord_picture);
        videoLayout = (LinearLayout) findViewById(R.id.lay_screenrecord_video);
        recordSwitch = (CheckBox) findViewById(R.id.ckx_record_open);
        floatSwitch = (CheckBox) findViewById(R.id.ckx_float_open);
        settingLayout = (LinearLayout) findViewById(R.id.lay_screenrecord_setting);
        floatDescription = (TextView) findViewById(R.id.tv_float_description);

        pictureLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        recordSwitch.setOnCheckedChangeListener(this);
        floatSwitch.setOnCheckedChangeListener(this);
        settingLayout.setOnClickListener(this);

        setBackFinish();

        // Recording counts as enabled when "screen_record_open" was never stored.
        boolean mIsRecordStart = isRecordEnabled();
        recordSwitch.setChecked(mIsRecordStart);
        // The float default is true only on API 21 and 22 (LOLLIPOP up to below M). For example,
        // on API 23 with nothing stored the switch starts unchecked.
        boolean mIsFloatWindowEnable = MingleConfig.getInstance().getBoolean("screen_float_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
        floatSwitch.setChecked(mIsFloatWindowEnable);

        LogUtils.debug(TAG,"--initData()"+mIsRecordStart);

        // 5.0以上显示使用访问权限，关闭开启方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String startTip = getString(R.string.add_txt_nopermission_3);
            final StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(getString(R.string.discover_gameassistant_txt_susballtips)).append("    ");
            strBuilder.append(getString(R.string.discover_gameassistant_txt_userlogtios)).append("    ");
            strBuilder.append(startTip);
            // Start offset of the link text. The span runs from here to the end of the text and is
            // set only for a positive offset, so a -1 from indexOf leaves plain text.
            final int spanStartIsOpen = strBuilder.indexOf(startTip);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colours the link with the app's clickable colour on top of the default link
                    // drawing.
                    ds.setColor(getResources().getColor(R.color.chat_text_clickable_color));
                }
            };
            int end = strBuilder.length();

            SpannableString spannableTips = new SpannableString(strBuilder.toString());
            if (spanStartIsOpen > 0) {
                spannableTips.setSpan(span, spanStartIsOpen, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            floatDescription.setText(spannableTips);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            floatDescription.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            floatDescription.setText(getString(R.string.discover_gameassistant_txt_susballtips));
        }

        receiver = new ScreenRecordReceiver();
        // the action the record notification's buttons broadcast (ScreenRecordNotifier)
        IntentFilter filter = new IntentFilter("com.syvitia.android.fenbevo.notify.record");
        // Paired with the unregisterReceiver call in onDestroy, so the registration does not
        // outlive the activity.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses by the user get past here. The setChecked calls in onCreate, onResume and
        // this method also fire the listener, and returning keeps them from writing config or
        // sending events.
        if (!buttonView.isPressed()) {
            return;
        }
        MingleConfig mingleConfig = MingleConfig.getInstance();
        switch (buttonView.getId()) {
            case R.id.ckx_record_open:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The new state is stored first. Then the event and a control notification
                    // follow, with type 4 when turned off and 0 when turned on.
                    mingleConfig.putBoolean2("screen_record_open", isChecked);
                    mingleConfig.apply();
                    recordSwitch.setChecked(isChecked);
                    if (!isChecked) {
                        //上传屏幕录制开关事件
                        IggAgent.getInstance().onEvent("01040003");
                        NotifyManager.getGroupNotifier(this.getApplicationContext()).showControlNotification(4, "");
                    } else {
                        //上传屏幕录制开关事件
                        IggAgent.getInstance().onEvent("01040002");
                        NotifyManager.getGroupNotifier(this.getApplicationContext()).showControlNotification(0, "");
                    }
                } else {
                    // Below API 21 the feature is not offered: a version dialog is shown and the
                    // box is forced back off.
                    DialogUtils.createResMessageDialog(this, R.string.screenrec_txt_versionlow, R.string.btn_ok
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    recordSwitch.setChecked(false);
                }
                break;
            case R.id.ckx_float_open:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Without overlay permission the switch is reset and nothing is stored. The
                    // dialog's confirm button asks for the permission, and onResume re-reads the
                    // switch on return.
                    if (!PermissionChecker.getInstance().canDrawOverlays(this)) {
                        floatSwitch.setChecked(false);
                        DialogUtils.createNoticeResDialog(this, R.string.discover_gameassistant_txt_floatrighttips,
                                R.string.btn_yes, R.string.btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        PermissionChecker.getInstance().requestFloatPermission(ScreenRecordActivity.this);
                                    }
                                }, null).show();
                        break;
                    }
                    mingleConfig.putBoolean2("screen_float_open", isChecked);
                    mingleConfig.apply();
                    floatSwitch.setChecked(isChecked);
                    // Turning on creates the small window with FloatWindowManager.mType; turning
                    // off removes it.
                    if (isChecked) {
                        //上传小浮窗开启事件
                        IggAgent.getInstance().onEvent("09010102");
                        FloatWindowManager.createSmallWindow(FloatWindowManager.mType);
                    } else {
                        //上传小浮窗关闭事件
                        IggAgent.getInstance().onEvent("09010101");
                        FloatWindowManager.removeSmallWindow();
                    }
                } else {
                    DialogUtils.createResMessageDialog(this, R.string.screenrec_txt_versionlow, R.string.btn_ok
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    floatSwitch.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_screenrecord_video://视频记录
                IggAgent.getInstance().onEvent("01040004");
                SelectVideoActivity.startRecordSelect(this,0);
                break;
            case R.id.lay_screenrecord_picture://截图列表
                String mSendTitle = getString(R.string.screenrec_txt_files_screenshots);
                // The screenshot folder path gets a trailing separator before it is passed on with
                // the title and AppConfig.maxRetryCount.
                String savePath = FileStorage.getRecordImageDir() + File.separator;
                FolderSelectPhotoActivity.start(this, photoSelectMode, savePath, mSendTitle, AppConfig.maxRetryCount);
                //上传截图列表事件
                IggAgent.getInstance().onEvent("01040005");
                break;
            case R.id.lay_screenrecord_setting://开启添加设置
                ScreenRecordSettingActivity.launch(this);
                break;
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        final MingleConfig mingleConfig = MingleConfig.getInstance();
        boolean mIsRecordEnable = isRecordEnabled();
        boolean mIsRecordStart = mingleConfig.getBoolean("screen_record_start", false);

        if (!mIsRecordEnable || !mIsRecordStart) {
            // Failures while stopping either service are swallowed, so the rest of onDestroy still
            // runs.
            try {
                ScreenRecordService.stopRecordService(this);
            } catch (Exception e) {
            }
        }

        if (!mIsRecordEnable) {
            try {
                ScreenShotService.stopShotService(this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
    }

    /**
     * Opens this screen from the given activity with an explicit intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ScreenRecordActivity.class);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final MingleConfig mingleConfig = MingleConfig.getInstance();
        boolean mIsRecordEnable = mingleConfig.getBoolean("screen_record_open", true);

        if (recordSwitch != null) {
            // Below API 21 the switch is always shown off, whatever the stored value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                recordSwitch.setChecked(false);
            } else {
                recordSwitch.setChecked(mIsRecordEnable);
            }
        }

        // A missing overlay permission forces "screen_float_open" to false before it is read, so
        // the float switch is never shown on without the permission.
        if (!PermissionChecker.getInstance().canDrawOverlays(this)) {
            mingleConfig.putBoolean2("screen_float_open", false);
            mingleConfig.apply();
        }

        boolean mIsFloatWindowEnable = mingleConfig.getBoolean("screen_float_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M);

        if (floatSwitch != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                floatSwitch.setChecked(false);
            } else {
                floatSwitch.setChecked(mIsFloatWindowEnable);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shared read of the recording flag, which is true when never stored.
     */
    private static boolean isRecordEnabled() {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        return mingleConfig.getBoolean("screen_record_open", true);
    }
}
