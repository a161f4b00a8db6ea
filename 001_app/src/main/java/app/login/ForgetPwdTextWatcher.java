/*
 * Keeps the forgot-password email in step with the input field and enables the next button only
 * for a valid address.
 */
package app.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;

import album.media.EmailValidator;

public class ForgetPwdTextWatcher implements TextWatcher {
    public final ForgetPwdActivity activity;

    public ForgetPwdTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence snap, int cur, int before,
                              int now) {
    }

    @Override
    public void beforeTextChanged(CharSequence conetents, int startPos,
                                  int beforeLength, int changeLength) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // The trimmed text is stored on the activity first, and the checks below read that stored
        // value, so surrounding spaces never reach the validator.
        ForgetPwdActivity.setEmail(activity, ForgetPwdActivity.getEmailEdit(activity).getText().toString().trim());

        // The emptiness test runs first, so a blank or all-space field disables the button without
        // calling the validator.
        if (!TextUtils.isEmpty(ForgetPwdActivity.getEmail(activity))
                && EmailValidator.isValidEmail(ForgetPwdActivity.getEmail(activity))) {
            ForgetPwdActivity.getNextButton(activity).setEnabled(true);
        } else {
            ForgetPwdActivity.getNextButton(activity).setEnabled(false);
        }
    }
}
