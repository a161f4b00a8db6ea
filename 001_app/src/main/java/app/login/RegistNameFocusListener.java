/*
 * Handles focus on the registration name field. Without a validated email, gaining focus posts a
 * message so RegistHandler can reject it; otherwise it prefills an empty name from the email,
 * shows the ok icon when a filled field loses focus, and scrolls on small screens.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import app.analytics.event.SignStepEvent;

public class RegistNameFocusListener implements View.OnFocusChangeListener {

    private final RegistActivity activity;

    public RegistNameFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        RegistActivity.getNameLayout(activity).setSelected(hasFocus);

        // The name is read before any prefill, so the checks below use the text as it was on
        // entry.
        String name = RegistActivity.getNameEdit(activity).getText().toString();

        if (!RegistActivity.isWaitingDialog(activity)) {
            if (hasFocus) {
                Message msg = new Message();
                msg.what = 1;
                activity.uiHandler.sendMessage(msg);
            }
            return;
        }

        // Prefill the name with the local part of the email address
        if (TextUtils.isEmpty(name) && hasFocus) {

            String account = RegistActivity.getEmailEdit(activity).getText().toString();
            if (!TextUtils.isEmpty(account)) {
                // Takes everything before the last @, e.g. "x@y" gives "x"; this relies on the
                // email having passed validation, since lastIndexOf returns -1 when there is no @.
                RegistActivity.getNameEdit(activity).setText(account.substring(0, account.lastIndexOf("@")));
                RegistActivity.getNameEdit(activity).setSelection(RegistActivity.getNameEdit(activity).getText().length());
            }
        }

        if (!hasFocus) {
            if (!TextUtils.isEmpty(name)) {
                RegistActivity.getNameOkIcon(activity).setVisibility(View.VISIBLE);
                SignStepEvent.report("name");
            }
        } else {
            if (activity.screenHeight <= 800) {
                activity.scrollForKeyboard(130);
            }
        }

    }
}
