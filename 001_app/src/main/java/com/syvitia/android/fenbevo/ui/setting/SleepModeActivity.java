/*
 * Screen for the do-not-disturb settings: a night-mode box with begin and end time pickers, plus
 * two boxes whose changes are sent at once as notify switches 15 and 17 through
 * GeneralSettingPresenter. onCreate fills the boxes from the presenter's static state and fills
 * the pickers from account settings stored as seconds into the day. Leaving by the back key or the
 * title-bar back goes through confirmExit, which turns the mode off, finishes, or asks the user to
 * confirm new times. Accepting runs applySleepMode, which saves locally, syncs switches 11 to 13
 * and returns RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvitia.android.fenbevo.ui.setting.presenter.EmptyGeneralSettingView;
import com.syvitia.android.fenbevo.ui.setting.presenter.GeneralSettingPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.GeneralSettingResultCallback2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.AccountSettingUtils;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;

import java.util.Calendar;

/**
 * 勿扰模式
 */
public class SleepModeActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener {
	private CheckBox nightModeBox;
	CheckBox alarmBox, notDisturbBox;
	private TextView tipText;
	private LinearLayout timeLayout;
	TimePicker beginTimePicker,endTimePicker;
	/**
	 * Set only when the user accepts the time dialog; onSuccess checks it so that a switch-15
	 * success arriving after acceptance resumes applySleepMode.
	 */
	boolean confirmed;
	/**
	 * Times loaded in onCreate; confirmExit compares the pickers against them to decide whether
	 * anything changed. They stay 0 when no value is stored.
	 */
	private int beginHour, beginMinute, endHour, endMinute;
	/**
	 * Kept so that confirmExit can dismiss a still-showing copy before building a new one on a
	 * repeated back press.
	 */
	private Dialog timeTipDialog;
	/**
	 * Uses startActivityForResult so the caller gets RESULT_OK when the times were saved or the
	 * mode was turned off.
	 */
	public static void start(Activity activity,int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, SleepModeActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected final ActivityPresenter createPresenter() {
		return new GeneralSettingPresenter(new EmptyGeneralSettingView() {
			@Override
			public void onSuccess() {
				// Any presenter success closes the waiting dialog; once the time dialog has been
				// accepted, it retries applySleepMode, which was waiting on switch 15 being turned
				// on.
				showWaitingDialog(false);
                if(confirmed) {
                    applySleepMode();
                }
			}

			@Override
			public void onError(int errorCode) {
				// On failure the two server-backed boxes are reset from the presenter's state, so
				// they don't show a value that was never applied; onCheckedChanged ignores these
				// programmatic setChecked calls because the boxes are not pressed.
				ErrorMessages.tryShowErrorToast(errorCode);
				showWaitingDialog(false);
				getPresenter();
				alarmBox.setChecked(GeneralSettingPresenter.isVibrateEnabled());
				getPresenter();
				notDisturbBox.setChecked(GeneralSettingPresenter.isNewMsgNotifyEnabled());
			}

		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sleep_mode);
		
		setTitle(R.string.me_setting_txt_notdismode);
		
		confirmed = false;
		nightModeBox = (CheckBox) findViewById(R.id.chkbox_night_mode);
		nightModeBox.setOnCheckedChangeListener(this);
		alarmBox = (CheckBox) findViewById(R.id.chkbox_alarm);
		alarmBox.setOnCheckedChangeListener(this);
        notDisturbBox = (CheckBox) findViewById(R.id.chkbox_not_diturb);
        notDisturbBox.setOnCheckedChangeListener(this);

		getPresenter();
		// The stored no-disturb flag decides both the box state and whether the tip or the time
		// pickers are shown.
		boolean isNightMode = GeneralSettingPresenter.isNoDisturbEnabled();
		nightModeBox.setChecked(isNightMode);
		getPresenter();
		alarmBox.setChecked(GeneralSettingPresenter.isVibrateEnabled());
		getPresenter();
		notDisturbBox.setChecked(GeneralSettingPresenter.isNewMsgNotifyEnabled());

		tipText = (TextView) findViewById(R.id.tv_tip);
		timeLayout = (LinearLayout) findViewById(R.id.ll_time);
		if (isNightMode) {
			tipText.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
		}else {
			tipText.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.GONE);
		}

		beginTimePicker = (TimePicker) findViewById(R.id.time_picker_begin);
		beginTimePicker.setIs24HourView(true);
		beginTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int min) {
			}
		});

		beginTimePicker.setBackgroundColor(getResources().getColor(R.color.white));
		endTimePicker = (TimePicker) findViewById(R.id.time_picker_end);
		endTimePicker.setIs24HourView(true);
		endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int min) {
			}
		});

		endTimePicker.setBackgroundColor(getResources().getColor(R.color.white));
		setBackClickListener(this);
		findViewById(R.id.rl_sleepmode).setOnClickListener(this);
		// Start of the current UTC day in seconds, by integer division: at 90,000,000 ms this is
		// 90,000 s, which rounds down to 86,400.
		long zero = System.currentTimeMillis() / 1000 / (24 * 3600) * (24 * 3600);
		Calendar calendar = Calendar.getInstance();
		getPresenter();
		String accposStr = AccountSettingUtils.getAccountSetting("no_disturb_begin");
		// Stored values are decimal seconds into the day, and Integer.valueOf throws on anything
		// else. A value above 86,400 falls back to 23:00; otherwise it is added to today's start
		// and read back as a local hour and minute.
		if(accposStr!=null) {
			int beginPos = Integer.valueOf(accposStr);
			if(beginPos > (24*60*60)) {
				calendar.set(Calendar.HOUR_OF_DAY, 23);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
			}else {
				calendar.setTimeInMillis((beginPos+zero)*1000);
			}
			beginHour = calendar.get(Calendar.HOUR_OF_DAY);
			beginMinute = calendar.get(Calendar.MINUTE);
			beginTimePicker.setCurrentHour(beginHour);
			beginTimePicker.setCurrentMinute(beginMinute);
		}
		// Same for the end time, whose fallback is 07:00; the calendar is reused from the begin
		// step.
		accposStr = AccountSettingUtils.getAccountSetting("no_disturb_end");
		if(accposStr!=null) {
			int endPos = Integer.valueOf(accposStr);
			if(endPos > (24*60*60)) {
				calendar.set(Calendar.HOUR_OF_DAY, 7);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
			}else {
				calendar.setTimeInMillis((zero+endPos)*1000);
			}
			endHour = calendar.get(Calendar.HOUR_OF_DAY);
			endMinute = calendar.get(Calendar.MINUTE);
            endTimePicker.setCurrentHour(endHour);
			endTimePicker.setCurrentMinute(endMinute);
		}
	}

	/**
	 * Saves the chosen times only when switch 15 needs no change, that is, when the presenter
	 * already reports vibrate enabled or the alarm box is unchecked. Otherwise it asks the
	 * presenter to turn switch 15 on and returns, and onSuccess calls back in when confirmed is
	 * set.
	 */
	private void applySleepMode() {
		getPresenter();
		if (GeneralSettingPresenter.isVibrateEnabled() || !alarmBox.isChecked()) {
			GeneralSettingPresenter presenter = (GeneralSettingPresenter) getPresenter();
			MingleConfig config = MingleConfig.getInstance();
			config.putInt("no_disturb", 1);
			// Only hour and minute come from the pickers; the date stays today and seconds are
			// zeroed, so the modulo gives seconds into the UTC day, e.g. 23:00 on a device set to
			// UTC gives 82,800.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, beginTimePicker.getCurrentHour());
			calendar.set(Calendar.MINUTE, beginTimePicker.getCurrentMinute());
			calendar.set(Calendar.SECOND, 0);
			// stored as seconds into the day
			int beginPos = (int) (calendar.getTimeInMillis() / 1000 % (24 * 3600));
			// Each time is written both to the local config and to the account settings that
			// onCreate reads back.
			config.putInt("no_disturb_begin", beginPos);
			GeneralSettingPresenter.saveAccountSetting("no_disturb_begin", String.valueOf(beginPos));
			calendar.set(Calendar.HOUR_OF_DAY, endTimePicker.getCurrentHour());
			calendar.set(Calendar.MINUTE, endTimePicker.getCurrentMinute());
			calendar.set(Calendar.SECOND, 0);
			int endPos = (int) (calendar.getTimeInMillis() / 1000 % (24 * 3600));
			config.putInt("no_disturb_end", endPos);
			GeneralSettingPresenter.saveAccountSetting("no_disturb_end", String.valueOf(endPos));
			config.commit();
			// switches 11, 12, 13: no-disturb flag, begin and end time
			int[] switchIds = {11, 12, 13};
			int[] switchValues = {1, beginPos, endPos};
			CoreModuleHolder.getInstance().getPushModule().syncSettings(switchIds, switchValues, -1,
					new GeneralSettingResultCallback2(presenter, presenter.getApiRecycler()));
			// The screen closes right after handing the sync to the push module; the outcome goes
			// to GeneralSettingResultCallback2.
			setResult(RESULT_OK);
			finish();
		} else {
			//开启声音和震动提醒
			showWaitingDialog(true);
			((GeneralSettingPresenter) getPresenter()).setNotifySwitch(15, true);
		}
	}
	
	/**
	 * Decides what leaving the screen means. With night mode unchecked, it finishes at once if the
	 * mode was already off; otherwise it clears the local flag, sends switch 11 as false and
	 * returns RESULT_OK. With night mode checked, a confirm dialog is shown only if something
	 * changed.
	 */
	private void confirmExit() {
		if (timeTipDialog != null && timeTipDialog.isShowing()) {
			timeTipDialog.dismiss();
		}
        boolean _chg;
		final GeneralSettingPresenter presenter = (GeneralSettingPresenter) getPresenter();
		if (!nightModeBox.isChecked()) {
            if (!GeneralSettingPresenter.isNoDisturbEnabled()) {
                finish();
            } else {
                MingleConfig.getInstance().putInt2("no_disturb", 0);
                MingleConfig.getInstance().commit();
                presenter.setNotifySwitch(11, false);
                setResult(RESULT_OK);
                finish();
            }
		} else {
			// _chg is true when any picker differs from the loaded time, or when all match but
			// no-disturb was not yet enabled; e.g. loaded 23:00-07:00 with pickers untouched and
			// the mode already on gives false, and the screen just closes.
			_chg = (beginHour == beginTimePicker.getCurrentHour()
					&&beginMinute == beginTimePicker.getCurrentMinute()
					&&endHour == endTimePicker.getCurrentHour()
					&&endMinute == endTimePicker.getCurrentMinute())?(nightModeBox.isChecked() && !GeneralSettingPresenter.isNoDisturbEnabled())?true:false:true;

			if (_chg) {
				// The range starts with a line break and uses two-digit fields, e.g.
				// "23:00-07:00".
				String time = String.format("%n%s:%s-%s:%s",
						TimeUtil.padTwoDigits(beginTimePicker.getCurrentHour()),
						TimeUtil.padTwoDigits(beginTimePicker.getCurrentMinute()),
						TimeUtil.padTwoDigits(endTimePicker.getCurrentHour()),
						TimeUtil.padTwoDigits(endTimePicker.getCurrentMinute()));
				String msg = getResources().getString(R.string.me_setting_notdismode_msg_timetips, time);
				timeTipDialog = DialogUtils.createTitleResDialog(this, msg, R.string.dlg_title_notice, R.string.btn_ok, R.string.btn_cancel, 
						new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Marks acceptance before applying, so a deferred apply can resume from
						// onSuccess.
						confirmed = true;
						applySleepMode();
					}

				}, 
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancelling leaves without saving anything and without setting a result.
						finish();
					}

				});
				((TextView)timeTipDialog.findViewById(R.id.dialog_msg)).setGravity(Gravity.CENTER);
				// Not cancelable, so the user has to choose one of the two buttons.
				timeTipDialog.setCancelable(false);
				timeTipDialog.show();
			} else {
				finish();
			}
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		// isPressed limits this to changes made by touching a box, so setChecked calls made in
		// code, including alarmBox.setChecked(true) below, trigger nothing here; checkLogin(true)
		// must also pass.
		if (buttonView.isPressed() && checkLogin(true)) {
			switch (buttonView.getId()) {
				case R.id.chkbox_night_mode:
					if (isChecked) {
						tipText.setVisibility(View.GONE);
						timeLayout.setVisibility(View.VISIBLE);
						// This only ticks the box in the UI; switch 15 is sent later by
						// applySleepMode when the user confirms.
						alarmBox.setChecked(true);
					} else {
						tipText.setVisibility(View.VISIBLE);
						timeLayout.setVisibility(View.GONE);
					}
					break;
				case R.id.chkbox_alarm:
					// Each touch on the alarm box is sent at once as switch 15 while a waiting
					// dialog is shown; onSuccess or onError closes it.
					showWaitingDialog(true);
                    if(!isChecked) {
                        IGGAgent.getInstance().onEvent("01020105");
                    }
					((GeneralSettingPresenter) getPresenter()).setNotifySwitch(15, isChecked);

					break;
                case R.id.chkbox_not_diturb:
                    // Switch 17 is sent only once usage access is granted. Otherwise a dialog
                    // offers the system usage-access settings under request 1101, and its cancel
                    // button restores the box to its previous state.
                    if (!hasUsageStatsPermission()) {
                        if (isChecked)
                            IGGAgent.getInstance().onEvent("04060202");
                        //没有打开“有权查看使用情况”的权限
                        DialogUtils.createNoticeResDialog(this,
                                R.string.me_setting_notdismode_txt_rightset,
                                R.string.add_txt_nopermission_3,
                                R.string.btn_cancel, new DialogInterface.OnClickListener()  {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),1101);
                                    }
                                },
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        notDisturbBox.setChecked(!isChecked);
                                    }

                                }).show();
                    }else{
                        showWaitingDialog(true);
                        if(isChecked) {
                            IGGAgent.getInstance().onEvent("04060201");
                        }
                        ((GeneralSettingPresenter) getPresenter()).setNotifySwitch(17, isChecked);
                    }
                    break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rl_title_bar_back:
			confirmExit();
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		confirmExit();
	}

    /**
     * check if UsageStats permission is granted
     */
    private boolean hasUsageStatsPermission() {
        // Usage access is checked through the app-op only on versions newer than KitKat; on KitKat
        // and older it counts as granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("111111111", "requestCode:" + requestCode + "resultCode:" + resultCode);
        switch (requestCode) {
            case 1101:
                // Back from the usage-access settings: if access is now granted, the box's current
                // state is sent as switch 17. Otherwise the box is flipped back, which
                // onCheckedChanged ignores because it is not pressed.
                if (hasUsageStatsPermission()) {
                    if (notDisturbBox.isChecked()) {
                        IGGAgent.getInstance().onEvent("04060201");
                    }
                    ((GeneralSettingPresenter) getPresenter()).setNotifySwitch(
                            17, notDisturbBox.isChecked());
                } else {
                    notDisturbBox.setChecked(!notDisturbBox.isChecked());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
