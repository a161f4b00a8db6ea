/*
 * Listener task queued by LiveNoticeManager.reloadNotices that calls onCleared on each listener
 * without passing any data.
 */
package live.notice;

import app.task.listener.ListenerTask;
import app.ui.listener.NoOpListener;

public class ReloadCallback extends ListenerTask<NoOpListener> {

  public final LiveNoticeManager manager;

  public ReloadCallback(LiveNoticeManager manager) {
    this.manager = manager;
  }

  @Override public void notifyListener(NoOpListener listener) throws Exception {
    listener.onCleared();
  }
}
