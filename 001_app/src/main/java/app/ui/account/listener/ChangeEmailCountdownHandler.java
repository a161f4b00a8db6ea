/*
 * Updates the send button on the looper it is built with, driven by messages from
 * ChangeEmailCountdownTask: what 1 re-enables the button with the send label, what 2 disables it
 * and shows the remaining countdown; any other what is ignored.
 */
package app.ui.account.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.setting.account.ChangeLoginAccountActivity;
import com.syvitia.android.pelvobex.R;

public class ChangeEmailCountdownHandler extends Handler {
    private final ChangeLoginAccountActivity activity;

    public ChangeEmailCountdownHandler(ChangeLoginAccountActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ChangeLoginAccountActivity.getSendButton(activity).setEnabled(true);
                ChangeLoginAccountActivity.getSendButton(activity).setText(R.string.me_txt_email_send);
                break;
            case 2:
                ChangeLoginAccountActivity.getSendButton(activity).setEnabled(false);
                // The count is read when the message is handled, after the task has already
                // lowered it, so the first message after a start shows one step below the starting
                // value.
                ChangeLoginAccountActivity.getSendButton(activity).setText(activity.getString(R.string.me_txt_email_resend,
                        String.valueOf(ChangeLoginAccountActivity.getCountdown(activity))));
                break;
        }
    }
}
