package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;

import refresh.widget.pull.listener.RefreshEvent;
import refresh.widget.pull.listener.PtrRefreshListener;

/**
 * Listener for loading more chat room items.
 */
public class ChatRoomAllChannelLoadMoreHandler implements PtrRefreshListener {
    public final ChatRoomAllChannelActivity activity;

    public ChatRoomAllChannelLoadMoreHandler(ChatRoomAllChannelActivity activity) {
        this.activity = activity;
    }

    /**
     * false loads the next page instead of restarting. It uses the same request key as the
     * pull-down refresh.
     */
    @Override
    public void onRefresh(RefreshEvent event) {
        activity.getPresenter().loadChannels(false, ChatRoomAllChannelActivity.getRequestKey(activity));
    }
}
