/*
 * Picks a new status code for a message, saves it on the message and through the message manager,
 * and returns the same message object.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.concurrent.Callable;

public class UpdateStatusTask implements Callable<ChatMsg> {
    public final VideoSendBuss presenter;
    public final boolean isSent;
    public final ChatMsg msg;
    public final int type;

    public UpdateStatusTask(VideoSendBuss presenter, boolean isSent, ChatMsg msg, int type) {
        this.presenter = presenter;
        this.isSent = isSent;
        this.msg = msg;
        this.type = type;
    }

    @Override
    public ChatMsg call() throws Exception {
        // A sent message gets 5 and an unsent one gets 4, but any message whose status is already
        // nonzero gets 3. For example, a sent message at status 0 ends at 5, while one at status 2
        // ends at 3.
        int status = isSent ? 5 : 4;
        if (msg.getStatus() != 0) status = 3;
        msg.setStatus(status);
        presenter.getMsgManager().updateMsgState(msg.getClientMsgID(), msg.getChatFriend(), 5, type, status, msg.getFilePath());
        return msg;
    }
}
