/*
 * Receives the presenter's outcomes for the friend request and turns each one into a screen result
 * or an error toast. Both success callbacks hide the dialog and finish with RESULT_OK at once. The
 * failure paths either only toast, or toast and then finish with a separate code through a nested
 * runnable posted 500 ms later on the activity's handler. It reads the package-visible activity
 * fields inputEditText, userName, source and mHandler.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.add.search.AddFriendPresenter.AddFriendView;
import com.syvitia.app.framework.errormessage.ErrorMessages;

import java.util.List;

final class AddFriendVerifyActivity$3 implements AddFriendView {
    final AddFriendVerifyActivity activity;

    AddFriendVerifyActivity$3(AddFriendVerifyActivity activitytivity) {
        activity = activitytivity;
    }

    @Override
    public final void onNamesLoaded(List<String> list) {
        activity.showWaitingDialog(false);

        Intent intent = new Intent();
        intent.putExtra("verifyTxt", activity.inputEditText.getText().toString());
        intent.putExtra("userName", activity.userName);
        intent.putExtra("source", activity.source);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public final void onUsersVerified(List<String> list) {
    }

    @Override
    public final void onFriendVerified(String username) {
        activity.showWaitingDialog(false);

        Intent intent = new Intent();
        intent.putExtra("verifyTxt", activity.inputEditText.getText().toString());
        // Uses the name reported by the callback, not the activity's userName field.
        intent.putExtra("userName", username);
        intent.putExtra("source", activity.source);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public final void onVerifyFailed(int errCode, String errMsg) {
    }

    @Override
    public final void onVerifyError(int errCode, String errMsg) {
        // user is blacklisted
        if (errCode == -11) {
            // The toast and the dialog hiding below happen at once; the finish with code 3 comes
            // 500 ms later.
            activity.mHandler.postDelayed(new AddFriendVerifyActivity$3$2(this), 500L);
        }
        ErrorMessages.showErrorToast(errCode);
        activity.showWaitingDialog(false);
    }

    @Override
    public final void onLoadFailed(int command) {
        ErrorMessages.tryShowErrorToast(command);
        // The waiting dialog stays up until this runnable runs and hides it.
        activity.mHandler.postDelayed(new AddFriendVerifyActivity$3$1(this), 500L);
    }
}
