/*
 * Handles email-binding status for ErrorEmailActivity; only onStatus acts, clearing loading and
 * toasting any failing code.
 */
package app.ui.account.listener;

import com.syvitia.android.fenbevo.ui.setting.account.ErrorEmailActivity;

import app.account.binding.EmailBindingPresenter;
import app.error.ErrorMessages;

public class ErrorEmailResultCallback implements EmailBindingPresenter.EmailBindingView {
    private final ErrorEmailActivity activity;

    public ErrorEmailResultCallback(ErrorEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int retCode, int status, long recentBindCreateTime) {
        activity.setLoading(false);
        if (retCode == 0) {
            // The bind create time is taken only while the stored value is still 0. The first
            // successful status fixes it and switches the activity to type 1, so later statuses,
            // with a stored time of say 1700, change nothing.
            if (ErrorEmailActivity.getBindCreateTime(activity) == 0) {
                ErrorEmailActivity.setBindCreateTime(activity, recentBindCreateTime);
                activity.setType(1);
            }
        } else {
            ErrorMessages.showErrorToast(retCode);
        }
    }

    @Override
    public void onVerifyDone(int retCode) {
    }

    @Override
    public void onReviewTime(int retCode, long time) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int retCode) {
    }
}
