/*
 * Re-evaluates the Next button only when an edit really changes the password text, by comparing
 * the text captured in beforeTextChanged with the text seen in afterTextChanged.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final RegistActivity activity;
    String previousText;

    PasswordTextWatcher(RegistActivity activity) {
        super();
        this.activity = activity;
        previousText = "";
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Replacing a character with the same character leaves both strings equal, so no update
        // runs.
        if (!s.toString().equals(previousText)) {
            activity.updateNextButtonState();
        }
    }
}
