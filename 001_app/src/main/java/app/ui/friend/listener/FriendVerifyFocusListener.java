package app.ui.friend.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.add.AddFriendVerifyActivity;

/**
 * Focus change listener for the friend verification screen; ignores all focus changes.
 */
public class FriendVerifyFocusListener implements View.OnFocusChangeListener {
    /**
     * Holds the verification screen but never reads it; focus changes have no effect.
     */
    public final AddFriendVerifyActivity activity;

    public FriendVerifyFocusListener(AddFriendVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Do nothing
    }
}
