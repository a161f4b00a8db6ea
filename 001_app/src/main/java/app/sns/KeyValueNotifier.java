/*
 * Tells a non-null SNS listener that the feed item named by key was removed, through
 * onSnsFeedRemoved.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class KeyValueNotifier extends ListenerTask<SnsListener> {
  private final SnsManager snsManager;

  private final String key;

  public KeyValueNotifier(SnsManager snsManager, String key) {
    this.snsManager = snsManager;
    this.key = key;
  }

  @Override
  public void notifyListener(SnsListener listener) throws Exception {
    if (null != listener) {
      listener.onSnsFeedRemoved(key);
    }
  }
}
