/*
 * Runs once the GET_ACCOUNTS permission is granted and prefills the form from the device accounts.
 * The first account name that passes EmailUtils.isValidEmail becomes the email, and the text
 * before its first '@' becomes the name. Focus then moves to the password field. A denied
 * permission does nothing, so the form stays as it was.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.utils.EmailUtils;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.im.core.event.SignStepReport;

final class GetAccountsPermissionListener extends PermissionCallback {
    final RegistActivity activity;
    GetAccountsPermissionListener(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPermissionDenied(String s) {}

    @Override
    public final void onPermissionsGranted() {
        SignStepReport.report("readMail");
        Account[] accountArr = AccountManager.get(activity).getAccounts();
        if (accountArr == null || accountArr.length == 0) {
            return;
        }
        String email = null;
        // Scans in array order and stops at the first usable name; with no match, email stays null
        // and the form is left alone.
        for (int i = 0; i < accountArr.length; i++) {
            String mailAdress = accountArr[i].name;
            if (!TextUtils.isEmpty(mailAdress)) {
                if (EmailUtils.isValidEmail(mailAdress)) {
                    email = mailAdress;
                    SignStepReport.report("gotMail");
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(email)) {
            activity.emailEdit.setText(email);
            activity.nameEdit.setText(email.substring(0, email.indexOf("@")));
            // The icons are shown only after both setText calls, because the field text watchers
            // hide them on every change.
            activity.emailOkIcon.setVisibility(View.VISIBLE);
            activity.nameOkIcon.setVisibility(View.VISIBLE);
            activity.passwordEdit.requestFocus();
            activity.passwordLayout.setSelected(true);
        }
    }
}
