/*
 * Feeds channel-list results into the all-channel activity's channel adapter and ends its refresh
 * state through the activity's static helpers, holding the activity for the listener's lifetime.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;

import app.chatroom.view.ChatRoomListView;
import app.error.ErrorMessages;

import java.util.List;

/**
 * Callback for ChatRoomListView.ChatRoomListListener.
 */
public class ChatRoomAllChannelListener implements ChatRoomListView.ChatRoomListListener {
    public final ChatRoomAllChannelActivity activity;

    public ChatRoomAllChannelListener(ChatRoomAllChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<ChatRoomListBean> list, boolean hasMore) {
        ChatRoomAllChannelActivity.getChannelAdapter(activity).setData(list);
        ChatRoomAllChannelActivity.getChannelAdapter(activity).notifyDataSetChanged();
        ChatRoomAllChannelActivity.completeRefresh(activity, hasMore);
    }

    @Override
    public void onListError(int iRet) {
        // On failure the refresh is closed with true in the slot that carries hasMore on success.
        ChatRoomAllChannelActivity.completeRefresh(activity, true);
        // An empty adapter means nothing is on screen yet, so the no-network page is shown; when
        // rows are already shown, only a toast for iRet appears and those rows stay.
        if (ChatRoomAllChannelActivity.getChannelAdapter(activity).getItemCount() == 0) {
            activity.showNoNetwork();
        } else {
            ErrorMessages.showErrorToast(iRet);
        }
    }
}
