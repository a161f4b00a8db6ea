/*
 * Listens on the EventBus main thread for login events. On a kick-out it shows a non-cancelable
 * notice for the pending force-logout code, and the notice's OK button runs
 * KickDialogClickListener. The code is read from the login module and cleared once the dialog has
 * been handled, so a later call with nothing pending returns early.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.syvitia.im.core.eventbus.model.LoginEvent;

import app.res.strings.ModuleFacade;
import app.res.strings.StringIds;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KickOutHandler {
    public Activity activity;
    public Dialog dialog;

    public KickOutHandler(Activity activity) {
        this.activity = activity;
    }

    public static Activity getActivity(KickOutHandler kickOutHandler) {
        return kickOutHandler.activity;
    }

    public boolean isDialogShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    public void showKickDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Zero means no forced logout is pending.
        int code = CoreProvider.getInstance().getLoginModule().getForceLogoutCode();
        if (code == 0) {
            return;
        }

        String tip = ModuleFacade.getLabel(activity, code);
        String className = activity.getClass().getName();
        // When the current activity's class is flagged here, the method returns before clearing,
        // so the code stays pending for a later call.
        if (ModuleFacade.isKeyEnabled(className) || ModuleFacade.checkKey(className)) {
            return;
        }

        // Rebuilt whenever it is not showing, so its text and button listener follow the current
        // code.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogFactory.createTitledNeutralDialog(activity, tip, activity.getString(StringIds.dlg_title_notice),
                    activity.getString(StringIds.btn_ok), new KickDialogClickListener(this, code));
        }
        if (!dialog.isShowing()) {
            dialog.setCancelable(false);
            dialog.show();
        }
        CoreProvider.getInstance().getLoginModule().clearForceLogoutCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        switch (event) {
            case KICK_OUT:
                showKickDialog();

                // Runs after showKickDialog even when that method returned without showing
                // anything.
                ModuleFacade.reset();
                LogUtils.errorLink("KickEvent KICK_OUT");
                break;
            case STOP_SERVICE:
                // STOP_SERVICE only passes the activity to ModuleFacade.onContextStart; no dialog
                // is involved.
                ModuleFacade.onContextStart(activity);
                LogUtils.debugLink("KickEvent STOP_SERVICE");
                break;
        }
    }
}
