/*
 * Runs the screen for changing the login email in three steps, chosen by setStep: step 1 asks for
 * the current password, step 2 takes a new address, and step 0 shows the bound address as
 * verified. Clicks send a password check or a new address to the server. The presenter's
 * onUnbindFailed moves to step 2 when its error is 0. onEmailReviewed with error 0 locks the input
 * and starts a resend countdown. That countdown is a Runnable that re-posts itself on the Handler,
 * and the Handler's messages redraw the send button. A ModUserInfosEvent whose bound email matches
 * the submitted address moves the screen to step 0.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailUnbindCallback;
import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.VerifyPwdRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.RegisterModule;
import com.syvitia.im.core.module.account.VerifyPwdCallback;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更换登录账号
 */
public class ChangeLoginAccountActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Only onEmailReviewed and onUnbindFailed do anything. The other EmailView callbacks are
     * empty, so bind and status results have no effect on this screen.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new EmailPresenter(new EmailPresenter.EmailView() {
            @Override
            public void onEmailBound() {

            }

            @Override
            public void onBindFailed(int error) {

            }

            // Every branch first closes the waiting dialog opened by the send-email click, then
            // turns the error into a UI change or a toast.
            @Override
            public void onEmailReviewed(int error, long date) {
                showWaitingDialog(false);
                // On 0 the message quotes the address still in emailInput, and the not-received
                // hint appears. The countdown starts at once, and the input is locked so the
                // quoted address cannot change.
                if (error == 0) {
                    messageView.setText(getString(R.string.me_txt_email_verifying, emailInput.getText().toString()));
                    notReceivedView.setVisibility(View.VISIBLE);
                    handler.postDelayed(countdownTask, 0);
                    nextButton.setVisibility(View.GONE);
                    emailInput.setEnabled(false);
                } else if (error == -65535) {
                    ToastUtil.showResource(R.string.nearby_travel_error_network);
                } else if (error == -1) {
                    ToastUtil.showResource(R.string.err_txt_sys);
                } else if (error == -65534) {
                    ToastUtil.showResource(R.string.err_txt_connect_server_fail);
                } else if (error == -411) {//个人账号修改邮箱限制剩余时间
                    // Days and hours start at 0 and minutes at 1. Each is filled only once date
                    // reaches 86400, 3600 or 60. For example, date 30 stays at 0 days, 0 hours, 1
                    // minute, while date 4000 fills hours and minutes but leaves days at 0.
                    long day = 0;
                    long hour = 0;
                    long min = 1;
                    if (date >= 3600 * 24) {
                        day = TimeUtils.toDays(date);
                    }
                    if (date >= 3600) {
                        hour = TimeUtils.toHours(date);
                    }
                    if (date >= 60) {
                        min = TimeUtils.toMinutes(date);
                    }
                    String msg = getString(R.string.live_mailbox_txt_changetip, String.valueOf(day), String.valueOf(hour), String.valueOf(min));

                    // The remaining wait is shown in a dialog with a single OK button and no click
                    // handler.
                    DialogUtils.createMessageDialog(ChangeLoginAccountActivity.this, msg, R.string.btn_ok, null).show();
                } else {
                    ErrorMessages.tryShowErrorToast(error);
                }
            }

            @Override
            public void onEmailStatus(int error, int status, long date) {

            }

            // Error 0 is treated as success and moves to the new-email step. Any other code only
            // shows a toast and leaves the password step in place.
            @Override
            public void onUnbindFailed(int error) {
                showWaitingDialog(false);
                if (error == 0) {
                    setStep(2);
                } else {
                    ErrorMessages.tryShowErrorToast(error);
                }
            }
        });
    }

    /**
     * 验证当前密码->绑定新邮箱->获取邮箱验证状态
     *
     * @param page 0:邮箱已验证更换；
     *             1:验证密码以修改已绑定的邮箱
     */
    public static void startForResult(Activity activity, int page) {
        // onCreate reads the page extra back and passes it straight to setStep, defaulting to 0
        // when it is absent.
        Intent intent = new Intent(activity, ChangeLoginAccountActivity.class);
        intent.putExtra("page", page);
        // The result comes back to the caller's onActivityResult under request code 159.
        activity.startActivityForResult(intent, 159);
    }

    Button nextButton;
    private TextView forgetPwdView;
    TextView messageView, notReceivedView;
    EditText emailInput;
    private EditText passwordInput;
    private Button sendEmailButton;//发送按钮
    private final int resendSeconds = 120;//重绑倒计时时长,总是120s
    private final int tickMillis = 1000;//每次倒计时的时间间隔
    /**
     * Counts down from resendSeconds, one per tick. It is reset to resendSeconds whenever the
     * countdown ends or the screen returns to step 1.
     */
    private int resendCountdown;//重绑倒计时剩余秒数
    private AccountInfo accountInfo;
    private Button changeAccountButton;
    /**
     * Holds the address last sent for binding. onEventMainThread compares the refreshed bound
     * email with it. It stays null until a send passes validation, so earlier user-info events
     * never match.
     */
    private String submittedEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_account);

        // Seeds the counter before any step can start the countdown.
        resendCountdown = resendSeconds;

        setBackFinish();

        forgetPwdView = (TextView) findViewById(R.id.tv_forget);
        forgetPwdView.setOnClickListener(this);
        sendEmailButton = (Button) findViewById(R.id.btn_send_email);
        sendEmailButton.setOnClickListener(this);
        messageView = (TextView) findViewById(R.id.tv_msg);
        notReceivedView = (TextView) findViewById(R.id.tv_notreceived);
        emailInput = (EditText) findViewById(R.id.et_email);
        // The bound address is shown read-only until step 2 enables editing.
        emailInput.setEnabled(false);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        changeAccountButton = (Button) findViewById(R.id.btn_change_account);
        changeAccountButton.setOnClickListener(this);
        getPresenter();
        // The AccountInfo is read again in setStep and onEventMainThread, so each step shows the
        // current bound address.
        accountInfo = EmailPresenter.getAccountInfo();
        emailInput.setText(accountInfo.getBindEmail());
        emailInput.setSelection(emailInput.getText().toString().length());

        //注册相关事件回调监听
        EventBus.getDefault().register(this);

        setPresenterActive(false);

        // Without a page extra the screen opens at step 0, the verified view.
        setStep(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Drops the pending countdown Runnable and any queued button messages so none of them
            // touches views after destruction. The empty catch lets unregistering run regardless.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
        // 取消监听
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it calls setStep, which updates views. Registration starts
     * in onCreate and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModUserInfosEvent event) {
        getPresenter();
        accountInfo = EmailPresenter.getAccountInfo();
        // Only an update whose bound email equals the submitted one switches to step 0. Other
        // profile changes leave the step as it is.
        if (accountInfo.getBindEmail().equals(submittedEmail)) {
            setStep(0);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sendEmailButton.setEnabled(true);
                    sendEmailButton.setText(R.string.me_txt_email_send);
                    sendEmailButton.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 2:
                    sendEmailButton.setEnabled(false);
                    sendEmailButton.setText(getString(R.string.me_txt_email_resend, String.valueOf(resendCountdown)));
                    sendEmailButton.setTextColor(getResources().getColor(R.color.txt_gray));
                    break;
            }
        }
    };

    /**
     * Reschedules itself each tick. With resendCountdown at 120, the first run shows 119 and each
     * later run, one second apart, shows one less. The run after 0 has been shown re-enables the
     * button and resets the counter to 120, about 120 seconds after the start.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (resendCountdown <= 0) {
                handler.removeCallbacks(countdownTask);
                handler.sendEmptyMessage(1);
                resendCountdown = resendSeconds;
            } else {
                // The decrement comes before message 2, so the label shows the seconds left after
                // this tick.
                resendCountdown--;
                handler.sendEmptyMessage(2);
                handler.postDelayed(countdownTask, tickMillis);
            }
        }
    };

    /**
     * @param type: 0:邮箱已验证更换；1:验证密码以修改已绑定的邮箱；2:输入新邮箱
     */
    final void setStep(int type) {
        // Every step first hides the not-received hint and reloads the account info. A type other
        // than 0, 1 or 2 does nothing more.
        notReceivedView.setVisibility(View.GONE);
        getPresenter();
        accountInfo = EmailPresenter.getAccountInfo();
        if (type == 0) {
            setTitle(R.string.me_btn_editaccount);

            // Step 0 starts the countdown even though it hides the send button, so the button's
            // label keeps updating out of sight.
            handler.postDelayed(countdownTask, 0);
            emailInput.setText(accountInfo.getBindEmail());
            emailInput.setSelection(emailInput.getText().toString().length());
            messageView.setText(getString(R.string.me_txt_email_verified_changed));
            sendEmailButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            changeAccountButton.setVisibility(View.GONE);
            forgetPwdView.setVisibility(View.GONE);
            emailInput.setEnabled(false);
        } else if (type == 1) {
            setTitle(R.string.me_btn_editaccount);
            // Stops the countdown and restores the send button before resetting the counter, so
            // the next countdown starts from the full 120 seconds.
            handler.removeCallbacks(countdownTask);
            handler.sendEmptyMessage(1);

            resendCountdown = resendSeconds;
            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.setText("");
            emailInput.setText(accountInfo.getBindEmail());
            emailInput.setSelection(emailInput.getText().toString().length());
            forgetPwdView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.me_txt_enterpassword_tips));
            sendEmailButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            changeAccountButton.setVisibility(View.GONE);
        } else if (type == 2) {
            setTitle(R.string.me_btn_editaccount);
            // Step 2 clears the email field and enables it so a new address can be typed, with the
            // hint in place of the old address.
            messageView.setText("");
            passwordInput.setVisibility(View.GONE);

            sendEmailButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            emailInput.setText("");
            emailInput.setHint(getString(R.string.me_btn_enternewaccount));
            emailInput.setEnabled(true);
            emailInput.setBackgroundResource(R.color.default_item_normal);
            forgetPwdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // checkLogin(true) gates both clicks that talk to the server. The change-account
                // and forgot-password clicks skip it.
                if (checkLogin(true)) {
                    String confirmPassword = passwordInput.getText().toString().trim();
                    // Checks run on trimmed text: inner spaces are rejected first, then anything
                    // shorter than six characters. For example, "ab c123" fails the space rule and
                    // "abc12" fails the length rule.
                    if (confirmPassword.contains(" ")) {
                        passwordInput.setError(getString(R.string.registsetpass_txt_first_error));
                        passwordInput.requestFocus();
                    } else if (passwordInput.getText().toString().trim().length() < 6) {
                        passwordInput.setError(getString(R.string.registsetpass_txt_short));
                        passwordInput.requestFocus();
                    } else {//通过check
                        showWaitingDialog(true);
                        EmailPresenter presenter = (EmailPresenter) getPresenter();
                        // Only the form returned by LoginManager2.toHashedLowerCase goes into the
                        // VerifyPwdRequest.
                        String psw = LoginManager2.toHashedLowerCase(passwordInput.getText().toString());
                        RegisterModule registerModule = CoreModuleHolder.getInstance().getRegisterModule();
                        // VerifyPwdCallback wraps EmailUnbindCallback, which holds the presenter
                        // and its API recycler.
                        EmailUnbindCallback callback = new EmailUnbindCallback(presenter, presenter.getApiRecycler());
                        VerifyPwdRequest request = new VerifyPwdRequest();
                        request.tPwd.pcBuff = psw;
                        ApiManager.getInstance().sendRequest(NetCmd.MM_VerifyPwd, request, new VerifyPwdCallback(registerModule, callback));
                    }
                }
                break;
            case R.id.btn_send_email:
                if (checkLogin(true)) {
                    KeyboardUtil.hideSoftInput(emailInput);
                    String newEmail = emailInput.getText().toString().trim();

                    // Rejects an empty address, one that EmailUtils.isValidEmail refuses, or one
                    // with more than two '@' characters. The rejected text is logged and focus
                    // returns to the field.
                    if (TextUtils.isEmpty(newEmail) || !EmailUtils.isValidEmail(newEmail)
                            || EmailUtils.countOccurrences(newEmail, "@") > 2) {
                        ToastUtil.showMessage(getString(R.string.regist_txt_error_email));
                        LogUtils.errorLink("ChangeLoginAccountActivity submit a valid email address: '" + newEmail + "'");
                        emailInput.requestFocus();
                    } else {//通过check
                        showWaitingDialog(true);
                        IggAgent.getInstance().onEvent("04000303");
                        // Stored before the bind call so a ModUserInfosEvent arriving later can be
                        // matched against it.
                        submittedEmail = newEmail;
                        ((EmailPresenter) getPresenter()).bindEmail(submittedEmail, 1);
                    }
                }
                break;
            case R.id.btn_change_account:
                // Changing account goes back to the password step, which also resets the
                // countdown.
                setStep(1);
                break;
            case R.id.tv_forget:
                // Opens the forgot-password screen with the logged-in action string, leaving this
                // screen underneath.
                ForgetPwdActivity.start(this, "ACTION_LOGINED_FORGETPWD");
                break;
        }
    }
}
