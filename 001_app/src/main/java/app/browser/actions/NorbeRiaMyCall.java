package app.browser.actions;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;

import java.util.concurrent.Callable;

public class NorbeRiaMyCall implements Callable<Object> {
  public final BrowserJsBridge bridge;

  public NorbeRiaMyCall(BrowserJsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public Object call() throws Exception {
    NorbeRiaMyActivity.start(BrowserJsBridge.getActivity(bridge));
    return null;
  }
}
