package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the chat room list.
 */
public class ChatRoomRefreshHandler extends f_2 {

    private final GameChatRoomFragment fragment;

    public ChatRoomRefreshHandler(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        GameChatRoomFragment.refreshChatRooms(fragment);
    }
}
