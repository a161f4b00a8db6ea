/*
 * Handles email-binding results for ChangeLoginAccountActivity; only onVerifyDone and onReviewTime
 * act. A passed verification moves the screen to step 2. A successful review-time reply hides the
 * input, shows the verifying tip and starts the resend countdown. Failures map specific codes to
 * fixed toasts or, for -411, to a dialog that states a wait time.
 */
package app.ui.account.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.account.ChangeLoginAccountActivity;
import com.syvitia.android.pelvobex.R;

import album.media.TimeFormatUtil;
import app.account.binding.EmailBindingPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class ChangeEmailResultCallback implements EmailBindingPresenter.EmailBindingView {
    private final ChangeLoginAccountActivity activity;

    public ChangeEmailResultCallback(ChangeLoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int retCode, int status, long time) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onVerifyDone(int retCode) {
        activity.setLoading(false);
        if (retCode == 0) {
            // Any non-zero code keeps the current step and only tries to toast the code.
            ChangeLoginAccountActivity.switchStep(activity, 2);
        } else {
            ErrorMessages.tryShowErrorToast(retCode);
        }
    }

    @Override
    public void onReviewTime(int retCode, long time) {
        activity.setLoading(false);
        if (retCode == 0) {
            ChangeLoginAccountActivity.getTipView(activity)
                    .setText(activity.getString(R.string.me_txt_email_verifying,
                            ChangeLoginAccountActivity.getEmailEdit(activity).getText().toString()));
            ChangeLoginAccountActivity.getVerifyLayout(activity).setVisibility(View.VISIBLE);
            // A delay of 0 runs the first countdown tick as soon as the handler gets to it, so the
            // send button is disabled at once.
            ChangeLoginAccountActivity.getCountdownHandler(activity).postDelayed(
                    ChangeLoginAccountActivity.getCountdownTask(activity), 0);
            ChangeLoginAccountActivity.getInputLayout(activity).setVisibility(View.GONE);
            ChangeLoginAccountActivity.setSendable(activity, false);
        } else if (retCode == -65535) {
            ToastUtil.showResShort(R.string.nearby_travel_error_network);
        } else if (retCode == -1) {
            ToastUtil.showResShort(R.string.err_txt_sys);
        } else if (retCode == -65534) {
                ToastUtil.showResShort(R.string.err_txt_connect_server_fail);
        } else if (retCode == -411) {
            // The defaults of 0 days, 0 hours and 1 minute are kept for any part whose threshold
            // the time does not reach. So a time of 30 shows 0, 0 and 1 rather than all zeros,
            // while at 7200 days stays 0 and hours and minutes come from TimeFormatUtil.
            long days = 0L;
            long hours = 0L;
            long minutes = 1L;
            if (time >= 86400L) {
                days = TimeFormatUtil.toDays(time);
            }
            if (time >= 3600L) {
                hours = TimeFormatUtil.toHours(time);
            }
            if (time >= 60L) {
                minutes = TimeFormatUtil.toMinutes(time);
            }
            String tip = activity.getString(R.string.live_mailbox_txt_changetip,
                    String.valueOf(days), String.valueOf(hours), String.valueOf(minutes));
            DialogFactory.createNoticeSingleButtonDialog(activity, tip, R.string.btn_ok, null).show();
        } else {
            ErrorMessages.tryShowErrorToast(retCode);
        }
    }

    @Override
    public void onError(int retCode) {
    }
}
