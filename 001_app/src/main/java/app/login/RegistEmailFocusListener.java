/*
 * Checks the registration email when its field loses focus, keeping the account layout selected
 * only while the field is focused.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import album.media.EmailValidator;
import app.analytics.event.SignStepEvent;

public class RegistEmailFocusListener implements View.OnFocusChangeListener {

    private final RegistActivity activity;

    public RegistEmailFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        RegistActivity.getAccountLayout(activity).setSelected(hasFocus);

        if (!hasFocus) {
            String account = RegistActivity.getEmailEdit(activity).getText().toString();
            // An empty field leaves the flag as it was.
            if (!TextUtils.isEmpty(account)) {
                // A pass needs EmailValidator to accept the text and at most two @ characters; it
                // sets the waiting flag, which the name and password listeners read as the
                // email-ok state.
                if (EmailValidator.isValidEmail(account) && EmailValidator.countOf(account,"@")<=2) {
                    RegistActivity.setWaitingDialog(activity, true);
                    RegistActivity.getAccountOkIcon(activity).setVisibility(View.VISIBLE);
                } else {
                    RegistActivity.setWaitingDialog(activity, false);
                }
            }
            if (RegistActivity.isWaitingDialog(activity)) {
                SignStepEvent.report("email");
            }
        } else {
            // When screenHeight is at most 800 the form is scrolled so the keyboard does not cover
            // the field.
            if (activity.screenHeight <= 800) {
                activity.scrollForKeyboard(90);
            }
        }
    }
}
