/*
 * Declares an ActivityDelegate view whose nested callback takes a refresh signal, online info with
 * its status and id, and a page number.
 */
package chat.view.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.im.core.response.GetOnlineInfoResponse;

public interface ChatOnlineView extends ActivityDelegate {
    interface ChatOnlineCallback {
        void onOnlineRefresh();
        void onOnlineInfo(int status, long onlineId, GetOnlineInfoResponse response);
        void onPageLoaded(int page);
    }
}
