/*
 * Receives IM sync events and applies them to the open group chat fragment. Send results and
 * upload, compress and server progress update message rows through fragment methods, using the ids
 * each event carries. New messages are filtered down to the open conversation. Download results
 * write the file path into the adapter item. Member count events update friendInfoView, and
 * onRefresh does nothing.
 */
package app.chat.forward;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.ChatMsgUtil;
import app.chat.room.ChatRoomUtils;
import app.listener.chat.ChatListenerImpl;

public class ChatSyncListener extends ChatListenerImpl {
    public final ChatGroupFragment chatFragment;

    public ChatSyncListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onNameChanged(String before, String after) {
        if (ChatGroupFragment.getMsgAdapter(chatFragment) == null) {
            return;
        }
        // Aliases are renamed only when an adapter exists; its full message list goes to the
        // presenter.
        chatFragment.getPresenter().updateAlias(ChatGroupFragment.getMsgAdapter(chatFragment).getMessages(), before, after);
    }

    @Override
    public void onMsgSendResult(int errorCode, String resValue, String clientMsgId, String svrMsgId, int svrNewMsgId, int localNewMsgId, String filePath) {
        chatFragment.updateMsgStatus(svrMsgId, localNewMsgId, false, svrNewMsgId, filePath);
        // The error code is stored as the upload result after the row status is updated.
        ChatGroupFragment.setUploadResult(chatFragment, errorCode);
    }

    @Override
    public void onUploadProgress(String clientMsgId, int section, int progress) {
        // This and the compression callback differ only in the stage constant: 2 for upload, 11
        // for compression.
        chatFragment.updateMsgProgress(clientMsgId, section, progress, 2, false);
    }

    @Override
    public void onCompressProgress(String clientMsgId, int section, int progress) {
        chatFragment.updateMsgProgress(clientMsgId, section, progress, 11, false);
    }

    /**
     * 接收新消息
     */
    @Override
    public void onNewMessage(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        // A new message is handled only when the fragment's id is -1 or noMoreData is set, and
        // both the fragment's and the message's chat names are non-empty; otherwise it is dropped.
        if ((chatFragment.getParamBean().id == -1L || chatFragment.noMoreData)
                && !TextUtils.isEmpty(chatFragment.getParamBean().chatFriendName)
                && !TextUtils.isEmpty(msg.getChatFriend())) {
            // A message from the group info's otherUsername, for example "42@adminchannel" set by
            // ChatGroupListener.setLastTime, marks the group as read and stops here.
            if (ChatGroupFragment.getGroupInfo(chatFragment) != null && ChatGroupFragment.getGroupInfo(chatFragment).otherUsername != null
                    && msg.getChatFriend().equals(ChatGroupFragment.getGroupInfo(chatFragment).otherUsername)) {
                ChatGroupFragment.markGroupMsgRead(chatFragment);
                return;
            }
            if (!chatFragment.getParamBean().chatFriendName.equals(msg.getChatFriend())) {
                // A message for another conversation only reveals the new message icon and adds
                // nothing to this list.
                if (chatFragment.newMsgIcon != null && chatFragment.newMsgIcon.getVisibility() == View.GONE) {
                    chatFragment.newMsgIcon.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Incoming type 23 messages that are not history are inserted at the bottom. Every
            // other message is refreshed in place and raises newMsgCount, which is shown as unread
            // only when the list is not at the bottom; a count of 3 becomes 4.
            if (msg.getMsgType().intValue() == 23
                    && !ChatMsgUtil.isOutgoing(msg)
                    && !msg.mMessageBean.isHistoryMsg) {
                chatFragment.insertMsgAtBottom(msg, chatFragment.recyclerView.isAtBottom());
            } else {
                chatFragment.refreshMsgUI(msg, chatFragment.recyclerView.isAtBottom());
                chatFragment.newMsgCount++;
                chatFragment.updateUnreadView(!chatFragment.recyclerView.isAtBottom(), chatFragment.newMsgCount);
            }
            // The last message is updated in both branches.
            ChatGroupFragment.updateLastMsg(chatFragment, msg);
        }
    }

    @Override
    public void onDownloadResult(int errorCode, String serverMsgId, String newClientMsgId, int msgType, String resValue) {
        // The method returns without action for an empty id, a missing file tip view, or a message
        // not found in the list (position -1).
        if (TextUtils.isEmpty(newClientMsgId)) {
            return;
        }
        if (ChatGroupFragment.getFileTipView(chatFragment) == null) {
            return;
        }
        int pos = chatFragment.findMsgPositionByClientId(newClientMsgId);
        if (pos == -1) {
            return;
        }
        if (errorCode != 0) {
            // A nonzero error clears the file path to null. A successful download writes resValue
            // onto the adapter item first and then updates the file info.
            chatFragment.updateMsgFilePath(newClientMsgId, msgType, false, null);
            return;
        }
        if (ChatGroupFragment.getMsgAdapter(chatFragment) == null) {
            return;
        }
        ChatMsg msg = ChatGroupFragment.getMsgAdapter(chatFragment).getItem(pos);
        if (msg == null) {
            return;
        }
        msg.setFilePath(resValue);
        chatFragment.updateMsgFileInfo(msg, msgType, resValue, newClientMsgId);
    }

    @Override
    public void onServerUploadProgress(int localNewMsgId, String clientMsgId, int section, int progress) {
        chatFragment.updateMsgProgressByServerId(localNewMsgId, clientMsgId, section, progress, 2, false);
    }

    @Override
    public void onMessageAt(long roomId, int count) {
        super.onMessageAt(roomId, count);
        if (ChatGroupFragment.getUserNumView(chatFragment) == null) {
            return;
        }
        // The count is shown only when isFenneVan accepts the chat id and the event's room id
        // equals the one parsed from it.
        if (ChatRoomUtils.isFenneVan(chatFragment.getChatId()) && roomId == ChatRoomUtils.parseRoomId(chatFragment.getChatId())) {
            chatFragment.friendInfoView.setVisibility(View.VISIBLE);
            chatFragment.friendInfoView.setText(chatFragment.getString(R.string.chatroom_txt_usernum, String.valueOf(count)));
        }
    }

    @Override
    public void onRefresh() {

    }
}
