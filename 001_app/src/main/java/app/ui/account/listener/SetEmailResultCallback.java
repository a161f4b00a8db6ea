/*
 * Handles email-binding results for SetEmailActivity; only onSuccess and onError act.
 */
package app.ui.account.listener;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.setting.account.SetEmailActivity;

import app.account.binding.EmailBindingPresenter;
import app.error.ErrorMessages;

public class SetEmailResultCallback implements EmailBindingPresenter.EmailBindingView {
    private final SetEmailActivity activity;

    public SetEmailResultCallback(SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int retCode, int status, long recentBindCreateTime) {
    }

    @Override
    public void onSuccess() {
        activity.setLoading(false);
        // The email is saved from the edit field as typed, without trimming. The activity then
        // returns RESULT_OK with an empty Intent and finishes.
        activity.getPresenter().saveBindEmail(SetEmailActivity.getEmailEdit(activity).getText().toString());
        Intent i = new Intent();
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    @Override
    public void onVerifyDone(int retCode) {
    }

    @Override
    public void onReviewTime(int retCode, long time) {
    }

    @Override
    public void onError(int retCode) {
        activity.setLoading(false);
        // On error the screen stays open with loading cleared, so the email can be edited and sent
        // again.
        ErrorMessages.tryShowErrorToast(retCode);
    }
}
