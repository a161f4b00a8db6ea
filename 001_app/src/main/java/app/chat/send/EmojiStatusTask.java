/*
 * Background step that settles an emoji message's status and writes it to the message store. It
 * hands back the same message so a result callback can report it.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.concurrent.Callable;

public class EmojiStatusTask implements Callable<ChatMsg> {

    public final EmojiMsgManager emojiMsgManager;
    public final int action;
    public final boolean reset;
    public final ChatMsg chatMsg;

    public EmojiStatusTask(EmojiMsgManager emojiMsgManager, boolean reset, ChatMsg chatMsg, int action) {
        this.emojiMsgManager = emojiMsgManager;
        this.reset = reset;
        this.chatMsg = chatMsg;
        this.action = action;
    }

    @Override
    public ChatMsg call() throws Exception {
        // Example: reset true on a message whose status is 0 gives 5 and false gives 4. Any
        // nonzero current status gives 3, whatever reset is.
        int status = reset ? 5 : 4;
        if (chatMsg.getStatus() != 0) {
            status = 3;
        }
        chatMsg.setStatus(status);
        // The message type is always passed as 6 here, not read from the message.
        emojiMsgManager.getMsgStore().updateMsgState(chatMsg.getClientMsgID(), chatMsg.getChatFriend(),
                6, action, status, chatMsg.getFilePath());
        return chatMsg;
    }

}
