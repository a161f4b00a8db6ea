/*
 * Lets the user pick the recording quality. Tapping the high or low row stores 1 or 0 under
 * screen_record_picture_percent and moves the check mark. RecordingSession reads that value for
 * its bitrate and CamcorderProfile quality, and onCreate shows the check for the stored value.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.module.system.MingleConfig;

public class ScreenPictureSetActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "ScreenPictureSetActivity";
	private RelativeLayout lowPictureLayout;
	private RelativeLayout highPictureLayout;

	/**
	 * In RecordingSession, 0 selects 1 Mbps with the 720p profile, and 1 selects 5 Mbps with the
	 * high profile.
	 */
	private final int lowPercent = 0;
	private final int highPercent = 1;

	private ImageView lowPictureCheck;
	private ImageView highPictureCheck;

	/**
	 * Opens the picker through startActivityForResult with request code 2.
	 */
	public static void start(Activity activity, int i) {
		Intent intent = new Intent();
		intent.setClass(activity, ScreenPictureSetActivity.class);
		activity.startActivityForResult(intent, 2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screenrecord_picture_set);
		setTitle(R.string.screenrec_txt_quality);
		setBackFinish();
		this.titleBar.setClickable(true);

		highPictureLayout = (RelativeLayout)findViewById(R.id.lay_screenrecord_picture_high);
		lowPictureLayout = (RelativeLayout)findViewById(R.id.lay_screenrecord_picture_low);
		highPictureCheck = (ImageView)findViewById(R.id.img_record_picture_high);
		lowPictureCheck = (ImageView)findViewById(R.id.img_record_picture_low);

		highPictureLayout.setOnClickListener(this);
		lowPictureLayout.setOnClickListener(this);

		// Only a stored 0 checks low; any other value shows the high check.
		if (MingleConfig.getInstance().getInt("screen_record_picture_percent", lowPercent) == lowPercent) {
			lowPictureCheck.setVisibility(View.VISIBLE);
			highPictureCheck.setVisibility(View.GONE);
		} else {
			lowPictureCheck.setVisibility(View.GONE);
			highPictureCheck.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onFinish() {
		super.onFinish();
	}

	@Override
	public void onClick(View v) {
		// Each choice is written and applied at once, so leaving by back keeps it without a
		// confirm step.
		int id = v.getId();
		MingleConfig mingleConfig = MingleConfig.getInstance();
		switch (id) {
			case R.id.lay_screenrecord_picture_high :
				IggAgent.getInstance().onEvent("01040014");
				mingleConfig.putInt2("screen_record_picture_percent", highPercent);
				highPictureCheck.setVisibility(View.VISIBLE);
				lowPictureCheck.setVisibility(View.GONE);
				mingleConfig.apply();
				break;
			// The low case falls into default, which only breaks.
			case R.id.lay_screenrecord_picture_low :
				IggAgent.getInstance().onEvent("01040015");
				mingleConfig.putInt2("screen_record_picture_percent", lowPercent);
				mingleConfig.apply();
				lowPictureCheck.setVisibility(View.VISIBLE);
				highPictureCheck.setVisibility(View.GONE);
			default :
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
