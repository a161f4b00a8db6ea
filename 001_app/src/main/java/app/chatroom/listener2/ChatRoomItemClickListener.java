/*
 * Turns a tap on a channel row into opening that chat room. It passes the room's group id, and
 * passes iNeedPassWord as the launcher's tag argument.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;
import com.syvitia.android.im.core.model.BigRoomItem;

import app.chatroom.adapter2.ChatRoomListAdapter;

/**
 * Listener for ChatRoomListAdapter.ChatRoomListClickListener.
 */
public class ChatRoomItemClickListener implements ChatRoomListAdapter.ChatRoomListClickListener {
    public final ChatRoomAllChannelActivity activity;

    public ChatRoomItemClickListener(ChatRoomAllChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomClick(ChatRoomListBean bean) {
        // A row with no bean, or with a bean that has no room item, is ignored without feedback.
        if (bean != null) {
            BigRoomItem bigRoomItem = bean.mBigRoomItem;
            if (bigRoomItem != null) {
                ChatRoomLauncher.openChatRoom(activity,
                        bigRoomItem.iGroupId,
                        bigRoomItem.iNeedPassWord);
            }
        }
    }
}
