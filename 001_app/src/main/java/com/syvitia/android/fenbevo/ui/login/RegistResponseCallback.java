/*
 * Continues a registration that had to wait for the socket connection. Results are ignored unless
 * awaitingRegistResult is set. Code 101 clears the flag and calls submitRegistration again. Codes
 * -1, -65534 and 102 each close the waiting dialog, show a toast and clear the flag.
 */
package com.syvitia.android.fenbevo.ui.login;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;

final class RegistResponseCallback extends NotifyCallbackAdapter {
    final RegistActivity activity;
    RegistResponseCallback(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onConnectResult(int error_code, String error_msg) {
        super.onConnectResult(error_code, error_msg);
        if (!activity.awaitingRegistResult) {
            return;
        }
        // Codes not listed here leave the flag set and the dialog showing.
        if (error_code == 101) {
            activity.awaitingRegistResult = false;
            activity.submitRegistration();
        } else if (error_code == -1) {
            activity.showWaitingDialog(false);
            ToastUtil.showToast(R.string.err_txt_sys);
            activity.awaitingRegistResult = false;
        } else if (error_code == -65534) {
            activity.showWaitingDialog(false);
            ToastUtil.showToast(R.string.err_txt_connect_server_fail);
            activity.awaitingRegistResult = false;
        } else if (error_code == 102) {
            activity.showWaitingDialog(false);
            ToastUtil.showDefaultError();
            activity.awaitingRegistResult = false;
        }
    }
}
