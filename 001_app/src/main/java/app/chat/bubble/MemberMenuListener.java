package app.chat.bubble;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ChatRoomUtils;
import chat.message.view.ChatMsgActionListener;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

/**
 * The member menu of a message in a fennevan room: item 0 votes for the sender (reported to the
 * chat view as a user action on the room), item 1 opens the profile.
 */
public class MemberMenuListener implements AdapterView.OnItemClickListener {
    public final BaseChatItemView itemView;
    public final boolean isSender;
    public final ChatMsg chatMsg;

    public MemberMenuListener(BaseChatItemView itemView, boolean isSender, ChatMsg chatMsg) {
        this.itemView = itemView;
        this.isSender = isSender;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            // As onMessageClick does: the member's profile when the flag is set, else the
            // current user's.
            ProfileRouter.openProfile(itemView.mActivity,
                    isSender ? chatMsg.getGroupMemberName() : itemView.accountInfo.getUserName(), 125, "");
            return;
        }
        ChatMsgActionListener chatView = itemView.chatPresenter.getChatView();
        if (chatView != null) {
            String nickName = chatMsg.mMessageBean.memberInfo != null ? chatMsg.mMessageBean.memberInfo.nickName : "";
            chatView.onUserAction(ChatRoomUtils.parseRoomId(chatMsg.getChatFriend()), chatMsg.getGroupMemberName(), nickName);
        }
    }
}
