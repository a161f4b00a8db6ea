package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSelectGameActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * {@link ChatRoomSelectGameActivity} 游戏列表加载更多监听
 */
public class GameListLoadMoreHandler implements d_2 {

    public final ChatRoomSelectGameActivity activity;

    public GameListLoadMoreHandler(ChatRoomSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 container) {
        // The search view is disabled while more games load, so the key cannot change during the
        // request. It is not enabled again here.
        ChatRoomSelectGameActivity.getSearchView(activity).setEnabled(false);
        activity.getPresenter().loadGames(false, ChatRoomSelectGameActivity.getSearchKey(activity));
    }
}
