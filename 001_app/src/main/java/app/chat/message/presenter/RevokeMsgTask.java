/*
 * Callable that finds the first message in msgList with the given client id and rewrites it in
 * place as type 10000 with newContent, clearing its file path and MD5. It returns that message, or
 * null when none matches.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;
import java.util.concurrent.Callable;

public class RevokeMsgTask implements Callable<ChatMsg> {

    public final ChatMsgPresenter presenter;

    public final List msgList;
    public final String clientMsgId;
    public final String newContent;

    public RevokeMsgTask(ChatMsgPresenter presenter, List msgList, String clientMsgId, String newContent) {
        this.presenter = presenter;
        this.msgList = msgList;
        this.clientMsgId = clientMsgId;
        this.newContent = newContent;
    }

    @Override
    public ChatMsg call() throws Exception {
        // The raw list is cast per element, so every entry must be a ChatMsg. clientMsgId must be
        // non-null because equals is called on it.
        for (ChatMsg chatMsg : (List<ChatMsg>) msgList) {
            if (clientMsgId.equals(chatMsg.getClientMsgID())) {
                chatMsg.setMsgType(10000);
                chatMsg.setContent(newContent);
                chatMsg.setFilePath(null);
                chatMsg.setMd5(null);
                return chatMsg;
            }
        }
        return null;
    }
}
