/*
 * Re-evaluates the login button's enabled state only when the watched text really changes.
 * beforeTextChanged stores the old text and afterTextChanged compares against it, so an edit that
 * leaves the same text, such as replacing a character with itself, skips the check.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;

public class LoginTextWatcher implements TextWatcher {

    public String lastText;
    public final LoginActivity loginActivity;

    public LoginTextWatcher(LoginActivity activity) {
        loginActivity = activity;
        this.lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals(lastText)) {
            return;
        }
        LoginActivity.getLoginButton(loginActivity).setEnabled(LoginActivity.isInputValid(loginActivity));
    }
}
