/*
 * Runs when a chat send reports done. It opens the chat for the stored room id, then sets the
 * recent-rooms activity's result to OK and closes the activity.
 */
package app.chatroom.listener;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;

import app.chat.mention.ChatSender;
import app.chat.navigation.ChatLauncher;

public class LeaveRoomCallback implements ChatSender.SendCallback {

    public final ChatRoomRecentActivity activity;
    public final String roomId;

    public LeaveRoomCallback(ChatRoomRecentActivity chatRoomRecentActivity, String roomId) {
        this.activity = chatRoomRecentActivity;
        this.roomId = roomId;
    }


    @Override
    public void onDone() {
        ChatLauncher.startChat(activity, roomId);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
