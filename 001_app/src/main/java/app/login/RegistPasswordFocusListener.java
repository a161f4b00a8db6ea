/*
 * Handles focus on the registration password field. Without a validated email, gaining focus posts
 * what 2 so RegistHandler can reject it; with one, leaving a filled field reports a passwd step
 * and gaining focus scrolls on small screens.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import app.analytics.event.SignStepEvent;

public class RegistPasswordFocusListener implements View.OnFocusChangeListener {

    private final RegistActivity activity;

    public RegistPasswordFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The layout selected state is set first so it tracks focus even when the rest is skipped.
        RegistActivity.getPwdLayout(activity).setSelected(hasFocus);

        if (!RegistActivity.isWaitingDialog(activity)) {
            if (hasFocus) {
                Message msg = new Message();
                msg.what = 2;
                activity.uiHandler.sendMessage(msg);
            }
            return;
        } else if (!hasFocus) {
            String pwd = RegistActivity.getPwdEdit(activity).getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                SignStepEvent.report("passwd");
            }
        } else if (activity.screenHeight <= 800) {
            if (RegistActivity.isWaitingDialog(activity)) {
                activity.scrollForKeyboard(230);
            }
        }

    }
}
