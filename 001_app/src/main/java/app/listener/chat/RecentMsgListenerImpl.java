/*
 * No-op implementation of RecentMsgListener; subclass it and override only the recent-list events
 * that matter, since the rest are silently ignored.
 */
package app.listener.chat;

import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;
import java.util.List;

public class RecentMsgListenerImpl implements RecentMsgListener {
  @Override
  public void onRecentRemoved(ArrayList<RecentMsg> arrayList) {

  }

  @Override
  public void onRecentFlag(int roomId, boolean isFlagValue) {

  }

  @Override
  public void onRecentListLoaded(List<RecentMsg> arrayList) {

  }

  @Override
  public void onRecentUpdated(ArrayList<RecentMsg> recentMsgList) {

  }
}
