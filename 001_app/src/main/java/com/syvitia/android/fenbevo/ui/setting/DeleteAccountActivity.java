/*
 * Deletes the logged-in account after two dialogs. The first asks for the password and hashes the
 * input; the second confirms and sends the hash through the account settings module's deleteUser.
 * The result reaches the ChatServicePresenter listener. On success it disables the delete and back
 * controls and sends pending analytics. Two seconds later it clears login data and returns to the
 * login screen. onKeyDown checks whether the back control is enabled, so the back key does nothing
 * during that window.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.ui.setting.presenter.ChatServicePresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.ChatServiceCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.util2.DeviceUtil;

/**
 * 删除帐户
 */

public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both callbacks first close the progress dialog opened before deleteUser.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new ChatServicePresenter(new ChatServicePresenter.ChatServiceListener() {
            @Override
            public void onSuccess() {
                showWaitingDialog(false);

                // Disabling the back control is what makes onKeyDown ignore the back key from here
                // on.
                findViewById(R.id.btnDeleteAccount).setEnabled(false);
                findViewById(R.id.rl_title_bar_back).setEnabled(false);

                // Reporting is switched on and pending analytics events are sent before the
                // session is cleared.
                IggAgent.getInstance().reportingEnabled = true;
                IggAgent.getInstance().reportEvents();

                // After 2000 ms, local login info is cleared, then logout is called, then the
                // login screen is shown, in that order.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CoreModuleHolder.getInstance().getLoginManager();
                        LoginManager2.clearLoginInfo();
                        CoreModuleHolder.getInstance().getLoginManager().callLogout();
                        AppController.logoutAndShowLogin(DeleteAccountActivity.this);
                    }
                }, 2000);
            }

            @Override
            public void onError(int error) {
                showWaitingDialog(false);
                // -65534 shows the network notice and -12 the password-error notice, both as long
                // toasts. Other codes go to ErrorMessages.
                if (error == -65534) {
                    ToastUtil.showResourceWithDuration(R.string.notice_tip_txt_network, Toast.LENGTH_LONG);
                } else if (error == -12) {
                    ToastUtil.showResourceWithDuration(R.string.chatroom_setting_msg_pwd_error, Toast.LENGTH_LONG);
                } else {
                    ErrorMessages.tryShowErrorToast(error);
                }
            }
        });
    }

    private Button deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        setTitle(R.string.setting_profile_txt_delete);
        setBackFinish();

        deleteButton = (Button) findViewById(R.id.btnDeleteAccount);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDeleteAccount:
                // checkLogin(true) is checked here and again when the deletion is confirmed.
                if (checkLogin(true)) {
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The password is read after the dialog is dismissed, found through
                            // DialogUtils.findPasswordField, and trimmed before hashing. Only the
                            // hash is kept for the confirm step.
                            String pwdVal = DialogUtils.findPasswordField(dialog).getText().toString().trim();
                            final String passwordHash = LoginManager2.toHashedLowerCase(pwdVal);
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (checkLogin(true)) {
                                        // Without a network connection the request is not sent,
                                        // and the same long notice as for error -65534 is shown.
                                        if (!DeviceUtil.isNetworkConnected(DeleteAccountActivity.this)) {
                                            ToastUtil.showResourceWithDuration(R.string.notice_tip_txt_network, Toast.LENGTH_LONG);
                                        } else {
                                            showProgress2(getString(R.string.setting_profile_txt_deleting), true, true);
                                            ChatServicePresenter chatServicePresenter = (ChatServicePresenter) getPresenter();
                                            // deleteUser reports back through ChatServiceCallback,
                                            // which holds the presenter and its API recycler.
                                            CoreModuleHolder.getInstance().getAccountSettingsModule().deleteUser(passwordHash,
                                                    new ChatServiceCallback(chatServicePresenter, chatServicePresenter.getApiRecycler()));
                                        }
                                    }
                                }
                            };

                            DialogUtils.createNoticeResDialog(DeleteAccountActivity.this,
                                    R.string.setting_profile_txt_confirm,
                                    R.string.btn_ok,
                                    R.string.btn_cancel,
                                    onClickListener, null).show();

                        }
                    };
                    DialogInterface.OnClickListener canserInterface = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };

                    // The inflated view becomes the body of the password dialog.
                    View view = View.inflate(this, R.layout.dialog_input_btn_content, null);
                    view.findViewById(R.id.tv_title);
                    Dialog dialog = DialogUtils.createViewButtonsDialog(this, getString(R.string.chatroom_setting_txt_input_password), getString(R.string.setting_profile_txt_delete), view, R.string.btn_ok, R.string.btn_cancel, okListener, null);
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's input field bring up the
                    // soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press of back, and finishes the activity only while the back
        // control is enabled. super is never called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (findViewById(R.id.rl_title_bar_back).isEnabled()) {
                finish();
            }
        }
        return false;
    }
}
