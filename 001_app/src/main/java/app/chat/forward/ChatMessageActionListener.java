/*
 * Passes message-row actions from the chat list to the fragment. A click sends, a long click
 * retries or cancels, resend goes to the presenter, and marking a message saves it and sets its
 * status to 2.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.meldelor.MeldeLorViewHolder;
import app.resources.strings.CoreProvider;
import chat.message.view.ChatMsgActionListener;

public class ChatMessageActionListener implements ChatMsgActionListener {
    public final ChatFragment fragment;
    public ChatMessageActionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageBind(ChatMsg chatMsg, MeldeLorViewHolder holder) {
    }

    @Override
    public void onMessageClick(ChatMsg chatMsg) {
        ChatFragment.sendMessageFor(fragment, chatMsg);
    }

    @Override
    public void onMessageLongClick(ChatMsg chatMsg) {
        ChatFragment.retryOrCancelMessage(fragment, chatMsg);
    }

    @Override
    public void onMessageResend(ChatMsg chatMsg) {
        fragment.getPresenter().resendMessage(chatMsg);
    }

    @Override
    public void setMessageSelected(ChatMsg chatMsg, boolean standby) {
        // A null message is ignored. Otherwise the message is saved first, and when standby is
        // true its client id becomes the fragment's pending id.
        if (chatMsg == null) {
            return;
        }

        CoreProvider.getInstance().getMsgManager().saveMsg(chatMsg, false);

        if (standby) {
            ChatFragment.setPendingMsgId(fragment, chatMsg.getClientMsgID());
        }

        // The same status 2 is written to the message object and passed, with its client id, to
        // the fragment's update.
        chatMsg.setStatus(2);
        fragment.updateMsgFilePath(chatMsg.getClientMsgID(), 2, false, null);
    }

    @Override
    public void onUserAction(long value, String first, String second) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClearAll() {
        // Clearing all only hides the prompt view, if one exists.
        View promptView = fragment.promptView;
        if (promptView != null) {
            promptView.setVisibility(View.GONE);
        }
    }
}
