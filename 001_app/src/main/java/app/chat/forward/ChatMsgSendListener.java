/*
 * Message action listener that forwards list item events to fragment helpers and the presenter.
 * Click and long click use the same static helpers as ChatMessageListener. onRefresh and
 * onUserAction turn the waiting state on, and many ChatGroupListener callbacks turn it off again.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.meldelor.MeldeLorViewHolder;
import chat.message.view.ChatMsgActionListener;
import app.resources.strings.CoreProvider;

public class ChatMsgSendListener implements ChatMsgActionListener {
    public final ChatGroupFragment chatFragment;

    public ChatMsgSendListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onMessageLongClick(ChatMsg msg) {
        ChatGroupFragment.showMsgMenu(chatFragment, msg);
    }

    @Override
    public void onClearAll() {
        // The prompt view is optional, so it is hidden only when present.
        if (chatFragment.promptView != null) {
            chatFragment.promptView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageClick(ChatMsg msg) {
        ChatGroupFragment.handleMsgClick(chatFragment, msg);
    }

    @Override
    public void onRefresh() {
        // The waiting state is turned on only while the fragment is visible.
        if (chatFragment.isVisible()) {
            chatFragment.setWaiting(true);
        }
    }

    @Override
    public void setMessageSelected(ChatMsg msg, boolean remindSend) {
        // A null message is ignored. Otherwise the message is saved, recorded as the pending id
        // only when remindSend is true, and then given status 2 both on the object and in the file
        // path update.
        if (msg == null) {
            return;
        }
        CoreProvider.getInstance().getMsgManager().saveMsg(msg, false);
        if (remindSend) {
            ChatGroupFragment.setPendingMsgId(chatFragment, msg.getClientMsgID());
        }
        msg.setStatus(2);
        chatFragment.updateMsgFilePath(msg.getClientMsgID(), 2, false, null);
    }

    @Override
    public void onMessageBind(ChatMsg msg, MeldeLorViewHolder holder) {
        chatFragment.getPresenter().bindMessage(msg, holder);
    }

    @Override
    public void onUserAction(long userId, String nick, String info) {
        chatFragment.setWaiting(true);
        // Waiting is turned on before the event is reported and the presenter is called.
        ChatGroupFragment.reportClick("02010040");
        chatFragment.getPresenter().sendUserAction(userId, nick, info);
    }

    @Override
    public void onMessageResend(ChatMsg msg) {
        chatFragment.getPresenter().resendMessage(msg);
    }
}
