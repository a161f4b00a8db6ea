/*
 * Reports a retry to the listener through onRetry, passing the message type, the status and the
 * reason. The constructor takes status before reason, the same order as the call.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class MsgStatusTask extends ListenerTask<ChatListener> {
    public final ChatMsgSender sender;
    public final int msgType;
    public final String reason;
    public final int status;

    public MsgStatusTask(ChatMsgSender sender, int msgType, int status, String reason) {
        this.sender = sender;
        this.msgType = msgType;
        this.status = status;
        this.reason = reason;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onRetry(msgType, status, reason);
    }
}
