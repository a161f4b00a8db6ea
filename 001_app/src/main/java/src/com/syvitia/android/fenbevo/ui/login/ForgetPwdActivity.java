/*
 * Requests a password-reset email code for an email address. onCreate runs initViews,
 * bindListeners and initData in that order. initViews looks up the views the other two use, picks
 * the title and whether the field is editable from the intent action, and pre-fills the address.
 * That address is the bound account email when logged in, or the saved login account otherwise.
 * The next button validates the field and sends through the presenter only when the socket is
 * connected. Otherwise it starts a connection and leaves sendPending true. Presenter results
 * arrive through a ForgetPwdCallback wrapping this activity.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.account.binding.EmailBindingPresenter;
import app.login.ForgetPwdTextWatcher;
import app.login.ForgetPwdCallback;
import app.login.ForgetPwdErrorCallback;
import album.media.EmailValidator;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreProvider;
import app.login2.LoginModule;
import app.game.storage.SocketConnectModule;
import app.skin.core.SkinManager;

public class ForgetPwdActivity extends BaseSkinActivity<EmailBindingPresenter> implements View.OnClickListener {

    /**
     * This flag is true while a send has been requested but not issued because the socket was not
     * connected. It is cleared just before the presenter call.
     */
    public boolean    sendPending = false;
    public LoginInfo loginInfo;
    public String     action;
    public TextView   titleView;
    public TextView   nextButton;
    public EditText   emailEdit;
    /**
     * This is the address handed to the presenter. Within this class it is assigned only by the
     * pre-fill in initViews.
     */
    public String     email;
    public TextView   emailErrorView;
    public LoginModule userInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initViews();
        bindListeners();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_bt_next:
                if (checkEmailValid()) {
                    // The flag is set before requestPasswordReset, which clears it only when it
                    // can send immediately.
                    sendPending = true;
                    requestPasswordReset();
                }
                break;
            case R.id.tv_err_email:
                // Only when the user is logged in does this show progress, report the event and
                // query the status of the current email.
                if (checkLogin(true)) {
                    showProgress(true);
                    reportEvent("04000301");
                    getPresenter().queryEmailStatus(email);
                }
                break;
        }
    }

    public final void bindListeners() {
        showBackButton();
        nextButton.setOnClickListener(this);
        emailErrorView.setOnClickListener(this);
        emailEdit.addTextChangedListener(new ForgetPwdTextWatcher(this));
    }

    public final boolean checkEmailValid() {
        final String emailString = emailEdit.getText().toString();
        // Empty or malformed text sets an inline error and focuses the field. The next button is
        // only ever enabled here, never disabled.
        if (TextUtils.isEmpty(emailString) || !EmailValidator.isValidEmail(emailString)) {
            LogUtils.errorLink("ForgetPwdActivity checkRegInfo a valid email address: '" + emailString + "'");
            emailEdit.setError(getString(R.string.regist_txt_error_email));
            emailEdit.requestFocus();
            return false;
        } else {
            nextButton.setEnabled(true);
            return true;
        }
    }

    public final void requestPasswordReset() {
        // A network type of 0 shows the network toast, hides progress and returns, leaving
        // sendPending true.
        if (DeviceUtils.getNetworkType2(this) == 0) {
            ToastUtil.showResMessage(R.string.notice_tip_txt_network, 1);
            showProgress(false);
            return;
        }

        final SocketConnectModule socketConnectModule = CoreProvider.getInstance().getSocketConnectModule();
        // When the socket is not connected, only a connection attempt starts. The send is deferred
        // and sendPending stays true. Progress is shown in both branches.
        if (!socketConnectModule.isSocketConnected()) {
            socketConnectModule.connectIfIdle();
        } else {
            sendPending = false;

            getPresenter().sendEmailCode(email);
        }
        showProgress(true);
    }

    public final void initViews() {
        userInfoManager = CoreProvider.getInstance().getLoginModule();
        loginInfo = userInfoManager.getLoginInfo();
        // Precondition: the intent must carry an action, because equals is called on it below.
        // start always sets one.
        action = getIntent().getAction();
        titleView = (TextView)findViewById(R.id.tv_title);
        nextButton = (TextView)findViewById(R.id.forget_pwd_bt_next);
        emailEdit = (EditText)findViewById(R.id.regist_email_edit);
        emailErrorView = (TextView)findViewById(R.id.tv_err_email);

        final AccountInfo accountInfo = getPresenter().getAccountInfo();
        // In the logged-in variant the field is read-only. The error view appears only when the
        // account has no bound email or has a pending one. For example, a bound address with no
        // pending address hides it, while a bound address with a pending one shows it. A null
        // account hides it.
        if (action.equals("ACTION_LOGINED_FORGETPWD")) {
            titleView.setText(R.string.more_txt_passwordemail);
            setEmailInputEnabled(false);
            if (accountInfo != null) {
                final boolean bindEmail = !TextUtils.isEmpty(accountInfo.getBindEmail()) && TextUtils.isEmpty(accountInfo.getPendingEmail());
                if (bindEmail) {
                    emailErrorView.setVisibility(View.GONE);
                } else {
                    emailErrorView.setVisibility(View.VISIBLE);
                }
            } else {
                emailErrorView.setVisibility(View.GONE);
            }
        } else {
            titleView.setText(R.string.forgot_password_input_prompt_txt);
            emailErrorView.setVisibility(View.GONE);
        }
        setTitle(R.string.more_txt_passwordemail_title);
        // Either source moves the cursor to the end, stores the address in email and enables the
        // next button. If the source is empty, the field and the button are left as they are.
        if (checkLogin(false)) {
            if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getBindEmail())) {// TODO:AccountInfo 为空时无记忆
                emailEdit.setText(accountInfo.getBindEmail());
                emailEdit.setSelection(emailEdit.getText().toString().length());
                email = accountInfo.getBindEmail();
                nextButton.setEnabled(true);
            }
        } else {
            if (!TextUtils.isEmpty(loginInfo.account)) {
                emailEdit.setText(loginInfo.account);
                emailEdit.setSelection(emailEdit.getText().toString().length());
                email = loginInfo.account;
                nextButton.setEnabled(true);
            }
        }
    }

    public final void initData() {
        // Registers a socket-module listener through the base class, giving it this activity.
        bindModuleListener(CoreProvider.getInstance().getSocketConnectModule(), new ForgetPwdErrorCallback(this));
    }

    @Override
    public EmailBindingPresenter createPresenter() {
        return new EmailBindingPresenter(new ForgetPwdCallback(this));
    }

    /**
     * Sets the intent action that initViews requires.
     */
    public static void start(Activity ctx, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setClass(ctx, ForgetPwdActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * When disabled, the field looks like plain text, with no padding and a transparent
     * background. When enabled, it gets the left margin and the skinned rounded background back.
     * API 16 and later use setBackground, and older versions use setBackgroundDrawable.
     */
    public final void setEmailInputEnabled(boolean enabled) {
        emailEdit.setEnabled(enabled);
        if (!enabled) {
            emailEdit.setPadding(0, 0, 0, 0);
            emailEdit.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            emailEdit.setPadding(getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin), 0, 0, 0);
            if (Build.VERSION.SDK_INT>=16){
                emailEdit.setBackground(SkinManager.getInstance().getDrawable(R.drawable.skinning_shape_radius10_c2));
            }else {
                emailEdit.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.skinning_shape_radius10_c2));
            }
        }
    }
}
