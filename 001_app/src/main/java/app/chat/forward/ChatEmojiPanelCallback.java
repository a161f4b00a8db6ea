/*
 * Receives message and panel events from the chat message view and passes them to the fragment.
 * Added messages are sent, updated ones are retried or cancelled, and selected ones are resent
 * through the presenter. Panel resets and finished emoji loads both put the bottom panel into
 * state 1. Queries about visibility and the message list read the fragment's adapter and fall back
 * when it is missing.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CustomEmoji;

import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import chat.view.contract.ChatMessageView;

import java.util.ArrayList;
import java.util.List;

public class ChatEmojiPanelCallback implements ChatMessageView.ChatMessageCallback {
    public final ChatFragment fragment;

    public ChatEmojiPanelCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMsgEvent(ChatMsg chatMsg) {
        fragment.handleMsgEvent(chatMsg);
    }

    /**
     * Removal, sent, progress, name and load events are ignored here.
     */
    @Override
    public void onMsgRemoved(ChatMsg chatMsg) {
    }

    @Override
    public void onMsgAdded(ChatMsg chatMsg) {
        ChatFragment.sendMessageFor(fragment, chatMsg);
    }

    @Override
    public void onMsgUpdated(ChatMsg chatMsg) {
        ChatFragment.retryOrCancelMessage(fragment, chatMsg);
    }

    @Override
    public void onPanelReset() {
        fragment.bottomFragment.setPanelState(1);
    }

    @Override
    public void onMsgSent(ChatMsg chatMsg, long flag) {
    }

    @Override
    public void onMsgProgress(ChatMsg chatMsg, long flag) {
    }

    @Override
    public void onCountChanged(int count) {
        // The count is passed unchanged to the toast helper, which shows it as a resource.
        ToastUtil.showResShort(count);
    }

    @Override
    public void onPageChanged(int pageNumber) {
        // The page number goes into the dialog's message argument, next to the OK button's string
        // resource.
        DialogFactory.createMessageResSingleButtonDialog(
                ChatFragment.getBarHostActivity(this.fragment), pageNumber,
                R.string.btn_ok, null).show();
    }

    @Override
    public boolean isMsgVisible(ChatMsg chatMsg) {
        // Without an adapter, no message counts as visible.
        if (fragment.getAdapter() == null) {
            return false;
        }

        return fragment.getAdapter().isLastMessage(chatMsg);
    }

    @Override
    public void onMsgSelected(ChatMsg chatMsg) {
        fragment.getPresenter().resendMessage(chatMsg);
    }

    @Override
    public void onNameUpdated(String first, String second) {
    }

    @Override
    public void onMsgsLoaded(int code, List<ChatMsg> msgList) {
    }

    @Override
    public List<ChatMsg> getMsgList() {
        // Returns a new empty list when there is no adapter, so callers can iterate without a null
        // check.
        if (ChatFragment.getChatAdapter(fragment) == null) {
            return new ArrayList<>();
        }

        return ChatFragment.getChatAdapter(fragment).getMessages();
    }

    @Override
    public void onEmojiLoaded(List<CustomEmoji> emoji) {
        fragment.bottomFragment.setPanelState(1);
    }
}
