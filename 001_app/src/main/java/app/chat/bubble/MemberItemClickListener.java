/*
 * Handles a tap on a row of a member action list for a chat message. Row 1 opens a profile; every
 * other row passes the room, member name and nickname to the chat view's user-action callback.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class MemberItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseChatItemView item;
    public final boolean isGroup;
    public final ChatMsg msg;

    public MemberItemClickListener(BaseChatItemView item, boolean isGroup, ChatMsg msg) {
        this.item = item;
        this.isGroup = isGroup;
        this.msg = msg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 1 picks the profile name by chat kind: in a group it uses the message's member name,
        // otherwise the account name the item holds. The values 125 and the empty string are
        // passed through unchanged.
        if (position == 1) {
            ProfileRouter.openProfile(item.mActivity,
                    isGroup ? msg.getGroupMemberName() : item.accountInfo.getUserName(),
                    125, "");
        } else {
            item.chatPresenter.getChatView().onUserAction(
                    ChatRoomUtils.parseRoomId(msg.getChatFriend()),
                    msg.getGroupMemberName(),
                    msg.mMessageBean.memberInfo.nickName
            );
        }
    }
}
