/*
 * Listener task that hands the boolean captured at construction to each listener's onShowRecving;
 * LiveNoticeManager.setFlagState creates it with the value to report.
 */
package live.notice;

import app.task.listener.ListenerTask;
import app.ui.listener.NoOpListener;

public class BoolFlagCallback extends ListenerTask<NoOpListener> {
  public final LiveNoticeManager manager;
  public final boolean flag;

  public BoolFlagCallback(LiveNoticeManager manager, boolean flag) {
    this.manager = manager;
    this.flag = flag;
  }

  @Override public void notifyListener(NoOpListener listener) throws Exception {
    listener.onShowRecving(flag);
  }
}
