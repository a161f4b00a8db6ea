/*
 * Turns server response notices into on-screen feedback on the main thread: one error code shows
 * the message as a toast, another shows it in an OK dialog on the held activity, and every other
 * code is ignored.
 */
package com.syvitia.app.framework.lm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.eventbus.model.RespNotify;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class NetErrorHandler {

    private Activity activity;

    public NetErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(RespNotify notify) {
        // The toast code skips an empty or null message, but the dialog code shows whatever
        // message arrives.
        if (notify.code == -61185) {
            if (!TextUtils.isEmpty(notify.errorMsg)) {
                ToastUtil.showTextWithDuration(notify.errorMsg, 1);
            }
        } else if (notify.code == -61186) {
            Dialog dlg = DialogUtils.createOkDialog(activity, notify.errorMsg, null);
            dlg.show();
        }
    }
}
