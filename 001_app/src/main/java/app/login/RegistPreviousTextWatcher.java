/*
 * Refreshes the next button only when an edit really changed the text, comparing it with a copy
 * taken just before the edit.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

public class RegistPreviousTextWatcher implements TextWatcher {

    private final RegistActivity activity;
    public String previousText;

    public RegistPreviousTextWatcher(RegistActivity activity) {
        this.activity = activity;
        previousText = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Overwritten before each change; e.g. replacing "a" with "a" leaves the text equal, so
        // the refresh is skipped.
        previousText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals(previousText)) {
            return;
        }

        RegistActivity.refreshNextButton(activity);
    }
}
