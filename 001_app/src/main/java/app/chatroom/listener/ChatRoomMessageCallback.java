/*
 * Applies ChatPresenter results to the chat room fragment: emoji panel refreshes, send and report
 * outcomes, dialogs, menus and message-list loading. Several methods use the fragment's views
 * without a null check, so those views must exist when the presenter calls back, while getMsgList
 * and isMsgVisible fall back to an empty list or false. onMsgsLoaded replaces the loaded messages
 * and re-enables the load button. onMsgUpdated builds a report dialog whose choice goes back
 * through the presenter.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.CustomEmoji;

import chat.message.adapter.BaseChatMsgAdapter;
import app.chat.presenter.ChatPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMessageCallback implements ChatPresenter.ChatMessageCallback {
    private final ChatRoomFragment fragment;

    public ChatRoomMessageCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiUpdated() {
        ChatRoomFragment.getEmojiPanelView(fragment).notifyEmoticonPanel(1);
    }

    @Override
    public void onMsgSent(ChatMsg msg, long msgIndex) {
        fragment.showLoading(false);
        // Only msgIndex 6 marks the message: reserve int 2 is set to 1 and the notice state for
        // its client id is updated; the noticefail toast is shown in every case.
        if (msgIndex == 6) {
            msg.setResereInt2(1);
            ChatRoomFragment.updateNoticeState(fragment, msg.getClientMsgID(), 1);
        }
        ToastUtil.showResShort(R.string.group_profile_gnotice_txt_noticefail);
    }

    @Override
    public void onPageChanged(int pageState) {
        // pageState is used directly as the message string resource id of a single-button dialog.
        DialogFactory.createMessageResSingleButtonDialog(ChatRoomFragment.getNoticeDialogContext(fragment),
                pageState, R.string.btn_ok, null).show();
    }

    @Override
    public void onMsgResend(ChatMsg msg) {
        ChatRoomFragment.resendMessage(fragment, msg);
    }

    @Override
    public void onMsgRemoved(ChatMsg msg) {
        ChatRoomFragment.showMessageMenu(fragment, msg);
    }

    @Override
    public boolean isMsgVisible(ChatMsg msg) {
        // With no adapter the message counts as not visible; otherwise the adapter's isLastMessage
        // answer is returned.
        BaseChatMsgAdapter adapter = fragment.getAdapter();
        if(adapter == null){
            return false;
        }
        return adapter.isLastMessage(msg);
    }


    @Override
    public void onMsgUpdated(ChatMsg msg) {
        // Returns when no report activity is set or msg is null; ReportData is built with 0 as its
        // second argument, and its titles and type ids feed the list adapter.
        if (ChatRoomFragment.getReportActivity(fragment) == null || msg == null) {
            return;
        }
        ReportData reportData = new ReportData(ChatRoomFragment.getReportDataContext(fragment), 0);
        ItemListAdapter adapter = new ItemListAdapter(ChatRoomFragment.getReportAdapterContext(fragment), reportData.strArrTitle,
                reportData.typeIds);
        DialogFactory.createListDialog(ChatRoomFragment.getReportDialogContext(fragment), null, adapter,
                (parent, view, position, id) -> {
                    // The clicked row id is sent as the report type together with the room's game
                    // id, room id and room type; if the info holder is gone by the time of the
                    // click, nothing is sent.
                    if (msg != null && ChatRoomFragment.getRoomInfoHolder(fragment) != null) {
                        fragment.getPresenter().reportMessage(msg, id, ChatRoomFragment.getRoomInfoHolder(fragment).getGameId(),
                                ChatRoomFragment.getRoomInfoHolder(fragment).getRoomId(),
                                ChatRoomFragment.getRoomInfoHolder(fragment).getRoomType());
                    }
                }).show();
    }

    @Override
    public void onCountChanged(int unreadCount) {
        // unreadCount is used as a string resource id for the toast.
        ToastUtil.showResShort(unreadCount);
    }

    @Override
    public void onEmojiLoaded(List<CustomEmoji> emojiList) {
        ChatRoomFragment.getEmojiPanel(fragment).notifyEmoticonPanel(1);
    }

    @Override
    public List<ChatMsg> getMsgList() {
        // With no message view, an empty list is returned so callers can still iterate.
        if (ChatRoomFragment.getMessageListView(fragment) == null) {
            return new ArrayList<>();
        }
        return ChatRoomFragment.getMessageListView(fragment).getMessages();
    }

    @Override
    public void onMsgSelected(ChatMsg msg) {
        fragment.getPresenter().resendMessage(msg);
    }

    @Override
    public void onMsgAdded(ChatMsg msg) {
        ChatRoomFragment.onMessageClicked(fragment, msg);
    }

    @Override
    public void onMsgsLoaded(int errCode, List<ChatMsg> result) {
        // On error, the loaded list stays as it was and loading ends so the user can retry.
        if (errCode != 0) {
            ErrorMessages.showErrorToast(errCode);
            ChatRoomFragment.getLoadingView(fragment).setState(false);
            ChatRoomFragment.getLoadButton(fragment).setClickable(true);
            return;
        }
        // getLoadedMessages is cleared before result is added through getLoadedMessageList; the
        // loading view and load button are then reset as on the error path.
        ChatRoomFragment.getLoadedMessages(fragment).clear();
        ChatRoomFragment.getLoadedMessageList(fragment).addAll(result);
        ChatRoomFragment.getLoadingView(fragment).setState(false);
        ChatRoomFragment.getLoadButton(fragment).setClickable(true);
        // Stack-from-end is checked only when something was loaded.
        if(!result.isEmpty()){
            fragment.getAdapter().checkSetStackFromEnd();
        }
    }

    @Override
    public void onNameUpdated(String groupId, String userName) {
    }

    @Override
    public void onMsgProgress(ChatMsg msg, long msgIndex) {
        fragment.showLoading(false);
        // Same shape as onMsgSent: only msgIndex 6 sets reserve int 2, here to 2, and updates the
        // report state; the submit toast always shows.
        if (msgIndex == 6) {
            msg.setResereInt2(2);
            ChatRoomFragment.updateReportState(fragment, msg.getClientMsgID(), 2);
        }
        ToastUtil.showResShort(R.string.report_post_txt_submit);
    }
}
