/*
 * Forwards a message-recall reply to ChatMsgPresenter.handleRecallResponse with the presenter, the
 * response, the original message and a fixed 0. The error code is not passed on, so the handler
 * sees only the response.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.RecallMsgResponse;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RecallMsgCallback extends CacheHolder<RecallMsgResponse> {

    public final ChatMsgPresenter presenter;
    public final ChatMsg message;

    public RecallMsgCallback(ChatMsgPresenter presenter, RefTracker refTracker, ChatMsg message) {
        super(refTracker);
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onEvent2(int errCode, RecallMsgResponse response) {
        ChatMsgPresenter.handleRecallResponse(presenter, response, message, 0);
    }
}
