/*
 * Listener with an explicit no-argument constructor and one empty event hook.
 */
package app.listener.empty;

import app.listener.Listener;

public class EmptyListener implements Listener {
  public EmptyListener() {
  }

  public void onEmptyEvent() {
  }
}
