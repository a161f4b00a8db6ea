/*
 * Callable for the web bridge that passes a millisecond time value and the bridge's activity to
 * UnionProfileOpener.openProfileCopy, then returns null.
 */
package app.browser.actions;

import app.union.profile.listener.UnionProfileOpener;

import java.util.concurrent.Callable;

public class TimestampCall implements Callable<Object> {
  public final JsBridge bridge;
  public final long     timeMillis;

  public TimestampCall(JsBridge bridge, long timeMillis) {
    this.bridge     = bridge;
    this.timeMillis = timeMillis;
  }

  @Override
  public Object call() throws Exception {
    UnionProfileOpener.openProfileCopy(JsBridge.getActivity(bridge), timeMillis);
    return null;
  }
}
