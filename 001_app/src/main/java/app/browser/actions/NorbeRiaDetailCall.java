package app.browser.actions;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;

import java.util.concurrent.Callable;

public class NorbeRiaDetailCall implements Callable<Object> {
  public final BrowserJsBridge bridge;
  public final String   detailId;

  public NorbeRiaDetailCall(BrowserJsBridge bridge, String detailId) {
    this.bridge   = bridge;
    this.detailId = detailId;
  }

  @Override
  public Object call() throws Exception {
    NorbeRiaDetailActivity.startById(BrowserJsBridge.getActivity(bridge), detailId);
    return null;
  }
}
