/*
 * Presenter that forwards chat-screen requests to modules from the CoreProvider singleton and
 * reports asynchronous results back through the callback stored in view. Nickname, remark, message
 * and draft operations are direct module calls. clearRecent registers a ForwardDataCallback that
 * relays loaded data to view. setLoading runs LoadUserListTask in the background and then hands
 * the list to UserInfoListContinuation on the UI thread. Both relays check view for null first, so
 * view may be left null without failing.
 */
package app.chat.message.presenter;

import bolts.Task;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.chat.room.ChatRoomUtils;
import chat.view.contract.ChatFriendView;

public class ChatMessagePresenter extends ActivityDelegateImpl implements ChatFriendView {

    /**
     * Target of loaded data and user lists; ForwardDataCallback and UserInfoListContinuation read
     * it and skip delivery while it is null.
     */
    public ChatFriendCallback view;

    public ChatMessagePresenter(ChatFriendCallback friendView) {
        view = friendView;
    }

    @Override
    public void setNickName(String userName, String nickname) {
        CoreProvider.getInstance().getChatModule().updateNickName(userName, false, nickname, null);
    }

    @Override
    public void setRemark(String userName, String remark) {
        CoreProvider.getInstance().getChatModule().updateRemark(userName, false, remark, null);
    }

    @Override
    public void clearRecent() {
        // The parent's clearRecent runs first, then the chat module is registered through
        // addRequest with a relay back to view.
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getChatModule(), new ForwardDataCallback(this));
    }

    @Override
    public boolean isFriend(String talker) {
        // Membership needs the current account name, so with no logged-in user name every talker
        // counts as not a member.
        String userName = CoreProvider.getInstance().getAccountModule().getUserName();
        if (userName == null) {
            return false;
        }
        // The id is parsed before the talker type is known but is used only for game rooms and
        // chat rooms. Checks run in the order game room, chat room, admin channel; an admin
        // channel always returns true, and any other talker returns false.
        long iRoomId = ChatRoomUtils.parseRoomId(talker);
        if (ChatRoomUtils.isGameRoom(talker)) {
            return CoreProvider.getInstance().getGameRoomModule().isMember(iRoomId, userName);
        } else if (ChatRoomUtils.isChatRoom(talker)) {
            return CoreProvider.getInstance().getChatRoomModule().isMember(iRoomId, userName);
        } else if (ChatRoomUtils.isAdminChannel(talker)) {
            return true;
        }
        return false;
    }

    @Override
    public ChatMsg createMsg(String talker, String message, int createTime, long key) {
        return CoreProvider.getInstance().getChatModule().createChatMsg(talker, message, createTime, key);
    }

    @Override
    public void updateDraft(String userName, String sendContent, String clientMessageId) {
        // Looks up the stored message by talker and client id and passes it, possibly null, to the
        // recent-chat module as the conversation's last message.
        ChatMsg lastChatMsg = CoreProvider.getInstance().getMessageModule().findChatMsg(userName, clientMessageId);
        CoreProvider.getInstance().getRecentChatModule().updateLastMsg(lastChatMsg, userName);
    }

    @Override
    public void setLoading(boolean includeChat) {
        // The contact query runs on a background thread, and continueWith on UI_THREAD_EXECUTOR
        // runs the continuation on the main thread even when the load failed.
        Task.callInBackground(new LoadUserListTask(this, includeChat))
                .continueWith(new UserInfoListContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public ChatMsg findMsg(String talker, String clientMsgId) {
        return CoreProvider.getInstance().getMessageModule().findChatMsg(talker, clientMsgId);
    }

    @Override
    public void saveDraft(String userName, String sendContent, String clientMessageId) {
        ChatMsg lastChatMsg = CoreProvider.getInstance().getMessageModule().findChatMsg(userName, clientMessageId);
        // With no stored message there is no draft to write; the saved draft text is the stored
        // message's content.
        if (lastChatMsg == null) {
            return;
        }
        CoreProvider.getInstance().getDraftModule().saveDraft(userName, lastChatMsg.getContent());
    }
}
