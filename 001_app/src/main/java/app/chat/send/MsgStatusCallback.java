/*
 * Result callback for emoji status tasks: it tells a ChatListener the outcome for the message that
 * the task returned.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.chat.ChatListener;
import app.task.listener.ResultListenerTask;

public class MsgStatusCallback extends ResultListenerTask<ChatMsg, ChatListener> {
    public final EmojiMsgManager emojiMsgManager;
    public final int action;

    public MsgStatusCallback(EmojiMsgManager emojiMsgManager, int action) {
        this.emojiMsgManager = emojiMsgManager;
        this.action = action;
    }

    /**
     * action is the event given at construction, not a value read from the message.
     */
    @Override
    public void notifyListener(ChatMsg chatMsg, ChatListener listener) throws Exception {
        // As in VoiceStatusCallback, the stored status is passed through without mapping.
        listener.onMessageReceived(action, null, chatMsg.getClientMsgID(),
                chatMsg.getStatus(), chatMsg.getFilePath());
    }
}
