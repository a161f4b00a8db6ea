/*
 * Listener task that runs on a completed bolts Task producing a ChatMsg. It reports the message's
 * friend, client id, server id, status and translation to onMediaMessage.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import bolts.Task;
import app.listener.chat.ChatListener;
import app.task.listener.ResultListenerTask;

public class ChatMsgCallback extends ResultListenerTask<ChatMsg, ChatListener> {
    public final ChatMsgSender sender;
    public final int msgType;
    public final String chatId;

    public ChatMsgCallback(ChatMsgSender sender, int msgType, String chatId) {
        this.sender = sender;
        this.msgType = msgType;
        this.chatId = chatId;
    }

    @Override
    public boolean shouldNotify(Task<ChatMsg> runner) {
        // Skips notification when the task produced no message, which keeps notifyListener from
        // reading fields of a null result.
        return runner.getResult() != null;
    }

    @Override
    public void notifyListener(ChatMsg result, ChatListener listener) {
        // The server id and status are unboxed with intValue, so a null in either throws here.
        listener.onMediaMessage(msgType, chatId, result.getChatFriend(),
                result.getClientMsgID(), result.getServerMsgID().intValue(),
                result.getStatus().intValue(), result.getMTranslation());
    }
}
