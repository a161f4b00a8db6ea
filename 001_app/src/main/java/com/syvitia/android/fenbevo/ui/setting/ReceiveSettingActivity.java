/*
 * Lets the user choose which messages to receive: all, none, or a "parts" subset made of two
 * options on a second panel. onCreate reads bits of the account switch status to tick the starting
 * choice and record it in receiveState. The click handlers keep the checkboxes consistent and swap
 * the main and parts panels. On leaving, goBack encodes the current ticks the same way and returns
 * the code as a result only when it differs from the starting one.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;

public class ReceiveSettingActivity extends BaseActivity implements View.OnClickListener {

	private CheckBox checkAll;
	private View	 receiveLayout;

	private CheckBox checkNon;
	private CheckBox checkParts;

	private View	 partsLayout;
	private View rlReceiveParts;

	private View same1Layout;
	CheckBox checkSame1;
	private View same2Layout;
	CheckBox checkSame2;
	/**
	 * Encodes the choice: 0 none, 1 all, 2 first option only, 3 second option only, 5 both options
	 * (2 + 3).
	 */
	private int receiveState = 0;

	/**
	 * The caller receives the new code under "requestcode_receive_key" when the result is
	 * RESULT_OK.
	 */
	public static void start(Activity activity, int requestCode) {
		final Intent intent = new Intent(activity, ReceiveSettingActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_setting);
		setTitle(R.string.setting_receive_txt_title);
		setBackClickListener(this);

		receiveLayout = findViewById(R.id.ll_receive);
		partsLayout = findViewById(R.id.ll_receive_parts);
		rlReceiveParts = findViewById(R.id.rl_receive_parts);
		same1Layout = findViewById(R.id.ll_receive_same1);
		same2Layout = findViewById(R.id.ll_receive_same2);

		checkAll = (CheckBox)findViewById(R.id.chkbox_receive_all);
		checkNon = (CheckBox)findViewById(R.id.chkbox_receive_non);
		checkParts = (CheckBox)findViewById(R.id.chkbox_receive_parts);
		checkSame1 = (CheckBox)findViewById(R.id.chkbox_receive_same1);
		checkSame2 = (CheckBox)findViewById(R.id.chkbox_receive_same2);

		checkAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectAllReceive();
			}
		});
		checkNon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectNoneReceive();
			}
		});
		checkParts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPartsPanel();
			}
		});
		checkSame1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSame1Selected();
				checkSame1.setChecked(checkSame1.isChecked());
			}
		});
		checkSame2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSame2Selected();
				checkSame2.setChecked(checkSame2.isChecked());
			}
		});

		// The screen always opens on the main panel, with the parts panel hidden until chosen.
		receiveLayout.setVisibility(View.VISIBLE);
		partsLayout.setVisibility(View.GONE);
		rlReceiveParts.setOnClickListener(this);
		same1Layout.setOnClickListener(this);
		same2Layout.setOnClickListener(this);
		findViewById(R.id.rl_receive_all).setOnClickListener(this);
		findViewById(R.id.rl_receive_non).setOnClickListener(this);

		final long userSetting = CoreModuleHolder.getInstance().getAccountInfo().getSwitchStatus();

		// The two option bits take precedence over the 0x00008000 bit: a value with 0x00010000 and
		// 0x00008000 set ticks parts and the first option and gives state 2. With none of the
		// three bits set, "all" is ticked and the state is 1.
		if ((userSetting & 0x00010000) != 0 || (userSetting & 0x00020000) != 0) {
			if ((userSetting & 0x00010000) != 0) {
				checkParts.setChecked(true);
				checkSame1.setChecked(true);
				receiveState += 2;
			}

			if ((userSetting & 0x00020000) != 0) {
				checkParts.setChecked(true);
				checkSame2.setChecked(true);
				receiveState += 3;
			}
		} else if ((userSetting & 0x00008000) != 0) {
			receiveState = 0;
			checkNon.setChecked(true);

		} else {
			receiveState = 1;
			checkAll.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The title-bar back first closes the parts panel if it is open, clearing the parts tick
		// when neither option is ticked; only from the main panel does it leave through goBack.
		if (v.getId() == R.id.rl_title_bar_back) {
			if (partsLayout.getVisibility() == View.VISIBLE) {
				if (!checkSame1.isChecked() && !checkSame2.isChecked()) {
					checkParts.setChecked(false);
				}
				receiveLayout.setVisibility(View.VISIBLE);
				partsLayout.setVisibility(View.GONE);
				setTitle(R.string.setting_receive_txt_title);

			} else {
				goBack();
			}
		}
		switch (v.getId()) {
		case R.id.rl_receive_all:
			selectAllReceive();
			break;

		case R.id.rl_receive_parts:
			setTitle(R.string.setting_receive_txt_parts);
			showPartsPanel();
			break;

		case R.id.rl_receive_non:
			selectNoneReceive();
			break;

		case R.id.ll_receive_same1:
			// Tapping the row toggles the box, then onSame1Selected ticks parts and clears all and
			// none, even when the option was just unticked.
			checkSame1.setChecked(checkSame1.isChecked() ? false : true);
			onSame1Selected();
			break;

		case R.id.ll_receive_same2:
			checkSame2.setChecked(checkSame2.isChecked() ? false : true);
			onSame2Selected();
			break;
		}
	}

	/**
	 * Coming from "all" or "none", opening the parts panel preselects both options and moves the
	 * tick to parts.
	 */
	final void showPartsPanel() {
		receiveLayout.setVisibility(View.GONE);
		partsLayout.setVisibility(View.VISIBLE);
		if (checkAll.isChecked() || checkNon.isChecked()) {
			checkSame1.setChecked(true);
			checkSame2.setChecked(true);
			checkParts.setChecked(true);
			checkNon.setChecked(false);
			checkAll.setChecked(false);
		}
	}

	final void selectAllReceive() {
		checkAll.setChecked(true);
		if (checkAll.isChecked()) {
			checkNon.setChecked(false);
			checkParts.setChecked(false);
			checkSame1.setChecked(false);
			checkSame2.setChecked(false);
		}
	}

	final void selectNoneReceive() {
		checkNon.setChecked(true);

		if (checkNon.isChecked()) {
			checkAll.setChecked(false);
			checkParts.setChecked(false);
			checkSame1.setChecked(false);
			checkSame2.setChecked(false);
		}
	}

	/**
	 * Any tap on an option makes parts the active choice, so all and none are cleared.
	 */
	final void onSame1Selected() {
		checkParts.setChecked(true);
		checkAll.setChecked(false);
		checkNon.setChecked(false);
	}

	final void onSame2Selected() {
		checkParts.setChecked(true);
		checkAll.setChecked(false);
		checkNon.setChecked(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes straight to goBack on its first press, even while the parts
		// panel is showing; repeated key events are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
		}

		return false;
	}

	/**
	 * Example: both options ticked gives 2 + 3 = 5; no option ticked and "none" ticked gives 0; no
	 * option and "none" unticked gives 1. When the code equals receiveState, no result is set and
	 * the activity just finishes.
	 */
	private void goBack() {
		int curState = 0;
		if (checkSame1.isChecked() || checkSame2.isChecked()) {
			if (checkSame1.isChecked()) {
				curState += 2;
			}

			if (checkSame2.isChecked()) {
				curState += 3;
			}
		} else if (!checkNon.isChecked()) {
			curState = 1;
		}

		if (receiveState != curState) {
			final Intent intent = new Intent();
			intent.putExtra("requestcode_receive_key", curState);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
}
