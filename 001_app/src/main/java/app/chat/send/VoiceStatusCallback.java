/*
 * Result callback for voice status tasks: it tells a ChatListener the outcome for the message that
 * the task returned.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.chat.ChatListener;
import app.task.listener.ResultListenerTask;

public class VoiceStatusCallback extends ResultListenerTask<ChatMsg, ChatListener> {
    public final VoiceSendBuss voiceSendBuss;
    public final int action;

    public VoiceStatusCallback(VoiceSendBuss voiceSendBuss, int action) {
        this.voiceSendBuss = voiceSendBuss;
        this.action = action;
    }

    /**
     * action is the event given at construction, and the file path comes from the returned
     * message.
     */
    @Override
    public void notifyListener(ChatMsg chatMsg, ChatListener listener) throws Exception {
        // The status already set by the task is reported as it is.
        int status = chatMsg.getStatus();
        listener.onMessageReceived(action, null, chatMsg.getClientMsgID(), status, chatMsg.getFilePath());
    }
}
