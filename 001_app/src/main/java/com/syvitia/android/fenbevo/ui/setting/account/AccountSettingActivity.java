/*
 * Drives the account and security screen: on every resume it reads the current AccountInfo and
 * updates the rows for account ID, bound email, email verification and password. Taps open child
 * screens or dialogs: account ID editing, email binding, password change, verification email,
 * account deletion and logout. The activity is the AccountSettingView for its presenter, which
 * calls back with logout, login, verification and deletion results. Those callbacks switch the
 * waiting indicator off and then show the next step or an error. accountInfo and bindEmail hold
 * the latest snapshot that the click handling depends on.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.CommonL11;

import lib.chat.app.main.LoginHelper;
import app.push.FcmTokenManager;
import lib.chat.app.main.ui.setting.account.DeleteConfirmListener;
import lib.chat.app.main.ui.setting.account.DeleteSubmitListener;
import lib.chat.app.main.ui.setting.account.DeleteWithPasswordListener;
import app.ui.account.listener.ForgetPwdClickListener;
import lib.chat.app.main.ui.setting.presenter.account.AccountSettingPresenter;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;
import lib.chat.im.core.AccountManager;
import lib.chat.im.core.module.account.AccountStore;
import lib.chat.im.core.module.notify.state.AppStateManager;
import lib.chat.im.core.module.user.ConnectionHelper;
import com.syvitia.im.core.module.settings.GameReadTracker;
import lib.chat.im.core.session.SessionHelper;
import lib.chat.stats.AppBehaviorStatistics;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.belrito.newslibrary.util.NetworkUtil;

/**
 * 账号与安全
 */
public class AccountSettingActivity extends BaseSkinActivity<AccountSettingPresenter> implements View.OnClickListener, AccountSettingPresenter.AccountSettingView {
    /**
     * Row widgets from the layout; their click listeners and arrows are set in initViews and
     * refreshAccountInfo.
     */
    public CommonL11 accountIdRow;
    public CommonL11 emailRow;
    public CommonL11 emailConfirmRow;
    public CommonL11 passwordRow;
    
    /**
     * Replaced on each refreshAccountInfo; the delete flow reads its bound email to choose between
     * the two dialogs.
     */
    public AccountInfo accountInfo;
    /**
     * Cached bound email; the email and verify-email clicks check it again before opening a
     * screen.
     */
    public String             bindEmail;
    public boolean            resultChanged;

    public static void start(Activity activity) {
        // Auto login is switched off before the screen opens, and the caller sees the result under
        // request code 105.
        SessionHelper.setSkipAutoLogin(true);
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        activity.startActivityForResult(intent, 105);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume shows changes made in child screens such as account ID or
        // email editing.
        refreshAccountInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    public boolean shouldShowTitleBar() {
        // The base title bar is turned off; setTitle and setBackClickListener in initViews set up
        // the header this layout uses.
        return false;
    }

    public final void initViews() {
        setTitle(R.string.accountverify_txt_accountsafe);
        passwordRow = findViewById(R.id.rl_password);
        setBackClickListener(this);
        emailRow = findViewById(R.id.rl_email);
        emailRow.setTipColor(R.color.t3);
        emailConfirmRow = findViewById(R.id.rl_email_confirm);
        passwordRow.setOnClickListener(this);

        accountIdRow = findViewById(R.id.rl_accid);
        accountIdRow.setTipColor(R.color.t3);
        findViewById(R.id.rl_accdelete).setOnClickListener(this);

        findViewById(R.id.opt_btn_logout).setOnClickListener(this);

    }

    public final void refreshAccountInfo() {
        accountInfo = CoreProvider.getInstance().getAccountInfo();
        // Without account info there is nothing to show, so the screen closes and the rows are
        // never touched.
        if (accountInfo == null) {
            finish();
            return;
        }
        // Shows the account ID when one is set, otherwise the "none" placeholder text.
        if (accountInfo.getPcLinkId() != null && !TextUtils.isEmpty(accountInfo.getPcLinkId())) {
            accountIdRow.setDataTips(accountInfo.getPcLinkId());
        } else {
            accountIdRow.setDataTips(R.string.setting_linkid_txt_null);
        }
        // In read-only mode the arrow is hidden and no click listener is added here, so the row
        // shows the value but is not wired for editing.
        if (getPresenter().isReadOnly()) {
            accountIdRow.setRightArrowVisibility(View.INVISIBLE);
        } else {
            accountIdRow.setOnClickListener(this);
            accountIdRow.setRightArrowVisibility(View.VISIBLE);
        }

        // A bound email shows the address without an arrow and reveals the password and
        // verification rows; with no email, those rows are hidden and the email row becomes
        // tappable.
        bindEmail = accountInfo.getBindEmail();
        if (!TextUtils.isEmpty(bindEmail)) {
            emailRow.setDataTips(bindEmail);
            passwordRow.setVisibility(View.VISIBLE);
            emailRow.setRightArrowVisibility(View.INVISIBLE);
            emailConfirmRow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(accountInfo.getBindEmail())) {
                // An empty pending email means verified (t2 colour); a pending one shows "not
                // verified" in t1. Both states stay tappable and lead to the verify-email screen.
                if (TextUtils.isEmpty(accountInfo.getPendingEmail())) {
                    emailConfirmRow.setDataTips(R.string.accountverify_txt_alreadyverify);
                    emailConfirmRow.setTipColor(R.color.t2);
                    emailConfirmRow.setOnClickListener(this);
                    emailConfirmRow.setRightArrowVisibility(View.VISIBLE);
                } else {
                    emailConfirmRow.setDataTips(R.string.accountverify_txt_noverify);
                    emailConfirmRow.setTipColor(R.color.t1);
                    emailConfirmRow.setOnClickListener(this);
                    emailConfirmRow.setRightArrowVisibility(View.VISIBLE);
                }
            } else {
                emailConfirmRow.setDataTips(R.string.accountverify_txt_noverify);
                emailConfirmRow.setTipColor(R.color.t1);
                emailConfirmRow.setOnClickListener(this);
                emailConfirmRow.setRightArrowVisibility(View.VISIBLE);
            }
        } else {
            // Only here is the email row given a click listener, so binding an email is offered
            // only while none is bound.
            emailRow.setOnClickListener(this);
            emailRow.setDataTips(R.string.setting_linkid_txt_null);
            passwordRow.setVisibility(View.GONE);
            emailRow.setRightArrowVisibility(View.VISIBLE);
            emailConfirmRow.setVisibility(View.GONE);
        }
    }

    public final void goBack() {
        // RESULT_OK is sent only when resultChanged is set; otherwise the caller gets the default
        // result.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 155:
                // 刷新
                refreshAccountInfo();
                // After a result on request 155 the rows are rebuilt, and the email row then loses
                // its click listener.
                emailRow.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            goBack();
        }
        switch (v.getId()) {
            case R.id.rl_accdelete:
                // The event code is recorded before the login check, so it counts every tap.
                AppBehaviorStatistics.getInstance().onEvent("04010017");
                if (checkLogin(true)) {
                    // With a bound email, deletion asks for the password; without one, a plain
                    // OK/Cancel confirm is shown.
                    if (!TextUtils.isEmpty(accountInfo.getBindEmail())) {
                        showDeleteWithPasswordDialog();
                    } else {
                        showDeleteConfirmDialog();
                    }
                }
                break;
            case R.id.rl_accid:
                // Request code 103 identifies the account ID screen's result.
                AccountIdSettingActivity.startForResult(AccountSettingActivity.this, 103);
                break;
            case R.id.rl_email:
                if (TextUtils.isEmpty(bindEmail)) {
                    SetEmailActivity.start(AccountSettingActivity.this);
                }
                break;
            case R.id.rl_password:
                PasswordSettingActivity.start(AccountSettingActivity.this);
                break;
            case R.id.rl_email_confirm:
                if (!TextUtils.isEmpty(bindEmail)) {
                    SendVerifyEmailActivity.start(AccountSettingActivity.this);
                }
                break;
            case R.id.opt_btn_logout:
                // Logout first clears read markers and notification state, unbinds the push token
                // and turns notifications off. It then shows the waiting indicator, which stays up
                // until onLogoutResult.
                AppBehaviorStatistics.getInstance().onEvent("04010019");
                GameReadTracker.getInstance().removeReadKey("last_show_app_notify_version");
                GameReadTracker.getInstance().clearAllRead();
                FcmTokenManager.getInstance(this).unbindToken();
                showWaiting(true);
                AppStateManager.setNotifyEnabled(false);
                getPresenter().logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoutResult(int errCode) {
        // Error code 0 means success and opens the main screen; any other code hides the indicator
        // and shows the network error dialog.
        if (errCode == 0) {
            MainActivity.start(this);
        } else {
            showWaiting(false);
            NetworkUtil.getInstance().showNetworkErrorDialog(this);
        }
    }

    @Override
    public void onDeleteAccountDataCleared() {
        showWaiting(false);
        // Both account data and local data are cleared before the final notice appears.
        AccountStore accountStore = CoreProvider.getInstance().getAccountStore();
        accountStore.clearAccountData();
        accountStore.clearLocalData();
        showDeleteSubmitDialog();

    }

    public void showDeleteSubmitDialog() {
        Dialog dialog = DialogUtils.showDialog(this, R.string.me_account_txt_delsubmittips,
                R.string.btn_ok, new DeleteSubmitListener(this));
        // Made non-cancelable so back or an outside tap cannot close it; only OK, handled by
        // DeleteSubmitListener, dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onLoginError(final int loginErrCode) {
        showWaiting(false);

        // -65534 shows the network notice, -12 shows the password-error message, and any other
        // code goes to ErrorToast.
        if (loginErrCode == -65534) {
            ToastUtil.showToast(R.string.notice_tip_txt_network, Toast.LENGTH_LONG);
        } else if (loginErrCode == -12) {
            ToastUtil.showToast(R.string.chatroom_setting_msg_pwd_error, Toast.LENGTH_LONG);
        } else {
            ErrorToast.showError(loginErrCode);
        }
    }

    @Override
    public void onLoginRequested() {
        LoginHelper.showLoginLoading(AccountSettingActivity.this, true);
        // Posted through a view so it runs on the main thread after 500 ms, once the loading
        // indicator is visible; the network check is done at that point, not at the time of the
        // request.
        emailConfirmRow.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConnectionHelper connection = CoreProvider.getInstance().getConnection();
                if (!NetworkUtils.isNetworkConnected(AccountSettingActivity.this)) {
                    NetworkUtil.getInstance().showNetworkErrorDialog(AccountSettingActivity.this);
                } else {
                    // When already logged in, the presenter logs in again; otherwise the
                    // connection is opened first.
                    if (connection.isLoggedIn()) {
                        Logger.d("============================ login--Click do login");
                        getPresenter().doLogin();
                    } else {
                        Logger.d("============================ login--Click do connect");
                        connection.connect();
                    }
                }
            }
        }, 500L);
    }

    @Override
    public void onVerifyResult(int loginErrCode) {
        // Code 101 retries login and 102 shows the network error; any other code leaves the
        // waiting indicator as it is.
        if (loginErrCode == 101) {
            getPresenter().doLogin();
        } else if (loginErrCode == 102) {
            showWaiting(false);
            NetworkUtil.getInstance().showNetworkErrorDialog(this);
        }
    }

    public final void showDeleteConfirmDialog() {
        DialogUtils.showDialog(
                AccountSettingActivity.this,
                R.string.me_txt_deleteaccount_tips,
                R.string.btn_ok,
                R.string.btn_cancel,
                new DeleteConfirmListener(this),
                null
        ).show();
    }

    public final void showDeleteWithPasswordDialog() {
        // Uses the DialogUtils overload that includes an input field; the password typed there is
        // handled by DeleteWithPasswordListener.
        Dialog dialog = DialogUtils.showDialog(
                AccountSettingActivity.this,
                0,
                R.string.me_txt_deleteaccount_tips,
                R.string.common_btn_send,
                R.string.btn_cancel,
                true,
                20,
                new DeleteWithPasswordListener(this),
                null
        );
        TextView tvForget = (TextView) dialog.findViewById(R.id.tv_forget);
        tvForget.setText(R.string.login_btn_forget_pass);
        tvForget.setVisibility(View.VISIBLE);
        // The forget-password link receives the dialog as well as the activity.
        tvForget.setOnClickListener(new ForgetPwdClickListener(this, dialog));
        EditText et = DialogUtils.findEditText(dialog);
        // findEditText can return null, so the hint is set only when an input field is found.
        if (et != null) {
            et.setHint(R.string.group_profile_delete_edit_hint);
        }
        dialog.show();
    }

    @Override
    public AccountSettingPresenter createPresenter() {
        return new AccountSettingPresenter(this);
    }
}
