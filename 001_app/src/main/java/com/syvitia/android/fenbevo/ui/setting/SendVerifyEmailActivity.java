/*
 * Shows the account's email and whether it is verified, and lets the user send a verification mail
 * or check an email's status to change the login account. Button taps call EmailPresenter. Its
 * onEmailReviewed callback starts a 120-second countdown on the send button, and onEmailStatus
 * opens another screen chosen by the status. The countdown is a Runnable that reposts itself on
 * handler, which updates the button through messages 1 and 2. A ModUserInfosEvent from EventBus,
 * registered in onCreate and unregistered in onDestroy, restarts the tick and redraws the email
 * state.
 */
package com.syvitia.android.fenbevo.ui.setting;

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

import com.android.igg.rtl.RtlHelper;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.setting.presenter.EmailPresenter;
import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.ModUserInfosEvent;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendVerifyEmailActivity extends BaseActivity implements View.OnClickListener {


    private Button sendButton;
    TextView statusText;
    private AccountInfo accountInfo;
    TextView notReceivedText;
    Button changeAccountButton;
    EditText emailEdit;

    /**
     * Email sent in the last request; onEmailStatus passes it to ErrorEmailActivity.
     */
    String pendingEmail;
    /**
     * Seconds left in the resend countdown; set to countdownSeconds in onCreate and again when a
     * countdown ends.
     */
    private int countdownLeft;
    private final int countdownSeconds = 120;
    private final int countdownIntervalMs = 1000;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Presenter callbacks. The two that act first hide the waiting dialog shown by onClick.
        return new EmailPresenter(new EmailPresenter.EmailView() {
            @Override
            public void onEmailStatus(int subCode, int status, final long time) {
                showWaitingDialog(false);
                // subCode 0 is success. Status 0 or 2 opens ChangeLoginAccountActivity with that
                // status as request code, status 1 opens ErrorEmailActivity, and any other status
                // only hides the dialog.
                if (subCode == 0) {
                    if (status == 0) {
                        ChangeLoginAccountActivity.startForResult(SendVerifyEmailActivity.this, 1);
                    } else if (status == 1) {
                        ErrorEmailActivity.start(SendVerifyEmailActivity.this, pendingEmail, 1, time);
                    } else if (status == 2) {
                        ChangeLoginAccountActivity.startForResult(SendVerifyEmailActivity.this, 2);
                    }
                } else {
                    // 网络请求失败
                    ErrorMessages.showErrorToast(subCode);
                }
            }

            @Override
            public void onEmailBound() {

            }

            @Override
            public void onBindFailed(int subCode) {

            }

            @Override
            public void onEmailReviewed(int subCode, long cooldown) {
                showWaitingDialog(false);
                if (subCode == 0) {
                    // On success the email is shown as being verified and the countdown starts at
                    // once; the field stays disabled.
                    statusText.setText(getString(R.string.me_txt_email_verifying, emailEdit.getText().toString()));
                    notReceivedText.setVisibility(View.VISIBLE);
                    handler.postDelayed(countdownRunnable, 0);
                    changeAccountButton.setVisibility(View.GONE);
                } else if (subCode == -65535) {
                    emailEdit.setEnabled(true);
                    ToastUtil.showToastRes(R.string.nearby_travel_error_network);
                } else if (subCode == -1) {
                    emailEdit.setEnabled(true);
                    ToastUtil.showToastRes(R.string.err_txt_sys);
                } else if (subCode == -65534) {
                    emailEdit.setEnabled(true);
                    ToastUtil.showToastRes(R.string.err_txt_connect_server_fail);
                } else {
                    emailEdit.setEnabled(true);
                    ErrorMessages.tryShowErrorToast(subCode);
                }

            }

            @Override
            public void onUnbindFailed(int subCode) {

            }

        });
    }

    /**
     * Message 1 restores the send button; message 2 keeps it disabled and shows countdownLeft. The
     * Handler is made without a Looper, so it runs on the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sendButton.setEnabled(true);
                    sendButton.setText(R.string.me_txt_email_send);
                    break;
                case 2:
                    sendButton.setEnabled(false);
                    sendButton.setText(getString(R.string.me_txt_email_resend, String.valueOf(countdownLeft)));
                    break;
                default:
                    break;
            }
        }
    };

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 120: each tick decrements first, then shows the count, so the button
            // reads 119 down to 0 a second apart. The tick after 0 restores the button and resets
            // to 120, about 120 s after the start.
            if (countdownLeft <= 0) {
                // Drops any other pending tick so only one chain stops here.
                handler.removeCallbacks(countdownRunnable);
                handler.sendEmptyMessage(1);
                countdownLeft = countdownSeconds;
            } else {
                countdownLeft--;
                handler.sendEmptyMessage(2);
                handler.postDelayed(countdownRunnable, countdownIntervalMs);
            }
        }
    };

    /**
     * An account with neither a bound nor a pending email goes to SetEmailActivity; any other
     * account, and a null one, opens this screen with request code 155.
     */
    public static void openVerifyEmail(final Activity activity) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getCurrentAccount();
        if (null != accountInfo && TextUtils.isEmpty(accountInfo.getBindEmail())
                && TextUtils.isEmpty(accountInfo.getPendingEmail())) {
            SetEmailActivity.start(activity);
        } else {
            activity.startActivityForResult(new Intent(activity, SendVerifyEmailActivity.class), 155);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_verify_email);
        countdownLeft = countdownSeconds;
        setTitle(R.string.accountverify_txt_accountverify);
        setBackFinish();
        sendButton = (Button) findViewById(R.id.btn_next);
        sendButton.setOnClickListener(this);
        changeAccountButton = (Button) findViewById(R.id.btn_change_account);
        changeAccountButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.tv_msg);
        notReceivedText = (TextView) findViewById(R.id.tv_notreceived);
        emailEdit = (EditText) findViewById(R.id.et_email);
        // The field starts disabled and shows the bound email, with the cursor at its end.
        emailEdit.setEnabled(false);
        accountInfo = ((EmailPresenter) getPresenter()).getAccountInfo();
        emailEdit.setText(accountInfo.getBindEmail());
        emailEdit.setSelection(emailEdit.getText().toString().length());
        // A non-empty pending email means unverified and shows the send button; otherwise it shows
        // verified with a check icon and no button.
        if (!TextUtils.isEmpty(accountInfo.getPendingEmail())) {
            statusText.setText(getString(R.string.me_txt_email_unverified));
            sendButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.me_txt_email_verified));
            sendButton.setVisibility(View.GONE);
            RtlHelper.setCompoundDrawableResources(emailEdit,
                    0, 0, R.drawable.check_ok, 0);
        }
        EventBus.getDefault().register(this);
        setPresenterActive(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears pending ticks and messages so none touch views after destroy.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModUserInfosEvent event) {

        // Removing before posting keeps a single tick chain. The count goes on from countdownLeft,
        // so with no countdown running it starts fresh from 120.
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 0);

        notReceivedText.setVisibility(View.GONE);
        accountInfo = ((EmailPresenter) getPresenter()).getAccountInfo();
        // A null account leaves the fields as they are, though the countdown was already
        // restarted.
        if (accountInfo == null) {
            return;
        }
        emailEdit.setText(accountInfo.getBindEmail());
        emailEdit.setSelection(emailEdit.getText().toString().length());
        // Unlike the success path of onEmailReviewed, this shows the change-account button again.
        changeAccountButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(accountInfo.getPendingEmail())) {
            statusText.setText(getString(R.string.me_txt_email_unverified));
            sendButton.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.me_txt_email_verified));
            sendButton.setVisibility(View.GONE);
            RtlHelper.setCompoundDrawableResources(emailEdit,
                    0, 0, R.drawable.check_ok, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Nothing is sent unless checkLogin(true) passes.
                if (checkLogin(true)) {
                    IggAgent.getInstance().onEvent("04020001");
                    KeyboardUtil.hideSoftInput(emailEdit);
                    String email = emailEdit.getText().toString().trim();
                    // Empty or malformed input shows a toast and returns before any request or
                    // waiting dialog.
                    if (TextUtils.isEmpty(email) || !EmailUtils.isEmail(email)) {
                        LogUtils.errorLink("SendVerifyEmailActivity submit a valid email address: '" + email + "'");
                        ToastUtil.showToastText(getString(R.string.regist_txt_error_email));
                        emailEdit.requestFocus();
                        return;
                    }
                    // The field stays disabled and the waiting dialog shows until onEmailReviewed;
                    // every failure branch there re-enables the field.
                    emailEdit.setEnabled(false);
                    showWaitingDialog(true);
                    pendingEmail = email;
                    ((EmailPresenter) getPresenter()).bindEmail(email, 3);
                }
                break;
            case R.id.btn_change_account:
                // This event is sent before the login check, so it is counted even when the check
                // fails.
                IggAgent.getInstance().onEvent("04020003");
                if (checkLogin(true)) {
                    showWaitingDialog(true);
                    // The trimmed field text is kept in pendingEmail so onEmailStatus can pass it
                    // on.
                    pendingEmail = emailEdit.getText().toString().trim();
                    ((EmailPresenter) getPresenter()).queryEmailStatus(pendingEmail);
                }
                break;
            default:
                break;
        }
    }
}
