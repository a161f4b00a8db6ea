/*
 * Watches the email field of ForgetPwdActivity and keeps its next button enabled only while the
 * trimmed text passes EmailUtils.isValidEmail.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.utils.EmailUtils;

final class ForgetPwdActivity$1 implements TextWatcher {
    final ForgetPwdActivity activity;

    ForgetPwdActivity$1( final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged( final CharSequence s,  final int start,  final int before,  final int count) {
    }

    @Override
    public final void beforeTextChanged( final CharSequence s,  final int start,  final int count,  final int after) {
    }

    @Override
    public final void afterTextChanged( final Editable s) {
        this.activity.email = this.activity.emailEdit.getText().toString().trim();
        // The empty check runs first, so an empty field disables the button without calling the
        // validator.
        if (!TextUtils.isEmpty(this.activity.email) && EmailUtils.isValidEmail(this.activity.email)) {
            this.activity.nextButton.setEnabled(true);
        }
        else {
            this.activity.nextButton.setEnabled(false);
        }
    }
}
