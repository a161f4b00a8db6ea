/*
 * Callable for the web bridge that starts NorbeRiaMyActivity from the bridge's activity when
 * invoked, with no arguments, and returns null.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;

import java.util.concurrent.Callable;

public class NorbeRiaMyCall implements Callable<Object> {
  public final JsBridge bridge;

  public NorbeRiaMyCall(JsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public Object call() throws Exception {
    NorbeRiaMyActivity.start(JsBridge.getActivity(bridge));
    return null;
  }
}
