/*
 * Handles friend requests for the chat open in a fragment. After the base handling, a request from
 * the open chat's user refreshes the stranger menu, and the request becomes a message that is
 * passed to the fragment's chat listener.
 */
package app.chat.forward;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.RequestFriend;

import app.listener.chat.ChatListenerImpl;
import app.listener.group.GroupRequestListenerBase;
import app.resources.strings.CoreProvider;

public class ChatFriendRequestListener extends GroupRequestListenerBase {
    public final ChatFragment fragment;

    public ChatFriendRequestListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendRequest(RequestFriend requestFriend) {
        super.onFriendRequest(requestFriend);

        if (requestFriend == null) {
            return;
        }

        String userName = requestFriend.getUserName();

        // A request with an empty user name, or from anyone other than the open chat's friend,
        // stops here after the base class has seen it.
        if (TextUtils.isEmpty(userName) || !userName.equals(this.fragment.getParamBean().chatFriendName)) {
            return ;
        }

        ChatFragment.forceUpdateStrangerMenu(this.fragment);

        ChatMsg chatMsg = CoreProvider.getInstance().getChatMsgFactory().createRequestMsg(requestFriend.getUserName(), requestFriend.getNickName(), requestFriend.getCreateTime());

        ChatListenerImpl chatEventListener = this.fragment.chatEventListener;
        // The listener field may be null, and then the created message is dropped.
        if (chatEventListener != null) {
            chatEventListener.onMessage(chatMsg);
        }
    }
}
