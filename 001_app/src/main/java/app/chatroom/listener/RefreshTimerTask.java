/*
 * A TimerTask that runs on the Timer's background thread. It cancels the fragment's refresh timer
 * so the timer does not fire again, then hands the refresh to the UI thread.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;

import java.util.TimerTask;

/**
 * 刷新，定时器
 */
public class RefreshTimerTask extends TimerTask {

    public final ChatRoomFragment fragment;

    public RefreshTimerTask(ChatRoomFragment chatRoomFragment) {
        fragment = chatRoomFragment;
    }

    @Override
    public void run() {
        fragment.getRefreshTimer(fragment).cancel();
        // The refresh is posted only while the fragment is visible, active and attached, because
        // it runs through the host activity's UI thread.
        if (!fragment.isHidden() && fragment.isActive && fragment.getAttachedActivity(fragment) != null) {
            fragment.getHostActivity(fragment).runOnUiThread(new FragmentRefreshTask(this));
        }
    }
}
