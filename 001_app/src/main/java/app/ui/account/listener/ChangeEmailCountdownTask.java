/*
 * One tick of the change-email resend countdown; while the count is above zero it lowers it, tells
 * the handler to refresh the button, and reposts itself on the activity's countdown handler after
 * 1000 ms.
 */
package app.ui.account.listener;

import com.syvitia.android.fenbevo.ui.setting.account.ChangeLoginAccountActivity;

public class ChangeEmailCountdownTask implements Runnable {
    private final ChangeLoginAccountActivity activity;

    public ChangeEmailCountdownTask(ChangeLoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zero or below it removes any pending copy of the task, restores the button through
        // message 1, and resets the count to 120 so the next start begins a full run; it does not
        // repost, which ends the loop.
        if (ChangeLoginAccountActivity.getCountdown(activity) <= 0) {
            ChangeLoginAccountActivity.getCountdownHandler(activity).removeCallbacks(ChangeLoginAccountActivity.getCountdownTask(activity));
            ChangeLoginAccountActivity.getCountdownHandler(activity).sendEmptyMessage(1);
            ChangeLoginAccountActivity.setCountdown(activity, 120);
        } else {
            ChangeLoginAccountActivity.decreaseCountdown(activity);
            ChangeLoginAccountActivity.getCountdownHandler(activity).sendEmptyMessage(2);
            ChangeLoginAccountActivity.getCountdownHandler(activity).postDelayed(
                    ChangeLoginAccountActivity.getCountdownTask(activity), 1000);
        }
    }
}
