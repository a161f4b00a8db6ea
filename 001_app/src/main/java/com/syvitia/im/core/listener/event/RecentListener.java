/*
 * Reports a recent-message list load and a clear status.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.RecentMsg;
import com.syvitia.im.core.listener.ListenerTag;

import java.util.ArrayList;

public interface RecentListener extends ListenerTag {
    void onRecentCleared(int status);

    void onRecentLoaded(ArrayList<RecentMsg> recentMsgs);
}
