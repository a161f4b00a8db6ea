/*
 * Lets a user who arrives with a game account sign in by typing only a password. start packs the
 * account id, game name, avatar URL and nickname into the intent. onCreate registers the
 * listeners, finds the views, and then copies the extras into fields and views. Tapping login
 * resets and connects the login manager. startLogin and doLogin send the hashed password, and
 * handleAuthResult turns the result code into a dialog, a toast or the main screen. The loggingIn
 * flag is set in doLogin and cleared in reportError; it decides whether a failure cancels the
 * login or shows a network error.
 */
package com.syvitia.android.fenbevo.ui.login;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.account.binding.AccountStateListener;
import lib.app.client.ui.logic.login.ConnectStateListener;
import lib.app.client.ui.logic.login.DialogClickListener;
import app.login2.LoginCallback;
import lib.app.client.ui.logic.login.WaitingKeyListener;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import lib.app.core.service.AccountManager;
import lib.app.core.service.report.ErrorEvent;
import lib.app.core.service.report.LoginReport;
import lib.app.core.service.dialog.WaitingDialogUtil;
import lib.app.core.service.event.listener.ManagerListener;
import lib.app.core.service.module.login.LoginManager;
import lib.app.core.service.module.connection.ConnectionManager;
import com.belrito.newslibrary.util.NetworkUtil;
import com.syvitia.app.framework.util.DialogUtils;

/**
 * 游戏登录
 */
public class LoginByGameActivity extends BaseSkinActivity implements View.OnClickListener {

    /**
     * Intent extra keys. start writes them and loadIntentData reads them back, so each pair must
     * use the same constant.
     */
    private static final String EXTRAL_LOGIN_ACCOUNT = "EXTRAL_LOGIN_ACCOUNT";
    private static final String EXTRAL_GAME_NAME = "EXTRAL_GAME_NAME";
    private static final String EXTRAL_HEAD_IMG_IRL = "EXTRAL_HEAD_IMG_IRL";
    private static final String EXTRAL_NICK_NAME = "EXTRAL_NICK_NAME";

    /**
     * Both are assigned in loadIntentData. doLogin writes the account, login type and password
     * hash into loginInfo and then passes those fields to loginManager.login, so it needs onCreate
     * to have completed.
     */
    public LoginManager  loginManager;
    public LoginInfo       loginInfo;

    // 游戏账号
    public String pcAccountId;
    // 游戏名称
    public String pcGameName;
    // 头像
    public String pcHeadImgUrl;
    // 昵称
    public String pcNickName;

    // 账号登录中
    public boolean loggingIn = false;

    public AvatarImageView avatarView;
    public TextView nameView;
    public TextView loginTipView;
    public EditText passwordInput;
    public TextView loginButton;

    /**
     * These public static forwarders let any code that holds only a reference to the activity run
     * the login steps and read its state.
     */
    public static void callDoLogin(LoginByGameActivity activity) {
        activity.doLogin();
    }

    public static void callStartLogin(LoginByGameActivity activity) {
        activity.startLogin();
    }

    public static TextView getLoginButton(LoginByGameActivity activity) {
        return activity.loginButton;
    }

    public static boolean isLoggingIn(LoginByGameActivity activity) {
        return activity.loggingIn;
    }

    public static void callReportError(LoginByGameActivity activity, int errorCode, String errorInfo) {
        activity.reportError(errorCode, errorInfo);
    }

    public static void callHandleAuthResult(LoginByGameActivity activity, int errCode, AuthResponse authResponse) {
        activity.handleAuthResult(errCode, authResponse);
    }

    public static void start(Context context, String pcAccountId, String pcGameName, String pcHeadImgUrl, String pcNickName) {
        Intent intent = new Intent(context, LoginByGameActivity.class);
        intent.putExtra(EXTRAL_LOGIN_ACCOUNT, pcAccountId);
        intent.putExtra(EXTRAL_GAME_NAME, pcGameName);
        intent.putExtra(EXTRAL_HEAD_IMG_IRL, pcHeadImgUrl);
        intent.putExtra(EXTRAL_NICK_NAME, pcNickName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_game);
        // Listeners are registered before the views exist. This works because the listener fields
        // are initialized when the object is constructed, before onCreate runs.
        registerListeners();
        initViews();
        loadIntentData();

    }

    public final void loadIntentData() {
        pcAccountId = getIntent().getStringExtra(EXTRAL_LOGIN_ACCOUNT);
        pcGameName = getIntent().getStringExtra(EXTRAL_GAME_NAME);
        pcHeadImgUrl = getIntent().getStringExtra(EXTRAL_HEAD_IMG_IRL);
        pcNickName = getIntent().getStringExtra(EXTRAL_NICK_NAME);

        loginManager = CoreProvider.getInstance().getLoginManager();
        loginInfo = loginManager.getLoginInfo();

        avatarView.setAvatarUser(pcHeadImgUrl);
        nameView.setText(pcNickName);
        // The tip is the login_sdk_comehere format string with the game name as its argument.
        loginTipView.setText(getString(R.string.login_sdk_comehere,pcGameName));
    }

    public final void initViews() {
        avatarView = findViewById(R.id.av_head_img);
        nameView = findViewById(R.id.tv_name);
        loginTipView = findViewById(R.id.tv_login_tip);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);

        findViewById(R.id.view_background).setOnClickListener(this);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(this);
    }

    public void registerListeners() {
        // connectListener is registered with both the connection manager and the login manager,
        // and accountListener with the login manager too, so the login manager gets two listeners
        // from this screen.
        initPresenter(CoreProvider.getInstance().getConnectionManager(), connectListener);
        initPresenter(CoreProvider.getInstance().getLoginManager(), connectListener);
        initPresenter(CoreProvider.getInstance().getLoginManager(), accountListener);
    }

    /**
     * 连接状态监听
     */
    public ManagerListener connectListener = new ConnectStateListener(this);

    /**
     * 账号监听
     */
    public ManagerListener accountListener = new AccountStateListener(this);

    /**
     * Stops with a toast when the device has no network. If the connection manager is already
     * connected, it logs in at once. Otherwise it starts a connection and shows the waiting dialog
     * without calling doLogin.
     */
    public final void startLogin() {
        ConnectionManager connectionManger = CoreProvider.getInstance().getConnectionManager();
        if(!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(R.string.announcement_network_txt);
            return;
        }
        if (connectionManger.isConnected()) {
            Logger.d("============================ login--Click do login");
            doLogin();
        } else {
            Logger.d("============================ login--Click do connect");
            connectionManger.connect();
            showWaitingDialog();
        }
    }

    public final void doLogin() {
        // With an empty password nothing happens: no dialog, no flag change and no login request.
        if(!"".equals(passwordInput.getText().toString())) {
            WaitingDialogUtil.show(this, 0, null, false);
            loginInfo.account = pcAccountId;
            String password = passwordInput.getText().toString();
            // The login type is fixed at 3 here. The login call receives the hash from
            // LoginManager.md5, not the typed text.
            loginInfo.type = 3;
            loginInfo.pwdMd5 = LoginManager.md5(password);
            // 登录
            showWaitingDialog();
            // prepareLogin runs before login. loggingIn is set before the request, so a failure
            // that arrives through reportError takes the cancelLogin branch.
            loginManager.prepareLogin();
            loggingIn = true;
            loginManager.login(loginInfo.account, loginInfo.pwdMd5, new LoginCallback(this, getAppConfig()));
        }
    }


    /**
     * Shown for result -363. Back cannot dismiss the dialog. Its confirm button closes it, sets
     * the login manager's account flag to true and records a tracking event; onAuthSuccess sets
     * the flag back to false.
     */
    public void showDeleteAccountDialog() {
        Dialog dialog = DialogUtils.showDialog(this, R.string.me_account_txt_delingtips, R.string.btn_ok, (dialog1, which) -> {
            dialog1.dismiss();
            AccountManager accountManager = CoreProvider.getInstance();
            LoginManager loginManager1 = accountManager.getLoginManager();
            loginManager1.setAccountFlag(true);
            BaseActivity.trackEvent("04100101");
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showWaitingDialog() {
        showProgressDialog(getString(R.string.msg_login_waiting), true, new WaitingKeyListener(this));
    }

    /**
     * Always hides the waiting indicator and sends a common login ErrorEvent with the code and
     * info. If a login is in flight, the flag is cleared and the login is cancelled; otherwise a
     * network error is shown. Example: code -1 after doLogin leads to cancelLogin and no network
     * error, while the same code before any doLogin shows the network error.
     */
    public final void reportError(int errorCode, String errorInfo) {
        showWaiting(false);
        ErrorEvent event = new ErrorEvent();
        event.location = "login";
        event.errorType = "common";
        event.code = errorCode;
        event.info = errorInfo;

        AccountManager accountManager = CoreProvider.getInstance();
        LoginManager loginManager = accountManager.getLoginManager();
        if(loggingIn) {
            loggingIn = false;
            loginManager.cancelLogin();
        } else {
            NetworkUtil.getInstance().showNetworkError(this);
        }

        IGGAgent.getInstance().onEvent(event);
    }

    /**
     * Every finish, including background and cancel taps, closes with a fade-out instead of the
     * default animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.fade_out);
    }

    /**
     * Code 0 hides the waiting indicator and continues in onAuthSuccess. -51 reports authFail and
     * shows the forbidden notice. -447 and -363 only open a dialog; they don't call reportError,
     * so loggingIn and the waiting state stay as they were. -65535 is reported as timeout, and -1
     * and -65534 as disconnect, each with its own toast.
     */
    public final void handleAuthResult(int err_code, AuthResponse authResponse) {
         if (err_code == 0) {
            showWaiting(false);
            Logger.d("GuestRouteHelper start 0");
            onAuthSuccess(authResponse);
        } else if (err_code == -51) { // 账号被冻结
            reportError(err_code, "authFail");
            Dialog dialog = DialogUtils.showDialog(this, getString(R.string.msg_account_forbidden_no_name, getString(R.string.service_mail_address)),
                    getString(R.string.dlg_title_notice), R.string.login_txt_account_locked_i_know, null);
            dialog.show();
        } else if (err_code == -447) {
            Dialog dialog = DialogUtils.showDialog(this, getString(R.string.chatroom_vistorblock_txt, getString(R.string.service_mail_address)),
                    getString(R.string.dlg_title_notice), R.string.login_txt_account_locked_i_know, new DialogClickListener(this));
            dialog.show();
        } else if (err_code == -65535) {
            ToastUtil.showToast(R.string.nearby_travel_error_network);
            reportError(err_code, "timeout");
        } else if (err_code == -1) {
            ToastUtil.showToast(R.string.err_txt_sys);
            reportError(err_code, "disconnect");
        } else if (err_code == -65534) {
            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
            reportError(err_code, "disconnect");
        } else if (err_code == -363) {
            showDeleteAccountDialog();
        } else {
            // Any other code gets the ErrorToast message and an authFail report. -58 and -109
            // first send their own LoginReport entry as well.
            if (err_code == -58) {
                LoginReport.report("fbRegFail", String.valueOf(err_code));
            } else if (err_code == -109) {
                LoginReport.report("googleRegFail", String.valueOf(err_code));
            }
            ToastUtil.showMessage(ErrorToast.get(err_code));
            reportError(err_code, "authFail");
        }
    }



    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_background:
            case R.id.dialog_btn_cancel:
                finish();
                break;
            case R.id.tv_login:
                // The login tap only checks that the password is not empty. It then shows the
                // waiting state and resets and connects the login manager; it does not call
                // startLogin or doLogin itself.
                if(TextUtils.isEmpty(passwordInput.getText().toString())) {
                    ToastUtil.showToast(R.string.me_account_tips_deleteac);
                } else {
                    showWaiting(true);
                    AccountManager accountManager = CoreProvider.getInstance();
                    LoginManager loginManager = accountManager.getLoginManager();
                    loginManager.resetLogin();
                    loginManager.connect();
                }
                break;
        }
    }


    /**
     * A failure to start MsgService is swallowed, so it cannot stop the sign-in. The account flag
     * is cleared, and the main screen opens only when checkLogin(true) passes.
     */
    public final void onAuthSuccess(AuthResponse authResponse) {
        Logger.d("GuestRouteHelper start");
        try {
            MsgService.startService(this);
        } catch (Exception e) {
        }
        loginManager.setAccountFlag(false);
        if(!checkLogin(true)) {
            return;
        }
        MainActivity.start(this);
    }

    public static void handleAuthResultFor(LoginByGameActivity a, int err_code, AuthResponse authResponse) {
        a.handleAuthResult(err_code, authResponse);
    }

    public static void reportErrorFor(LoginByGameActivity a, int errorCode, String errorInfo) {
        a.reportError(errorCode, errorInfo);
    }
}
