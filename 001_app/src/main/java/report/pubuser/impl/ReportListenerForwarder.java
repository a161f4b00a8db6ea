/*
 * History-module listener, registered by the presenter's clearRecent, that forwards events to the
 * presenter's ReportListener. A history-cleared code becomes onError. Loaded messages pass through
 * with the user id and the has-more flag. When no ReportListener is set, as with the
 * result-listener constructor, events are dropped.
 */
package report.pubuser.impl;

import app.listener.chat.ChatHistoryListener;
import com.syvitia.im.core.dao.model.ChatMsg;
import report.pubuser.PubUserReport.ReportListener;

import java.util.List;

/**
 * Callback adapter: forwards history load events to the presenter's listener.
 */
public class ReportListenerForwarder implements ChatHistoryListener {

    private final PubUserReportPresenter presenter;

    public ReportListenerForwarder(PubUserReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHistoryCleared(int retCode) {
        ReportListener listener = PubUserReportPresenter.getMsgListener(presenter);
        if (listener == null) {
            return;
        }
        listener.onError(retCode);
    }

    @Override
    public void onHistoryMessages(long userId, List<ChatMsg> messages, boolean hasMore) {
        ReportListener listener = PubUserReportPresenter.getMsgListener(presenter);
        if (listener == null) {
            return;
        }
        listener.onMsgsLoaded(userId, messages, hasMore);
    }
}
