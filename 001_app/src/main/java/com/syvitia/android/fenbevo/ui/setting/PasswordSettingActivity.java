/*
 * Lets a signed-in user change the account password from three text fields. onCreate restores or
 * defaults the masking flag and applies the matching transformation to all three fields, and the
 * eye button flips that flag and the fields together. The confirm button validates the trimmed
 * input, stores the new password on the presenter, hashes both passwords and sends an MM_ModPwd
 * request through ApiManager with a ModPwdCallback wrapped around a PasswordSettingCallback built
 * from the presenter. The UserInfoCallback handlers then hide the waiting dialog and either hand
 * off to AppController.logoutAndShowLogin or show an error toast.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.PasswordSettingCallback;
import com.syvitia.android.fenbevo.ui.setting.presenter.UserInfoPresenter;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.ModPwdRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.ModPwdCallback;
import com.syvitia.im.core.module.account.RegisterModule;

public class PasswordSettingActivity extends BaseActivity implements View.OnClickListener {
	private EditText newPwdEdit;
	private EditText oldPwdEdit;
	private EditText confirmPwdEdit;
	private ImageView showPwdButton;
	/**
	 * True means the fields use PasswordTransformationMethod (masked) and false means
	 * HideReturnsTransformationMethod (plain); it is saved under "pwd_on" across recreation.
	 */
	private boolean pwdVisible;

	@Override
	protected final ActivityPresenter createPresenter() {
		// onSaved and onSaveError both hide the waiting dialog that the confirm button opened
		// before sending the request.
		return new UserInfoPresenter(new UserInfoPresenter.UserInfoCallback() {
			@Override
			public final void onUserInfoChanged() {
				CoreModuleHolder.getInstance().getLoginModule().callLogout();
			}

			@Override
			public final void onSaved() {
				showWaitingDialog(false);
				ToastUtil.showResToast(R.string.me_changepassword_msg_txt1);
				// After a successful change this screen hands off to
				// AppController.logoutAndShowLogin and then closes itself, so it never returns to
				// the form.
				AppController.logoutAndShowLogin(PasswordSettingActivity.this);
				finish();
			}

			@Override
			public final void onSaveError(int errCode) {
				showWaitingDialog(false);
				ErrorMessages.tryShowErrorToast(errCode);
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the masking flag is saved here; onCreate reads it back so a recreated screen keeps
		// the same visibility and icon.
		outState.putBoolean("pwd_on", pwdVisible);
		super.onSaveInstanceState(outState);
	}

	public static void start(Context c) {
		c.startActivity(new Intent(c, PasswordSettingActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_setting);

		if (savedInstanceState != null) {
			pwdVisible = savedInstanceState.getBoolean("pwd_on");

		} else {
			// A fresh start always begins in the pwdVisible == true state, with the fields masked.
			pwdVisible = true;
		}

		setTitle(R.string.setting_txt_modify_password_title);

		showPwdButton = (ImageView) findViewById(R.id.btn_showpwd);
		showPwdButton.setOnClickListener(this);

		findViewById(R.id.btn_cfmpwd).setOnClickListener(this);
		findViewById(R.id.tv_forgetpwd).setOnClickListener(this);
		setBackFinish();

		newPwdEdit = (EditText) findViewById(R.id.et_newpwd);
		oldPwdEdit = (EditText) findViewById(R.id.et_oldpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirmpwd);

		// This applies the state to the fields on every create, since freshly inflated fields do
		// not know the restored flag.
		if (pwdVisible) {
			oldPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
			newPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
			confirmPwdEdit.setTransformationMethod(new PasswordTransformationMethod());

		} else {
			oldPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
			newPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
			confirmPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
		}

		// The icon reflects the current state: ic_hide_pwd while masked, ic_show_pwd while plain,
		// matching what the toggle sets in onClick.
		showPwdButton.setImageResource(pwdVisible ? R.drawable.ic_hide_pwd : R.drawable.ic_show_pwd);
	}

	/**
	 * Places the caret after the last character of the field, so after the toggle the caret sits
	 * at the end of the text.
	 */
	private static void moveCursorToEnd(final EditText editText) {
		final Editable editable = editText.getText();
		Selection.setSelection(editable, editable.length());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_showpwd:
				// Each branch swaps the transformation on all three fields, moves the caret to the
				// end of the old and new fields, updates the icon and only then flips the flag.
				if (pwdVisible) {
					oldPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
					newPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
					confirmPwdEdit.setTransformationMethod(new HideReturnsTransformationMethod());
					moveCursorToEnd(oldPwdEdit);
					moveCursorToEnd(newPwdEdit);
					showPwdButton.setImageResource(R.drawable.ic_show_pwd);
					pwdVisible = false;

				} else {
					oldPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
					newPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
					confirmPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
					moveCursorToEnd(oldPwdEdit);
					moveCursorToEnd(newPwdEdit);
					showPwdButton.setImageResource(R.drawable.ic_hide_pwd);
					pwdVisible = true;
				}
				break;

			case R.id.btn_cfmpwd:
				if (!checkLogin(true)) {
					return;
				}

				if (checkLogin(true)) {
					// Input is trimmed before every check, so surrounding spaces never count: "
					// abc12  " becomes "abc12", five characters, and is rejected by the
					// six-character minimum below.
					String oldPwd = oldPwdEdit.getText().toString().trim();
					String newPwd = newPwdEdit.getText().toString().trim();
					String confirmNewPwd = confirmPwdEdit.getText().toString().trim();

					if (TextUtils.isEmpty(oldPwd)) {
						showMessageDialog(R.string.setting_msg_pwd_old_null);
						return;
					}

					if (TextUtils.isEmpty(newPwd)) {
						showMessageDialog(R.string.setting_msg_pwd_new_null);
						return;
					}

					if (newPwd.trim().length() < 6) {
						showMessageDialog(R.string.setting_msg_pwd_new_format_wrong);
						return;
					}

					// The confirmation is compared case-insensitively, so "Secret1" and "secret1"
					// pass this check.
					if (TextUtils.isEmpty(confirmNewPwd) || !confirmNewPwd.toLowerCase().equals(newPwd.toLowerCase())) {
						showMessageDialog(R.string.more_txt_enteragainerr);
						return;
					}

					// The progress dialog opens before the request and stays until the presenter
					// callback hides it on success or error.
					showProgress2(getString(R.string.setting_msg_pwd_modifing), true, true);
					UserInfoPresenter presenter = (UserInfoPresenter) getPresenter();
					// The trimmed plain-text new password is stored on the presenter before the
					// request goes out.
					presenter.pendingNewPwd = newPwd;
					// Both passwords are sent hashed
					String oldPwdHash = LoginManager2.toHashedLowerCase(oldPwd);
					String newPwdHash = LoginManager2.toHashedLowerCase(newPwd);
					RegisterModule registerModule = CoreModuleHolder.getInstance().getRegisterModule();
					PasswordSettingCallback callback = new PasswordSettingCallback(presenter, presenter.getApiRecycler());
					ModPwdRequest request = new ModPwdRequest();
					request.pcOldPwd = oldPwdHash;
					request.pcNewPwd = newPwdHash;
					// The reply is delivered to ModPwdCallback, which holds the register module
					// and the PasswordSettingCallback built from the presenter and its API
					// recycler.
					ApiManager.getInstance().sendRequest(NetCmd.MM_ModPwd, request, new ModPwdCallback(registerModule, callback));
				}
				break;

			case R.id.tv_forgetpwd:
				// The forgot-password screen opens on top of this one with an action string; this
				// activity does not finish.
				ForgetPwdActivity.start(this, "ACTION_LOGINED_FORGETPWD");
                break;
		}
	}

	/**
	 * Shows a one-button dialog with the given message resource and no click listener on the OK
	 * button.
	 */
	private void showMessageDialog(int resMsg) {
		final Dialog messageDialog = DialogUtils.createResMessageDialog(this, resMsg, R.string.btn_ok, null);
		messageDialog.show();
	}
}
