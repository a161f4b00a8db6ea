/*
 * On each edit of the registration email it hides the ok icon, refreshes the next button, saves
 * the trimmed text to prefs and recomputes the email-ok flag.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import album.media.EmailValidator;
import app.game.storage.MingleConfig;

public class RegistEmailTextWatcher implements TextWatcher {

    private final RegistActivity activity;

    public RegistEmailTextWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        RegistActivity.getAccountOkIcon(activity).setVisibility(View.GONE);
        RegistActivity.refreshNextButton(activity);
        MingleConfig.getInstance().putString2("regist_email", s.toString().trim());
        MingleConfig.getInstance().commitChanges();
        // Same rule as the focus listener, but it also runs on empty text, so the flag then
        // depends on what isValidEmail returns for an empty string.
        if (EmailValidator.isValidEmail(s.toString().trim()) && EmailValidator.countOf(s.toString().trim(),"@")<=2) {
            RegistActivity.setWaitingDialog(activity, true);
        } else {
            RegistActivity.setWaitingDialog(activity, false);
        }
    }
}
