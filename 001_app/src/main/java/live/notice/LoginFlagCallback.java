/*
 * Listener task created by LiveNoticeManager.refreshRanking; for each listener it calls the
 * manager's isLoggedIn and passes the result to onHideRecving.
 */
package live.notice;

import app.task.listener.ListenerTask;
import app.ui.listener.NoOpListener;

public class LoginFlagCallback extends ListenerTask<NoOpListener> {
  public final LiveNoticeManager manager;

  public LoginFlagCallback(LiveNoticeManager manager) {
    this.manager = manager;
  }

  @Override public void notifyListener(NoOpListener listener) throws Exception {
    listener.onHideRecving(manager.isLoggedIn());
  }
}
