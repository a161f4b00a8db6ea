/*
 * Forwards the start of a pull-to-refresh on the game chat room list to the fragment's static
 * refresh routine; whether a pull is allowed stays with PtrDefaultHandler's default check.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameChatRoomFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChatRoomRefreshHandler extends PtrDefaultHandler {

    private final GameChatRoomFragment fragment;

    public ChatRoomRefreshHandler(GameChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        GameChatRoomFragment.refreshChatRooms(fragment);
    }
}
