/*
 * Callable for the web bridge that opens NorbeRiaDetailActivity from the bridge's activity,
 * passing the stored detail id as the gift id, then returns null.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

import java.util.concurrent.Callable;

public class NorbeRiaDetailCall implements Callable<Object> {
  public final JsBridge bridge;
  public final String   detailId;

  public NorbeRiaDetailCall(JsBridge bridge, String detailId) {
    this.bridge   = bridge;
    this.detailId = detailId;
  }

  @Override
  public Object call() throws Exception {
    NorbeRiaDetailActivity.startWithGiftId(JsBridge.getActivity(bridge), detailId);
    return null;
  }
}
