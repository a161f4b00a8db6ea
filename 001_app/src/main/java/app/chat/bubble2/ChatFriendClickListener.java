/*
 * Handles a tap on a sign-in bubble by logging an analytics event and then opening the profile of
 * the room that the message's chat friend id refers to.
 */
package app.chat.bubble2;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;
import app.union.profile.listener.UnionProfileOpener;

public class ChatFriendClickListener implements View.OnClickListener {
    public final ChatSignInBubble bubble;
    public final ChatMsg          message;

    public ChatFriendClickListener(ChatSignInBubble bubble ,ChatMsg message) {
        this.bubble = bubble;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("05060103");
        String chatFriend = message.getChatFriend();
        // Game-room ids are checked first. An id that matches neither check only logs the event
        // and opens nothing.
        if (ChatRoomUtils.isGameRoom(chatFriend)) {
            GameRoomProfileActivity.start(ChatSignInBubble.getHostActivity(bubble), ChatRoomUtils.parseRoomId(chatFriend));
        } else if (ChatRoomUtils.isChatRoom(chatFriend)) {
            UnionProfileOpener.openProfileCopy(ChatSignInBubble.getOwnerActivity(bubble), ChatRoomUtils.parseRoomId(chatFriend));
        }
    }
}
