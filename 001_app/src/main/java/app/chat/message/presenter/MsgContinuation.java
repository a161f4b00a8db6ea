package app.chat.message.presenter;

import c.j_2;
import c.q;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Reports the task's message to sendCallback as saved. A null result is ignored.
 */
public class MsgContinuation implements j_2<ChatMsg, Void> {

    public final ChatMsgPresenter presenter;

    public MsgContinuation(ChatMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(q<ChatMsg> task) throws Exception {
        ChatMsg lastChatMessage = task.getResult();
        if (lastChatMessage != null) {
            presenter.sendCallback.onMsgSaved(lastChatMessage);
        }
        return null;
    }
}
