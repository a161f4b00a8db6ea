/*
 * Hosts the email registration form. The field listeners share state through package-private
 * fields here, chiefly emailValid, and call updateNextButtonState and scrollToY; drafts of the
 * email and name persist in MingleConfig across launches. Tapping Next validates all three fields
 * locally, stores the password value and calls submitRegistration. That method either sends the
 * request or first connects the socket and relies on RegistResponseCallback to call it again. The
 * request's callback finishes the login-flow screens on success, or maps each failure code to a
 * toast, a retry or a redirect.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.setting.H5GameBindPromptActivity;
import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.BaseRequestHelper;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.account.model.LoginInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SocketConnectModule;
import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;
import com.syvitia.widget.ResizeRelativeLayout;

import java.util.List;

public class RegistActivity extends BaseActivity implements View.OnClickListener, ResizeRelativeLayout.OnResizeListener {
    // LOG TAG
    private final String TAG = RegistActivity.class.getSimpleName();

    /**
     * Message codes sent by NameFocusListener (1) and PasswordFocusListener (2), matched in
     * messageHandler to decide which field loses focus.
     */
    private final int nameMsgWhat = 1;
    private final int passwordMsgWhat = 2;

    /**
     * Package-private so the listener classes in this package can read and change them.
     */
    EditText emailEdit, nameEdit, passwordEdit;
    private TextView termsLink;
    private TextView loginLink;
    private Button nextButton;
    private CheckBox showPasswordCheck;
    private ResizeRelativeLayout rootLayout;
    private ScrollView scrollView;

    ImageView emailOkIcon, nameOkIcon;
    View accountLayout, nameLayout, passwordLayout;

    private LoginManager2 accountManager;
    private String mName, savedEmail;
    /**
     * Retry budget for result code -1. It is reset to 1 on each Next tap, so one automatic
     * resubmission is allowed per tap.
     */
    private int retryCount = 1;
    /**
     * Display height in pixels, set in onCreate; the focus listeners scroll only when it is at
     * most 800.
     */
    int screenHeight = 0;
    private int pendingScroll = 0;
    /**
     * Largest root height seen by onResize; a smaller current height means the window has shrunk
     * from its tallest.
     */
    private int maxWindowHeight;
    /**
     * Next button screen position, captured by onResize and read later inside a posted Runnable
     * and by getLocation.
     */
    private int[] location;

    /**
     * Set on a valid Next tap; RegistResponseCallback acts on connection results only while it is
     * true.
     */
    boolean awaitingRegistResult = false;
    /**
     * Written by the email watcher and email focus listener, and read by the name and password
     * focus listeners to decide whether the user may move past the email.
     */
    boolean emailValid = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        setTitle(R.string.login_btn_regist);

        rootLayout = (ResizeRelativeLayout) findViewById(R.id.rl_root);
        scrollView = (ScrollView) findViewById(R.id.sv_root);
        emailEdit = (EditText) findViewById(R.id.regist_email_edit);
        nameEdit = (EditText) findViewById(R.id.regist_txt_name_edit);
        passwordEdit = (EditText) findViewById(R.id.regist_txt_passwd_edit);
        termsLink = (TextView) findViewById(R.id.regist_text_link);
        loginLink = (TextView) findViewById(R.id.register_btn_login);
        nextButton = (Button) findViewById(R.id.regist_bt_next);
        accountLayout = findViewById(R.id.account_layout);
        nameLayout = findViewById(R.id.name_layout);
        passwordLayout = findViewById(R.id.pwd_layout);
        showPasswordCheck = (CheckBox) findViewById(R.id.cb_show_pwd);
        emailOkIcon = (ImageView) findViewById(R.id.iv_account_ok);
        nameOkIcon = (ImageView) findViewById(R.id.iv_name_ok);

        // Build the styled terms notice from HTML
        final String registNotice = "<font color='#b5b5b6'>" + getString(R.string.regist_txt_regist_notice)
                + " </font><u><font color='#405b84'>" + getString(R.string.regist_txt_terms2) + "</font></u>";
        termsLink.setText(Html.fromHtml(registNotice));
        // Drafts saved by the email and name watchers are restored here. The watchers are attached
        // later, so this setText does not write back to MingleConfig.
        savedEmail = MingleConfig.getInstance().getString("regist_email", "");
        if (!TextUtils.isEmpty(savedEmail)) {
            emailEdit.setText(savedEmail);
        }
        mName = MingleConfig.getInstance().getString("regist_name", "");
        if (!TextUtils.isEmpty(mName)) {
            nameEdit.setText(mName);
        }
        // The password is always cleared, so updateNextButtonState leaves Next disabled until the
        // user types one.
        passwordEdit.setText("");
        updateNextButtonState();

        showPasswordCheck.setChecked(false);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setTypeface(Typeface.SANS_SERIF);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        String[] permissions = {Manifest.permission.GET_ACCOUNTS};
        // Asking for GET_ACCOUNTS lets GetAccountsPermissionListener prefill the email and name
        // from device accounts once the permission is granted.
        PermissionManager.getInstance().request(RegistActivity.this, permissions, new GetAccountsPermissionListener(this));

        setBackClickListener(this);
        nextButton.setOnClickListener(this);
        termsLink.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        rootLayout.setOnResizeListener(this);
        emailEdit.setOnFocusChangeListener(new EmailFocusListener(this));
        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        showPasswordCheck.setOnCheckedChangeListener(new ShowPasswordListener(this));

        this.showWaitingMessage(false, false);
        // The socket connect module and RegistResponseCallback are passed to bindModel; that
        // callback's onConnectResult is what resumes a registration left waiting on the
        // connection.
        bindModel(CoreModuleHolder.getInstance().getSocketConnectModule(), new RegistResponseCallback(this));
    }

    /**
     * Enables Next only when email, name and password are all non-empty. The check uses the raw
     * text, so a name made only of spaces still enables the button; the stricter checks run in
     * onClick.
     */
    final void updateNextButtonState() {
        final boolean emailCheckPass = !TextUtils.isEmpty(emailEdit.getText().toString());
        final boolean nameCheckPass = !TextUtils.isEmpty(nameEdit.getText().toString());
        final boolean passCheckPass = !TextUtils.isEmpty(passwordEdit.getText().toString());
        final boolean checkPass = (emailCheckPass && nameCheckPass && passCheckPass);
        if (checkPass) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Passing null drops all pending focus messages, so messageHandler does not touch the
            // views of a destroyed activity.
            messageHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            LogUtils.errorLink("RegisterActivity onDestroy e = " + e.getMessage());
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegistActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The back control is checked apart from the switch; its id matches no case there, so it
        // only exits.
        if (view.getId() == R.id.rl_title_bar_back) {
            exitRegistration();
        }
        switch (view.getId()) {
            case R.id.regist_bt_next:
                // Checks run in the order email, name, password. isOk skips later checks after the
                // first failure, and each failure either marks and focuses the offending field or
                // shows a toast.
                boolean isOk = true;
                String email = emailEdit.getText().toString();
                // Rejects empty text, text that EmailUtils.isValidEmail refuses, or a '@' count
                // above 2, which is the same rule the email listeners apply.
                if (TextUtils.isEmpty(email) || !EmailUtils.isValidEmail(email) || EmailUtils.countOccurrences(email, "@") > 2) {
                    LogUtils.errorLink(TAG + " checkRegInfo a valid email address: '" + email + "'");
                    SignStepReport.report("wrongMail");
                    emailEdit.setError(getString(R.string.regist_txt_error_email));
                    emailEdit.requestFocus();
                    isOk = false;
                }
                if (isOk) {
                    String name = nameEdit.getText().toString();
                    if (TextUtils.isEmpty(name.trim())) {
                        nameEdit.setError(getString(R.string.regist_hint_uername));
                        nameEdit.requestFocus();
                        isOk = false;
                    } else {
                        // The length and content checks run on the trimmed, lower-cased name. A
                        // one-letter name such as "A" fails the two-character minimum, and a name
                        // containing either reserved substring is refused.
                        name = name.trim().toLowerCase();
                        if (name.length() < 2) {
                            ToastUtil.showToast(R.string.nickname_edit_txt_limit2);
                            isOk = false;
                        } else if (name.contains("examplechat") || name.contains("examplecorp")) {
                            ToastUtil.showToast(R.string.nickname_edit_txt_limit1);
                            isOk = false;
                        }
                    }
                }
                if (isOk) {
                    String psw = passwordEdit.getText().toString().trim();
                    // The text is trimmed first, so only inner spaces are rejected. The length
                    // must then fall between 6 and 20: a five-character password reports
                    // "tooShort", and a 21-character one gets the too-long error.
                    if (psw.contains(" ")) {
                        passwordEdit.setError(getString(R.string.registsetpass_txt_first_error));
                        passwordEdit.requestFocus();
                        isOk = false;
                    } else if (passwordEdit.getText().toString().trim().length() < 6) {
                        SignStepReport.report("tooShort");
                        passwordEdit.setError(getString(R.string.registsetpass_txt_short));
                        passwordEdit.requestFocus();
                        isOk = false;
                    } else if (passwordEdit.getText().toString().trim().length() > 20) {
                        passwordEdit.setError(getString(R.string.registsetpass_txt_long));
                        passwordEdit.requestFocus();
                        isOk = false;
                    }
                }
                if (isOk) {
                    KeyboardUtil.hideSoftInput(passwordEdit);

                    // The flag is raised before submitting so that a later connection result can
                    // resume this request. Moving focus to the root layout makes the focused field
                    // lose focus and run its focus listener.
                    awaitingRegistResult = true;
                    rootLayout.setFocusable(true);
                    rootLayout.setFocusableInTouchMode(true);
                    rootLayout.requestFocus();
                    rootLayout.requestFocusFromTouch();
                    // The password value is stored before submitRegistration, which reads it back
                    // from "logined_pwd" rather than from the field. The stored form is whatever
                    // LoginManager2.toHashedLowerCase returns for the raw, untrimmed text.
                    MingleConfig.getInstance().putString2("logined_pwd", LoginManager2.toHashedLowerCase(passwordEdit.getText().toString()));
                    MingleConfig.getInstance().commit();
                    SignStepReport.report("next");
                    retryCount = 1;
                    submitRegistration();
                }
                break;
            case R.id.register_btn_login:
                SignStepReport.report("login");
                LoginActivity.start(RegistActivity.this);
                break;
            case R.id.regist_text_link:
                SignStepReport.report("terms");
                BrowserWebActivity.start(this, getString(R.string.setting_txt_service_terms_title), "http://www.examplechat.example/rule/terms_of_service.php", true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on message 1 or 2 from the name or password focus listener. The email is checked again
     * at delivery time. Only if it is still invalid does the handler show the email error and
     * clear focus from the field named by message.what, so a fix typed in between cancels the
     * bounce.
     */
    Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            final String emailString = emailEdit.getText().toString();
            if (!EmailUtils.isValidEmail(emailString) || EmailUtils.countOccurrences(emailString, "@") > 2) {
                emailEdit.setError(getString(R.string.regist_txt_error_email));
                SignStepReport.report("wrongMail");
                switch (message.what) {
                    case nameMsgWhat:
                        nameEdit.setSelected(false);
                        nameEdit.clearFocus();
                        nameEdit.invalidate();
                        break;
                    case passwordMsgWhat:
                        passwordEdit.setSelected(false);
                        passwordEdit.clearFocus();
                        passwordEdit.invalidate();
                        break;
                }
            }
            super.handleMessage(message);
        }
    };

    /**
     * Sends the registration request, or prepares to send it. With network type 0 it only shows a
     * toast. Otherwise it shows progress; if the socket is not connected, it starts a connection
     * and returns, and RegistResponseCallback calls this method again on result 101. Only when the
     * socket is connected does it build the request.
     */
    final void submitRegistration() {
        int networkType = DeviceUtil.getNetworkType2(this);
        if (networkType == 0) {
            ToastUtil.showToastWithDuration(R.string.notice_tip_txt_network, 1);
        } else {
            showProgress2(getString(R.string.regist_txt_progress), true, true);
            SocketConnectModule socketConnectModule = CoreModuleHolder.getInstance().getSocketConnectModule();
            if (!socketConnectModule.isConnected()) {
                socketConnectModule.connectToServer();
            } else {
                BaseRequestHelper.setBaseRequest(this, 0, null, false);
                Country mCountry = CoreModuleHolder.getInstance().getCountryModule().getCurrentCountry();
                // Country fields default to empty strings when no current country is set.
                String countryName = "";
                String countryCode = "";
                if (mCountry != null){
                    countryName = mCountry.name;
                    countryCode = mCountry.region;
                }
                String timezone = TimeUtil.getGmtOffset();
                MingleConfig.getInstance();
                String langCode = MingleConfig.getLanguageCode();
                String password = MingleConfig.getInstance().getString("logined_pwd", "");
                String email = emailEdit.getText().toString();
                String name = nameEdit.getText().toString();
                // The callback re-enables Next on every result, then branches on error_code.
                CoreModuleHolder.getInstance().getRegisterModule().regNewAccount(email, name, password, timezone, langCode, "", countryName, countryCode, 3, new ResultCallback(getModel()) {
                    @Override
                    public final void onResult(int error_code, Object Response) {
                        NewRegResponse response = (NewRegResponse) Response;
                        nextButton.setEnabled(true);

                        // On success, the login info gets the email from the "regist_email" draft
                        // with type 3, and the drafts are cleared so the next visit starts empty.
                        // The message service is then started with any failure ignored, and all
                        // pre-login, registration and login screens are finished before the next
                        // screen opens.
                        if (error_code == 0) {
                            showWaitingDialog(false);
                            String email = MingleConfig.getInstance().getString("regist_email", "");
                            SignStepReport.reportWithInfo("mailOk", email);

                            accountManager = CoreModuleHolder.getInstance().getLoginManager();
                            LoginInfo loginInfo = accountManager.getLoginInfo();
                            loginInfo.account = email;
                            loginInfo.type = 3;
                            accountManager.saveLoginInfo();

                            MingleConfig.getInstance().putString2("regist_email", "");
                            MingleConfig.getInstance().putString2("regist_name", "");
                            MingleConfig.getInstance().commit();

                            SignStepReport.report("done");
                            try{
                                MsgService.startService(RegistActivity.this);
                            } catch (Exception e) {
                            }
                        	SignStepReport.report("newuin");
                            ActivityStack.getInstance().finishActivitiesOf(PreLoginActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(RegistActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(LoginActivity.class);
                            // The bind prompt opens only when the response reports a positive
                            // auto-bind count and a non-null list; otherwise the main screen
                            // starts.
                            if (response.iAutoBindCount > 0 && response.ptAutoBindList != null) {
                                H5GameBindPromptActivity.start(RegistActivity.this, response.ptAutoBindList);
                            } else {
                                MainActivity.startNewTask(RegistActivity.this);
                            }
                            finish();
                        } else if (error_code == -65535) {
                            showWaitingDialog(false);
                            ToastUtil.showToast(R.string.nearby_travel_error_network);
                        } else if (error_code == -65534) {
                            showWaitingDialog(false);
                            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
                        } else if (error_code == -1) {
                            if (retryCount > 0) {
                                retryCount = 0;
                                submitRegistration();
                            } else {
                                showWaitingDialog(false);
                                ToastUtil.showToast(R.string.err_txt_sys);
                            }
                        } else if (error_code == -112) {
                            showWaitingDialog(false);
                            ToastUtil.showToast(R.string.err_txt_sys);
                        } else if (error_code == -23) {
                            showWaitingDialog(false);
                            ToastUtil.showToast(R.string.err_txt_verifycode_unmatch);
                        } else if (error_code == -211 || error_code == -19) {
                            showWaitingDialog(false);
                            ToastUtil.showToast(R.string.msg_operated_succ);
                            LoginActivity.start(RegistActivity.this);
                            finish();
                        } else {
                            showWaitingDialog(false);
                            if (error_code == -15){
                                SignStepReport.report("mailExists");
                            }else{
                                SignStepReport.reportWithInfo("signFail", String.valueOf(error_code));
                            }
                            ErrorMessages.tryShowErrorToast(error_code);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shared exit path for the title-bar back control and the back key; it reports the "leave"
     * step before finishing.
     */
    private void exitRegistration() {
        SignStepReport.report("leave");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Consumes only the back key's down event, so exitRegistration runs once per press; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitRegistration();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the cursor at the end of the email text, including a restored draft.
        emailEdit.setSelection(emailEdit.getText().toString().length());
    }

    @Override
    public final void onResize(int w, int h, int oldw, int oldh) {
        if (maxWindowHeight < h) {
            maxWindowHeight = h;
        }
        location = new int[2];
        if (h > 800) {
            nextButton.getLocationOnScreen(location);
            if (maxWindowHeight - h > 0) {
                // Posted so that the scroll view height is read later, after this resize callback
                // returns.
                rootLayout.post(new Runnable() {
                    @Override
                    public final void run() {
                        int hospcr = location[1] - scrollView.getMeasuredHeight();
                        if (hospcr < 0) {
                            hospcr = 0;
                        }
                        scrollView.smoothScrollTo(0, hospcr);
                    }
                });
            }
        }
    }

    /**
     * Posts a smooth scroll to the given y so it runs after pending view work; the focus listeners
     * pass 90, 130 or 230 on short screens. Nothing happens while rootLayout is null.
     */
    public final void scrollToY(final int y) {
        if (rootLayout != null) {
            rootLayout.post(new Runnable() {
                @Override
                public final void run() {
                    scrollView.smoothScrollTo(0, y);
                }
            });
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName = getApplicationContext().getPackageName();
        // Reports "leave" only when no running process with this package name has foreground
        // importance, so a stop while the app's process stays in the foreground is not counted.
        boolean isForeground = false;
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if(processes != null) {
            for(RunningAppProcessInfo info : processes) {
                if(info.processName.equals(packageName)
                        && info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true;
                    break;
                }
            }
        }
        if (!isForeground){
            SignStepReport.report("leave");
        }
    }

    /**
     * Static accessors that return location and nextButton for the activity passed in.
     */
    public static int[] getLocation(RegistActivity a) {
        return a.location;
    }

    public static Button getNextButton(RegistActivity a) {
        return a.nextButton;
    }
}
