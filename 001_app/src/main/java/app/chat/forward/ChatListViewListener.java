/*
 * Routes list-view events of a chat screen to the fragment. Retry redraws the adapter, reset may
 * prompt a login, load-more forwards the selected history messages, and scroll-idle syncs them and
 * hides the bottom panel.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

import android.support.v4.util.ArrayMap;
import app.login.tips.LoginTipsManager;
import chat.message.view.EmptyChatViewCallback;

public class ChatListViewListener extends EmptyChatViewCallback {
    public final ChatFragment fragment;

    public ChatListViewListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The update and the full refresh run only when an adapter exists.
        if (ChatFragment.getChatAdapter(fragment) != null) {
            ChatFragment.getChatAdapter(fragment).updateMessage(false, null);
            ChatFragment.getChatAdapter(fragment).refreshAll();
        }
    }

    @Override
    public void onReset() {
        LoginTipsManager.getInstance().loginIfEnabled(fragment.getContext());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Precondition: the fragment's chat adapter is already set when this runs.
        ArrayMap<Integer, ChatMsg> messageHistory = ChatFragment.getChatAdapter(fragment).getMessageHistory();

        // Stops on a null or empty history map, or when showSelectedMsgs returns true. Forwarding
        // happens only when it returns false.
        if (messageHistory == null || messageHistory.size() == 0 || fragment.showSelectedMsgs(messageHistory)) {
            return;
        }

        // Loading is shown only for more than one selected message. For example, a single message
        // is forwarded with no spinner.
        if (fragment.selectedMsgs.size() > 1) {
            fragment.showLoading(true);
        }

        fragment.getPresenter().forwardMessages(fragment.getParamBean().chatFriendName, fragment.selectedMsgs, null, false);
    }

    @Override
    public void onScrollIdle() {
        // The same adapter precondition holds here. An empty history means nothing is synced and
        // the panel stays as it is.
        ArrayMap<Integer, ChatMsg> messageHistory = ChatFragment.getChatAdapter(fragment).getMessageHistory();

        if (messageHistory == null || messageHistory.size() == 0) {
            return;
        }

        fragment.getPresenter().syncMessages(messageHistory);
        fragment.bottomFragment.hideBottomPanel();
    }
}
