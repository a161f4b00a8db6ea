/*
 * Receives chat event callbacks and forwards each one to the ChatRoomFragment it was built with,
 * reading the fragment's state through accessors that take the fragment as their first argument.
 * Incoming messages go through onMessage, which filters by open chat and current friend before
 * inserting. File and media callbacks find the matching message by file id and update its state.
 * Several methods return early when the fragment's adapter or views are not available.
 */
package app.chatroom.listener;

import android.text.TextUtils;
import android.view.View;

import app.listener.chat.ChatListenerImpl;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * 聊天室相关消息回调监听
 */
public class ChatRoomFragmentListener extends ChatListenerImpl {

    public final ChatRoomFragment fragment;

    public ChatRoomFragmentListener(ChatRoomFragment chatRoomFragment) {
        fragment = chatRoomFragment;
    }

    @Override
    public void onAlias(String roomId, String cookie) {
        // The alias update works on the adapter's current items, so without an adapter there is
        // nothing to update.
        if (fragment.getChatAdapter(fragment) == null) {
            return;
        }

        fragment.getPresenter().updateAlias(fragment.getChatAdapter(fragment).getItems(), roomId, cookie);
    }

    @Override
    public void onRefresh() {
        fragment.refreshList(fragment);
    }

    @Override
    public void onMediaMessage(int result, String fromUser, String toUser, String fileId, int timeLen, int status, String imgUrl) {
        // handleMediaResult acts on the message returned by updateMediaMsg, so the update must
        // come first.
        ChatMsg chatMsg = fragment.updateMediaMsg(fragment, fileId, status, false, timeLen, imgUrl);
        fragment.handleMediaResult(fragment, result, fromUser, chatMsg);
    }

    @Override
    public void onStatusChanged(String fileName, int isSend, int state) {
        fragment.updateSendState(fragment, fileName, isSend, state, 2, false);
    }

    @Override
    public void onResultReceived(String fileName, int isSend, int state) {
        fragment.updateReceiveState(fragment, fileName, isSend, state, 11, false);
    }

    @Override
    public void onMessage(ChatMsg msg) {
        if (msg == null || fragment.getMessageView(fragment) == null) {
            return;
        }
        // An id of -1 skips the open-chat check; any other id drops the message unless the chat is
        // open.
        if (fragment.getChatInfo().id != -1 && !fragment.isChatOpen(fragment)) {
            return;
        }
        if (fragment.getRoomView(fragment) == null || TextUtils.isEmpty(fragment.getChatInfo().chatFriendName)) {
            return;
        }
        //如果是其他会话的消息，显示 指示头像
        if (!msg.getChatFriend().equals(fragment.getChatInfo().chatFriendName)) {
            // A message for another conversation never reaches the list. It only reveals the
            // indicator avatar, and only while the indicator view is GONE, so an indicator that is
            // already shown is left alone.
            if (fragment.getIndicatorHolder(fragment) != null && fragment.getIndicatorView(fragment).getVisibility() == View.GONE) {
                fragment.getIndicatorAvatar(fragment).setVisibility(View.VISIBLE);
            }
            return;
        }

        // Only messages flagged isInsertDB are added and counted; remindMessage below still runs
        // for every message that passed the filters above.
        if (msg.mMessageBean.isInsertDB) {
            fragment.addMessage(fragment, msg, fragment.getScrollHelper(fragment).isAtBottom());
            fragment.updateMsgList(fragment);
            // The new-message tip is requested when the list is not at the bottom, together with
            // the fragment's current new-message count.
            fragment.updateBottomTip(fragment, !fragment.getScrollState(fragment).isAtBottom(), fragment.getNewMsgCount(fragment));
            fragment.handleNewMessage(msg);
        }
        fragment.remindMessage(fragment, msg);
    }

    @Override
    public void onMessageReceived(int result, String fileName, String fileId, int status, String bigFileName) {
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        // -1 means the file id matches no message in the list, so the callback is ignored.
        int index = fragment.findMsgIndex(fragment, fileId);
        if (index == -1) {
            return;
        }

        // A non-zero result takes the failure path: only the file state is updated, with no path.
        if (result != 0) {
            fragment.updateFileState(fragment, fileId, status, false, null);
            return;
        }

        if (fragment.getChatAdapter(fragment) == null) {
            return;
        }
        // The index from findMsgIndex is used directly as an adapter position. Example: a fileId
        // found at 3 fetches item 3, stores bigFileName as its path, then calls onFileReady.
        ChatMsg chatMsg = fragment.getChatAdapter(fragment).getItem(index);
        if (chatMsg == null) {
            return;
        }
        chatMsg.setFilePath(bigFileName);
        fragment.onFileReady(chatMsg, status, bigFileName, fileId);
    }

    @Override
    public void onMessageSent(int errCode, String fileId, int fileSize, int latestCount) {
        fragment.updateSendResult(fragment, errCode, fileId, fileSize, latestCount, 2, false);
    }
}
