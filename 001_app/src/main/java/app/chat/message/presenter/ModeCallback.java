/*
 * Receives the result of the member request sent by ChatGroupPresenter.switchWarMode. It picks one
 * of four view calls from whether the request failed and from the room flag state before the
 * request.
 */
package app.chat.message.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ModeCallback extends CacheHolder<Integer> {

    public final ChatGroupPresenter presenter;
    /**
     * Holds switchWarMode's isRoomStatus, that is whether the room flag was already set when the
     * request was sent.
     */
    public final boolean isMuted;

    public ModeCallback(ChatGroupPresenter presenter, RefTracker refTracker, boolean isMuted) {
        super(refTracker);
        this.presenter = presenter;
        this.isMuted = isMuted;
    }

    @Override
    public void onEvent2(int errCode, Integer param) {
        if (ChatGroupPresenter.getChatView(presenter) == null) {
            return;
        }
        // Failures pass the code to setPageIndex or setSelection depending on the earlier state.
        // Success calls dismissDialog or showLoading on the same split.
        if (errCode != 0) {
            if (!isMuted) {
                ChatGroupPresenter.getChatView(presenter).setPageIndex(errCode);
            } else {
                ChatGroupPresenter.getChatView(presenter).setSelection(errCode);
            }
            return;
        }
        if (!isMuted) {
            ChatGroupPresenter.getChatView(presenter).dismissDialog();
        } else {
            ChatGroupPresenter.getChatView(presenter).showLoading();
        }
    }
}
