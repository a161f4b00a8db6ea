package app.chatroom.impl;

import app.analytics.event.ReportChatRoomMemberEvent;

/**
 * Sends the analytics event result to onReportResult. A null message means success, and a non-null
 * one carries the failure text.
 */
public class RoomNameListener implements ReportChatRoomMemberEvent.ReportChatRoomMemberCallback {

    private final RoomMemberPresenter presenter;

    public RoomNameListener(RoomMemberPresenter delegate) {
        this.presenter = delegate;
    }

    @Override
    public void onSuccess() {
        if (presenter.getView() != null) {
            presenter.getView().onReportResult(null);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        if (presenter.getView() != null) {
            presenter.getView().onReportResult(errMsg);
        }
    }

}
