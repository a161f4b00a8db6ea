/*
 * Notifies about the recent-message list: entries removed, a flag toggled for an int id, the full
 * list loaded, and entries updated.
 */
package app.listener.chat;

import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;
import java.util.List;

import app.listener.Listener;

public interface RecentMsgListener extends Listener {

  void onRecentRemoved(ArrayList<RecentMsg> params);

  void onRecentFlag(int param,boolean isFlagValue);

  void onRecentListLoaded(List<RecentMsg> recentLists);

  void onRecentUpdated(ArrayList<RecentMsg> recentMsgList);
}
