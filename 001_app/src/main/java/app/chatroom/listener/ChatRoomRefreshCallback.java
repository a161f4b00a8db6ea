/*
 * Handles chat view events for the chat room on top of EmptyChatViewCallback, calling the base
 * method first in each override that has one. isLoading closes the at-member view when it is
 * visible. onLoadMore passes the selected ids in the message history to the presenter, and
 * onScrollIdle collects that history and hides the collection bar. onRetry refreshes the list.
 */
package app.chatroom.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

import android.support.v4.util.ArrayMap;
import chat.message.view.EmptyChatViewCallback;

public class ChatRoomRefreshCallback extends EmptyChatViewCallback {
    private final ChatRoomFragment fragment;

    public ChatRoomRefreshCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        // Returns true only when it hid a visible at-member view; otherwise false and nothing
        // changes.
        if (ChatRoomFragment.getAtMemberView(fragment) != null && ChatRoomFragment.getAtMemberView(fragment).isVisible()) {
            ChatRoomFragment.getAtMemberView(fragment).setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        ArrayMap<Integer, ChatMsg> msgHistory = ChatRoomFragment.getMessageListView(fragment).getMessageHistory();
        // Nothing happens when the history map is null or empty.
        if (msgHistory == null || msgHistory.size() == 0) {
            return;
        }
        // The fragment can take over here; when interceptSelected returns true, the presenter is
        // not called.
        if (fragment.interceptSelected(msgHistory)) {
            return;
        }
        // Loading is shown only for more than one selected item; a single item is handled without
        // it.
        if (ChatRoomFragment.getSelectedList(fragment).size() > 1) {
            fragment.showLoading(true);
        }
        fragment.getPresenter().handleSelectedMessages(fragment.getChatParams().chatFriendName,
                ChatRoomFragment.getSelectedIds(fragment), null, true);
    }

    @Override
    public void onScrollIdle() {
        super.onScrollIdle();
        ArrayMap<Integer, ChatMsg> msgHistory = ChatRoomFragment.getMessageListView(fragment).getMessageHistory();
        if (msgHistory == null || msgHistory.size() == 0) {
            return;
        }
        fragment.getPresenter().collectMessages(msgHistory);
        ChatRoomFragment.getCollectionBar(fragment).hideCollectionLayout();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The message list may be null; when present it is updated with false and null, then fully
        // refreshed.
        if (ChatRoomFragment.getMessageListView(fragment) != null) {
            ChatRoomFragment.getMessageListView(fragment).updateMessage(false, null);
            ChatRoomFragment.getMessageListView(fragment).refreshAll();
        }
    }
}
