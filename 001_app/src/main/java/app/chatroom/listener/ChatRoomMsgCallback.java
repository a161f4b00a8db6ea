/*
 * Reacts to actions on single messages in the chat room list; user actions, refresh and bind do
 * nothing. Clicks, long clicks and resend go straight to fragment helpers or the presenter, and
 * clearing hides the select bar. setMessageSelected writes the message through the core chat
 * message module, then marks it with status 2 on both the object and the fragment's view.
 */
package app.chatroom.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.meldelor.MeldeLorViewHolder;
import chat.message.view.ChatMsgActionListener;
import app.resources.strings.CoreProvider;

public class ChatRoomMsgCallback implements ChatMsgActionListener {
    private final ChatRoomFragment fragment;

    public ChatRoomMsgCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserAction(long userId, String userName, String uid) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onMessageBind(ChatMsg chatMsg, MeldeLorViewHolder meldeLorViewHolder) {
    }

    @Override
    public void onClearAll() {
        // The null check is on getSelectBar; the view is then set to GONE, so it takes no space.
        if (ChatRoomFragment.getSelectBar(fragment) != null) {
            ChatRoomFragment.getSelectBarView(fragment).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageClick(ChatMsg msg) {
        ChatRoomFragment.onMessageClicked(fragment, msg);
    }

    @Override
    public void setMessageSelected(ChatMsg chatMsg, boolean isChecked) {
        // Null messages are ignored before any write.
        if (chatMsg == null) {
            return;
        }
        // The module update runs before status 2 is set; the checked handler runs only when
        // isChecked is true, while status 2 is applied in either case.
        CoreProvider.getInstance().getChatMsgModule().updateChatMsg(chatMsg, false);
        if (isChecked) {
            ChatRoomFragment.onMessageChecked(fragment, chatMsg.getClientMsgID());
        }
        chatMsg.setStatus(2);
        ChatRoomFragment.updateMessageStatus(fragment, chatMsg.getClientMsgID(), 2, false, null);
    }

    @Override
    public void onMessageLongClick(ChatMsg msg) {
        ChatRoomFragment.showMessageMenu(fragment, msg);
    }

    @Override
    public void onMessageResend(ChatMsg msg) {
        fragment.getPresenter().resendMessage(msg);
    }
}
