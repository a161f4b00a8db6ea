/*
 * Activity for the screen-recording settings: picture quality, maximum recording minutes, showing
 * touches, recording audio, a countdown and whether the duration limit is on. onCreate loads every
 * value from the MingleConfig singleton into the views. User taps on the checkboxes write back to
 * the same keys. Quality is chosen in ScreenPictureSetActivity, and its label is refreshed in
 * onActivityResult. Minutes come from a numeric dialog clamped to 1..60. Each onResume re-checks
 * microphone permission and switches audio off when it is missing.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;

/**
 * 直播、录屏设置
 */
public class ScreenRecordSettingActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private RelativeLayout qualityLayout;
    private RelativeLayout maxTimeLayout;
    // 触控中显示
    private RelativeLayout touchLayout;
    private CheckBox touchCheck;
    CheckBox voiceCheck;
    // 倒计时提示
    private CheckBox countDownCheck;
    private TextView maxTimeInfo;
    // 开启时长设置
    private CheckBox timeOpenCheck;
    // 触控中显示
    private TextView touchInfo;

    private TextView qualityText;

    /**
     * Minutes value from the duration dialog. openSetting reloads it from config before each
     * dialog, and the click handler overwrites it with the clamped entry.
     */
    private int recordMinutes = 1;
    private final int timeMode = 2;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screenrecord_settting);
		setTitle(R.string.screenrec_txt_settingsrecord);

		// 初始化视图
		qualityLayout = (RelativeLayout) findViewById(R.id.lay_screenrecord_set_quality);
		maxTimeLayout = (RelativeLayout) findViewById(R.id.lay_screenrecord_set_maxtime);
		touchCheck = (CheckBox) findViewById(R.id.ckx_screen_touch);
		voiceCheck = (CheckBox) findViewById(R.id.ckx_screen_voice);
		countDownCheck = (CheckBox) findViewById(R.id.ckx_screen_time);
		maxTimeInfo = (TextView) findViewById(R.id.txt_screen_maxtime_info);
		timeOpenCheck = (CheckBox) findViewById(R.id.ckx_screen_time_open);
		touchLayout = (RelativeLayout) findViewById(R.id.layout_record_touch);
		qualityText = (TextView) findViewById(R.id.txt_quality);
		touchInfo = (TextView) findViewById(R.id.txt_record_touch_info);

        // 初始化事件
        qualityLayout.setOnClickListener(this);
		maxTimeLayout.setOnClickListener(this);
		touchCheck.setOnCheckedChangeListener(this);
		voiceCheck.setOnCheckedChangeListener(this);
		countDownCheck.setOnCheckedChangeListener(this);
		timeOpenCheck.setOnCheckedChangeListener(this);

		// On API 23 (M) and above the show-touches row and its hint are hidden. INVISIBLE keeps
		// their space in the layout, so the rows below do not shift.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			touchLayout.setVisibility(View.INVISIBLE);
			touchInfo.setVisibility(View.INVISIBLE);
		} else {
			touchLayout.setVisibility(View.VISIBLE);
			touchInfo.setVisibility(View.VISIBLE);
		}

		setBackFinish();


		MingleConfig config = MingleConfig.getInstance();
		// Defaults when nothing is stored: quality 0 (shown as low quality), touches and audio
		// off, countdown and duration limit on, 3 minutes. The 3 must match the fallback used in
		// openSetting and in the dialog's label refresh.
		int percent = config.getInt("screen_record_picture_percent", 0);
		boolean isShowTouch = config.getBoolean("screen_record_show_touch", false);
		boolean isVoice = config.getBoolean("screen_record_voice", false);// 默认关闭语音录制
		boolean isCountDown = config.getBoolean("screen_record_count_down", true);
		boolean isTimeOpen = config.getBoolean("screen_record_time_open", true);
		int time = config.getInt("screen_record_time_num", 3);
        ClipboardUtils.hasRecordAudioPermission(this);
		touchCheck.setChecked(isShowTouch);
		voiceCheck.setChecked(isVoice);
		countDownCheck.setChecked(isCountDown);
		timeOpenCheck.setChecked(isTimeOpen);
		// Type 0 maps the stored quality index to a label. Type 2 formats the minutes, so a stored
		// 3 is shown through the common_minute string with "3".
		qualityText.setText(getSettingText(0, percent));
		maxTimeInfo.setText(getSettingText(2, time));
        // The minutes row is shown only while the duration limit is enabled; onCheckedChanged
        // toggles it the same way.
        if (isTimeOpen){
            maxTimeLayout.setVisibility(View.VISIBLE);
        }else {
            maxTimeLayout.setVisibility(View.GONE);
        }
	}

    @Override
    public void onClick(View v) {
		// Only the quality and max-time rows register this listener, so other ids fall through to
		// default.
		switch (v.getId()) {
		case R.id.lay_screenrecord_set_quality:// 录屏画质
			openSetting(1);
			break;
		case R.id.lay_screenrecord_set_maxtime:// 最长时间
			openSetting(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected final void onFinish() {
	    super.onFinish();
	}


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

		// isPressed is true only for a touch by the user. Programmatic setChecked calls made in
		// onCreate, onResume and the permission callbacks therefore do not re-enter here and write
		// to config.
		if (compoundButton.isPressed()) {
			MingleConfig config = MingleConfig.getInstance();
			switch (compoundButton.getId()) {
			case R.id.ckx_screen_touch:// 触摸

				config.putBoolean2("screen_record_show_touch", isChecked);
				touchCheck.setChecked(isChecked);
				break;
			case R.id.ckx_screen_voice:// 声音

				// An analytics event is sent each time the audio box is tapped, whether it is
				// being turned on or off.
				IggAgent.getInstance().onEvent("01040024");
				voiceCheck.setChecked(isChecked);
				config.putBoolean2("screen_record_voice", isChecked);

				// Enabling audio asks for RECORD_AUDIO. Turning it off needs no permission, so
				// nothing is requested.
				if (isChecked){
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            voiceCheck.setChecked(true);
                        }

                        @Override
                        public void onPermissionDenied(String permission) {
                            // The mic-access dialog is shown only when the denied permission is
                            // RECORD_AUDIO. Pressing OK unchecks the audio box.
                            if(Manifest.permission.RECORD_AUDIO.equals(permission)){
                                Dialog dialog = DialogUtils.createResMessageDialog(ScreenRecordSettingActivity.this, R.string.chat_txt_accessright_mic, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        voiceCheck.setChecked(false);
                                        dialogInterface.dismiss();
                                    }
                                });
                                // The dialog cannot be dismissed by tapping outside, so the OK
                                // handler that unchecks the box is the way out.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }

                        }
                    });
                }

				voiceCheck.setChecked(isChecked);
				break;
			case R.id.ckx_screen_time:// 倒计时

				config.putBoolean2("screen_record_count_down", isChecked);
				countDownCheck.setChecked(isChecked);
				break;
			case R.id.ckx_screen_time_open:// 是否限制时长
				// Enabling or disabling the limit shows or hides the minutes row and sends a
				// separate analytics event for each direction.
				config.putBoolean2("screen_record_time_open", isChecked);
				if (isChecked){
				    IggAgent.getInstance().onEvent("01040022");
                    maxTimeLayout.setVisibility(View.VISIBLE);
                }else {
                    IggAgent.getInstance().onEvent("01040023");
                    maxTimeLayout.setVisibility(View.GONE);
                }

			default:
				break;
			}
			// A single apply after the switch follows whichever put call the case made, the same
			// put-then-apply pairing used in onResume and in the minutes dialog.
			config.apply();
		}
	}


    @Override
    protected void onResume() {
        super.onResume();
        // Permission is re-checked on every resume because it can change while the screen is in
        // the background. Without permission, audio is forced off in both config and the checkbox.
        // With permission, the saved preference is restored.
        boolean isVoice = ClipboardUtils.hasRecordAudioPermission(this);
        MingleConfig config = MingleConfig.getInstance();
        if (!isVoice) {
            config.putBoolean2("screen_record_voice", isVoice);
            config.apply();
            // The null checks guard against resume running before the views are bound in onCreate.
            if (voiceCheck != null) {
                voiceCheck.setChecked(isVoice);
            }
        } else {
            isVoice = config.getBoolean("screen_record_voice", false);// 默认关闭语音录制
            if (voiceCheck != null) {
                voiceCheck.setChecked(isVoice);
            }
        }
    }




    /**
     * Launch
     *
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
		intent.setClass(context, ScreenRecordSettingActivity.class);
		// A non-Activity context has no task to start the screen into, so FLAG_ACTIVITY_NEW_TASK
		// is required; Android rejects the launch without it.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

    /**
     * 按下Back键处理
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 返回关闭
        finish();
    }

    /**
     * 打开设置页面
     * @param type 1 画质设置 2最大时间设置
     */
    private void openSetting(int type) {
        if (type == 1) {
            // The quality screen is started with 2, the same value onActivityResult matches to
            // refresh the quality label.
            ScreenPictureSetActivity.start(this, 2);
        } else {
            if (type == 2) {
                // 默认为3分钟,最大60分钟
                recordMinutes = MingleConfig.getInstance().getInt("screen_record_time_num", 3);
                // The dialog is built with DialogUtils.createPasswordDialog and read through
                // findPasswordField, but its field is set to numeric input below and holds the
                // minutes entry.
                Dialog dialog = DialogUtils.createPasswordDialog(this, R.string.common_minute_full,
                        R.string.common_btn_ok, R.string.btn_cancel, true,
                        2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String text = DialogUtils.findPasswordField(dialog).getText().toString();
                                // An empty entry leaves config and the label untouched. dismiss is
                                // only called here, after a non-empty entry.
                                if (!TextUtils.isEmpty(text)) {
                                    int nextTime = ValueUtils.parseInt(text);
                                    // Entries are clamped to 1..60: "0" or a negative value
                                    // becomes 1, "90" becomes 60, and "15" is stored as 15.
                                    if (nextTime <= 0) {
                                        recordMinutes = 1;
                                    } else if (nextTime > 60) {
                                        recordMinutes = 60;
                                    } else {
                                        recordMinutes = nextTime;
                                    }
                                    MingleConfig config = MingleConfig.getInstance();
                                    config.putInt2("screen_record_time_num", recordMinutes);
                                    config.apply();
                                    dialog.dismiss();
                                    int percent = MingleConfig.getInstance().getInt("screen_record_picture_percent",
                                            0);
                                    // The label is refreshed by reading back the value just stored
                                    // rather than recordMinutes, so it shows what config now
                                    // holds.
                                    maxTimeInfo.setText(getSettingText(2, MingleConfig.getInstance().getInt("screen_record_time_num", 3)));
                                }
                            }
                        }, null);
                EditText editText = DialogUtils.findPasswordField(dialog);
                // The field is looked up again outside the click handler so its input type can be
                // set before the user types; if it is not found, the default input type stays.
                if (editText != null) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        }
    }

    /**
     * 设置文本
     *
     * @param type 0画质 2最大时间
     * @param setting 设置选项
     */
    private String getSettingText(int type, int setting) {
        String text = "";
        if (type == 0) {
            switch (setting) {
            case 0:// 低画质
                text = getString(R.string.screenrec_txt_lowquality);
                break;
            case 1:// 高画质
                text = getString(R.string.screenrec_txt_highquality);
                break;
            default:
                break;
            }
        } else if (type == 2) {
            text = getString(R.string.common_minute, String.valueOf(setting));
        }
        return text;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The quality label is rebuilt from config whatever resultCode is, so a cancelled picker
		// simply shows the unchanged setting again.
		switch (requestCode) {
		case 2:
			int percent = MingleConfig.getInstance().getInt("screen_record_picture_percent", 0);
			String qualityLabel = getSettingText(0, percent);
			qualityText.setText(qualityLabel);
			break;
		default:
			break;
		}

	}
}
