/*
 * Pre-login screen that sends the user to password login or registration, or links an account
 * through Google or Facebook and signs it into the core account manager. A provider tap sets
 * linkingInProgress and linkAuthType. The provider SDK then returns tokens into the shared token
 * fields, and linkAccount sends them once the socket module is connected. If the socket is down,
 * connectToServer is called instead, and accountEventListener resumes the same link when the
 * connect result arrives. A successful login starts MsgService, closes any login and registration
 * screens, opens MainActivity and finishes this screen.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.BaseRequestHelper;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SocketConnectModule;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener {
    private View threePartyLoginLayout;
    private Button loginButton;
    private Button registerButton;
    private ImageView googleButton;
    private ImageView facebookButton;
    private ImageView backgroundImage;
    private LoginManager2 accountManager;
    private LoginInfo loginInfo;

    /**
     * Set when a Google or Facebook link starts and cleared when linkAccount answers or a connect
     * result is handled; accountEventListener only resumes a link while this is true.
     */
    private boolean linkingInProgress = false;
    /**
     * Both are written on a background thread in onActivityResult and read later on the UI thread
     * by the continuation and by accountEventListener after a reconnect.
     */
    public String googleIdToken;
    public String googleAccessToken;
    private CallbackManager callbackManager;
    public GoogleApiClient googleApiClient;
    private LoginButton facebookLoginButton;
    /**
     * Filled either from the cached AccessToken in onClick or from facebookCallback.onSuccess, and
     * kept so accountEventListener can retry the link after the socket connects.
     */
    public String facebookUserId;
    public String facebookToken;
    /**
     * Holds the Google or Facebook prefix; decides which provider accountEventListener retries and
     * which logined_user_type linkAccount stores.
     */
    private String linkAuthType;

    /**
     * Turned off once the user moves on to login or registration, so later KICK_OUT events no
     * longer re-bind accountEventListener from this screen.
     */
    private boolean canHandleKickOut = true;

    public static void start(Context context) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and finishes the
        // activities above it instead of stacking a second copy.
        context.startActivity(new Intent(context, PreLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView because the layout contains the Facebook LoginButton widget
        // looked up as fblogin.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_prelogin);

        //如果有悬浮框，则移除
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(this);
        }
        
        threePartyLoginLayout = findViewById(R.id.ll_login_three);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        googleButton = (ImageView) findViewById(R.id.btn_google);
        facebookButton = (ImageView) findViewById(R.id.btn_fb);
		backgroundImage = (ImageView) findViewById(R.id.bg_iv);

        googleButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        // INVISIBLE hides the third-party buttons but keeps their space; a missing language value
        // counts as not zh_CN, so the buttons show.
        if ("zh_CN".equals(MingleConfig.getInstance().getString("language", null))) {
            threePartyLoginLayout.setVisibility(View.INVISIBLE);
        } else {
            threePartyLoginLayout.setVisibility(View.VISIBLE);
        }


        // 设置背景图片
		String bgImgUrlStr = MingleConfig.getInstance().getString("app_update_authbgimglist", null);
		if (!TextUtils.isEmpty(bgImgUrlStr)) {
			String[] bgImgUrlArray = bgImgUrlStr.split(",");
			// Math.random() is in [0,1), so with three URLs a draw of 0.7 gives 0.7*3 = 2.1,
			// truncated to index 2; empty entries such as the middle of "a,,b" are skipped below.
			int index= (int)(Math.random()*(bgImgUrlArray.length));
			if (index < bgImgUrlArray.length) {
				String bgImgUrl = bgImgUrlArray[index];
                if (!TextUtils.isEmpty(bgImgUrl)) {
                    DisplayImageOptions options = ImageOptions.createIntSampleOptions(R.drawable.bg_login_default, true);
                    ImageLoader.getInstance().displayImage(bgImgUrl, backgroundImage, options);
                }
            }
        }

        // Non-release builds get a server selector panel added to the root layout.
        if (!AppConfig.isRelease) {
            View view = ServerSelectorView.createView(this);
            ((ViewGroup) findViewById(R.id.rl_root)).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The same call is repeated right before each linkAccount, after any reconnect.
        BaseRequestHelper.setBaseRequest(this, 0, null, false);
        
        SignStepReport.report("guide");
        accountManager = CoreModuleHolder.getInstance().getLoginManager();
        loginInfo = accountManager.getLoginInfo();

        // Facebook results reach facebookCallback through callbackManager, which onActivityResult
        // feeds with request codes it does not handle itself.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        facebookLoginButton = (LoginButton) findViewById(R.id.fblogin);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday"));

        // The sign-in intent can only be built once googleApiClient is connected, so the client is
        // created here but connected on demand in onClick.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(getString(R.string.google_server_client_id), false)
                .build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // Connection failure hides the waiting dialog and shows Play Services' own
                        // error dialog for the error code.
                        showWaitingDialog(false);
                        int error = connectionResult.getErrorCode();
                        GooglePlayServicesUtil.getErrorDialog(error, PreLoginActivity.this, 0).show();
                    }
                })
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        showWaitingDialog(false);
                        // A connection opened by the Google button goes straight on to the account
                        // chooser.
                        startGoogleSignIn();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        showWaitingDialog(false);
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The listener must be bound before any link starts, because a link begun while the socket
        // is down finishes only through accountEventListener.
        bindAccountListener();
        setPresenterActive(false);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Granting needs no action; refusing storage access shows a dialog whose button closes
        // this screen.
        PermissionManager
                .getInstance()
                .requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted() {
                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                //没有获取到权限则给出提示弹框，点击后关闭页面
                                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                                    DialogUtils
                                            .createResMessageDialog(PreLoginActivity.this, R.string.chat_txt_accessright_sdcard, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PreLoginActivity.this.finish();
                                                }
                                            })
                                            .show();
                                }
                            }
                        });


        // login_page lets a caller open a flow directly by simulating a tap: 1 is login, 2
        // Facebook, 3 Google; 0, the default, or any other value stays on this screen.
        switch (getIntent().getIntExtra("login_page", 0)) {
            case 1:
                loginButton.performClick();
                break;
            case 2:
                facebookButton.performClick();
                break;
            case 3:
                googleButton.performClick();
                break;
        }
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Registration leaves this screen open underneath, while login finishes it; both stop
            // KICK_OUT handling here.
            case R.id.btn_register:
                SignStepReport.report("start");
                RegistActivity.launch(this);
                playBottomTransition();
                canHandleKickOut = false;
                setPresenterActive(true);
                break;
            case R.id.btn_login:
                SignStepReport.report("login");
                LoginActivity.start(this);
                playBottomTransition();
                canHandleKickOut = false;
                setPresenterActive(true);
                finish();
                break;
            case R.id.btn_google:
                SignStepReport.report("importGoogle");
                linkingInProgress = true;
                linkAuthType = "google@link_auth@";
                // With a connected client the chooser opens at once; otherwise the dialog covers
                // the connect, and onConnected hides it and opens the chooser.
                if (googleApiClient.isConnected()) {
                    startGoogleSignIn();
                } else {
                    showWaitingDialog(true);
                    googleApiClient.connect();
                }
                break;
            case R.id.btn_fb:
                SignStepReport.report("importFb");
                linkAuthType = "facebook@link_auth@";
                linkingInProgress = true;
                try {
                    if (!AppUtil.isAppInstalled(PreLoginActivity.this, "com.facebook.katana")) { // 如果未安装Facebook，执行fb登录的loading
                        showWaitingDialog(true);
                    }
                    // A cached Facebook token skips the Facebook UI and links immediately;
                    // otherwise a tap on the SDK LoginButton starts Facebook login, whose result
                    // comes back through facebookCallback.
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken != null) {
                        facebookToken = accessToken.token;
                        facebookUserId = accessToken.userId;
                        SignStepReport.report("importYes");
                        loginWithFacebook(facebookUserId, facebookToken);
                    } else {
                        facebookLoginButton.performClick();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    private void playBottomTransition() {
        try {
            // Applies to the activity switch started just before, so it has to run right after
            // RegistActivity.launch or LoginActivity.start.
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the launcher badge each time this screen becomes visible.
        BadgeUtils.sendBadgeCount(this, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            if (googleApiClient.isConnected()) {
                // Drops the remembered Google account before disconnecting; only a connected
                // client is touched.
                googleApiClient.clearDefaultAccountAndReconnect();
                googleApiClient.disconnect();
            }
        } catch (Exception ex) {
        }
    }


    //界面更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent eventId) {
        switch (eventId) {
            case KICK_OUT:
                // A KICK_OUT only re-binds the listener while this screen is still the active
                // entry point.
                if (canHandleKickOut) {
                    bindAccountListener();
                }
                break;
            default:
                break;
        }
    }

    //##################################第三方登录##################################
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result just hides the waiting dialog and is not handled further,
        // whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            showWaitingDialog(false);
        } else if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.getStatus().isSuccess()) {
                final GoogleSignInAccount googleAccount = result.getSignInAccount();
                // GoogleAuthUtil.getToken blocks, so the token fetch runs off the main thread and
                // stores its results in fields that the continuation reads.
                Task.callInBackground(new Callable<String>() {
                    public String call() throws Exception {
                        googleIdToken = googleAccount.getIdToken();
                        String accountName = googleAccount.getEmail();
                        googleAccessToken = null;
                        try {
                            googleAccessToken = GoogleAuthUtil.getToken(getApplicationContext(), accountName, "oauth2:profile email");
                        } catch (IOException e) {
                            throw e;
                        } catch (UserRecoverableAuthException userRecoverableException) {
                            // When consent is needed, the consent screen is opened under 55664 and
                            // the task still completes with a null token, so the continuation does
                            // nothing until sign-in is rerun.
                            startActivityForResult(userRecoverableException.getIntent(), 55664);
                        } catch (GoogleAuthException fatalException) {
                            throw fatalException;
                        }
                        return googleAccessToken;
                    }
                }).continueWith(new Continuation<String, Object>() {
                    @Override
                    public Object then(Task<String> task) throws Exception {
                        // The link goes ahead only when an access token was obtained. A failed fetch
                        // shows an error; a pending consent waits for its result.
                        if (task.isFaulted()) {
                            showWaitingDialog(false);
                            linkingInProgress = false;
                            ToastUtil.showToast(R.string.err_txt_sys);
                        } else if (googleAccessToken != null) {
                            SignStepReport.report("importGoogleYes");
                            showWaitingDialog(true);
                            SocketConnectModule module = CoreModuleHolder.getInstance().getSocketConnectModule();
                            if (!DeviceUtil.isNetworkConnected(PreLoginActivity.this)) {
                                showWaitingDialog(false);
                                linkingInProgress = false;
                                ToastUtil.showToast(R.string.announcement_network_txt);
                            } else if (module.isConnected()) {
                                BaseRequestHelper.setBaseRequest(PreLoginActivity.this, 0, null, false);
                                linkAccount("google@link_auth@" + googleIdToken, googleAccessToken);
                            } else {
                                // The link finishes later in accountEventListener once the connect
                                // result arrives, using the stored googleIdToken and
                                // googleAccessToken.
                                module.connectToServer();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, null);
            } else {
                SignStepReport.reportWithInfo("googleRegFail", result.toString());
                // Signing out lets the next Google tap start from a clean state.
                Auth.GoogleSignInApi.signOut(googleApiClient);
            }
        } else if (requestCode == 55664) {
            // After consent is granted, the whole sign-in is rerun so the token fetch happens
            // again with permission in place.
            startGoogleSignIn();
        } else {
            // Any other successful result, such as Facebook login, goes to callbackManager, which
            // dispatches it to facebookCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void bindAccountListener() {
        ExtendedModuleAccessor coreModule = CoreModuleHolder.getInstance();
        // bindModel is the base-class hook that attaches accountEventListener to the socket
        // module; it runs at creation and again after a KICK_OUT.
        bindModel(coreModule.getSocketConnectModule(), accountEventListener);
    }

    /**
     * 向用户获取同意让applicationName昵称、头像
     * 用户同意后的回调为 {@linkplain PreLoginActivity#onActivityResult(int, int, Intent)}.
     */
    final void startGoogleSignIn() {
        // Callers reach this with googleApiClient connected: onClick checks isConnected,
        // onConnected runs on connection, and the consent path follows an earlier chooser.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * userName is the Facebook user id. There are three outcomes: without network the link ends
     * with a toast; with the socket up the link is sent now; otherwise the socket is connected and
     * accountEventListener retries with the stored id and token.
     */
    private void loginWithFacebook(String userName, String token) {
        showWaitingDialog(true);
        SocketConnectModule module = CoreModuleHolder.getInstance().getSocketConnectModule();
        if (!DeviceUtil.isNetworkConnected(this)) {
            showWaitingDialog(false);
            linkingInProgress = false;
            ToastUtil.showToast(R.string.announcement_network_txt);
        } else if (module.isConnected()) {
            BaseRequestHelper.setBaseRequest(this, 0, null, false);
            linkAccount("facebook@link_auth@" + userName, token);
        } else {
            module.connectToServer();
        }
    }

    /**
     * authKey is the provider prefix followed by the Facebook user id or the Google id token. The
     * stored login type follows linkAuthType, not the prefix in authKey.
     */
    private void linkAccount(String authKey, String authToken) {
        if ("facebook@link_auth@".equals(linkAuthType)) {
            MingleConfig.getInstance().putInt2("logined_user_type", 5);
        } else if ("google@link_auth@".equals(linkAuthType)) {
            MingleConfig.getInstance().putInt2("logined_user_type", 15);
        }
        accountManager.login(authKey, authToken, new ResultCallback(getModel()) {
            @Override
            public void onResult(int errCode, Object result) {
                // Every answer, success or error, ends the link and hides the dialog before the
                // result is examined.
                showWaitingDialog(false);
                linkingInProgress = false;
                if (errCode == 0) {
                    try {
                        MsgService.startService(PreLoginActivity.this);
                    } catch (Exception e) {
                    }
                    // Login and registration screens still on the stack are closed before
                    // MainActivity opens in a new task, so none of them remain behind it.
                    ActivityStack.getInstance().finishActivitiesOf(RegistActivity.class);
                    ActivityStack.getInstance().finishActivitiesOf(LoginActivity.class);
                    MainActivity.startNewTask(PreLoginActivity.this);
                    finish();
                } else if (errCode == -65535) {
                    ToastUtil.showToast(R.string.nearby_travel_error_network);
                } else if (errCode == -1) {
                    ToastUtil.showToast(R.string.err_txt_sys);
                } else if (errCode == -112) {
                    ToastUtil.showToast(R.string.err_txt_sys);
                } else if (errCode == -65534) {
                    ToastUtil.showToast(R.string.err_txt_connect_server_fail);
                } else {
                    if (errCode == -58) {
                        SignStepReport.reportWithInfo("fbRegFail", "-58");
                    } else if (errCode == -109) {
                        SignStepReport.reportWithInfo("googleRegFail", "-109");
                    }
                    ToastUtil.showText(ErrorMessages.getErrorMessage(errCode));
                }
            }
        });
    }

    /**
     * Acts only while a link is pending. Code 101 retries the link for the provider in
     * linkAuthType if its id is stored, and 102 hides the dialog and shows a network error. Any
     * other code returns early, which keeps the link pending for a later result. After 101 or 102
     * the flag is cleared, so each pending link is resumed at most once by a connect result.
     */
    NotifyCallbackAdapter accountEventListener = new NotifyCallbackAdapter() {
        @Override
        public void onConnectResult(int code, String msg) {
            super.onConnectResult(code, msg);
            if (linkingInProgress) {
                if (code == 101) {
                    // Checks the stored id first, then that the pending provider matches, so a
                    // Facebook id left over from an earlier attempt is not reused for a Google
                    // link.
                    if (!TextUtils.isEmpty(facebookUserId) && linkAuthType.equals("facebook@link_auth@")) {
                        loginWithFacebook(facebookUserId, facebookToken);
                    } else if (!TextUtils.isEmpty(googleIdToken) && linkAuthType.equals("google@link_auth@")) {
                        showWaitingDialog(true);
                        SocketConnectModule module = CoreModuleHolder.getInstance().getSocketConnectModule();
                        if (!DeviceUtil.isNetworkConnected(PreLoginActivity.this)) {
                            showWaitingDialog(false);
                            ToastUtil.showToast(R.string.announcement_network_txt);
                        } else if (module.isConnected()) {
                            BaseRequestHelper.setBaseRequest(PreLoginActivity.this, 0, null, false);
                            linkAccount("google@link_auth@" + googleIdToken, googleAccessToken);
                        } else {
                            module.connectToServer();
                        }
                    }
                } else if (code == 102) {
                    showWaitingDialog(false);
                    ToastUtil.showNetworkError();
                } else {
                    return;
                }
            }
            linkingInProgress = false;
        }
    };

    /**
     * The Facebook SDK reports here, either from the LoginButton tap in onClick or from results
     * forwarded through callbackManager.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        //Facebook登录成功后的回调
        @Override
        public void onSuccess(LoginResult loginResult) {
            try {
                facebookUserId = loginResult.accessToken.userId;
                facebookToken = loginResult.accessToken.token;
                SignStepReport.report("importYes");
                loginWithFacebook(facebookUserId, facebookToken);
            } catch (Exception e) {
                // Any exception while reading the token is turned into a FacebookException so it
                // gets the same reporting and toast as an SDK error.
                onError(new FacebookException(e.getMessage()));
            }
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
            try {
                SignStepReport.reportWithInfo("fbRegFail", e.toString());
            } catch (Exception ex1) {
                LogUtils.errorLink("PreLoginActivity FacebookCallback onError reportEvent = " + e.getMessage());
            }
            showWaitingDialog(false);
            // Only a message of exactly "4" selects the system-time toast; every other message,
            // including null, gets the token-invalid toast.
            if ("4".equals(e.getMessage())) {
                ToastUtil.showToastWithDuration(R.string.login_err_systemtime, Toast.LENGTH_LONG);   // 系统时间不准
            } else {
                ToastUtil.showToastWithDuration(R.string.err_txt_fb_token_invalid, Toast.LENGTH_LONG);   // fb信息获取失败
            }
            LogUtils.errorLink("PreLoginActivity FacebookCallback onError = " + e.getMessage());
        }
    };
}
