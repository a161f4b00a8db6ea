/*
 * Continuation that passes a task's resulting ChatMsg to the presenter callback's onMsgSaved and
 * skips a null result. It runs on whichever executor the caller supplies.
 */
package app.chat.message.presenter;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.dao.model.ChatMsg;

public class MsgContinuation implements Continuation<ChatMsg, Void> {

    public final ChatMsgPresenter presenter;

    public MsgContinuation(ChatMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<ChatMsg> task) throws Exception {
        ChatMsg lastChatMessage = task.getResult();
        if (lastChatMessage != null) {
            presenter.callback.onMsgSaved(lastChatMessage);
        }
        return null;
    }
}
