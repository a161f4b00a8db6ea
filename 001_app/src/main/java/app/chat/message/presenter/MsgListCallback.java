/*
 * Completes a message-list load. A non-null list is first run through the presenter's processMsgs.
 * The view then always gets onMsgsLoaded with the code and the list, which may be null.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class MsgListCallback extends CacheHolder<List<ChatMsg>> {

    public final ChatMsgPresenter presenter;

    public MsgListCallback(ChatMsgPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, List<ChatMsg> chatMsgList) {
        if (chatMsgList != null) {
            presenter.processMsgs(chatMsgList);
        }
        ChatMsgPresenter.getView(presenter).onMsgsLoaded(errCode, chatMsgList);
    }
}
