/*
 * Runs the sign-in screen and logs the user in with an e-mail and password, with Facebook, or with
 * Google. Every path ends in accountManager.login with a ResultCallback that hands the reply to
 * handleAuthResult, which opens the next screen on success or shows and reports the error. A login
 * needs a live socket. When the socket is down, the code calls connectToServer and returns.
 * socketCallback then resumes the login after connect result 101, choosing the path from authType
 * and the stored Facebook or Google tokens. The loginPending flag links the two halves: it is set
 * when the user starts a login, and cleared on every outcome.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syvitia.agent.IggAgent;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.setting.H5GameBindPromptActivity;
import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.im.core.response.AuthResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.BaseRequestHelper;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.syvitia.im.core.module.system.SocketConnectModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.event.ClientErrorReport;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.widget.ResizeRelativeLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ResizeRelativeLayout.OnResizeListener {

    private final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Opens the screen with a plain intent and no extras; launch is an alias for it.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        start(context);
    }

    //request code whose result picks a third-party login
    private final int actionRequestCode = 22;
    /**
     * True from the moment the user starts a login until a result, cancel or failure arrives.
     * socketCallback acts on a connect result only while it is true, and doAccountLogin also
     * returns early when it is false.
     */
    boolean loginPending = false;
    /**
     * Holds "login", "facebook@link_auth@" or "google@link_auth@", set by the click handlers.
     * After a reconnect, socketCallback reads it to decide which login to retry.
     */
    private String authType;//current login type
    /**
     * Receives Facebook activity results, passed on from the last branch of onActivityResult, and
     * delivers them to facebookCallback.
     */
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    /**
     * Kept in fields so socketCallback can repeat the Facebook login after the socket reconnects.
     */
    public String facebookUserId;
    public String facebookToken;

    /**
     * Built in onCreate but connected only when the user asks for Google login; onConnected then
     * opens the sign-in picker.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Written on the background thread in the token fetch and read on the UI thread by the
     * continuation and by socketCallback's retry.
     */
    public String googleIdToken;
    public String googleAccessToken;
    
    private ScrollView rootScrollView;
    EditText userNameInput;
    EditText passwordInput;

    private AvatarImageView avatarImage;
    private TextView supportText;
    View loginButton;

    View accountLayout;
    View pwdLayout;

    private CheckBox showPwdCheck;

    /**
     * Shared with accountManager. Its account prefills the name field, and each login path
     * overwrites its type (3, 5 or 15) before calling login.
     */
    private LoginInfo loginInfo;
    private LoginManager2 accountManager;
    private LinearLayout otherLoginLayout;
    private TextView otherLoginTip;
    /**
     * Maps each stored account name to its AccountInfo. It is filled once in onCreate and read by
     * updateAvatar while the user types.
     */
    private android.support.v4.util.ArrayMap<String, AccountInfo> accountCache;

    private ResizeRelativeLayout rootLayout;
    private ImageView bgImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised before setContentView because the inflated layout holds the Facebook
        // LoginButton widget.
        FacebookSdk.sdkInitialize(this);

        setContentView(R.layout.activity_login);

        // Closes the floating voice window, if one is showing, before the sign-in screen takes
        // over.
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(this);
        }

        accountManager = CoreModuleHolder.getInstance().getLoginManager();
        loginInfo = accountManager.getLoginInfo();
        AccountModule accountModule = CoreModuleHolder.getInstance().getAccountModule();
        android.support.v4.util.ArrayMap<String, AccountInfo> accountMap = new android.support.v4.util.ArrayMap<>();
        // Loads every stored account. If two share a name, the later one replaces the earlier in
        // the map, because put overwrites.
        List<AccountInfo> list = accountModule.getAccountInfoDao().queryBuilder().build().list();

        if (list != null && list.size() > 0) {
            for (AccountInfo info : list) {
                accountMap.put(info.getAccountHelpInfo().getAccountName(), info);
            }
        }
        accountCache = accountMap;
        setTitle(R.string.login_btn_ok);
        bgImage = (ImageView) findViewById(R.id.bg_iv);
        rootLayout = (ResizeRelativeLayout) findViewById(R.id.rl_root_rz);
        // rootLayout reports height changes to onResize, for example when the soft keyboard opens,
        // so the form can be scrolled into view.
        rootLayout.setOnResizeListener(this);
        rootScrollView = (ScrollView) findViewById(R.id.sv_root);
        userNameInput = (EditText) findViewById(R.id.txt_user_name);
        passwordInput = (EditText) findViewById(R.id.txt_user_pwd);
        avatarImage = (AvatarImageView) findViewById(R.id.img_avatar);
        supportText = (TextView) findViewById(R.id.tv_liveSupport);
        loginButton = findViewById(R.id.btn_ok);
        accountLayout = findViewById(R.id.account_layout);
        pwdLayout = findViewById(R.id.pwd_layout);
        showPwdCheck = (CheckBox) findViewById(R.id.cb_show_pwd);
        otherLoginLayout = (LinearLayout) findViewById(R.id.ll_other);
        otherLoginTip = (TextView) findViewById(R.id.tv_other_login_tip);

        callbackManager = CallbackManager.Factory.create();
        // Routes Facebook login results to facebookCallback. facebookLoginButton is clicked in
        // code by loginWithFacebook rather than directly by the user.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        facebookLoginButton = (LoginButton) findViewById(R.id.fblogin);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

        //hint at the previous third-party login
        otherLoginTip.setVisibility(View.GONE);
        // Shows a hint naming the last third-party login. Types 5 and 15 are the values that
        // authWithFacebook and authWithGoogle write into loginInfo.
        if (loginInfo != null) {
            if (loginInfo.type == 5) {
                otherLoginTip.setVisibility(View.VISIBLE);
                otherLoginTip.setText(R.string.login_txt_facebook);
            } else if (loginInfo.type == 15) {
                otherLoginTip.setVisibility(View.VISIBLE);
                otherLoginTip.setText(R.string.login_txt_google);
            }
        }

        //google sign-in
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(getString(R.string.google_server_client_id), false)
                .build();

        // If the connection fails, the pending flag is cleared and Google Play services' own error
        // dialog is shown. If the connection succeeds, the sign-in picker opens right away,
        // continuing the Google click that called connect.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // show Google Play services' error dialog
                        loginPending = false;
                        showWaitingDialog(false);
                        com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), LoginActivity.this, 0).show();
                    }
                })
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        showWaitingDialog(false);
                        startGoogleSignIn();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        loginPending = false;
                        showWaitingDialog(false);
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();




        // Adds the server selector row only when the app config turns it on.
        if (AppConfig.showServerSelector) {
            ViewGroup rlRoot = (ViewGroup) findViewById(R.id.rl_root);
            rlRoot.addView(ServerSelectorView.createView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Every button, including the title-bar back, goes to the same onClick below.
        setBackClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);// register
        findViewById(R.id.btn_reg_forget).setOnClickListener(this);// retrieve password
        findViewById(R.id.tv_liveSupport).setOnClickListener(this);// contact support by e-mail

        findViewById(R.id.iv_login_fb).setOnClickListener(this);// facebook login
        findViewById(R.id.iv_login_gl).setOnClickListener(this);// google login

        // Highlights the row around whichever field has focus.
        userNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                accountLayout.setSelected(b);
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                pwdLayout.setSelected(b);
            }
        });
        showPwdCheck.setChecked(false);
        // Setting a password input type switches the field to a monospace font, so SANS_SERIF is
        // applied again after each change to keep one typeface.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTypeface(Typeface.SANS_SERIF);
        showPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Reacts only to real taps, so checking the box from code, as above, does not
                // expose the password.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    passwordInput.setTypeface(Typeface.SANS_SERIF);
                    // Changing the input type resets the cursor, so it is moved back to the end of
                    // the text.
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
            }
        });
        // Prefills the last used account and moves focus to the password, so the user only types
        // the password.
        if (!TextUtils.isEmpty(loginInfo.account)) {
            userNameInput.setText(loginInfo.account);
            passwordInput.requestFocus();
        }
        updateAvatar(loginInfo.account);
        // The button starts enabled only if the prefilled values already pass isInputValid. The
        // watchers attached next keep that state current.
        loginButton.setEnabled(isInputValid());

        userNameInput.addTextChangedListener(userNameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);

        // Subscribes to socket connect results and to EventBus login events for as long as the
        // activity lives; onDestroy removes the EventBus subscription.
        addSocketListener();
        EventBus.getDefault().register(this);
        
        
        // Picks one background image at random from a comma-separated config list. For "a,b,c",
        // Math.random()*3 truncates to 0, 1 or 2. An empty entry leaves the default background in
        // place.
        String imgList = MingleConfig.getInstance().getString("app_update_authbgimglist", null);
        if (!TextUtils.isEmpty(imgList)) {
            String[] urls = imgList.split(",");
            int i = (int) (Math.random() * urls.length);
            if (i < urls.length) {
                String item = urls[i];
                if (!TextUtils.isEmpty(item)) {
                    DisplayImageOptions options = ImageOptions.createIntSampleOptions(R.drawable.bg_login_default, true);
                    ImageLoader.getInstance().displayImage(item, bgImage, options);
                }
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * After a kick-out event, the socket listener is bound again so a later reconnect can still
     * finish a pending login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        switch (event) {
        case KICK_OUT:
            addSocketListener();
            break;
        }
    }

    //socket connection callback, continues the pending login once connected
    NotifyCallbackAdapter socketCallback = new NotifyCallbackAdapter() {
        @Override
        public void onConnectResult(int iRet, String info) {
            // Re-enables the login button on any connect result. Code 101 repeats the pending
            // login by authType: Facebook needs the stored user id, Google needs the stored id
            // token, and anything else becomes a password login. Code 102 drops the wait dialog
            // and reports "disconnect". Any other code returns before the flag is cleared, so a
            // later result can still resume the login.
            super.onConnectResult(iRet, info);

            LogUtils.debugLink("============================ login--onSocketConn iRet = " + iRet);
            loginButton.setEnabled(true);
            if (loginPending) {
                switch (iRet) {
                case 101:// connect succeed and retry the auth
                    if (!TextUtils.isEmpty(facebookUserId)
                            && authType.equals("facebook@link_auth@")) {
                        authWithFacebook(facebookUserId, facebookToken);
                    } else if ( !TextUtils.isEmpty(googleIdToken)
                            && authType.equals("google@link_auth@")) {
                        authWithGoogle(googleIdToken, googleAccessToken);
                    } else {
                        doAccountLogin();
                    }
                    break;

                case 102:
                    showWaitingDialog(false);
                    ToastUtil.cancelToast();
                    reportLoginEvent(iRet, "disconnect");
                    break;

                default:
                    return;
                }
            }
            // Cleared after the retry call returns. doAccountLogin has already read the flag by
            // then, and handleAuthResult clears it again when the reply comes.
            loginPending = false;
        }
    };

    private void addSocketListener() {
        // bindModel links socketCallback to the socket module. It is called from onCreate and
        // again after a kick-out.
        bindModel(CoreModuleHolder.getInstance().getSocketConnectModule(), socketCallback);
    }

    /**
     * Sends a "login"/"common" error event with the given code and reason, using the typed user
     * name as its stack field, so failures can be traced to an account.
     */
    final void reportLoginEvent(int code, String info) {
        ClientErrorReport loginEvent = new ClientErrorReport();
        loginEvent.location = "login";
        loginEvent.errorType = "common";
        loginEvent.code = code;
        loginEvent.info = info;
        if (userNameInput != null) {
            loginEvent.stack = userNameInput.getText().toString();
        }
        IggAgent.getInstance().onEvent(loginEvent);
    }

    /**
     * Shows the stored avatar only when the exact typed name is in accountCache and has a small
     * head image URL. Any other case, or an exception from displayAvatar, shows the default
     * picture.
     */
    private void updateAvatar(String iUserName) {
        if (accountCache == null || accountCache.isEmpty() || accountCache.get(iUserName) == null) {
            avatarImage.setImageResource(R.drawable.login_def);
            return;
        }
        AccountInfo info = accountCache.get(iUserName);
        try {
            if (!TextUtils.isEmpty(info.getPcSmallHeadImgUrl())) {
                avatarImage.displayAvatar(info.getUserName(), info.getSex(), info.getPcSmallHeadImgUrl());
            } else {
                avatarImage.setImageResource(R.drawable.login_def);
            }
        } catch (Exception e) {
            avatarImage.setImageResource(R.drawable.login_def);
        }
    }

    /**
     * Needs a non-empty name and a password of 6 to 20 characters. For example, "abc12" (5
     * characters) fails and "abc123" passes. The name is not trimmed here.
     */
    private boolean isInputValid() {

        if (!TextUtils.isEmpty(userNameInput.getText().toString())) {

            String v = passwordInput.getText().toString();
            if (!TextUtils.isEmpty(v)) {
                return v.length() >= 6 && v.length() <= 20;
            }
        }

        return false;
    }

    private void doAccountLogin() {
        // The button stays disabled after the early returns below until a text watcher or a socket
        // result enables it again.
        loginButton.setEnabled(false);

        // If the session is already logged in, the code skips the request, opens the main screen,
        // and closes any pre-login and sign-up screens still on the stack.
        if (accountManager.isLogined()) {
            MainActivity.startMain(this);

            ActivityStack.getInstance().finishActivitiesOf(PreLoginActivity.class);
            ActivityStack.getInstance().finishActivitiesOf(RegistActivity.class);
            finish();
            return;
        }

        // Works as a guard for retries from socketCallback: nothing is sent unless both fields
        // have text and a login is still pending.
        if ("".equals(userNameInput.getText().toString()) ||
                "".equals(passwordInput.getText().toString()) ||
                !loginPending) {
            return;
        }
        BaseRequestHelper.setBaseRequest(this, 0, null, false);
        // The account is trimmed but the password is hashed exactly as typed. Only the hash is
        // kept in loginInfo, and type 3 marks a password login.
        loginInfo.account = userNameInput.getText().toString().trim();
        String pwd = passwordInput.getText().toString();
        loginInfo.type = 3;
        loginInfo.pwdMd5 = LoginManager2.toHashedLowerCase(pwd);
        showLoginProgress();
        // Every login path resets the manager's state before calling login, so state from an
        // earlier attempt does not carry over.
        accountManager.resetLoginState();
        accountManager.login(loginInfo.account, loginInfo.pwdMd5, new ResultCallback(getModel()) {
            @Override
            public void onResult(int iResult, Object result) {
                // The reply is cast to AuthResponse and handled by the same handler that the
                // Facebook and Google paths use.
                AuthResponse rspInfo = (AuthResponse) result;
                handleAuthResult(iResult, rspInfo);
            }
        });
    }

    /**
     * Handles the server's answer to any kind of login.
     */
    private void handleAuthResult(int iResult, AuthResponse rspInfo) {
        // Clears the wait dialog, button state and pending flag first, for both success and
        // failure.
        showWaitingDialog(false);
        loginButton.setEnabled(true);
        loginPending = false;

        if (iResult == 0) {
            // A failure to start the message service is ignored, so it cannot block the move to
            // the next screen.
            try {
                MsgService.startService(this);
            } catch (Exception e) {
            }

            ActivityStack.getInstance().finishActivitiesOf(PreLoginActivity.class);
            ActivityStack.getInstance().finishActivitiesOf(RegistActivity.class);

            // When the server reports auto-bound accounts and sends their list, the bind prompt
            // opens instead of the main screen.
            if (rspInfo.iAutoBindCount > 0 && rspInfo.ptAutoBindList != null) {
                H5GameBindPromptActivity.start(this, rspInfo.ptAutoBindList);
            } else {
                MainActivity.startMain(this);
            }
            finish();
        } else if (iResult == -51) {// account locked
            // The locked-account dialog shows the typed account and the service mail address and
            // closes with a single button.
            DialogUtils.createTitledResButtonDialog(this, getString(R.string.login_msg_account_locked_warn,
                    userNameInput.getText().toString(), getString(R.string.service_mail_address)), getString(R.string.dlg_title_notice), R.string.login_txt_account_locked_i_know, null).show();
        } else if (iResult == -65535) {// timeout
            ToastUtil.showToast(R.string.nearby_travel_error_network);
            reportLoginEvent(iResult, "timeout");
        } else if (iResult == -1) {// system error
            ToastUtil.showToast(R.string.err_txt_sys);
            reportLoginEvent(iResult, "disconnect");
        } else if (iResult == -65534) {// can not connect to the server
            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
            reportLoginEvent(iResult, "disconnect");
        } else {
            // Any code not handled above is turned into a message by ErrorMessages and reported as
            // "authFail".
            ToastUtil.showTextToast(ErrorMessages.getErrorMessage(iResult));
            reportLoginEvent(iResult, "authFail");
        }
    }

    private void showLoginProgress() {
        // The key listener returns true for every key, so the back key cannot dismiss the dialog
        // while a login is running.
        showProgressDialog(getString(R.string.msg_login_waiting), true, false, true, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog , int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The title-bar back is checked before the switch, because setBackClickListener routes it
        // to this same handler.
        if (view.getId() == R.id.rl_title_bar_back) {
            finish();
            return;
        }
        switch (view.getId()) {
        case R.id.btn_ok:// login click
            authType = "login";
            LogUtils.debug(TAG, "============================ login--Click");
            KeyboardUtil.hideKeyboard(passwordInput);
            loginPending = true;

            // The e-mail format is checked before any network work. On failure the pending flag is
            // cleared again.
            if (!EmailUtils.isValidEmail(userNameInput.getText().toString())) {
                loginPending = false;
                ToastUtil.showTextToast(getString(R.string.regist_txt_error_email));
                return;
            }

            // Offline, a toast is shown and nothing is sent. With a live socket, the login runs
            // now. Otherwise the socket connects and socketCallback runs doAccountLogin once code
            // 101 arrives.
            SocketConnectModule socketModule = CoreModuleHolder.getInstance().getSocketConnectModule();
            if (!DeviceUtil.isNetworkConnected(this)) {
                loginPending = false;
                ToastUtil.showToast(R.string.announcement_network_txt);
            } else if (socketModule.isConnected()) {
                LogUtils.debugLink("============================ login--Click do login");
                doAccountLogin();
            } else {
                LogUtils.debugLink("============================ login--Click do connect");
                socketModule.connectToServer();
                showLoginProgress();
            }
            break;
        case R.id.btn_sign_up:
            // Reports the start of the sign-up steps before the registration screen opens.
            SignStepReport.report("start");
            RegistActivity.launch(this);
            break;
        case R.id.btn_reg_forget:// retrieve pwd
            ForgetPwdActivity.start(this, "ACTION_LOGIN");
            break;
        case R.id.iv_login_gl://google login
            loginPending = true;
            authType = "google@link_auth@";
            // With a connected client the picker opens now. Otherwise a wait dialog is shown until
            // onConnected opens it.
            if (googleApiClient.isConnected()) {
                startGoogleSignIn();
            } else {
                showWaitingDialog(true);
                googleApiClient.connect();
            }
            break;
        case R.id.iv_login_fb ://facebook login
            authType = "facebook@link_auth@";
            loginPending = true;
            loginWithFacebook();
            break;
        case R.id.tv_liveSupport:// contact support by e-mail
            try {
                // ACTION_SENDTO with a mailto address opens only mail apps. If none is installed,
                // startActivity throws and a toast asks for an e-mail client.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + getString(R.string.service_mail_address)));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(emailIntent);
            } catch (Exception e) {
                ToastUtil.showToast(R.string.lc_email_txt_lack);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit recomputes the button state and looks up the avatar for the full typed
            // name.
            loginButton.setEnabled(isInputValid());
            String userName = editable.toString();
            updateAvatar(userName);
        }
    };

    //password changed
    private TextWatcher passwordWatcher = new TextWatcher() {

        String lastText = "";//text before the change

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text before the edit so that afterTextChanged can ignore edits that leave
            // the text the same.
            lastText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // only react when the text really changed
            if (!s.toString().equals(lastText)) {
                loginButton.setEnabled(isInputValid());
            }
        }
    };

    /**
     * The largest height seen so far stands for the layout without the keyboard. For example, with
     * a largest height of 1800 and h = 1000, the gap of 800 shows the keyboard is open.
     */
    private int maxHeight;// largest height the root layout has had

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {

        if (maxHeight < h) {
            maxHeight = h;
        }

        try {
            if (maxHeight - h > 0) {
                // The button's screen position is read now. The scroll itself is posted so that it
                // runs after the scroll view has been laid out at its new size.
                final int[] location = new int[2];
                loginButton.getLocationOnScreen(location);

                // On layouts 800 pixels high or less, the scroll stops 50 pixels short, leaving
                // room above the button.
                final int finalOffset = h > 800 ? 0 : 50;
                rootScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first button position is kept and reused on every later resize. For
                        // example, with y = 1500, a view height of 1000 and h = 700, the target is
                        // 500 - 50 = 450. A negative difference is clamped to 0 before the offset
                        // is taken off.
                        if (scrollTargetY == 0) {
                            scrollTargetY = location[1];
                        }
                        int viewHeight = rootScrollView.getMeasuredHeight();
                        int targetHeight = scrollTargetY - viewHeight;
                        if (targetHeight < 0) {
                            targetHeight = 0;
                        }
                        rootScrollView.smoothScrollTo(0, targetHeight - finalOffset);
                    }
                });
            }
        }catch (Exception ignored){}
    }

    /**
     * Zero means no target has been taken yet. It is set once from the button's screen y in
     * onResize.
     */
    private int scrollTargetY = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription made in onCreate.
        EventBus.getDefault().unregister(this);

        try {
            // A still-connected Google client has its chosen account cleared and is then
            // disconnected. Exceptions from this are ignored.
            if (googleApiClient.isConnected()) {// release the Google client if it is still connected
                googleApiClient.clearDefaultAccountAndReconnect();
                googleApiClient.disconnect();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed result only drops the wait dialog. The request-code branches and
        // the super call run only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            showWaitingDialog(false);
        } else {
            if (requestCode == actionRequestCode) {// third-party login picked
                // The picker returns its choice in "action_flag". Flag 36 starts the Google flow
                // and 37 the Facebook flow, the same as the matching buttons. A missing flag reads
                // as -1 and does nothing.
                int type = intent.getIntExtra("action_flag", -1);

                switch (type) {
                case 36:
                    loginPending = true;
                    authType = "google@link_auth@";
                    if (googleApiClient.isConnected()) {
                        startGoogleSignIn();
                    } else {
                        showWaitingDialog(true);
                        googleApiClient.connect();
                    }
                    break;
                case 37:
                    authType = "facebook@link_auth@";
                    loginPending = true;
                    loginWithFacebook();
                    break;
                }

            } else if (requestCode == 9001) {// google login

                // Result of the Google picker started by startGoogleSignIn.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (result.getStatus().isSuccess()) {

                    final GoogleSignInAccount account = result.getSignInAccount();
                    // GoogleAuthUtil.getToken blocks and must not run on the main thread, so the
                    // token is fetched in the background. The continuation runs on the UI thread.
                    Task
                            .callInBackground(new Callable<String>() {
                                @Override
                                public String call() throws Exception {
                                    return fetchServerAuthToken();
                                }

                                /**
                                 * Fetches an OAuth access token for the signed-in Google account.
                                 *
                                 * @return The access token, or null while the user's consent is pending.
                                 */
                                private String fetchServerAuthToken() throws Exception {
                                    googleIdToken = account.getIdToken();
                                    String scope = null;
                                    String emailAddress = account.getEmail();
                                    googleAccessToken = null;
                                    try {
                                        scope = "oauth2:profile email";
                                        // Asks for an OAuth token with profile and e-mail scope
                                        // for the signed-in address. An IO or auth error is thrown
                                        // again and shows up as a faulted task in the
                                        // continuation.
                                        googleAccessToken = GoogleAuthUtil.getToken(getApplicationContext(), emailAddress, scope);
                                    } catch (IOException transientEx) {
                                        // network or server error
                                        throw transientEx;
                                    } catch (UserRecoverableAuthException e) {
                                        // the user has to grant access first
                                        startActivityForResult(e.getIntent(), 55664);
                                    } catch (GoogleAuthException authEx) {
                                        // unrecoverable failure
                                        throw authEx;
                                    }

                                    return googleAccessToken;
                                }
                            })
                            .continueWith(new Continuation<String, Object>() {
                                @Override
                                public Object then(Task<String> task) throws Exception {
                                    // The server login starts only when an access token is set. An
                                    // IO or auth failure shows an error; a pending consent waits.
                                    if (task.isFaulted()) {
                                        showWaitingDialog(false);
                                        loginPending = false;
                                        ToastUtil.showToast(R.string.err_txt_sys);
                                    } else if (googleAccessToken != null) {
                                        authWithGoogle(googleIdToken, googleAccessToken);
                                    }
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR, null);
                } else {
                    // When sign-in fails, the Google client is signed out.
                    Auth.GoogleSignInApi.signOut(googleApiClient);
                }
            } else if (requestCode == 55664) {
                // After consent is granted, the picker runs again so the token can be fetched this
                // time.
                startGoogleSignIn();
            } else {// facebook
                // Every other request code is passed to the Facebook SDK, which calls
                // facebookCallback.
                callbackManager.onActivityResult(requestCode, resultCode, intent);
            }
            // Reached only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
       facebook login
     */
    FacebookCallback facebookCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult result) {
            try {
                // Stores the token so socketCallback can retry the login. Any exception here, such
                // as a missing access token, is sent to onError with its message.
                facebookUserId = result.getAccessToken().userId;
                facebookToken = result.getAccessToken().token;
                authWithFacebook(facebookUserId, facebookToken);
            } catch (Exception e) {
                String erro = e.getMessage();
                onError(new FacebookException(erro));
            }
        }

        @Override
        public void onCancel() {
            loginPending = false;
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException error) {
            loginPending = false;
            showWaitingDialog(false);
            // An error message of exactly "4" shows the system-time message. Any other message
            // shows the invalid-token message.
            if ("4".equals(error.getMessage())) {
                ToastUtil.showToastForDuration(R.string.login_err_systemtime, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToastForDuration(R.string.err_txt_fb_token_invalid, Toast.LENGTH_LONG);
            }
            LogUtils.errorLink("LoginActivity FacebookCallback onError = " + error.getMessage());
        }
    };

    /**
     * auto get the login fb info and login
     */
    private void loginWithFacebook() {
        try {
            // The wait dialog is shown only when the Facebook app package is not installed.
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {// Facebook app not installed
                showWaitingDialog(true);
            }

            // A Facebook token that is still current is reused straight away. Without one, a click
            // on the hidden LoginButton starts the SDK login, whose result comes back through
            // callbackManager.
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null) {
                facebookToken = token.token;
                facebookUserId = token.userId;
                authWithFacebook(facebookUserId, facebookToken);
            } else {
                facebookLoginButton.performClick();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * fb auth
     */
    private void authWithFacebook(String userId, String token) {

        // Works like doAccountLogin but logs in with the prefixed Facebook user id as the account
        // and the Facebook token as the secret, marking loginInfo as type 5. If the socket is
        // down, it only connects, and socketCallback calls this method again on code 101 using the
        // stored fields.
        showWaitingDialog(true);

        SocketConnectModule socketModule = CoreModuleHolder.getInstance().getSocketConnectModule();
        if (!DeviceUtil.isNetworkConnected(this)) {
            showWaitingDialog(false);
            loginPending = false;
            ToastUtil.showToast(R.string.announcement_network_txt);
        } else if (socketModule.isConnected()) {
            BaseRequestHelper.setBaseRequest(this, 0, null, false);
            String account = "facebook@link_auth@" + userId;
            loginInfo.type = 5;
            accountManager.resetLoginState();
            accountManager.login(account, token, new ResultCallback(getModel()) {
                @Override
                public void onResult(int iResult, Object result) {
                    AuthResponse rspInfo = (AuthResponse) result;
                    handleAuthResult(iResult, rspInfo);
                }
            });
        } else {
            socketModule.connectToServer();
        }
    }

    /**
     * google auth
     */
    private void authWithGoogle(String idToken, String accessToken) {

        // The Google form of authWithFacebook. The account is the prefixed id token, the secret is
        // the access token, and loginInfo is marked type 15. If the socket is down, it connects
        // and leaves the retry to socketCallback.
        showWaitingDialog(true);

        SocketConnectModule socketModule = CoreModuleHolder.getInstance().getSocketConnectModule();
        if (!DeviceUtil.isNetworkConnected(this)) {
            showWaitingDialog(false);
            loginPending = false;
            ToastUtil.showToast(R.string.announcement_network_txt);
        } else if (socketModule.isConnected()) {
            BaseRequestHelper.setBaseRequest(this, 0, null, false);
            String account = "google@link_auth@" + idToken;
            loginInfo.type = 15;
            accountManager.resetLoginState();
            accountManager.login(account, accessToken, new ResultCallback(getModel()) {
                @Override
                public void onResult(int iResult, Object result) {
                    AuthResponse rspInfo = (AuthResponse) result;
                    handleAuthResult(iResult, rspInfo);
                }
            });
        } else {
            socketModule.connectToServer();
        }
    }

    final void startGoogleSignIn() {
        // Request code 9001 is what onActivityResult checks for to read the GoogleSignInResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * Static accessors for helpers in this package. They give access to the login button and the
     * scroll view and forward a login reply to handleAuthResult.
     */
    public static View getLoginButton(LoginActivity a) {
        return a.loginButton;
    }

    public static ScrollView getRootScrollView(LoginActivity a) {
        return a.rootScrollView;
    }

    public static void handleAuthResultFor(LoginActivity a, int iResult, AuthResponse rspInfo) {
        a.handleAuthResult(iResult, rspInfo);
    }
}
