/*
 * Starts a call back to the message's chat partner when a call-record row is tapped, unless
 * handleSelectClick returns false.
 */
package app.chat.holder;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.voice.ui.VoiceLauncher;

public class CallItemClickListener implements View.OnClickListener {

    public final CallChatItem callChatItem;

    public final ChatMsg chatMsg;

    public CallItemClickListener(CallChatItem callChatItem, ChatMsg chatMsg) {
        this.callChatItem = callChatItem;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onClick(View view) {
        if (!callChatItem.handleSelectClick(chatMsg)) {
            return;
        }

        // Type 88 passes 21 and any other type passes 1 as the second argument; the activity and
        // the chat partner are the same in both branches.
        if (chatMsg.getMsgType() == 88) {
            VoiceLauncher.startVoiceCall(CallChatItem.getVideoActivity(callChatItem), 21,
                    chatMsg.getChatFriend(), null);
        } else {
            VoiceLauncher.startVoiceCall(CallChatItem.getAudioActivity(callChatItem), 1,
                    chatMsg.getChatFriend(), null);
        }
    }
}
