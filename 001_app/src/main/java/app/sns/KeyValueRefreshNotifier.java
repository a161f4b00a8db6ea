/*
 * Calls the same onSnsFeedRemoved callback with the key as KeyValueNotifier, and also skips null
 * listeners.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class KeyValueRefreshNotifier extends ListenerTask<SnsListener> {
  private final SnsManager snsManager;

  private final String key;

  public KeyValueRefreshNotifier(SnsManager snsManager, String key) {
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
