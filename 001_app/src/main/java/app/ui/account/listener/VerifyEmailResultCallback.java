/*
 * Handles email-binding results for SendVerifyEmailActivity; only onStatus and onReviewTime act. A
 * successful status routes by its value to ChangeLoginAccountActivity or ErrorEmailActivity. A
 * successful review-time reply swaps the input layout for the verifying tip and starts the resend
 * countdown.
 */
package app.ui.account.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.account.ChangeLoginAccountActivity;
import com.syvitia.android.fenbevo.ui.setting.account.ErrorEmailActivity;
import com.syvitia.android.fenbevo.ui.setting.account.SendVerifyEmailActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.EmailBindingPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;

public class VerifyEmailResultCallback implements EmailBindingPresenter.EmailBindingView {
    private final SendVerifyEmailActivity activity;

    public VerifyEmailResultCallback(SendVerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int retCode, int status, long recentBindCreateTime) {
        activity.setLoading(false);
        if (retCode == 0) {
            // Status 0 opens ChangeLoginAccountActivity with 1 and status 2 opens it with 2.
            // Status 1 opens ErrorEmailActivity with the email and the recent bind time. Any other
            // status only clears loading.
            if (status == 0) {
                ChangeLoginAccountActivity.start(activity, 1);
            } else if (status == 1) {
                ErrorEmailActivity.start(activity, SendVerifyEmailActivity.getEmail(activity),
                        1, recentBindCreateTime);
            } else if (status == 2) {
                ChangeLoginAccountActivity.start(activity, 2);
            }
        } else {
            ErrorMessages.showErrorToast(retCode);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onVerifyDone(int retCode) {
    }

    @Override
    public void onReviewTime(int retCode, long time) {
        activity.setLoading(false);
        if (retCode == 0) {
            SendVerifyEmailActivity.getTipView(activity)
                    .setText(activity.getString(R.string.me_txt_email_verifying,
                            SendVerifyEmailActivity.getEmailEdit(activity).getText().toString()));
            SendVerifyEmailActivity.getVerifyLayout(activity).setVisibility(View.VISIBLE);
            // A delay of 0 runs the first tick right away; unlike ChangeEmailResultCallback, no
            // sendable flag is changed here.
            SendVerifyEmailActivity.getCountdownHandler(activity).postDelayed(
                    SendVerifyEmailActivity.getCountdownTask(activity), 0);
            SendVerifyEmailActivity.getInputLayout(activity).setVisibility(View.GONE);
        } else if (retCode == -65535) {
            // Every failure branch calls onSendFailed before its toast, so it runs for any
            // non-zero code. Codes -65535, -1 and -65534 get fixed string resources, and all
            // others go to ErrorMessages.
            SendVerifyEmailActivity.onSendFailed(activity);
            ToastUtil.showResShort(R.string.nearby_travel_error_network);
        } else if (retCode == -1) {
            SendVerifyEmailActivity.onSendFailed(activity);
            ToastUtil.showResShort(R.string.err_txt_sys);
        } else if (retCode == -65534) {
            SendVerifyEmailActivity.onSendFailed(activity);
            ToastUtil.showResShort(R.string.err_txt_connect_server_fail);
        } else {
            SendVerifyEmailActivity.onSendFailed(activity);
            ErrorMessages.tryShowErrorToast(retCode);
        }
    }

    @Override
    public void onError(int retCode) {
    }
}
