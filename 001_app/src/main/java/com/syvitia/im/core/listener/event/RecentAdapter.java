/*
 * No-op RecentListener. onRecentLoaded is final, so subclasses can override only onRecentCleared.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;

public class RecentAdapter implements RecentListener {
    @Override
    public final void onRecentLoaded(ArrayList<RecentMsg> recentMsgs) {
    }

    @Override
    public void onRecentCleared(int status) {
    }
}
