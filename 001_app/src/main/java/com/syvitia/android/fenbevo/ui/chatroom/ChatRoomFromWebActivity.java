/*
 * Login screen shown before entering a room by id. It prefills the email it was started with, logs
 * in with email and password, then asks the presenter to join the room. tryLogin checks the
 * network and either logs in at once or only starts a connection. doLogin sets loggingIn, hashes
 * the password and calls the login manager with a LoginCallback. Authentication results reach
 * processAuthResult: success starts MsgService and joins the room, and each error code maps to a
 * dialog, a toast or an error report. The guest button opens the room without logging in, and a
 * join error -453 switches to a JoinDialog.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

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
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import com.syvitia.android.fenbevo.ui.chat.AuthStateListener;
import app.chatroom.listener2.ChatRoomLauncher;
import com.syvitia.android.fenbevo.ui.chat.ForbiddenDialogListener;
import app.login2.LoginCallback;
import com.syvitia.android.fenbevo.ui.chat.WaitingCancelListener;
import com.syvitia.android.fenbevo.ui.chat.WebJoinListener;
import app.account.binding.AccountStateListener;
import com.syvitia.android.fenbevo.ui.chat.presenter.ChatRoomFromWebPresenter;
import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomFromWebPresenterImpl;
import com.syvitia.android.fenbevo.ui.chat.dialog.JoinDialog;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.im.core.report.ErrorReport;
import com.syvitia.im.core.report.ReportLogger;
import com.syvitia.im.core.helper.ProgressHelper;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.event.listener.CoreListener;
import com.facebook.login.LoginManager;
import com.syvitia.im.core.module.connect.ChatConnection;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.belrito.newslibrary.util.NetworkUtil;

/**
 * 直接登录
 *
 */
public class ChatRoomFromWebActivity extends BaseSkinActivity<ChatRoomFromWebPresenter>
        implements ChatRoomFromWebPresenter.LoginView, View.OnClickListener {

    private static final String EXTRAL_ROOM_ID = "EXTRAL_ROOM_ID";
    private static final String EXTRAL_ROOM_EMAIL = "EXTRAL_ROOM_EMAIL";
    public TextView tv_touristin;
    public TextView tv_join;
    public EditText et_mail;
    public EditText et_password;
    public View view_background;

    /**
     * Read from the intent with 0 as the default; used for the join, the guest entry and the room
     * opened after joining.
     */
    public long roomId;
    public String roomEmail;
    /**
     * Assigned in readIntentExtras, which runs after registerListeners and initViews, so it is
     * null until onCreate finishes.
     */
    public LoginManager accountManager;

    /**
     * Taken from the login manager. doLogin overwrites its account, its type (3) and its pwdMd5
     * before logging in.
     */
    public LoginInfo loginInfo;
    /**
     * True from the moment doLogin starts a login until reportLoginError clears it and cancels
     * that login.
     */
    public boolean loggingIn = false;

    /**
     * Created lazily and kept. onError shows it only while it is still null, so a later -453 is
     * shown as a toast instead.
     */
    public JoinDialog joinDialog;
    /**
     * Both listeners are attached in registerListeners during onCreate.
     */
    public CoreListener authListener = new AuthStateListener(this);
    public CoreListener accountListener = new AccountStateListener(this);


    public static void reportError(ChatRoomFromWebActivity activity, int errorCode, String errorInfo) {
        activity.reportLoginError(errorCode, errorInfo);
    }

    public static void start(Context ctx, long roomId, String email) {
        Intent it = new Intent(ctx, ChatRoomFromWebActivity.class);
        it.putExtra(EXTRAL_ROOM_ID, roomId);
        it.putExtra(EXTRAL_ROOM_EMAIL, email);
        ctx.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_from_web);

        // Listeners are registered before the views exist and before the login manager fields are
        // read from CoreProvider.
        registerListeners();

        initViews();

        readIntentExtras();
    }

    /**
     * 提取上面Activity传递的参数
     */
    public final void readIntentExtras() {
        roomId = getIntent().getLongExtra(EXTRAL_ROOM_ID, 0L);
        roomEmail = getIntent().getStringExtra(EXTRAL_ROOM_EMAIL);
        accountManager = CoreProvider.getInstance().getLoginManager();
        loginInfo = accountManager.getLoginInfo();

        if (!TextUtils.isEmpty(roomEmail)) {
            et_mail.setText(roomEmail);
        }
    }

    /**
     * ********************* 上报统计 *********************
     */

    public final void reportLoginError(int errorCode, String errorInfo) {
        // Hides the waiting UI and sends an ErrorReport whose stack field holds the typed email.
        // If a login is in progress it is cancelled and loggingIn is reset; otherwise this
        // activity is added as a connect listener on NetworkUtil.
        showWaiting(false);
        ErrorReport errorReport = new ErrorReport();
        errorReport.location = "login";
        errorReport.errorType = "common";
        errorReport.code = errorCode;
        errorReport.info = errorInfo;
        if (et_mail != null) {
            errorReport.stack = et_mail.getText().toString();
        }
        LoginManager chatManager = CoreProvider.getInstance().getLoginManager();
        //上报后取消登录
        if (loggingIn) {
            loggingIn = false;
            chatManager.cancelLogin();
        } else {
            NetworkUtil.getInstance().addConnectListener(this);
        }
        IGGAgent.getInstance().onEvent(errorReport);
    }
    /**
     * ********************** 初始化控件 **********************
     */

    public final void initViews() {
        view_background = findViewById(R.id.view_background);
        et_mail = findViewById(R.id.et_mail);
        et_password = findViewById(R.id.et_password);
        tv_touristin = findViewById(R.id.tv_touristin);
        tv_join = findViewById(R.id.tv_join);

        tv_touristin.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        view_background.setOnClickListener(this);
    }
    public final void doLogin() {
        // Does nothing when either field is empty, so onClick's own checks are what the user sees.
        // The test uses untrimmed text, while the account stored afterwards is trimmed, so " a@b "
        // is sent as "a@b".
        if ("".equals(et_mail.getText().toString())
                || "".equals(et_password.getText().toString())) {
        } else {
            ProgressHelper.show(this, 0, null, false);
            loginInfo.account = et_mail.getText().toString().trim();
            String password = et_password.getText().toString();
            loginInfo.type = 3;
            // Only the encrypted form of the password is kept in loginInfo and sent to login.
            loginInfo.pwdMd5 = LoginManager.encryptPassword(password);
            showLoginWaiting();
            // loggingIn is set before login is called, so an error that arrives during the call
            // already sees a login in progress.
            accountManager.clearLoginState();
            loggingIn = true;
            accountManager.login(loginInfo.account, loginInfo.pwdMd5, new LoginCallback(this, getAppConfig()));
        }
    }

    public final void showJoinDialog() {
        // The page content is hidden before the dialog appears.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        if (joinDialog == null) {
            joinDialog = new JoinDialog(this);
        }
        // A new listener is attached each time the dialog is shown, including when an existing
        // dialog is reused.
        joinDialog.setJoinListener(new WebJoinListener(ChatRoomFromWebActivity.this));
        joinDialog.show();
    }

    public void showDeleteAccountDialog() {
        // This dialog cannot be cancelled; only its OK button closes it, marking the account
        // deleted and tracking an event.
        Dialog dialog = DialogUtils.showDialog(this,
                R.string.me_account_txt_delingtips,
                R.string.btn_ok,
                (dialog1, which) -> {
                    dialog1.dismiss();
                    CoreProvider.getInstance().getLoginManager().setAccountDeleted(true);
                    BaseActivity.trackEvent("04100101");
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showLoginWaiting() {
        // The waiting indicator can be cancelled by the user, and WaitingCancelListener handles
        // that cancel.
        addLoadingListener(getString(R.string.msg_login_waiting), true, new WaitingCancelListener(this));
    }

    /**
     * With no network it shows a toast and stops. When the server is already connected it logs in
     * at once. Otherwise it only starts connect and shows the waiting UI; doLogin is not called on
     * that path.
     */
    public final void tryLogin() {
        ChatConnection connection = CoreProvider.getInstance().getChatConnection();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(R.string.announcement_network_txt);
            return;
        }
        if (connection.isConnected()) { //服务器已连接
            Logger.debug("============================ login--Click do login");
            doLogin();
        } else {
            Logger.debug("============================ login--Click do connect");
            connection.connect();
            showLoginWaiting();
        }
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_join) {

            // The email is checked before the password, so only the first missing field is
            // reported.
            if (TextUtils.isEmpty(et_mail.getText().toString())) {
                ToastUtil.showToast(R.string.register_txt_input_email);
                return;
            }
            if (TextUtils.isEmpty(et_password.getText().toString())) {
                ToastUtil.showToast(R.string.me_account_tips_deleteac);
                return;
            }

            tryLogin();
        } else if (view.getId() == R.id.view_background) {
            finish();
        } else if (view.getId() == R.id.tv_touristin) {
            // Guest entry opens the room directly, without logging in or calling the presenter.
            ChatRoomLauncher.openChatRoom(ChatRoomFromWebActivity.this, roomId);
            finish();
        }
    }
    @Override
    public ChatRoomFromWebPresenter createPresenter() {
        return new ChatRoomFromWebPresenterImpl(this);
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    public void registerListeners() {
        // authListener is registered on both the connection and the login manager; accountListener
        // only on the login manager.
        addListener(CoreProvider.getInstance().getChatConnection(), authListener);
        //账号
        addListener(CoreProvider.getInstance().getLoginManager(), authListener);
        addListener(CoreProvider.getInstance().getLoginManager(), accountListener);
    }

    public static void callLogin(ChatRoomFromWebActivity activity) {
        activity.doLogin();
    }

    public static void callTryLogin(ChatRoomFromWebActivity activity) {
        activity.tryLogin();
    }

    public static TextView getJoinText(ChatRoomFromWebActivity activity) {
        return activity.tv_join;
    }

    public static boolean isLoggingIn(ChatRoomFromWebActivity activity) {
        return activity.loggingIn;
    }

    public static long getRoomId(ChatRoomFromWebActivity activity) {
        return activity.roomId;
    }

    public static boolean isActivityFinished(ChatRoomFromWebActivity activity) {
        return activity.isFinished();
    }

    /**
     * ********************** 后台交互 **********************
     */
    public static void handleAuthResult(ChatRoomFromWebActivity activity, int errorCode, AuthResponse resp) {
        activity.processAuthResult(errorCode, resp);
    }

    /**
     * ********************* 回调函数 *********************
     */
    public final void processAuthResult(int errorCode, AuthResponse resp) {
        // Only the codes -65535, -1, -65534 and the fallback branch call reportLoginError. The
        // -51, -447 and -363 branches show dialogs and leave loggingIn unchanged.
        if (errorCode == 0) {
            showWaiting(false);
            Logger.debug("GuestRouteHelper start 0");
            onAuthSuccess(resp);
        }
        //账号已封锁
        else if (errorCode == -51) {
            Dialog dialog = DialogUtils.showDialog(this,
                    getString(R.string.msg_account_forbidden_no_name,
                            getString(R.string.service_mail_address)),
                    getString(R.string.dlg_title_notice),
                    R.string.login_txt_account_locked_i_know,
                    null);
            dialog.show();
        } else if (errorCode == -447) {
            //您已被封锁
            Dialog dialog = DialogUtils.showDialog(this,
                    getString(R.string.chatroom_vistorblock_txt, getString(R.string.service_mail_address)),
                    getString(R.string.dlg_title_notice),
                    R.string.login_txt_account_locked_i_know,
                    new ForbiddenDialogListener(this));
            dialog.show();
        }
        //当前无网络连接，请先确认是否有网络后进行登录。
        else if (errorCode == -65535) {
            ToastUtil.showToast(R.string.nearby_travel_error_network);
            // -65535 is reported with info "timeout", while -1 and -65534 are reported as
            // "disconnect".
            reportLoginError(errorCode, "timeout");
        }
        //系统错误。
        else if (errorCode == -1) {
            ToastUtil.showToast(R.string.err_txt_sys);
            reportLoginError(errorCode, "disconnect");
        }
        //连接服务器失败。
        else if (errorCode == -65534) {
            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
            reportLoginError(errorCode, "disconnect");
        }

        //您的账号已被删除。
        else if (errorCode == -363) {
            showDeleteAccountDialog();
        }
        // 谷歌 && Facebook 注册冲突
        else {
            // Of the remaining codes, -58 and -109 are also logged as registration failures before
            // the generic error toast and the "authFail" report.
            if (errorCode == -58) {
                ReportLogger.logEvent("fbRegFail", "" + errorCode);
            } else if (errorCode == -109) {
                ReportLogger.logEvent("googleRegFail", "" + errorCode);
            }
            ToastUtil.showToastMessage(ErrorToast.getErrorMessage(errorCode));
            reportLoginError(errorCode, "authFail");
        }
    }

    public final void onAuthSuccess(AuthResponse resp) {
        Logger.debug("GuestRouteHelper start");
        // Any exception from starting MsgService is swallowed, so the join below still runs.
        try {
            MsgService.start(this);
        } catch (Exception ignored) {
        }
        accountManager.setAccountDeleted(false);
        // The presenter join runs only when checkLogin(true) returns true.
        if (checkLogin(true)) {
            getPresenter().joinRoom(roomId, null);
        }
    }

    @Override
    public void onJoinSuccess(String loginLink) {
        showWaiting(false);
        ChatRoomLauncher.openChatRoom(ChatRoomFromWebActivity.this, roomId);
        finish();
    }

    @Override
    public void onError(int errCode) {
        showWaiting(false);
        // -453 opens the join dialog only on its first occurrence; every other code, and any later
        // -453, is shown through ErrorToast.
        if (errCode == -453) {
            if (joinDialog == null) {
                showJoinDialog();
                return;
            }
        }
        ErrorToast.showError(errCode);
    }
}
