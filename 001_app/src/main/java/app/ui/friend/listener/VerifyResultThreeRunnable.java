/*
 * Posted by the listener 500 ms after error -11. It hides loading and finishes the activity with
 * result code 3, returning the typed verify text, user name and source as extras.
 */
package app.ui.friend.listener;

import android.content.Intent;

import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;

/**
 * Posted after verification error -11; closes the screen with result code 3.
 */
public class VerifyResultThreeRunnable implements Runnable {
    public final VerifyActionListener listener;

    public VerifyResultThreeRunnable(VerifyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The input text is read when this runs, not when it was posted, so edits made during the
        // delay are included.
        listener.activity.showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("verifyTxt", AddFriendVerifyActivity.getInputEdit(listener.activity).getText().toString());
        intent.putExtra("userName", AddFriendVerifyActivity.getUserName(listener.activity));
        intent.putExtra("source", AddFriendVerifyActivity.getSource(listener.activity));
        listener.activity.setResult(3, intent);
        listener.activity.finish();
    }
}
