/*
 * Routes a tap on a name-card row by the kind of ID in chatFriendId. Chat rooms, game rooms and
 * big rooms each open their own screen with the parsed room ID, and any other ID opens a user
 * profile. The checks run in order and the first match wins. For user profiles, the nickname
 * passed along comes from the message or from the contact list.
 */
package app.chat.holder;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import app.chat.room.ChatRoomUtils;
import app.chatroom.listener2.ChatRoomLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.resources.strings.CoreProvider;
import app.union.profile.listener.UnionProfileOpener;

public class ProfileClickListener implements View.OnClickListener {

    public final NameCardItem nameCardItem;

    public final ChatMsg chatMsg;

    public final String chatFriendId;

    public final String extraData;


    public ProfileClickListener(NameCardItem nameCardItem, ChatMsg chatMsg, String chatFriendId, String extraData) {
        this.nameCardItem = nameCardItem;
        this.chatMsg = chatMsg;
        this.chatFriendId = chatFriendId;
        this.extraData = extraData;
    }


    @Override
    public void onClick(View view) {
        if (!nameCardItem.handleSelectClick(chatMsg)) {
            return;
        }

        if (ChatRoomUtils.isChatRoom(chatFriendId)) {
            Activity activity = NameCardItem.getHostActivity(nameCardItem);

            UnionProfileOpener.openProfileCopy(activity, ChatRoomUtils.parseRoomId(chatFriendId));
        } else if (ChatRoomUtils.isGameRoom(chatFriendId)) {
            GameRoomProfileActivity.start(NameCardItem.getOwnerActivity(nameCardItem),
                    ChatRoomUtils.parseRoomId(chatFriendId));
        } else if (ChatRoomUtils.isBigRoom(chatFriendId)) {
            Activity activity = NameCardItem.getParentActivity(nameCardItem);
            // The cast throws ClassCastException unless the host activity is a FragmentActivity;
            // extraData is used only on this branch.
            ChatRoomLauncher.openChatRoom((FragmentActivity) activity, ChatRoomUtils.parseRoomId(chatFriendId), extraData);
        } else {
            String nickname;
            // The nickname source is chosen from the message's chat partner, not from
            // chatFriendId. In a room it is the member's display name; otherwise a non-empty
            // contact nickname wins over the message's own nickname.
            if (ChatRoomUtils.isRoomId(chatMsg.getChatFriend())) {
                nickname = chatMsg.getGroupMemberDisplayName();
            } else {
                String userName = chatMsg.getChatFriend();
                UserInfo userInfo = CoreProvider.getInstance().getContactModule().findUserByName(userName);
                // Example: a contact that is found but has an empty nickname falls back to
                // chatMsg.getNickName().
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
                    nickname = userInfo.getNickName();
                } else {
                    nickname = chatMsg.getNickName();
                }
            }
            ProfileRouter.openProfile(NameCardItem.getChatActivity(nameCardItem),
                    chatFriendId, 124, nickname);
        }
    }
}
