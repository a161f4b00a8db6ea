package report.pubuser;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

/**
 * Reports public users and their messages.
 */
public interface PubUserReport extends ActivityDelegate {

    /**
     * Receives the outcome of a report submission or of a media upload.
     */
    interface ReportResultListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Receives history events forwarded by ReportListenerForwarder. The third argument carries the
     * hasMore flag from the history module.
     */
    interface ReportListener {
        void onError(int retCode);
        void onMsgsLoaded(long userId, List<ChatMsg> data, boolean can);
    }

    /** Reports a message of a public user. */
    void reportPubUser(String userName, String msgId, int reportType);

    void setLastReadTime(String userName, long lastReadTime);

    boolean isUserReported(String userName);

    /**
     * Uploads the picked media, then submits the report.
     */
    void publishMessage(String content, int objType, String objectId);
}
