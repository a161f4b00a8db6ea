package app.game.discussion.ui;

import c.j_2;
import c.q;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;

/**
 * Redraws the chat room list once the task finishes.
 */
public class GameChatRoomTask implements j_2<Void, Void> {

    private final GameChatRoomFragment fragment;

    public GameChatRoomTask(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The task result is ignored; returns null.
     */
    @Override
    public Void then(q<Void> task) {
        GameChatRoomFragment.getAdapter(fragment).notifyDataSetChanged();
        return null;
    }
}
