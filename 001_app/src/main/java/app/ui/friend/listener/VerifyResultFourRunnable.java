/*
 * Posted by the listener after a rejection. It hides loading and finishes the activity with result
 * code 4. The extras are the typed verify text, the activity's user name and its source.
 */
package app.ui.friend.listener;

import android.content.Intent;

import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;

/**
 * Posted after a rejected verification; closes the screen with result code 4.
 */
public class VerifyResultFourRunnable implements Runnable {
    public final VerifyActionListener listener;

    public VerifyResultFourRunnable(VerifyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("verifyTxt", AddFriendVerifyActivity.getInputEdit(listener.activity).getText().toString());
        intent.putExtra("userName", AddFriendVerifyActivity.getUserName(listener.activity));
        intent.putExtra("source", AddFriendVerifyActivity.getSource(listener.activity));
        // 4 is a custom result code, distinct from RESULT_OK and RESULT_CANCELED, that the caller
        // can test for separately.
        listener.activity.setResult(4, intent);
        listener.activity.finish();
    }
}
