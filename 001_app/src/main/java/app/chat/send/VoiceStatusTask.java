/*
 * Background step that settles a voice message's status, saves it with the message's own type and
 * returns the message for VoiceStatusCallback.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.concurrent.Callable;

public class VoiceStatusTask implements Callable<ChatMsg> {

    public final VoiceSendBuss voiceSendBuss;
    public final int action;
    public final boolean reset;
    public final ChatMsg chatMsg;

    public VoiceStatusTask(VoiceSendBuss voiceSendBuss, boolean reset, ChatMsg chatMsg, int action) {
        this.voiceSendBuss = voiceSendBuss;
        this.reset = reset;
        this.chatMsg = chatMsg;
        this.action = action;
    }

    @Override
    public ChatMsg call() throws Exception {
        // Example: reset true on a message whose status is 0 gives 5 and false gives 4. Any
        // nonzero current status gives 3.
        int status = reset ? 5 : 4;
        if (chatMsg.getStatus() != 0) {
            status = 3;
        }
        chatMsg.setStatus(status);
        // Unlike the emoji task, the type comes from the message itself instead of a fixed value.
        voiceSendBuss.getMsgManager().updateMsgState(chatMsg.getClientMsgID(), chatMsg.getChatFriend(), chatMsg.getMsgType(), action, status, chatMsg.getFilePath());
        return chatMsg;
    }
}
