/*
 * Tells the listener which server message id now matches a client message id. It calls onAlias
 * with the client id first and the server id second.
 */
package app.chat.send;

import app.listener.chat.ChatListener;
import app.task.listener.ListenerTask;

public class MsgIdUpdateTask extends ListenerTask<ChatListener> {
    public final ChatMsgSender sender;
    public final String clientMsgId;
    public final String serverMsgId;

    public MsgIdUpdateTask(ChatMsgSender sender, String clientMsgId, String serverMsgId) {
        this.sender = sender;
        this.clientMsgId = clientMsgId;
        this.serverMsgId = serverMsgId;
    }

    @Override
    public void notifyListener(ChatListener listener) throws Exception {
        listener.onAlias(clientMsgId, serverMsgId);
    }
}
