/*
 * Reacts to RespNotify events on the main thread for the activity it was built with. It surfaces
 * the error message for two codes and ignores every other code.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.im.core.eventbus.model.RespNotify;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyHandler {
    public Activity activity;

    public NotifyHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows a notified error as a toast (-61185) or as a dialog (-61186).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RespNotify notify) {
        int code = notify.code;
        switch (code) {
            case -61185:
                // An empty message shows nothing for the toast code.
                if (!TextUtils.isEmpty(notify.errorMsg)) {
                    ToastUtil.showText(notify.errorMsg, 1);
                }
                break;
            case -61186:
                // No button listener is passed, and the dialog is shown even when the message is
                // empty.
                DialogFactory.createOkDialog(activity, notify.errorMsg, null).show();
                break;
        }
    }
}
