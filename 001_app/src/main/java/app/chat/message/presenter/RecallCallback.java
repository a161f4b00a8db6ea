/*
 * Completes a recall request by passing the response and the recalled message to
 * ChatMsgPresenter.handleRecallResponse with the fixed value 1; errCode itself is not passed on.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.RecallMsgResponse;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RecallCallback extends CacheHolder<RecallMsgResponse> {

    public final ChatMsgPresenter presenter;

    public final ChatMsg chatMsg;


    public RecallCallback(ChatMsgPresenter presenter, RefTracker ref, ChatMsg chatMsg) {
        super(ref);
        this.presenter = presenter;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onEvent2(int errCode, RecallMsgResponse response) {
        ChatMsgPresenter.handleRecallResponse(presenter, response, chatMsg, 1);
    }
}
