/*
 * Listens on the main thread for login events through an EventBus subscription and acts on two of
 * them. A kick-out shows a non-cancelable notice dialog and asks the UI delegate to log out. A
 * stop-service event asks the delegate to stop its service for the held activity. The dialog
 * appears only when the activity is alive, a nonzero forced-logout code is pending, and the
 * activity class passes neither SdkManager feature check. The code is cleared once the dialog has
 * been handled.
 */
package com.syvitia.app.framework.lm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 被踢的处理
 */
public final class KickOutHandler {

    /**
     * Held activity, used as the dialog context, for its class name, and passed to the delegate on
     * stop and on confirm.
     */
    Activity activity;
    /**
     * Kept between kick events and rebuilt only when it is null or not showing.
     */
    Dialog kickDialog;

    public KickOutHandler(Activity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LoginEvent e) {
        switch (e) {
            case KICK_OUT: {
                // The dialog reads the pending forced-logout code, so it runs before the
                // delegate's logout call.
                showKickDialog();

                if (SdkManager.uiDelegate != null) {
                    SdkManager.uiDelegate.logout();
                }

                LogUtils.debugLink("KickEvent KICK_OUT");
            }
            break;
            case STOP_SERVICE: {
                if (SdkManager.uiDelegate != null) {
                    SdkManager.uiDelegate.stopService(activity);
                }

                LogUtils.debugLink("KickEvent STOP_SERVICE");
            }
            break;
        }
    }

    public final void showKickDialog() {
        if (activity != null && !activity.isFinishing()) {
            CoreModuleHolder.getInstance().getLoginManager();
            int forceCode = LoginManager2.getForceLogoutCode();
            // A zero code means no pending kick, so nothing is shown and nothing is cleared.
            if (forceCode != 0) {
                // Without a delegate the localized text falls back to an empty string.
                String kickOutTitle = SdkManager.uiDelegate == null ? "" : SdkManager.uiDelegate.getLocalizedText(forceCode);
                String className = activity.getClass().getName();
                // 这些界面不弹出被踢提示
                if (SdkManager.isFeatureEnabled(className) || SdkManager.isFeatureAllowed(className)) {
                    // Returning here skips the clear below, so the code stays pending for a later
                    // call from another activity.
                    return;
                }
                // The dialog is rebuilt whenever it is not showing, so its message follows the
                // current code.
                if (kickDialog == null || !kickDialog.isShowing()) {
                    kickDialog = DialogUtils.createTitledTextButtonDialog(
                            activity,
                            kickOutTitle,
                            activity.getString(R.string.dlg_title_notice),
                            activity.getString(R.string.btn_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (SdkManager.uiDelegate != null) {
                                        SdkManager.uiDelegate.onKickOutConfirmed(activity);
                                    }
                                }
                            });
                }
                // The showing check stops a second show while the dialog is still up;
                // non-cancelable means only the OK button closes it.
                if (!kickDialog.isShowing()) {
                    kickDialog.setCancelable(false);
                    kickDialog.show();
                }
                CoreModuleHolder.getInstance().getLoginManager();
                // After this, a repeated KICK_OUT with no new code shows nothing.
                LoginManager2.clearForceLogoutCode();
            }
        }
    }
}
