/*
 * Guards and assists the name field. While emailValid is false, gaining focus posts message 1 to
 * RegistActivity.messageHandler, which rechecks the email and pulls focus back off the name field.
 * Once the email is valid, an empty name is filled on focus gain from the email's text before its
 * last '@'. Leaving a non-empty name shows its check icon and reports the "name" step.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.im.core.event.SignStepReport;

final class NameFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;
    NameFocusListener(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        activity.nameLayout.setSelected(hasFocus);
        // This is read before any prefill, so on focus gain it holds the old, possibly empty
        // value.
        String nameStr = activity.nameEdit.getText().toString();
        if (!activity.emailValid) {
            if (hasFocus) {
                Message message = new Message();
                message.what = 1;
                activity.messageHandler.sendMessage(message);
            }
        } else {
            if (TextUtils.isEmpty(nameStr) && hasFocus) {
                String emailStr = activity.emailEdit.getText().toString();
                if (!TextUtils.isEmpty(emailStr)) {
                    activity.nameEdit.setText(emailStr.substring(0, emailStr.lastIndexOf("@")));
                    activity.nameEdit.setSelection(activity.nameEdit.getText().length());
                }
            }
            if (!hasFocus) {
                if (!TextUtils.isEmpty(nameStr)) {
                    activity.nameOkIcon.setVisibility(View.VISIBLE);
                    SignStepReport.report("name");
                }
            } else if (activity.screenHeight <= 800) {
                activity.scrollToY(130);
            }
        }
    }
}
