/*
 * Relays the email-binding results from SecondaryInfoPresenter back to SetEmailActivity.
 * onCheckError and onSuccess first pass false to showLoadingRes for the waiting message. On
 * success, the address typed in et_email is written to the stored AccountInfo as both the bound
 * and the pending email and saved with update(). The activity then closes with RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.android.fenbevo.ui.setting.account.SecondaryInfoPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;

final class SetEmailActivityCallback implements SecondaryInfoPresenter.SecondaryInfoListener {

    final SetEmailActivity activity;

    SetEmailActivityCallback(SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckError(int error) {
        activity.showLoadingRes(R.string.msg_waiting, false);
        ErrorMessages.showErrorIfNotSilent(error);
    }

    @Override
    public final void onSuccess() {
        activity.showLoadingRes(R.string.msg_waiting, false);
        activity.getPresenter();
        // The address is read from the field when the callback runs, so whatever is in the box at
        // that moment is saved.
        String sEmail = activity.et_email.getText().toString();
        AccountInfo user = SecondaryInfoPresenter.getAccountInfo();
        user.setBindEmail(sEmail);
        user.setPendingEmail(sEmail);
        user.update();

        Intent itSuc = new Intent();
        // The Intent carries no extras, so the caller learns only the RESULT_OK code.
        activity.setResult(Activity.RESULT_OK, itSuc);
        activity.finish();
    }

    @Override
    public final void onSubmitError(int error) {
    }

    @Override
    public final void onSecondaryError(int error) {
    }
}
