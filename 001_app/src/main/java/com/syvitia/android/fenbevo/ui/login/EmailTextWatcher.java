/*
 * Reacts to every edit of the email field. It hides the check icon, re-evaluates the Next button,
 * saves the trimmed text as the "regist_email" draft, and recomputes emailValid from that trimmed
 * text.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.im.core.module.system.MingleConfig;

final class EmailTextWatcher implements TextWatcher {
    final RegistActivity activity;
    EmailTextWatcher(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Any edit hides the icon first, because it is shown again only by EmailFocusListener on
        // focus loss or by the account prefill.
        activity.emailOkIcon.setVisibility(View.GONE);
        activity.updateNextButtonState();
        MingleConfig.getInstance().putString2("regist_email", s.toString().trim());
        MingleConfig.getInstance().commit();
        String emailAddress = s.toString().trim();
        if (EmailUtils.isValidEmail(emailAddress) && EmailUtils.countOccurrences(emailAddress, "@") <= 2) {
            activity.emailValid = true;
        } else {
            activity.emailValid = false;
        }
    }
}
