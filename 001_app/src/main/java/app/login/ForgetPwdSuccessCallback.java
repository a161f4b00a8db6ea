/*
 * Handles the result of asking again for the reset email. After hiding loading, error 0 posts the
 * countdown runnable with no delay, which disables the resend button while it counts. Known
 * negative codes show fixed toasts, and other codes go to ErrorMessages. The Boolean result is not
 * read.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdSuccessActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

public class ForgetPwdSuccessCallback extends CacheHolder<Boolean> {
    public final ForgetPwdSuccessActivity activity;

    public ForgetPwdSuccessCallback(ForgetPwdSuccessActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }

    @Override
    public void onEvent2(int error, Boolean resendSuccess) {
        activity.showLoading(false);
        if (error == 0) {
            ForgetPwdSuccessActivity.getHandler(activity).postDelayed(ForgetPwdSuccessActivity.getCountdownRunnable(activity), 0);
        } else if (error == -65535) {
            ToastUtil.showResShort(R.string.nearby_travel_error_network);
        } else if (error == -1) {
            ToastUtil.showResShort(R.string.err_txt_sys);
        } else if (error == -65534) {
            ToastUtil.showResShort(R.string.err_txt_connect_server_fail);
        } else {
            ErrorMessages.tryShowErrorToast(error);
        }
    }

}
