/*
 * Same button logic as ChangeEmailCountdownHandler, for SendVerifyEmailActivity. Messages from
 * VerifyEmailCountdownTask with what 1 re-enable the send button and reset its label; what 2
 * disables it and shows the remaining count. Other what values are ignored.
 */
package app.ui.account.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.setting.account.SendVerifyEmailActivity;
import com.syvitia.android.pelvobex.R;

public class VerifyEmailCountdownHandler extends Handler {
    private final SendVerifyEmailActivity activity;

    public VerifyEmailCountdownHandler(SendVerifyEmailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                SendVerifyEmailActivity.getSendButton(activity).setEnabled(true);
                SendVerifyEmailActivity.getSendButton(activity).setText(R.string.me_txt_email_send);
                break;
            case 2:
                SendVerifyEmailActivity.getSendButton(activity).setEnabled(false);
                // The count is read at handling time, after the task has lowered it, so a run
                // started at 120 first shows one step below that.
                SendVerifyEmailActivity.getSendButton(activity).setText(activity.getString(R.string.me_txt_email_resend,
                        String.valueOf(SendVerifyEmailActivity.getCountdown(activity))));
                break;
        }
    }
}
