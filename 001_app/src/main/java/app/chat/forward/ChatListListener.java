/*
 * View callback for the chat list. Load-more and scroll-idle first call super and then read the
 * adapter's message history map, passing it to the fragment and presenter. isLoading is also used
 * to dismiss the overlay, and retry redraws the whole adapter.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import android.support.v4.util.ArrayMap;
import chat.message.view.EmptyChatViewCallback;
import app.parse.util.ToastUtil;

public class ChatListListener extends EmptyChatViewCallback {
    public final ChatGroupFragment chatFragment;

    public ChatListListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        ArrayMap<Integer, ChatMsg> mMessageList = ChatGroupFragment.getMsgAdapter(chatFragment).getMessageHistory();
        // When showSelectedMsgs returns true, no history load is requested.
        if (chatFragment.showSelectedMsgs(mMessageList)) {
            return;
        }
        // The waiting state is shown only for more than one selected message, but the history load
        // below is requested either way, keyed by the group's userName.
        if (chatFragment.selectedMsgs.size() > 1) {
            chatFragment.setWaiting(true);
        }
        chatFragment.getPresenter().loadHistory(ChatGroupFragment.getGroupInfo(chatFragment).userName, chatFragment.selectedMsgs, null, true);
    }

    @Override
    public boolean isLoading() {
        // Returns true only when it has just hidden a visible overlay; otherwise it returns false
        // and changes nothing.
        if (ChatGroupFragment.getOverlayView(chatFragment) != null && ChatGroupFragment.getOverlayView(chatFragment).isVisible()) {
            ChatGroupFragment.getOverlayView(chatFragment).setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onScrollIdle() {
        super.onScrollIdle();
        ArrayMap<Integer, ChatMsg> mMessageList = ChatGroupFragment.getMsgAdapter(chatFragment).getMessageHistory();
        // A null or empty history skips the presenter and leaves the collection layout as it is.
        if (mMessageList == null || mMessageList.size() == 0) {
            return;
        }
        chatFragment.getPresenter().handleScrollIdle(mMessageList);
        //隐藏
        chatFragment.bottomFragment.hideCollectionLayout();
    }

    @Override
    public void onReset() {
        ToastUtil.showResShort(R.string.group_meeting_msg_shutup);
    }

    @Override
    public void onRetry() {
        // With no adapter the retry does nothing; otherwise the message is updated with (false,
        // null) before everything is redrawn.
        if (ChatGroupFragment.getMsgAdapter(chatFragment) != null) {
            ChatGroupFragment.getMsgAdapter(chatFragment).updateMessage(false, null);
            ChatGroupFragment.getMsgAdapter(chatFragment).refreshAll();
        }
    }
}
