/*
 * Handles email-binding presenter replies for the forgot-password screen. Only the review-time and
 * status replies act; the success, error and verify callbacks are empty. Each acting reply first
 * hides loading. A zero error code moves on to the next screen using the email held by the
 * activity; other codes show an error toast.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.login.ForgetPwdSuccessActivity;
import com.syvitia.android.fenbevo.ui.setting.account.ChangeLoginAccountActivity;
import com.syvitia.android.fenbevo.ui.setting.account.ErrorEmailActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.EmailBindingPresenter.EmailBindingView;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class ForgetPwdCallback implements EmailBindingView {
    public final ForgetPwdActivity activity;

    public ForgetPwdCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int reason) {
    }

    @Override
    public void onReviewTime(int error, long sec) {
        activity.showLoading(false);
        // 0 opens the success screen with the entered email; -65535, -1 and -65534 show the
        // network, system and connection-failure toasts; any other code goes to the shared error
        // toast.
        if (error == 0) {
            ForgetPwdSuccessActivity.start(activity, ForgetPwdActivity.getEmail(activity));
        } else if (error == -65535) {
            ToastUtil.showResShort(R.string.nearby_travel_error_network);
        } else if (error == -1) {
            ToastUtil.showResShort(R.string.err_txt_sys);
        } else if (error == -65534) {
            ToastUtil.showResShort(R.string.err_txt_connect_server_fail);
        } else {
            ErrorMessages.showErrorToast(error);
        }
    }

    @Override
    public void onVerifyDone(int status) {
    }

    @Override
    public void onStatus(int error, int status, long spamTime) {
        activity.showLoading(false);
        if (error == 0) {
            // 0 opens the error-email screen with no spam time, 1 opens it with spamTime, 2 opens
            // the account-change screen with mode 2; any other status only hides loading.
            if (status == 0) {
                ErrorEmailActivity.start(activity, ForgetPwdActivity.getEmail(activity), 0, 0L);
            } else if (status == 1) {
                ErrorEmailActivity.start(activity, ForgetPwdActivity.getEmail(activity), 1, spamTime);
            } else if (status == 2) {
                ChangeLoginAccountActivity.start(activity, 2);
            }
        } else {
            ErrorMessages.showErrorToast(error);
        }
    }

}
