/*
 * Click handler that parses a room id from the conversation's chatFriendName and then either opens
 * the voice channel directly or lets the fragment run its join request.
 */
package app.chat.forward;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

import app.chat.room.ChatRoomUtils;
import app.voip.warchannel.callback.WarChannelPresenter;
import war.channel.ui.listeners.WarVoiceIntents;

public class ChatFriendClickListener implements View.OnClickListener {
    public final ChatGroupFragment chatFragment;

    public ChatFriendClickListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        long roomId = ChatRoomUtils.parseRoomId(chatFragment.getParamBean().chatFriendName);
        // If the presenter reports this room as the current channel, the join intent is launched
        // with the room id as text; any other room goes through requestJoinWarChannel.
        if (WarChannelPresenter.getInstance().isCurrentChannel(roomId)) {
            WarVoiceIntents.joinWarChannel(chatFragment.getContext(), String.valueOf(roomId), chatFragment.getParamBean().chatFriendName);
        } else {
            chatFragment.requestJoinWarChannel();
        }
    }
}
