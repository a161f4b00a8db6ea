/*
 * Forgot-password screen that collects an email and asks EmailPresenter to send a reset once the
 * socket connection is up. onCreate fills the field from the bound email of a logged-in account or
 * from the stored login account. It then wires the text watcher, the focus listener and the
 * connection callback from the numbered helper classes. The sending flag is shared with
 * ForgetPwdActivity$4, so a reset held back for a connect is resumed when the connection reports
 * back. The action passed to start decides whether the field is locked to the bound email.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailPresenter;
import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.model.LoginInfo;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{
	
	private final static String TAG = ForgetPwdActivity.class.getSimpleName();

	private LoginManager2 accountManager;

	EditText emailEdit;
	View accountLayout;
	/**
	 * Kept in step with the edit field by ForgetPwdActivity$1 and read by requestPasswordReset and
	 * the email status query.
	 */
	String email;
	Button nextButton;
    private LoginInfo loginInfo;
    private TextView titleView;
    private TextView emailErrorView;

    /**
     * Set by a valid next click and cleared when the request is sent or fails; ForgetPwdActivity$4
     * reads it to decide whether a connect result should resume the reset.
     */
    boolean sending = false;
    private String action;

    /**
     * The action string is carried on the Intent and read back in onCreate, where
     * ACTION_LOGINED_FORGETPWD switches the screen to bound-email mode.
     */
    public static void start(Activity activity, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setClass(activity, ForgetPwdActivity.class);
        activity.startActivity(intent);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);

		accountManager = CoreModuleHolder.getInstance().getLoginManager();

        loginInfo = accountManager.getLoginInfo();
        action = getIntent().getAction();

        titleView = (TextView) findViewById(R.id.tv_title);
		accountLayout = findViewById(R.id.account_layout);
		nextButton = (Button)findViewById(R.id.forget_pwd_bt_next);
		emailEdit = (EditText)findViewById(R.id.regist_email_edit);
        emailErrorView = (TextView) findViewById(R.id.tv_err_email);

        getPresenter();
        AccountInfo accountInfo = EmailPresenter.getAccountInfo();
        if (action.equals("ACTION_LOGINED_FORGETPWD")) {
            titleView.setText(R.string.more_txt_passwordemail);
            emailEdit.setEnabled(false);
            accountLayout.setVisibility(View.GONE);
            // 用户绑定邮箱地址，修改密码
            if (accountInfo != null) {
                boolean beBindEmail = !TextUtils.isEmpty(accountInfo.getBindEmail()) && TextUtils.isEmpty(accountInfo.getPendingEmail());
                if (!beBindEmail) {
                    this.emailErrorView.setVisibility(View.VISIBLE);
                } else {
                    this.emailErrorView.setVisibility(View.GONE);
                }
            } else {
                this.emailErrorView.setVisibility(View.GONE);
            }
        } else {
            titleView.setText(R.string.forgot_password_input_prompt_txt);
            this.emailErrorView.setVisibility(View.GONE);
        }

		setTitle(R.string.more_txt_passwordemail_title);
        // A logged-in user gets the bound email prefilled; otherwise the last login account is
        // used, and either way the button is enabled without running the validator.
        if (checkLogin(false)) {
            if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getBindEmail())) {
                emailEdit.setText(accountInfo.getBindEmail());
                // Puts the cursor after the last character.
                emailEdit.setSelection(emailEdit.getText().toString().length());
                email = accountInfo.getBindEmail();
                nextButton.setEnabled(true);
            }
        } else if (!TextUtils.isEmpty(loginInfo.account)) {
            emailEdit.setText(loginInfo.account);
            emailEdit.setSelection(emailEdit.getText().toString().length());
            email = loginInfo.account;
            nextButton.setEnabled(true);
        }

		setBackFinish();
		nextButton.setOnClickListener(this);
        emailErrorView.setOnClickListener(this);
		// Listeners are attached after the prefill, so the setText calls above do not fire the
		// watcher.
		emailEdit.addTextChangedListener(new ForgetPwdActivity$1(this));

		//判断焦点，给出UI提示
		emailEdit.setOnFocusChangeListener(new ForgetPwdActivity$2(this));

		// Ties ForgetPwdActivity$4 to the socket connect module so connect results can resume a
		// pending reset.
		bindModel(CoreModuleHolder.getInstance().getSocketConnectModule(), new ForgetPwdActivity$4(this));
	}
	
	@Override
	protected final ActivityPresenter createPresenter() {
 		// ForgetPwdActivity$3 receives the presenter's email results.
 		return new EmailPresenter(new ForgetPwdActivity$3(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            // The error link queries the email's status only when checkLogin(true) passes, and
            // shows the waiting dialog first.
            case R.id.tv_err_email: {
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    IggAgent.getInstance().onEvent("04000301");
                    EmailPresenter presenter = (EmailPresenter) getPresenter();
                    presenter.queryEmailStatus(email);
                }
                break;
            }
			case R.id.forget_pwd_bt_next:
				// Reads the raw, untrimmed text for validation, while the request itself sends the
				// trimmed email field set by the watcher.
				String emailAddress = emailEdit.getText().toString();
				boolean beReady = false;
				if (!TextUtils.isEmpty(emailAddress) && EmailUtils.isValidEmail(emailAddress)){
					beReady = true;
					nextButton.setEnabled(true);
				} else {
					// On an invalid address the field shows an error and takes focus, and nothing
					// is sent.
					LogUtils.e(TAG + " checkRegInfo a valid email address: \'" + emailAddress + "\'");
					emailEdit.setError(getString(R.string.regist_txt_error_email));
					emailEdit.requestFocus();
				}
				
				if (beReady){
					// Set before the request so that a connect started inside requestPasswordReset
					// can be resumed by ForgetPwdActivity$4.
					sending = true;
					requestPasswordReset();
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back press, then still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	final void requestPasswordReset(){
		// Network type 0 aborts with a toast and clears sending, returning before the waiting
		// dialog is shown.
		if (DeviceUtil.getNetworkType2(this) == 0) {
			ToastUtil.showToastWithDuration(R.string.notice_tip_txt_network, 1);
			sending = false;
			return;
		} else {
			// Without a connection it only starts connecting and leaves sending set; the reset is
			// sent later from ForgetPwdActivity$4 on state 101.
			if (!CoreModuleHolder.getInstance().getSocketConnectModule().isConnected()) {
				CoreModuleHolder.getInstance().getSocketConnectModule().connectToServer();
			} else {
				sending = false;
				EmailPresenter presenter = (EmailPresenter)getPresenter();
				String emailAddress = email;
				presenter.bindEmail(emailAddress, 4);
			}
		}
		// Reached by both the connect and the send branches, so the dialog stays up until a
		// callback closes it.
		showWaitingDialog(true);
	}
}
