/*
 * Runnable for ChatRoomSelectGameActivity that hides the clear icon of the game search view when
 * run.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSelectGameActivity;

/**
 * {@link ChatRoomSelectGameActivity} 游戏搜索
 */
public class GameSearchClearRunnable implements Runnable {

    public final ChatRoomSelectGameActivity activity;

    public GameSearchClearRunnable(ChatRoomSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the UI thread, for example when posted to a view.
        ChatRoomSelectGameActivity.getSearchView(activity).setClearIconVisible(false);
    }
}
