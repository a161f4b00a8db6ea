/*
 * Updates the resend button on the password-reset success screen, on the given looper, as the
 * countdown runnable sends messages. Message 2 disables the button, shows the remaining seconds in
 * its label and greys its text. Message 1 re-enables it, restores the plain label and puts back
 * the original text colours. Other message codes change nothing.
 */
package app.login;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdSuccessActivity;
import com.syvitia.android.pelvobex.R;

public class ForgetPwdCountdownHandler extends Handler {
    public final ForgetPwdSuccessActivity activity;
    /**
     * Captured from the button on the first message 2, before the grey is applied, so message 1
     * can restore it. It stays null if message 1 comes first, in which case the colour is left
     * unchanged.
     */
    private ColorStateList normalTextColors;

    public ForgetPwdCountdownHandler(ForgetPwdSuccessActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ForgetPwdSuccessActivity.getResendButton(activity).setEnabled(true);
                ForgetPwdSuccessActivity.getResendButton(activity).setText(R.string.verification_btn_resend);
                // setPressed() Changes the pressed state of this view. A view is considered pressed if the state is explicitly set to true or if the it is being touched by the user.
                ForgetPwdSuccessActivity.getResendButton(activity).setPressed(false);
                if (normalTextColors != null) {
                    ForgetPwdSuccessActivity.getResendButton(activity).setTextColor(normalTextColors);
                }
                break;
            case 2:
                ForgetPwdSuccessActivity.getResendButton(activity).setEnabled(false);
                // With the counter at 57 the label reads the resend text followed by "(57)"; the
                // runnable has already decremented the counter before sending.
                ForgetPwdSuccessActivity.getResendButton(activity).setText(activity.getString(R.string.verification_btn_resend) + "("
                        + ForgetPwdSuccessActivity.getCountdown(activity) + ")");
                if (normalTextColors == null) {
                    normalTextColors = ForgetPwdSuccessActivity.getResendButton(activity).getTextColors();
                }
                ForgetPwdSuccessActivity.getResendButton(activity).setTextColor(activity.getResources().getColor(R.color.txt_gray));
                break;
        }
    }
}
