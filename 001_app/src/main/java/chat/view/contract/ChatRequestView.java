/*
 * Extends ChatRecentView, so an implementer must also provide clearRecent, onRecentLoaded and
 * refreshRecent alongside the request operations declared here. The nested ChatRequestCallback
 * stands apart from ChatRecentCallback and does not extend it.
 */
package chat.view.contract;

import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.module.chat.model.RecentBean;

import java.util.List;

public interface ChatRequestView extends ChatRecentView {
    void deleteRecent(String id);

    long getRequestCount();

    void setLastRequestId(long requestId);

    boolean removeRecent(RecentBean recent);

    /**
     * Returns a boxed Boolean, so an implementation may return null as a third result besides true
     * and false.
     */
    Boolean checkFriend(String from, boolean incoming);

    boolean hasRequests();

    void addRecent(RecentBean recent);

    void setStatus(String from, int type);

    List<RequestFriend> getFriendRequests();

    interface ChatRequestCallback {
        void onStatusChanged(String from, boolean b);

        void onPageChanged2(int code);

        void onTimeChanged(int code, long time);

        void onCountChanged2(int blockCount);

        void onRequestResult(boolean success, String from);

        void onRequestAccepted(String from);

        void onRequestsRefreshed();

        void onRequestRemoved(String from);

        void onRequestsEmpty();

        void onFriendAdded(String from);
    }
}
