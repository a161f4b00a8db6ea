/*
 * Confirms removing a game binding by asking for the account password. start passes the game id,
 * account id, name and sub-game id as extras, which onCreate reads and uses to build the prompt
 * text. The remove button stays disabled until the password field is non-empty. A click hashes the
 * password and calls bindGame with operation value 1; success logs an analytics event and closes
 * the screen, while an error shows a toast and leaves the form open.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.account.LoginManager2;

public class RemoveBindGamesVerifyActivity extends BaseActivity implements View.OnClickListener {

	private TextView msgText;
	private EditText pwdEdit;
	private Button removeButton;
	private String gameId;
	private String accountId;
	private String gameName;
	private String subGameId;

	@Override
	protected final ActivityPresenter createPresenter() {
        return new BindGamePresenter(new BindGamePresenter.BindGameListener() {
			@Override
			public void onBindLoaded() {
			}

			@Override
			public void onLoadError(int errCode) {
			}

			@Override
			public void onBindSuccess() {
				IGGAgent.getInstance().onEvent("04020108");
				showWaitingDialog(false);
				finish();
			}

			@Override
			public void onBindError(int errCode, long opreatResult, String msg) {
				showWaitingDialog(false);
				final String tips = ErrorMessages.getErrorMessage(errCode);
				ToastUtil.showToast(tips);
			}

			@Override
			public void onUnbindSuccess() {
			}

			@Override
			public void onUnbindFailed() {
			}
        });
	}

	public static void start(Activity activity, String gameId, String accountId, String gameName, String subGameid) {
		final Intent intent = new Intent(activity, RemoveBindGamesVerifyActivity.class);
		intent.putExtra("game_id_key", gameId);
		intent.putExtra("account_id_key", accountId);
		intent.putExtra("game_name_key", gameName);
		intent.putExtra("sub_game_id_key", subGameid);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_bind_games_verify);

		setTitle(R.string.me_txt_tiedgame_remove_title);
		setBackFinish();

		final Intent intent = getIntent();
		// A missing extra leaves its field null, so the prompt would show "null" in its place.
		if (intent != null){
			gameId = intent.getStringExtra("game_id_key");
			accountId = intent.getStringExtra("account_id_key");
			gameName = intent.getStringExtra("game_name_key");
			subGameId = intent.getStringExtra("sub_game_id_key");;
		}

		removeButton = (Button) findViewById(R.id.btn_removebing);
		removeButton.setOnClickListener(this);

		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		// The watcher saves the text before each edit and refreshes the button only when the text
		// actually changed afterwards.
		pwdEdit.addTextChangedListener(new TextWatcher() {
			String s = "";
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				this.s = s.toString();
			}

			@Override
			public void afterTextChanged(Editable after) {
				if (!after.toString().equals(s)) {
					updateRemoveButton();
				}
			}
		});

		// Sets the button for the field's initial content, which is disabled while the field is
		// empty.
		updateRemoveButton();

		msgText = (TextView) findViewById(R.id.tv_msg);
		msgText.setText(getString(R.string.me_txt_tiedgame_removetips, gameName + ":" + accountId));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_removebing:
				// The waiting dialog opens before the request and is hidden by onBindSuccess or
				// onBindError.
				showWaitingDialog(true);
				// The password is not trimmed here, so leading or trailing spaces are part of what
				// gets hashed.
				final String pwd = pwdEdit.getText().toString();
				((BindGamePresenter)getPresenter()).bindGame(gameId, accountId, LoginManager2.toHashedLowerCase(pwd), 1, gameName, "", subGameId, "");
				break;
		}
	}

	/**
	 * Text colour and enabled state change together, so a disabled button also looks inactive.
	 */
	final void updateRemoveButton() {
		if (!TextUtils.isEmpty(pwdEdit.getText().toString())) {
			removeButton.setTextColor(getResources().getColor(R.color.btn_warning_text_color));
			removeButton.setEnabled(true);
		} else {
			removeButton.setTextColor(getResources().getColor(R.color.tv_remove_bindgame_color));
			removeButton.setEnabled(false);
		}
	}
}
