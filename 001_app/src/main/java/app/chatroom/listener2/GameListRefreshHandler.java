/*
 * Pull-to-refresh handler for the game list in ChatRoomSelectGameActivity; a refresh reloads games
 * through the activity's refreshGames.
 */
package app.chatroom.listener2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSelectGameActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * {@link ChatRoomSelectGameActivity} 游戏列表的刷新事件.
 */
public class GameListRefreshHandler extends PtrDefaultHandler {

    public final ChatRoomSelectGameActivity activity;

    public GameListRefreshHandler(ChatRoomSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so a pull gesture can't start a refresh; onRefreshBegin is left for
        // refreshes started from code.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ChatRoomSelectGameActivity.refreshGames(activity);
    }
}
