/*
 * Each load-more event from the container asks the activity's presenter for the next page of
 * channels for the activity's current game id; it passes false, where the pull-to-refresh handler
 * passes true.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Listener for loading more chat room items.
 */
public class ChatRoomAllChannelLoadMoreHandler implements LoadMoreHandler {
    public final ChatRoomAllChannelActivity activity;

    public ChatRoomAllChannelLoadMoreHandler(ChatRoomAllChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getPresenter().loadChannels(false, ChatRoomAllChannelActivity.getGameId(activity));
    }
}
