/*
 * Load-more handler for the game list of ChatRoomSelectGameActivity that asks the presenter for
 * more games using the current search key.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSelectGameActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * {@link ChatRoomSelectGameActivity} 游戏列表加载更多监听
 */
public class GameListLoadMoreHandler implements LoadMoreHandler {

    public final ChatRoomSelectGameActivity activity;

    public GameListLoadMoreHandler(ChatRoomSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
        // The search view is disabled while the request runs, so the key can't change mid-load;
        // nothing here turns it back on.
        ChatRoomSelectGameActivity.getSearchView(activity).setEnabled(false);
        // Passes the activity's current search key so the extra games match the active filter.
        activity.getPresenter().onGameSaved(false, ChatRoomSelectGameActivity.getSearchKey(activity));
    }
}
