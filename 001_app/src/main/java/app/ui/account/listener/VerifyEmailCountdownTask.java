/*
 * One tick of the send-verify-email resend countdown; while the count is above zero it lowers it,
 * asks the handler to refresh the button, and reposts itself on the activity's countdown handler
 * after 1000 ms.
 */
package app.ui.account.listener;

import com.syvitia.android.fenbevo.ui.setting.account.SendVerifyEmailActivity;

public class VerifyEmailCountdownTask implements Runnable {
    private final SendVerifyEmailActivity activity;

    public VerifyEmailCountdownTask(SendVerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zero or below it removes any pending copy of the task, sends message 1 to restore the
        // button and resets the count to 120 for the next run; it does not repost.
        if (SendVerifyEmailActivity.getCountdown(activity) <= 0) {
            SendVerifyEmailActivity.getCountdownHandler(activity).removeCallbacks(SendVerifyEmailActivity.getCountdownTask(activity));
            SendVerifyEmailActivity.getCountdownHandler(activity).sendEmptyMessage(1);
            SendVerifyEmailActivity.setCountdown(activity, 120);
        } else {
            SendVerifyEmailActivity.decreaseCountdown(activity);
            SendVerifyEmailActivity.getCountdownHandler(activity).sendEmptyMessage(2);
            SendVerifyEmailActivity.getCountdownHandler(activity).postDelayed(SendVerifyEmailActivity.getCountdownTask(activity), 1000);
        }
    }
}
