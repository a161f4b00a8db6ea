/*
 * Adapts a ReportChatRoomEvent outcome to onRoomSearched. Success passes null and failure passes
 * the error message, so the listener tells the two apart by null. Both are skipped when
 * recommendListener is null.
 */
package app.chat.message.presenter;

import app.analytics.event.ReportChatRoomEvent;

public class SessionListener implements ReportChatRoomEvent.ReportListener {
    private final ChatRoomPresenter presenter;

    public SessionListener(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if (presenter.recommendListener != null) {
            presenter.recommendListener.onRoomSearched(null);
        }
    }

    @Override
    public void onFail(String errMsg) {
        if (presenter.recommendListener != null) {
            presenter.recommendListener.onRoomSearched(errMsg);
        }
    }
}
