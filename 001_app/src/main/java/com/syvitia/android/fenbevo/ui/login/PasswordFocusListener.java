/*
 * Mirrors NameFocusListener for the password field. With an invalid email, gaining focus posts
 * message 2 so that messageHandler can clear focus from the password field. With a valid email,
 * leaving a non-empty password reports the "passwd" step, and gaining focus on a screen at most
 * 800 pixels tall scrolls to 230.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.event.SignStepReport;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;
    PasswordFocusListener(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        activity.passwordLayout.setSelected(hasFocus);
        if (!activity.emailValid) {
            if (hasFocus) {
                Message message = new Message();
                message.what = 2;
                activity.messageHandler.sendMessage(message);
            }
        } else {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
                    SignStepReport.report("passwd");
                }
            } else if (activity.screenHeight <= 800 && activity.emailValid) {
                activity.scrollToY(230);
            }
        }
    }
}
