/*
 * Opens the chat room shared in a collected moment when its card is tapped. It reads the room id
 * and name from the share data that ChatRoomCollectHolder.bindChatRoom decodes.
 */
package app.collection.moment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import app.chatroom.listener2.ChatRoomLauncher;

public class ChatRoomClickListener implements View.OnClickListener {
    public final ChatRoomCollectHolder holder;
    public final Moment moment;

    public ChatRoomClickListener(ChatRoomCollectHolder holder, Moment moment) {
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = (FragmentActivity) holder.memberCountView.getContext();
        // bindChatRoom sets this only after it decodes a non-empty room object. Without it, a tap
        // does nothing.
        if (moment.mChatRoomShareBean == null) {
            return;
        }
        String roomId = moment.mChatRoomShareBean.roomid;
        String roomName = moment.mChatRoomShareBean.roomname;
        ChatRoomLauncher.openChatRoom(activity, roomId, roomName);
    }
}
