/*
 * Declares the recent-list view with three no-argument operations. Its nested callback receives
 * recents either as a String-keyed map of RecentBean or as an ArrayList.
 */
package chat.view.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.im.core.module.chat.model.RecentBean;

import java.util.ArrayList;
import java.util.Map;

public interface ChatRecentView extends ActivityDelegate {
    void clearRecent();

    void onRecentLoaded();

    void refreshRecent();

    interface ChatRecentCallback {
        void onRecentMap(Map<String, RecentBean> result);

        void onRecentList(ArrayList<RecentBean> map);
    }
}
