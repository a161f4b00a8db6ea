/*
 * Receives the outcome of a friend verification request and closes the verify screen with a result
 * for its caller. The success paths hide loading and finish at once with RESULT_OK and the extras
 * verifyTxt, userName and source. An error or rejection shows a toast, and some of these cases
 * post a runnable through the activity's handler. That runnable finishes the screen 500 ms later
 * with result code 3 or 4 and the same extras.
 */
package app.ui.friend.listener;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;

import app.error.ErrorMessages;
import app.ui.friend.request.FriendVerifyPresenter;

import java.util.List;

/**
 * Listens to the response of the verify friend request network call.
 */
public class VerifyActionListener implements FriendVerifyPresenter.VerifyListener {
    public final AddFriendVerifyActivity activity;

    public VerifyActionListener(AddFriendVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyComplete(List<String> userNames) {
        activity.showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("verifyTxt", AddFriendVerifyActivity.getInputEdit(activity).getText().toString());
        intent.putExtra("userName", AddFriendVerifyActivity.getUserName(activity));
        intent.putExtra("source", AddFriendVerifyActivity.getSource(activity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Unlike onVerifyComplete, the userName extra here is the name handed over by the presenter,
     * not the activity's own value.
     */
    @Override
    public void onVerifyUserName(String userName) {
        activity.showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("verifyTxt", AddFriendVerifyActivity.getInputEdit(activity).getText().toString());
        intent.putExtra("userName", userName);
        intent.putExtra("source", AddFriendVerifyActivity.getSource(activity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onVerifyError(int code, String message) {
        // Error -11 also closes the screen with result code 3 after a delay
        if (code == -11) {
            // Any other error code only shows a toast and hides loading, leaving the screen open.
            AddFriendVerifyActivity.getHandler(activity).postDelayed(new VerifyResultThreeRunnable(this), 500);
        }
        ErrorMessages.showErrorToast(code);
        activity.showLoading(false);
    }

    @Override
    public void onVerifyRejected(int code) {
        ErrorMessages.tryShowErrorToast(code);
        // Loading is not hidden here; the posted runnable hides it when it runs.
        AddFriendVerifyActivity.getHandler(activity).postDelayed(new VerifyResultFourRunnable(this), 500);
    }
}
