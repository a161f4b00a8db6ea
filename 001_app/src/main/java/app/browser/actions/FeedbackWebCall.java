package app.browser.actions;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;

import java.util.concurrent.Callable;

public class FeedbackWebCall implements Callable<Object> {
  public final BrowserJsBridge bridge;

  public FeedbackWebCall(BrowserJsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public Object call() throws Exception {
    BrowserFeedBackWebActivity.start(BrowserJsBridge.getActivity(bridge));
    return null;
  }
}
