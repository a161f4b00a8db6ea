/*
 * A Bolts continuation that redraws the chat room list once the preceding task finishes; it
 * ignores the task's result and error and returns null.
 */
package app.game.discussion.ui;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;

public class GameChatRoomTask implements Continuation<Void, Void> {

    private final GameChatRoomFragment fragment;

    public GameChatRoomTask(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<Void> task) {
        GameChatRoomFragment.getAdapter(fragment).notifyDataSetChanged();
        return null;
    }
}
