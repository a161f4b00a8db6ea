/*
 * Tells the grid how many spans each chat room list item covers, based on the item's type in the
 * fragment's adapter.
 */
package app.game.discussion.ui;

import android.support.v7.widget.GridLayoutManager;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;

public class ChatRoomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final GameChatRoomFragment fragment;

    public ChatRoomSpanSizeLookup(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        if (GameChatRoomFragment.getAdapter(fragment) != null && GameChatRoomFragment.getAdapter(fragment).getItems() != null && GameChatRoomFragment.getAdapter(fragment).getItems().size() > i) {
            int type = GameChatRoomFragment.getAdapter(fragment).getItems().get(i).type;
            if (type == 1 || type == 3) {
                return 1;
            }
            return 4;
        }
        return 1;
    }
}
