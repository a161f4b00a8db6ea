/*
 * Completes a GIF-collect request: code 0 marks the captured message as collected and notifies the
 * view, and any other code shows an error toast.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GifCollectCallback extends CacheHolder<Void> {

    public final ChatMsgPresenter presenter;
    public final ChatMsg chatMessage;

    public GifCollectCallback(ChatMsgPresenter presenter, RefTracker ref, ChatMsg chatMessage) {
        super(ref);
        this.presenter = presenter;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onEvent2(int errCode, Void result) {
        if (errCode == 0) {
            // The flag is set before onGifCollected, so the view sees the updated message when it
            // is notified.
            chatMessage.mMessageBean.isGifCollected = true;
            ChatMsgPresenter.getView(presenter).onGifCollected();
        } else {
            ErrorMessages.showErrorToast(errCode);
        }
    }
}
