/*
 * Validates the email field when it loses focus and records the outcome in
 * RegistActivity.emailValid, the flag the name and password focus listeners read before letting
 * the user move on. A valid address also shows the check icon and sends an "email" step report.
 * Gaining focus on a screen at most 800 pixels tall scrolls the form to 90.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.im.core.event.SignStepReport;

final class EmailFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;
    EmailFocusListener(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        activity.accountLayout.setSelected(hasFocus);
        if (!hasFocus) {
            final String emailStr = activity.emailEdit.getText().toString();
            if (!TextUtils.isEmpty(emailStr)) {
                // Empty text skips this check, so emailValid keeps whatever EmailTextWatcher last
                // set.
                if (EmailUtils.isValidEmail(emailStr) && EmailUtils.countOccurrences(emailStr, "@") <= 2) {
                    activity.emailValid = true;
                    activity.emailOkIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.emailValid = false;
                }
            }
            if (activity.emailValid) {
                SignStepReport.report("email");
            }
        } else if (activity.screenHeight <= 800) {
            activity.scrollToY(90);
        }
    }
}
