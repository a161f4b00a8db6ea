/*
 * Reacts, on the main thread, to login events posted on the event bus for one activity. A
 * stop-service event stops the app's service. A kick-out event shows a non-cancelable notice whose
 * OK button logs the user out and opens the login screen. The notice's message comes from the
 * pending force-logout code, which is cleared once the dialog is shown.
 */
package com.syvitia.android.fenbevo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.dialog.MessageDialog;

import app.error.ErrorMessages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoginEventHandler {
    /**
     * The activity the dialog is shown on; set once by the constructor.
     */
    Activity activity;

    public LoginEventHandler(Activity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {

        switch (event) {
            case STOP_SERVICE:
                AppController.stopService(activity);
                LogUtils.log("KickEvent STOP_SERVICE");
                break;

            case KICK_OUT:
                // 显示对话框
                showKickOutDialog();
                LogUtils.log("KickEvent KICK_OUT");
                break;

            default:
                break;
        }
    }

    /**
     * Reused across kick-outs while it is still showing.
     */
    private Dialog dialog;

    public void showKickOutDialog() {
        Activity a = activity;
        if (a == null || a.isFinishing()){
            return;
        }
        ExtendedModuleAccessor im = ImCore.getInstance();
        im.getLoginModule();
        final int nRet = LoginManager2.getForceLogoutCode();
        // A code of 0 means no forced logout is pending, so nothing is shown.
        if(nRet== 0) {
            return;
        }

        String desc = ErrorMessages.get(nRet);
        String clsName = a.getClass().getName();
        // No dialog appears on the login screens themselves. The code is not cleared on this path,
        // so it stays pending for a later call from another activity.
        if(LoginActivity.class.getName().equals(clsName) || PreLoginActivity.class.getName().equals(clsName)) {
            return;
        }
        // The dialog is rebuilt whenever it is not showing, so its message follows the current
        // kick code.
        if (dialog == null || !dialog.isShowing()) {
            String title = activity.getString(R.string.dlg_title_notice);
            String okText = activity.getString(R.string.btn_ok);
            MessageDialog.Builder builder = DialogUtils.createBuilder(activity);
            builder.title = title;
            builder.message = desc;
            builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logs out and shows the login screen before dismissing; because the dialog is
                    // not cancelable, the user must press this button to close it.
                    AppController.logoutAndShowLogin(activity);
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        if(!dialog.isShowing()){
            dialog.setCancelable(false);
            dialog.show();
        }
        im.getLoginModule();
        // Cleared after showing, so a repeated KICK_OUT with no new code returns early at the zero
        // check.
        LoginManager2.clearForceLogoutCode();
    }
}
