/*
 * Runs one tick of the resend countdown on the password-reset success screen. While the activity's
 * counter is above zero, it decrements the counter, sends message 2 and reposts itself one second
 * later. At zero or below, it stops and sends message 1.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdSuccessActivity;

public class CountdownRunnable implements Runnable {
    public final ForgetPwdSuccessActivity activity;

    public CountdownRunnable(ForgetPwdSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ForgetPwdSuccessActivity.getCountdown(activity) <= 0) {
            // Any pending copy is removed before the final message, so no further tick follows
            // message 1.
            ForgetPwdSuccessActivity.getHandler(activity).removeCallbacks(ForgetPwdSuccessActivity.getCountdownRunnable(activity));
            ForgetPwdSuccessActivity.getHandler(activity).sendEmptyMessage(1);
            // The counter is reset to 120 so the next resend starts a full countdown, e.g. 120
            // down to 0 over about two minutes.
            ForgetPwdSuccessActivity.setCountdown(activity, 120);
        } else {
            ForgetPwdSuccessActivity.decrementCountdown(activity);
            ForgetPwdSuccessActivity.getHandler(activity).sendEmptyMessage(2);
            ForgetPwdSuccessActivity.getHandler(activity).postDelayed(ForgetPwdSuccessActivity.getCountdownRunnable(activity), 1000);
        }
    }
}
