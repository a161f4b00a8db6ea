/*
 * Builds the account-security screen: it shows the link ID, the bound email and whether it is
 * verified, and offers password change, account deletion and logout. Each onResume re-reads
 * AccountInfo through refreshAccountInfo, which sets row visibility and decides which rows get
 * this activity as click listener, so what onClick can receive depends on the account state.
 * Deletion sends a request through AccountModifyPresenter.updateAccount, and the presenter reports
 * back through onUpdated or onUpdateError. Logout tears down push registration and floating
 * windows in order and then calls callLogout; onReady, another presenter callback, closes the
 * waiting dialog and returns to login.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.ui.chat.gcm.InstanceIdHelper;
import com.syvitia.android.fenbevo.ui.chat.getui.GetuiHelper;
import com.syvitia.android.fenbevo.ui.chat.getui.RemoveClientIdCallback;
import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.AccountModifyPresenter;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.apicallback.ApiCallbackRecycler;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import bolts.Continuation;
import bolts.Task;

/**
 * Implements AccountModifyListener so the presenter created in createPresenter can report deletion
 * and logout results straight back to this activity.
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener, AccountModifyPresenter.AccountModifyListener {
    private TextView accountIdText;
    private ImageView emailArrow;
    private TextView emailText;
    /**
     * Cached bind email from the last refreshAccountInfo; onClick checks it so the email rows only
     * act in the state they were set up for.
     */
    private String bindEmail;
    private RelativeLayout emailLayout, emailConfirmLayout;
    private RelativeLayout passwordLayout;
    private View showPwdView;
    /**
     * Snapshot taken on each refresh; the delete flow reads the bind email from it to choose
     * between the password dialog and the plain confirm dialog.
     */
    private AccountInfo accountInfo;
    private ImageView emailConfirmArrow;
    private TextView emailConfirmStateText;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Passes this activity as the listener, which is how onReady, onUpdated and onUpdateError
        // get called.
        return new AccountModifyPresenter(this);
    }

    public static void start(Activity activity) {
        // Opens the screen for a result with request code 105.
        activity.startActivityForResult(new Intent(activity, AccountSettingActivity.class), 105);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setTitle(R.string.accountverify_txt_accountsafe);
        showPwdView = findViewById(R.id.view_show_pwd);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        // The title-bar back button is routed to onClick, which finishes on rl_title_bar_back.
        setBackClickListener(this);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_email);
        emailConfirmLayout = (RelativeLayout) findViewById(R.id.rl_email_confirm);
        // The password row always gets the listener, but refreshAccountInfo hides it when no email
        // is bound, so it can only be tapped once an email exists.
        passwordLayout.setOnClickListener(this);
        emailArrow = (ImageView) findViewById(R.id.iv_email_arrow);
        emailConfirmArrow = (ImageView) findViewById(R.id.iv_email_confirm_arrow);
        emailConfirmStateText = (TextView) findViewById(R.id.tv_email_confirm_state);
        findViewById(R.id.rl_socialplatform).setOnClickListener(this);// 支持平台
        findViewById(R.id.rl_accdelete).setOnClickListener(this);
        findViewById(R.id.opt_btn_logout).setOnClickListener(this);

        accountIdText = (TextView) findViewById(R.id.tv_accid);
        // These text views stay empty here and are filled by refreshAccountInfo on resume.
        emailText = (TextView) findViewById(R.id.tv_email);
    }
    /**
     * Reloads the account and redraws all rows; a null account finishes the activity and returns
     * before any view is touched.
     */
    private void refreshAccountInfo(){
        accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if(accountInfo == null) {
            finish();
            return;
        }
        // account
        if (!TextUtils.isEmpty(accountInfo.getPcLinkId())) {
            accountIdText.setText(accountInfo.getPcLinkId());
        }else{
            accountIdText.setText(R.string.setting_linkid_txt_null);
        }
        View accArrowImage = findViewById(R.id.iv_accid_arrow);
        View accRL = findViewById(R.id.rl_accid);
        getPresenter();
        // When the account module reports status bit 8 the arrow is hidden and no listener is
        // attached in this pass; otherwise the row opens AccountIdSettingActivity.
        if (AccountModifyPresenter.getAccountModule().hasStatusBit8()) {
            accArrowImage.setVisibility(View.INVISIBLE);
        } else {
            accRL.setOnClickListener(this);
            accArrowImage.setVisibility(View.VISIBLE);
        }
        // email
        bindEmail = accountInfo.getBindEmail();
        // With an email bound, the email row shows the address without an arrow and gets no
        // listener here, while the password and confirm rows are shown.
        if (!TextUtils.isEmpty(bindEmail)) {
            emailText.setText(bindEmail);
            passwordLayout.setVisibility(View.VISIBLE);
            showPwdView.setVisibility(View.VISIBLE);
            emailArrow.setVisibility(View.INVISIBLE);
            emailConfirmLayout.setVisibility(View.VISIBLE);
            // 已认证
            if(!TextUtils.isEmpty(accountInfo.getBindEmail()) && TextUtils.isEmpty(accountInfo.getPendingEmail())) {
                emailConfirmStateText.setText(R.string.accountverify_txt_alreadyverify);
                emailConfirmStateText.setTextColor(getResources().getColor(R.color.tip_text_A_color));
                emailConfirmLayout.setOnClickListener(this);
                emailConfirmArrow.setVisibility(View.VISIBLE);
                // 未认证
            } else {
                emailConfirmStateText.setText(R.string.accountverify_txt_noverify);
                emailConfirmStateText.setTextColor(getResources().getColor(R.color.title_text_color));
                emailConfirmLayout.setOnClickListener(this);
                emailConfirmArrow.setVisibility(View.VISIBLE);
            }
        } else {
            // With no email, only the email row is clickable, showing the placeholder text, and
            // the password and confirm rows are removed from layout.
            emailLayout.setOnClickListener(this);
            emailText.setText(R.string.setting_linkid_txt_null);
            passwordLayout.setVisibility(View.GONE);
            showPwdView.setVisibility(View.GONE);
            emailArrow.setVisibility(View.VISIBLE);
            emailConfirmLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes on the back button; the switch below then reaches default and does nothing
        // more.
        if (v.getId() == R.id.rl_title_bar_back) {
            finish();
        }
        switch (v.getId()) {
            case R.id.rl_accid:
                AccountIdSettingActivity.start(AccountSettingActivity.this, 103);
                break;
            case R.id.rl_email:
                // 邮件修改
                if (TextUtils.isEmpty(bindEmail)) {
                    SetEmailActivity.start(AccountSettingActivity.this);
                }
                break;
            case R.id.rl_email_confirm:
                if (!TextUtils.isEmpty(bindEmail)) {
                    SendVerifyEmailActivity.openVerifyEmail(AccountSettingActivity.this);
                }
                break;
            case R.id.rl_password:
                PasswordSettingActivity.start(AccountSettingActivity.this);
                break;
            case R.id.rl_accdelete:
                IggAgent.getInstance().onEvent("04010017");
                // Deletion requires checkLogin(true); any voice floating window is removed before
                // a dialog is shown.
                if (checkLogin(true)) {
                    if (FloatWindowVoiceManager.isWindowShowing()) {
                        FloatWindowVoiceManager.removeWindow(this);
                    }
                    // Accounts with an email must type their password; accounts without one
                    // confirm in a plain dialog and send an empty password instead.
                    if (!TextUtils.isEmpty(accountInfo.getBindEmail())) {
                        final Dialog dialog = DialogUtils.createPasswordInputDialog(this, 0,
                                R.string.me_txt_deleteaccount_tips,
                                R.string.common_btn_send,
                                R.string.btn_cancel, true, 20, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Login and network are checked again when the user
                                        // confirms; with no network a toast is shown and no
                                        // request is sent.
                                        if (checkLogin(true)) {
                                            if (!DeviceUtil.isNetworkConnected(AccountSettingActivity.this)) {
                                                ToastUtil.showToast(R.string.notice_tip_txt_network, 1);
                                                return;
                                            }
                                            final EditText editTextPwd = DialogUtils.findPasswordField(dialog);
                                            // The trimmed input goes through
                                            // LoginManager2.toHashedLowerCase, so the typed text
                                            // itself is never passed to the presenter.
                                            String pwd = LoginManager2.toHashedLowerCase(editTextPwd.getText().toString().trim());
                                            // The progress indicator stays up until the presenter
                                            // answers through onUpdated or onUpdateError.
                                            showProgressRes(R.string.setting_profile_txt_deleting, true);
                                            ((AccountModifyPresenter) getPresenter()).updateAccount(pwd);
                                        }
                                    }
                                }, null);

                        TextView dialogTitle = dialog.findViewById(R.id.dialog_msg);
                        dialogTitle.setTextColor(getResources().getColor(R.color.title_text_color));

                        // Shows the forgot-password link, which opens ForgetPwdActivity in the
                        // logged-in mode and dismisses the dialog.
                        TextView forgetText = dialog.findViewById(R.id.tv_forget);
                        forgetText.setText(R.string.login_btn_forget_pass);
                        forgetText.setVisibility(View.VISIBLE);
                        forgetText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ForgetPwdActivity.start(AccountSettingActivity.this, "ACTION_LOGINED_FORGETPWD");
                                dialog.dismiss();
                            }
                        });
                        // The field lookup can return null, so the hint is only set when the field
                        // was found.
                        final EditText editTextPwd = DialogUtils.findPasswordField(dialog);
                        if (editTextPwd != null) {
                            editTextPwd.setHint(R.string.group_profile_delete_edit_hint);
                        }

                    } else {
                        final Dialog dialog = DialogUtils.createNoticeResDialog(this, R.string.me_txt_deleteaccount_tips, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (checkLogin(true)) {
                                            if (!DeviceUtil.isNetworkConnected(AccountSettingActivity.this)) {
                                                ToastUtil.showToast(R.string.notice_tip_txt_network, 1);
                                                return;
                                            }
                                            showProgressRes(R.string.setting_profile_txt_deleting, true);
                                            ((AccountModifyPresenter) getPresenter()).updateAccount("");
                                        }
                                    }
                                }, null);
                        dialog.show();
                    }
                }
                break;
            case R.id.opt_btn_logout:
                // Logout order: floating voice window, push teardown, GCM unregister, waiting
                // dialog, floating windows, system-module reset, then callLogout last, so the user
                // name for the stored key is read while the account is still active.
                if (FloatWindowVoiceManager.isWindowShowing()) {
                    FloatWindowVoiceManager.removeWindow(AccountSettingActivity.this);
                }

                IggAgent.getInstance().onEvent("04010019");
                // remove the stored getui client id and stop the push service
                GetuiHelper getuiHelper = GetuiHelper.getInstance(AccountSettingActivity.this);
                LogUtils.d("GetuiHelper", "remove clientId");
                String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                // The stored client-id key is the prefix plus the user name, e.g. user "u1" gives
                // "getui_client_idu1"; commit writes the removal.
                MingleConfig.getInstance().remove2("getui_client_id" + userName);
                MingleConfig.getInstance().commit();
                PushManager.getInstance().stopService(getuiHelper.mContext);
                CoreModuleHolder.getInstance().clearPushInfo();
                // Unregisters the push token on the server; RemoveClientIdCallback receives the
                // Getui helper to handle the reply.
                ChatMessageManager.unregisterToken(new RemoveClientIdCallback(getuiHelper, new ApiCallbackRecycler()));

                InstanceIdHelper.getInstance(AccountSettingActivity.this).unregisterGcm();
                // Shown until onReady hides it.
                showWaitingDialog(true);
                ChatSettings.setChatHelperEnabled(false);
                //关闭所有悬浮框
                getPresenter();
                FloatWindowManager.handleSmallWindowAction();
                FloatWindowManager.removeAllWindows();
                CoreModuleHolder.getInstance().getSystemModule().resetState();
                // The system-module state is reset first and push is then set to enabled.
                CoreModuleHolder.getInstance().getSystemModule().setPushEnabled(true);
                CoreModuleHolder.getInstance().getLoginManager().callLogout();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press (repeat count 0) finishes the screen; false is returned in every
        // case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means changes made in the email, password or link-ID screens
        // show up when the user returns here.
        refreshAccountInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 155 is handled; it refreshes and then removes the email
        // row listener, overriding one the refresh may have just set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 155:
                    refreshAccountInfo();
                    emailLayout.setOnClickListener(null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onReady() {
        // Closes the logout waiting dialog, then hands off to AppController to clear the session
        // UI and show login.
        showWaitingDialog(false);
        AppController.logoutAndShowLogin(AccountSettingActivity.this);
    }

    @Override
    public final void onUpdated() {
        // After a successful deletion the event is logged, reporting is switched on and pending
        // events are flushed before the delayed logout below.
        IggAgent.getInstance().onEvent("04010018");
        IggAgent.getInstance().reportingEnabled = true;
        IggAgent.getInstance().reportEvents();
        // Waits 2000 ms, then runs on the UI thread because the continuation hides a dialog and
        // starts the login screen; it clears stored login info before callLogout.
        Task.delay(2000L).continueWith(new Continuation(){
            @Override
            public Object then(Task task) throws Exception {
                showWaitingDialog(false);
                LoginManager2 loginManager = CoreModuleHolder.getInstance().getLoginManager();
                LoginManager2.clearLoginInfo();
                loginManager.callLogout();
                AppController.logoutAndShowLogin(AccountSettingActivity.this);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onUpdateError(int errCode) {
        showWaitingDialog(false);
        // -65534 shows the network toast, -12 shows the password-error toast, and any other code
        // goes to ErrorMessages.tryShowErrorToast.
        if (errCode == -65534) {
            ToastUtil.showToast(R.string.notice_tip_txt_network, 1);
        } else if (errCode == -12) {
            ToastUtil.showToast(R.string.chatroom_setting_msg_pwd_error, 1);
        } else {
            ErrorMessages.tryShowErrorToast(errCode);
        }
    }
}
