/*
 * Wraps a routing request from the web bridge as a Callable: it holds the bridge plus a type, name
 * and value, and hands them with the bridge's activity to ActivityRouter when called.
 */
package app.browser.actions;

import app.route.ActivityRouter;

import java.util.concurrent.Callable;

public class ActivityLaunchCall implements Callable<Object> {
  public final JsBridge bridge;

  public final int    type;
  public final String name;
  public final String value;

  public ActivityLaunchCall(JsBridge bridge, int type, String name, String value) {
    this.bridge = bridge;
    this.type   = type;
    this.name   = name;
    this.value  = value;
  }

  @Override
  public Object call() throws Exception {
    ActivityRouter.routeWithIds(JsBridge.getActivity(bridge), type, name, value);
    return null;
  }
}
