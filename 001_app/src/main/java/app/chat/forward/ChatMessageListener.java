/*
 * Maps message view callbacks from the presenter to fragment actions. Both emoji callbacks refresh
 * the emoticon panel with argument 1. The progress and sent callbacks mark a reserve value on the
 * message when their code is 6 and always show a toast. The other callbacks forward to fragment
 * static helpers or the presenter, and three are left empty. getMsgList and isMsgVisible read the
 * adapter and return an empty list or false when there is none.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CustomEmoji;

import chat.message.adapter.BaseChatMsgAdapter;
import chat.view.contract.ChatMessageView;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageListener implements ChatMessageView.ChatMessageCallback {
    public final ChatGroupFragment chatFragment;

    public ChatMessageListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onEmojiLoaded(List<CustomEmoji> emoji) {
        chatFragment.bottomFragment.notifyEmoticonPanel(1);
    }

    @Override
    public void onCountChanged(int count) {
        // The int argument is used directly as a string resource id.
        ToastUtil.showResShort(count);
    }

    @Override
    public void onMsgAdded(ChatMsg msg) {
        ChatGroupFragment.handleMsgClick(chatFragment, msg);
    }

    @Override
    public void onMsgProgress(ChatMsg msg, long progress) {
        chatFragment.setWaiting(false);
        // Only the value 6 triggers the update. The reserve value 2 is written both to the message
        // object and through updateMsgReserve, keyed by client message id. onMsgSent does the same
        // with 1.
        if (progress == 6L) {
            msg.setResereInt2(2);
            chatFragment.updateMsgReserve(msg.getClientMsgID(), 2);
        }
        ToastUtil.showResShort(R.string.report_post_txt_submit);
    }

    @Override
    public void onMsgRemoved(ChatMsg chatMsg) {

    }

    @Override
    public void onMsgSelected(ChatMsg msg) {
        // Selecting a message makes the presenter resend it, while onMsgResend below only adds the
        // message to the adapter.
        chatFragment.getPresenter().resendMessage(msg);
    }

    @Override
    public void onMsgResend(ChatMsg msg) {
        chatFragment.addMsgToAdapter(msg);
    }

    @Override
    public void onNameUpdated(String before, String after) {
        ChatGroupFragment.handlePair(chatFragment, before, after);
    }

    @Override
    public void onEmojiReset() {
        chatFragment.bottomFragment.notifyEmoticonPanel(1);
    }

    @Override
    public void onMsgSent(ChatMsg msg, long noticeType) {
        chatFragment.setWaiting(false);
        if (noticeType == 6L) {
            msg.setResereInt2(1);
            chatFragment.updateMsgReserve(msg.getClientMsgID(), 1);
        }
        ToastUtil.showResShort(R.string.group_profile_gnotice_txt_noticefail);
    }

    @Override
    public void onMsgsLoaded(int count, List<ChatMsg> chatMsg) {

    }

    @Override
    public void onPageChanged(int resId) {
        // resId is shown as the message of a single OK-button dialog with no click listener.
        DialogFactory.createMessageResSingleButtonDialog(ChatGroupFragment.getDialogContext(chatFragment), resId, R.string.btn_ok, null).show();
    }

    @Override
    public void onMsgUpdated(ChatMsg msg) {
        ChatGroupFragment.showMsgMenu(chatFragment, msg);
    }

    @Override
    public boolean isMsgVisible(ChatMsg msg) {
        // The result is true only when an adapter exists and reports this message as its last one.
        BaseChatMsgAdapter msgAdapter = chatFragment.getAdapter();
        if (msgAdapter == null) {
            return false;
        }
        return msgAdapter.isLastMessage(msg);
    }

    @Override
    public List<ChatMsg> getMsgList() {
        // With no adapter a fresh empty list is returned instead of null.
        if (ChatGroupFragment.getMsgAdapter(chatFragment) == null) {
            return new ArrayList<>();
        }
        return ChatGroupFragment.getMsgAdapter(chatFragment).getMessages();
    }
}
