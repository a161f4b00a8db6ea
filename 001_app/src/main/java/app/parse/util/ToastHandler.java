/*
 * Main-thread handler that turns ToastUtil's pending message into a shown toast, taking the toast
 * duration from the message's what field.
 */
package app.parse.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.config.toast.ToastCompat;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

public final class ToastHandler extends Handler {
    public ToastHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Skips null, blank and the literal text "null"; the previous toast is cancelled first, so
        // a new message replaces the old toast instead of queueing behind it.
        if (ToastUtil.message != null && !TextUtils.isEmpty(ToastUtil.message.trim()) && !"null".equals(ToastUtil.message)) {
            int length = msg.what;
            if (ToastUtil.toast != null) {
                ToastUtil.toast.cancel();
            }
            Context context = ToastUtil.sAppContext;
            if (context != null) {
                if (AppDebugFlags.debug) {
                    LogUtils.errorLink("ToastUtil: " + ToastUtil.message);
                }
                // While toasts are disabled, the old toast is still cancelled but no new one is
                // created.
                if (!ToastUtil.toastDisabled) {
                    ToastUtil.setToast(ToastCompat.makeText(context, ToastUtil.message, length));
                    ToastUtil.toast.show();
                }
            }
        }
    }
}
